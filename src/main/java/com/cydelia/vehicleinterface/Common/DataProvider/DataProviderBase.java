/*
 * An empty abstract base class with only a no-argument constructor.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

public abstract class DataProviderBase {

    public DataProviderBase() {

    }

}
