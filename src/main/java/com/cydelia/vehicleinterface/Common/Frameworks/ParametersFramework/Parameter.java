/*
 * Binds an IParameter to a value; the constructor seeds both the current and the previous value
 * from the same argument.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework;

public class Parameter {
    private IParameter _iparameter;
    private Object _value;
    private Object _previousValue;
    public Parameter(IParameter iparameter, Object paramValue) {
        _iparameter=iparameter;
        this._value = paramValue;
        this._previousValue = paramValue;
    }
}
