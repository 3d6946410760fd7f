/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.cydelia.vehicleinterface.DTCandFault.DataProviders;

public class DtcAndFaultsInterpretationDiagnosisProvider {
}
