/*
 * Empty class; DidInformationDataProvider.CreateParameter declares it as its return type.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DidInformationFramework;

public class DidInterpretationParameter {
}
