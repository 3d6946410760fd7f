/*
 * Declares a class in this package with no fields or methods.
 */
package com.cydelia.vehicleinterface.MonitoringDidAndFaults.DataProviders;

public class MonitoringDidAndFaultsDiagnosisProvider {
}
