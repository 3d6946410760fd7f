/*
 * An IDiagnosisRecording with no state or behaviour, usable wherever that interface is needed.
 */
package com.cydelia.vehicleinterface;

public class DiagnosisRecording implements IDiagnosisRecording {
}
