/*
 * Diagnosis provider contract: tester-present with a flag for expecting a reply, writes keyed by a
 * 16-bit identifier, and access to DTC reading.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

public interface IDiagnosisProvider {
    IDiagnosisResponseByteArray TesterPresent(boolean oExpectResponse);
    IReadDtc getReadDtc();
    IDiagnosisResponseByteArray WriteDataByIdentifier(short DataIdentifier, byte[] WriteData);
}
