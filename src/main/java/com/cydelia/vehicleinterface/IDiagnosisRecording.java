/*
 * Marker interface with no methods; ECUCommunication.Send takes it as its recording argument.
 */
package com.cydelia.vehicleinterface;

public interface IDiagnosisRecording {
}
