/*
 * Holds one decoded diagnostic reply and sorts raw reply frames into reply types.
 * HandleDiagnosisResponse reads the byte at index 4 of the frame and compares it with 0x7F and
 * with the request byte plus 0x40. It then fills a DiagnosisResponseByteArray with the matching
 * type and the whole frame, and for negative replies with the code at index 6.
 */
package com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.Utilis.NumericConversionUtils;

public class DiagnosisResponse implements IDiagnosisResponse {

	IDiagnosisResponse.DiagnosisResponseTypes ResponseType;
	/**
	 * Set to the whole raw frame, not just its payload, for both negative and positive replies.
	 */
	public byte[] DataByte;
	String NegativeResponseDescription;
	/**
	 * Copied from index 6 of the frame only when the reply byte is 0x7F.
	 */
	byte NegativeResponseCode;
	
	/**
	 * returns response Data
	 */
	@Override
	public byte[] getData() {
		return DataByte;
	}
	/**
	 * returns response type
	 */
	@Override
	public IDiagnosisResponse.DiagnosisResponseTypes getResponseType() {
		return ResponseType;
	}

	
	public static class DiagnosisResponseHandler
	{

		///<summary>
			/// Decode the response for any abnormality or error in the response byte array received
			///</summary>
			/// <param name="requestType">request type byte</param>
			/// <param name="result">response byte array received</param>
			/// <returns>Response Byte Array with decoded result and response type and other details</returns>
		public static IDiagnosisResponseByteArray HandleDiagnosisResponse(byte requestType, byte[] result)
		{
			DiagnosisResponseByteArray objResp = new DiagnosisResponseByteArray();
			IDiagnosisResponse.DiagnosisResponseTypes response = IDiagnosisResponse.DiagnosisResponseTypes.None;
			String byteEvaluator = null;

				// A null result means no reply was asked for, and an empty array is read as a
				// timeout; neither path touches the frame bytes.
				if (result == null)
				{
					byteEvaluator = "NoResponseRequested";
				}
				else if (result.length > 0)
				{
					// Index 4 is taken as the reply's service byte, so a non-empty result shorter
					// than 5 bytes throws ArrayIndexOutOfBoundsException here.
					byteEvaluator = "0x" + NumericConversionUtils.bytesToHex(new byte[]{result[4]});
				}
				else if (result.length == 0)
				{
					// "Timeout" matches none of the branches below, so the returned object keeps
					// its unset response type.
					byteEvaluator = "Timeout";
				}
				response = IDiagnosisResponse.DiagnosisResponseTypes.TxError;
				byte[] b = {response.getValue()};
				String txErrorVal = new String(b);
				// A positive reply echoes the request byte plus 0x40: request 0x22 gives 0x62, and
				// the byte cast wraps sums above 0x7F.
				String val_positiveResp = NumericConversionUtils.bytesToHex(new byte[]{(byte)(requestType + (byte)0x40)});

				// A negative frame must hold at least 7 bytes, because its code is read from index
				// 6.
				if (byteEvaluator.equals("0x7F"))
				{
					objResp.ResponseType = IDiagnosisResponse.DiagnosisResponseTypes.NegativeResponse;
					objResp.NegativeResponseCode = result[6];
					objResp.DataByte = result;
					
				}
				else if (byteEvaluator.contains("0x" + val_positiveResp))
				{
					objResp.ResponseType = IDiagnosisResponse.DiagnosisResponseTypes.PositiveResponse;
					objResp.DataByte = result;
				

				}
				else if (byteEvaluator == "NoResponseRequested")
				{
					objResp.ResponseType = IDiagnosisResponse.DiagnosisResponseTypes.NoResponse;

				}
				else if (byteEvaluator == txErrorVal)
				{
					objResp.ResponseType = response;
				
				}

				return objResp;

		}
	
}


}
