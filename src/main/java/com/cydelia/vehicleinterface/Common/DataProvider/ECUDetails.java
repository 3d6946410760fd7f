/*
 * Builds diagnostic request byte arrays and decodes trouble-code responses for one control unit,
 * choosing formats by the unit's name and a protocol string. Each request builder compares the
 * protocol string with the KWP2000 enum name and uses another layout for any other value, while
 * substring checks on the upper-cased name pick byte variants. The two decoders walk a response
 * buffer from a fixed offset in fixed-size records, turning each record into a DtcParameter whose
 * code is a letter plus hex digits. GetStatusofDTC and SetKWPDTCCodeTypes read the name field, so
 * setECUName must run first.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;
import com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework.DtcParameter;

import java.util.ArrayList;
import java.util.List;

public class ECUDetails implements  IECUDetails {

    /**
     * Read with toUpperCase by the status and KWP decoding methods, so it must be non-null before
     * they run; the request builders use their own name argument instead.
     */
    protected String ecuName;
    protected String ecuProtocol;
    /**
     * Starts at 6 and is protected, so a subclass can replace the value that getProtocolID
     * returns.
     */
    protected int ProtocolID = 6;

    @Override
    public String GetStatusofDTC(byte actualByte) {
        String fsStatus ="";
        // Matching is case-insensitive through toUpperCase; a name needs BSVI plus at least one of
        // the other listed tokens to use the 0x04/0x08 rule.
        if (ecuName.toUpperCase().contains("BSVI") &&
                (ecuName.toUpperCase().contains("DENSO") || ecuName.toUpperCase().contains("CUMMINS") || ecuName.toUpperCase().contains("BOSCH")
                        || ecuName.toUpperCase().contains("TCU") || ecuName.toUpperCase().contains("DELPHI") || ecuName.toUpperCase().contains("CNG")
                        || ecuName.toUpperCase().contains("KB") || ecuName.toUpperCase().contains("WABCO") || ecuName.toUpperCase().contains("HINO"))) {
            // Active only when bits 0x04 and 0x08 are both set: 0x0C gives Active, while 0x08
            // alone gives Inactive.
            if (((actualByte & 0x04) != 0) && ((actualByte & 0x08) != 0)) {
                fsStatus = "Active";
            } else {
                fsStatus = "Inactive";
            }
        } else {
            // Other units count the code as active if either bit 0x20 or 0x40 is set: 0x20 gives
            // Active, while 0x0C gives Inactive.
            if (((actualByte & 0x60) != 0)) {
                fsStatus = "Active";
            } else {
                fsStatus = "Inactive";
            }
        }
        return fsStatus;
    }

    @Override
    public byte[] SetClearDTCRequestByte(String ecuName,String currentProtocol) {
        byte[] readDTCRequest;
        byte group = (byte) 0xFF;
        byte group2 = (byte) 0xFF;
        byte clearGroup =IDiagnosisResponse.DiagnosisRequest.ClearDTCRequest.getValue();
        // KWP2000 gets the clear service byte and two 0xFF bytes; any other protocol string gets
        // three 0xFF bytes. A null protocol throws here.
        if (currentProtocol.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name())) {
            readDTCRequest = new byte[3];
            readDTCRequest[0] = clearGroup;
            readDTCRequest[1] = group;
            readDTCRequest[2] = group2;
        } else {
            readDTCRequest = new byte[4];
            readDTCRequest[0] = clearGroup;
            readDTCRequest[1] = group;
            readDTCRequest[2] = group2;
            readDTCRequest[3] = group;
        }
        return readDTCRequest;
    }

    @Override
    public List<DtcParameter> SetDTCCodeTypes(byte[] mdata) {
        List<DtcParameter> dataModel = new ArrayList<>();

        // Codes start at index 7. Each record is four bytes, three for the code and one fail-type
        // byte, and k counts the position inside the current record.
        int startOfDTC = 7;
        int startofFailTypeByte = 3;

        // The loop runs to the end of the buffer. A null buffer, or one of length 7 or less,
        // returns an empty list, and a buffer that ends mid-record leaves the last entry partly
        // filled.
        for (int i = startOfDTC, k = 0; mdata != null && i < (i + startofFailTypeByte + 1) && i < mdata.length; i++, k++)
        {
            if (k == 0) {                //Type of DTC
                dataModel.add(new DtcParameter());
                // The top two bits pick the letter. Masking with 0xC0 before the shift keeps the
                // result in 0..3, so one of the four cases always matches; for example, 0x41 gives
                // 1, so the code starts with C.
                byte ajnType = (byte) ((mdata[i] & 0xC0) >> (byte) 0x06);
                switch (ajnType)
                {
                    case 0x00:
                        dataModel.get(dataModel.size() - 1).setDtcId("P");
                        break;

                    case 0x01:
                        dataModel.get(dataModel.size() - 1).setDtcId("C");
                        break;

                    case 0x02:
                        dataModel.get(dataModel.size() - 1).setDtcId("B");
                        break;

                    case 0x03:
                        dataModel.get(dataModel.size() - 1).setDtcId("U");
                        break;

                    default:
                        dataModel.get(dataModel.size() - 1).setDtcId("");
                        break;
                }
                // The low six bits follow the letter as two hex digits, so 0x41 adds 01 and gives
                // C01.
                byte tempVar = (byte) (mdata[i] & 0x3F);

                byte[] myv = new byte[1];
                myv[0] = tempVar;
                dataModel.get(dataModel.size() - 1).setDtcId(dataModel.get(dataModel.size() - 1).getDtcId() + bytesToHex(myv));
            }
            if (k > 0 && k <= 2)    //Next two bytes
            {
                // A dash goes before the third byte, so the bytes 0x41, 0x23, 0x45 produce
                // C0123-45.
                if (k == 2)
                    dataModel.get(dataModel.size() - 1).setDtcId(dataModel.get(dataModel.size() - 1).getDtcId() + "-");

                byte tempVar = mdata[i];

                byte[] myv = new byte[1];
                myv[0] = tempVar;
                dataModel.get(dataModel.size() - 1).setDtcId(dataModel.get(dataModel.size() - 1).getDtcId() + bytesToHex(myv));
            } else if (k == 3)    //Last byte
            {
                // The fourth byte is stored raw as the fail type. Setting k to -1 lets the loop
                // increment bring it back to 0, so the next byte starts a new record.
                dataModel.get(dataModel.size() - 1).setFailTypeByte(mdata[i]);    //get Fail type Byte

                k = -1;
            }
        }
        return dataModel;
    }

    @Override
    public List<DtcParameter> SetKWPDTCCodeTypes(byte[] mdata) {
        List<DtcParameter> dataModel = new ArrayList<>();

        // KWP records are three bytes starting at index 6: two code bytes with no dash, then one
        // fail-type byte.
        int startofFailTypeByte = 2;
        int startOfDTC = 6;
        for (int i = startOfDTC, k = 0; mdata != null && i < (i + startofFailTypeByte + 1) && i < mdata.length; i++, k++)
        {
            if (k == 0) {            //Type of DTC
                dataModel.add(new DtcParameter());
                byte ajnType = (byte) ((mdata[i] & 0xC0) >> (byte) 0x06);
                switch (ajnType)
                {
                    case 0x00:
                        dataModel.get(dataModel.size() - 1).setDtcId("P");
                        break;

                    case 0x01:
                        dataModel.get(dataModel.size() - 1).setDtcId("C");
                        break;

                    case 0x02:
                        dataModel.get(dataModel.size() - 1).setDtcId("B");
                        break;

                    case 0x03:
                        dataModel.get(dataModel.size() - 1).setDtcId("U");
                        break;

                    default:
                        dataModel.get(dataModel.size() - 1).setDtcId("");
                        break;
                }
                // For names with EDC and 17, or with EGC, the letter is forced to P unless the top
                // bits are 11, which keeps U. For example, a first byte of 0x92 would give B, but
                // becomes P12 here.
                if(((ecuName.toUpperCase().contains("EDC") && ecuName.toUpperCase().contains("17")) || ecuName.toUpperCase().contains("EGC"))){
                    dataModel.get(dataModel.size() - 1).setDtcId("P");
                    if(ajnType==0x03){
                        dataModel.get(dataModel.size() - 1).setDtcId("U");

                    }
                }
                byte tempVar = (byte) (mdata[i] & 0x3F);
                byte[] myv = new byte[1];
                myv[0] = tempVar;
                dataModel.get(dataModel.size() - 1).setDtcId(dataModel.get(dataModel.size() - 1).getDtcId() + bytesToHex(myv));
            }
            // The second byte is appended as hex, so 0x92, 0x34 on such a unit yield P1234.
            if (k > 0 && k < 2)    //Next byte
            {
                byte tempVar = mdata[i];

                byte[] myv = new byte[1];
                myv[0] = tempVar;

                dataModel.get(dataModel.size() - 1).setDtcId(dataModel.get(dataModel.size() - 1).getDtcId() + bytesToHex(myv));
            } else if (k == 2)    //Last byte
            {
                // The third byte is the fail type; resetting k to -1 restarts the record count at
                // 0 on the next byte.
                dataModel.get(dataModel.size() - 1).setFailTypeByte(mdata[i]);    //get Fail type Byte
                k = -1;
            }
        }
        return dataModel;
    }

    @Override
    public byte[] SetReadVInRequestByte(String ecuName,String currentProtocol) {
        byte[] requestByTe;
        if(currentProtocol.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name())){
            requestByTe= new byte[2];
            // A name with EDC and 16, or with EDC but no 15, takes this branch. EDC with 15 but no
            // 16 takes the next branch, and every other name falls through to the same bytes as
            // this one.
            if((ecuName.toUpperCase().contains("EDC") && ecuName.toUpperCase().contains("16")) || (ecuName.toUpperCase().contains("EDC") && !ecuName.toUpperCase().contains("15"))) {
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.KWPEDC16ReadDatabyIdentifierRequest.getValue() ;
                requestByTe[1] = (byte) 0x90;
            }else if(ecuName.toUpperCase().contains("EDC") && ecuName.toUpperCase().contains("15")) {
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.KWPReadDatabyIdentifierRequest.getValue() ;
                requestByTe[1] = (byte) 0xE2;
            }else{
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.KWPEDC16ReadDatabyIdentifierRequest.getValue();
                requestByTe[1] = (byte) 0x90;
            }
        }else{
            // Non-KWP requests are three bytes: the service byte plus a two-byte identifier, 0x22
            // 0xB8 when the name matches both tokens tested here and 0xF1 0x90 otherwise.
            if(ecuName.toUpperCase().contains("BSVI")&&ecuName.toUpperCase().contains("CUMMINS")) {
                requestByTe= new byte[3];
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.ReadDatabyIdentifierRequest.getValue() ;
                requestByTe[1] = (byte) 0x22;
                requestByTe[2] = (byte) 0xB8;
            }else{
                requestByTe= new byte[3];
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.ReadDatabyIdentifierRequest.getValue() ;
                requestByTe[1] = (byte) 0xF1;
                requestByTe[2] = (byte) 0x90;
            }
        }
        return requestByTe;
    }

    @Override
    public byte[] SetRequestByte(String ecuName,byte group,byte mask,String currentProtocol) {
        byte[] requestByTe;
        // KWP2000 requests are four bytes: service, group, 0xFF, then a last byte that is 0xFF
        // when the name matches both tokens tested below and 0x00 otherwise. The mask argument
        // appears only in the three-byte layout further down.
        if (currentProtocol.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name())) {
            requestByTe = new byte[4];
            requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.KWPDTCRequest.getValue();
            requestByTe[1] = group;
            requestByTe[2] = (byte) 0xFF;
            if((ecuName.toUpperCase().contains("DELPHI")&&ecuName.toUpperCase().contains("P15"))){
                requestByTe[3] = (byte) 0xFF;
            }else {
                requestByTe[3] = (byte) 0x00;
            }
        } else {
            // Names with BSVI but without BCU send service, group and the caller's mask. All other
            // names send service and group followed by three 0xFF bytes.
            if((ecuName.toUpperCase().contains("BSVI")&&!ecuName.toUpperCase().contains("BCU"))){
                requestByTe = new byte[3];
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.DTCRequest.getValue();
                requestByTe[1] = group;
                requestByTe[2] = mask;
            }else {
                requestByTe = new byte[5];
                requestByTe[0] =IDiagnosisResponse.DiagnosisRequest.DTCRequest.getValue();
                requestByTe[1] = group;
                requestByTe[2] = (byte) 0xFF;
                requestByTe[3] = (byte) 0xFF;
                requestByTe[4] = (byte) 0xFF;
            }
        }
        return requestByTe;
    }

    /**
     * Turns each byte into two uppercase hex digits, read as unsigned: 0x0A gives 0A and -1 gives
     * FF. An empty array gives an empty string, and the decoders call this with one byte at a
     * time.
     */
    public static String bytesToHex(byte[] bytes)
    { char[] hexChars = new char[bytes.length * 2];  // Each byte has two hex characters
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;  // Cast bytes[j] to int, treating as unsigned value
            hexChars[j * 2] = hexArray[v >>> 4];  // Select hex character from upper nibble
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];  // Select hex character from lower nibble
        }
        return new String(hexChars);
    }

    @Override
    public String getECUName() {
        return ecuName;
    }

    @Override
    public String getECUProtocol() {
        return ecuProtocol;
    }

    @Override
    public int getProtocolID() {
        return ProtocolID;
    }

    @Override
    public void setECUName(String ecuName) {
        this.ecuName =ecuName;
    }

    @Override
    public void setECUProtocol(String ecuProtocol) {
        this.ecuProtocol =ecuProtocol;
    }
}
