/*
 * Models a diagnostic reply as raw bytes plus a response type, and holds the byte-coded enums for
 * request services, subnet, protocol and response kinds.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

public interface IDiagnosisResponse {
    /**
     * Interface fields are implicitly public static final, so these three are shared constants,
     * not per-response state; reply bytes come from getData.
     */
    byte[] Data = null;
    byte iNegativeResponseCode = (byte)0;
    String iNegativeResponseDescription = "";
    byte[] getData();
    DiagnosisResponseTypes getResponseType();
    enum DiagnosisRequest
    {
        SessionControlRequest((byte) 0x10),
        DTCRequest((byte) 0x19),// for UDS
        KWPDTCRequest((byte) 0x18),// for KWP
        KWPReadDatabyIdentifierRequest((byte) 0x21),
        ReadDatabyIdentifierRequest((byte) 0x22),
        KWPEDC16ReadDatabyIdentifierRequest((byte) 0x1A),
        ClearDTCRequest((byte) 0x14);

        private byte val;

        private DiagnosisRequest(byte e) { val = e; }
        public byte getValue() { return val; }
    }
    enum ECUSubnet
    {
        CAN,
        KLINE
    }
    enum ECUProtocol
    {
        UDS,
        KWP2000
    }

    enum DiagnosisResponseTypes
    {
        /**
         * Casting 0xFD, 0xFF and 0xFE to byte gives -3, -1 and -2, so these three are the only
         * negative codes in this enum.
         */
        None((byte) 0xFD),
        TxError((byte) 0xFF),
        NoResponse((byte) 0xFE),
        NegativeResponse((byte) 0x7F),
        PositiveResponse((byte) 0x00),
        /**
         * 0x50 and 0x59 are the request bytes 0x10 and 0x19 plus 0x40.
         */
        SessionControlResponse((byte) 0x50),
        DTCResponse((byte) 0x59);

        private DiagnosisResponseTypes value;
        private byte val;
        private DiagnosisResponseTypes(byte e) { val = e; }
        public byte getValue() { return val; }
    }
}
