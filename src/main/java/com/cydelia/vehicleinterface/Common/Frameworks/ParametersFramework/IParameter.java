/*
 * Parameter contract exposing a current value, a previous value and a default flag, with values
 * typed Object.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework;

public interface IParameter {
  Object getPreviousValue();
  void setPreviousValue(Object previousValue);

  Object getValue();
    void setValue(Object value);
    boolean getIsDefault();
    void setIsDefault(boolean _isDefault);

}
