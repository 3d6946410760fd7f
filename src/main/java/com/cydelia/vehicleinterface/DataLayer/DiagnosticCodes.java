/*
 * Defines diagnostic byte codes in two enums, requests and replies, where each constant fixes one
 * byte in its constructor and returns it from getValue, plus a third enum of named kinds that
 * carry no bytes. The enums share no state and need no call order; every value is set when its
 * enum class loads.
 */
package com.cydelia.vehicleinterface.DataLayer;

/**
 * Only nests the enums and has no fields or methods of its own, so it never needs an instance.
 */
public class DiagnosticCodes
{
	/**
	 * Service Request Enum
	 */
	public enum UDSServiceRequest
	{
		/**
		 * Each request byte here has a positive-reply partner in UDSResponses equal to it plus
		 * 0x40: ReadDatabyIdentifierRequest 0x22 pairs with ReadDatabyIdentifierResponse 0x62, and
		 * ControlDTCSettingRequest 0x85 pairs with ControlDTCSettingResponse 0xC5.
		 */
		ClearDiagnosticInformationRequest((byte) 0x14),
		ReadDatabyIdentifierRequest((byte) 0x22),
		SessionControlRequest((byte) 0x10),
		ControlDTCSettingRequest((byte) 0x85),
		ECUResetRequest((byte) 0x11),
		CommControlRequest((byte) 0x28),
		SecurityRequest((byte) 0x27),
		WriteLIDRequest((byte) 0x2E),
		RequestDownload((byte) 0x34),
		TransferDataRequest((byte) 0x36),
		RoutineControlRequest((byte) 0x31),
		DTCRequest((byte) 0x19),
		RequestTransferExitRequest((byte) 0x37),
		TesterPresentRequest((byte) 0x3E),
		IOControlRequest((byte) 0x2F);

		/**
		 * Java bytes are signed, so codes above 0x7F are held as negatives: 0x85 is stored as
		 * -123.
		 */
		private byte val;

		private UDSServiceRequest(byte val)
		{
			this.val = val;
		}

		/**
		 * Returns the signed byte, so comparing it with the int literal 0x85 gives false; compare
		 * it with another byte, or mask first, since -123 & 0xFF gives 133, which is 0x85.
		 */
		public byte getValue()
		{
			return val;
		}

	}

	/**
	 * Diagnostic Codes
	 */
	public enum UDSResponses
	{
		/**
		 * None, TxError, NoResponse and PositiveResponse use bytes that no other constant here
		 * uses. Elsewhere values repeat: 0x7E is TesterPresentResponse,
		 * SubFunctionNotSupportedInActiveSession and KWPTesterPresentResponse, and 0x7F is both
		 * NegativeResponse and ServiceNotSupportedInActiveSession. A lookup from a received byte
		 * to one constant therefore has to know which part of the reply the byte came from.
		 */
		None((byte) 0xFD), TxError((byte) 0xFF), NoResponse((byte) 0xFE), NegativeResponse((byte) 0x7F), PositiveResponse(
				(byte) 0x00), ClearDiagnosticInformationResponse((byte) 0x54), ReadDatabyIdentifierResponse(
				(byte) 0x62), SessionControlResponse((byte) 0x50), ControlDTCSettingResponse((byte) 0xC5), ECUResetResponse(
				(byte) 0x51), CommControlResponse(
				(byte) 0x68), SecurityResponse((byte) 0x67), WriteLIDResponse((byte) 0x6E), RequestDownloadResponse(
				(byte) 0x74), TransferDataResponse((byte) 0x76), RoutineControlResponse((byte) 0x71), DTCResponse(
				(byte) 0x59), equestTransferExitResponse((byte) 0x77), TesterPresentResponse((byte) 0x7E), IOControlResponse(
				(byte) 0x6F), IncorrectResponse((byte) 0x01), GeneralReject((byte) 0x10), ServiceNotSupported(
				(byte) 0x11), SubFunctionNotSupported((byte) 0x12), IncorrectMessageLengthOrInvalidFormat(
						(byte) 0x13), ResponseTooLong((byte) 0x14), BusyRepeatRequest(
								(byte) 0x21), ConditionsNotCorrect((byte) 0x22), RequestSequenceError(
										(byte) 0x24), NoResponseFromSubnetComponent(
												(byte) 0x25), FailurePreventsExecutionOfRequestedAction(
														(byte) 0x26), RequestOutOfRange((byte) 0x31), SecurityAccessDenied(
																(byte) 0x33), InvalidKey((byte) 0x35), ExceedNumberOfAttempts(
																		(byte) 0x36), RequiredTimeDelayNotExpired(
																				(byte) 0x70), TransferDataSuspended(
																						(byte) 0x71), GeneralProgrammingFailure(
																								(byte) 0x72), WrongBlockSequenceCounter(
																										(byte) 0x73), RequestCorrectlyReceivedResponsePending(
																												(byte) 0x78), SubFunctionNotSupportedInActiveSession(
																														(byte) 0x7E), ServiceNotSupportedInActiveSession(
																																(byte) 0x7F), RpmTooHigh(
																																		(byte) 0x81), RpmTooLow(
																																				(byte) 0x82), EngineIsRunning(
																																						(byte) 0x83), EngineIsNotRunning(
																																								(byte) 0x84), EngineRunTimeTooLow(
																																										(byte) 0x85), TemperatureTooHigh(
																																												(byte) 0x86), TemperatureTooLow(
																																														(byte) 0x87), VehicleSpeedTooHigh(
																																																(byte) 0x88), VehicleSpeedTooLow(
																																																		(byte) 0x89), ThrottlePedalTooHigh(
																																																				(byte) 0x8A), ThrottlePedalTooLow(
																																																						(byte) 0x8B), TransmissionRangeNotInNeutral(
																																																								(byte) 0x8C), TransmissionRangeNotInGear(
																																																										(byte) 0x8D), BrakeSwitchNotClosed(
																																																												(byte) 0x8F), ShifterLeverNotInPark(
																																																														(byte) 0x90), TorqueConverterClutchLocked(
																																																																(byte) 0x91), VoltageTooHigh(
																																																																		(byte) 0x92), VoltageTooLow(
																																																																				(byte) 0x93),

		// For KWP2000 ANALYSIS
		KWPStartCommunicationResponse((byte) 0xC1), KWPStopCommunicationResponse(
				(byte) 0xC2), KWPTesterPresentResponse(
						(byte) 0x7E), KWPECUResetResponse((byte) 0x51), KWPReadLIDResponse(
								(byte) 0x61), KWPWriteLIDResponse(
										(byte) 0x7B), KWPActuatorTestResponse(
												(byte) 0x70), KWPReadDTCResponse(
														(byte) 0x53), KWPOverCanReadDTCResponse(
																(byte) 0x58), KWPClearDiagnosticResponse(
																		(byte) 0x54), KWPOverCANStopDiagnosticSessionResponse(
																				(byte) 0x60), KWPAccessTimingParameterResponse(
																						(byte) 0xC3), KWPRequestRoutineResultsResponse(
																								(byte) 0x73), KWPEscapeCodeResponse(
																										(byte) 0xC0),

		/**
		 * This group overlaps earlier ones too: StopRoutineByLocalIdResponse shares 0x72 with
		 * GeneralProgrammingFailure.
		 */
		ReadECuIdentificationResponse((byte) 0x5A), WriteMemoryByAddressResponse(
				(byte) 0x7D), ReadMemoryByAddressResponse(
						(byte) 0x63), StopRoutineByLocalIdResponse(
								(byte) 0x72), OBDEmissionDTCResponse(
										(byte) 0x43), OBDClearEmissionDTC(
												(byte) 0x44), ReadStatusOfDTCResponse(
														(byte) 0x57), FreezeFrameResponse((byte) 0x52);

		private UDSResponses value;
		/**
		 * Only the constructor writes it.
		 */
		private byte val;

		private UDSResponses(byte val)
		{
			this.val = val;
		}

		/**
		 * Follows the same signed-byte rule as UDSServiceRequest.getValue, so
		 * ControlDTCSettingResponse returns -59 for 0xC5.
		 */
		public byte getValue()
		{
			return val;
		}
	};

	/**
	 * Unlike the other two enums it holds no byte values, so ordinal() is its only numeric form,
	 * and reordering these names changes any number derived from it.
	 */
	public enum LiveDataType
	{
		Linear, Identical, Table, Structure, Array, Environment, FreezeFrame, None
	}

}
