/*
 * Declares one accessor through which monitoring code obtains an IVehicleDiagnosisProvider.
 */
package com.cydelia.vehicleinterface.MonitoringDidAndFaults.Frameworks;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleDiagnosisProvider;

/**
 * Interface for Monitoring Diagnosis Framework
 *
 */
public interface IMonitoringDidAndFaultsDiagnosisProvider {
    IVehicleDiagnosisProvider getVehicleDiagnosisProvider();
}
