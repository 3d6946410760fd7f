/*
 * Adds no members to IDiagnosisResponse; providers and DTC readers return responses typed as it.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

public interface IDiagnosisResponseByteArray extends IDiagnosisResponse {

}
