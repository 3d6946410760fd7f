/*
 * Reads data identifiers (DIDs) from an ECU and turns the raw diagnostic replies into readable
 * values; it also reads and clears fault codes and reads the VIN. ReadDidData drives the DID path.
 * For each live-data entry it requests a reply through the diagnosis provider, records the ECU
 * protocol in a static field, and passes the bytes to GetLIDInformationFromDataBase. That method
 * checks the DID echo, looks up Linear, Table or Identical scaling in VehicleDataProvider, and
 * formats each value. The DTC and VIN methods each build a new OnlineDtcAndFaultsStatusReader over
 * the same provider and ECU details, and keep it in a shared field.
 */
package com.cydelia.vehicleinterface.MonitoringDidAndFaults.Managers;

import android.util.Log;

import com.cydelia.vehicleinterface.Common.DataProvider.VehicleDataProvider;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IDiagnosisResponse;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IECUDetails;
import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IVehicleDiagnosisProvider;
import com.cydelia.vehicleinterface.Common.Frameworks.ParametersFramework.DtcParameter;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DiagnosticUtils.DiagnosisResponseByteArray;
import com.cydelia.vehicleinterface.DTCandFault.Frameworks.IDtcAndFaultsStatusReader;
import com.cydelia.vehicleinterface.DTCandFault.Managers.OnlineDtcAndFaultsStatusReader;
import com.cydelia.vehicleinterface.DTCandFault.Utils.DtcAndFaultsBytesProcessor;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.Identical;
import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.Linear;
import com.cydelia.vehicleinterface.DataLayer.LiveData;
import com.cydelia.vehicleinterface.DataLayer.Table;
import com.cydelia.vehicleinterface.LoggerFramework.Frameworks.ILogManager;
import com.cydelia.vehicleinterface.MonitoringDidAndFaults.Frameworks.IMonitoringDidAndFaultsManager;
import com.cydelia.vehicleinterface.Utilis.NumericConversionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MonitoringDidAndFaultsManager implements IMonitoringDidAndFaultsManager {
    private static final String TAG = MonitoringDidAndFaultsManager.class.getName();
    /**
     * Formatted once, when the instance is built, with the default locale, so it keeps that day's
     * date for as long as the object lives.
     */
    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());


    /**
     * Used both to send DID reads in ReadDidData and as the transport for every DTC/VIN reader
     * this class creates.
     */
    private IVehicleDiagnosisProvider _diagnosisProvider;
    private VehicleDataProvider vehicleDataProvider;
    private IECUDetails ecuobj;
    private IDtcAndFaultsStatusReader _dtcAndFaultsStatusReader;
    /**
     * Static, so one protocol name is shared by all instances. ReadDidData sets it before each
     * decode, and the Linear bit-extraction path reads it. Decoding a Linear value before it is
     * set makes the equals calls throw.
     */
    private static String ecuProtocolSelected;

    private ILogManager Logger;

    /**
     * Only stores the collaborators. No diagnostic traffic happens until a read or clear method is
     * called.
     */
    public MonitoringDidAndFaultsManager(IVehicleDiagnosisProvider diagnosisProvider, IECUDetails ecuDetails,VehicleDataProvider vehicleDataProvider) {
        _diagnosisProvider = diagnosisProvider;
        ecuobj = ecuDetails;
        this.vehicleDataProvider = vehicleDataProvider;
    }

    /**
     * Builds a big-endian int from bytes[index..index+3]. It throws unless the array holds exactly
     * 4 bytes, so index must be 0 for the reads to stay in bounds.
     */
    public static int toInt32(byte[] bytes, int index) throws Exception {
        if (bytes.length != 4)
            throw new Exception("The length of the byte array must be at least 4 bytes long.");

        // Java masks int shift distances to five bits, so 56, 48, 40 and 32 act as 24, 16, 8 and
        // 0. Example: {0x41, 0x20, 0x00, 0x00} gives 0x41200000.
        return (int) (((bytes[index] & 0xFF) << 56) |
                ((bytes[index + 1] & 0xFF) << 48) |
                ((bytes[index + 2] & 0xFF) << 40) |
                ((bytes[index + 3] & 0xFF) << 32));
    }

    /**
     * Reinterprets the four bytes as IEEE-754 bits. With {0x41, 0x20, 0x00, 0x00} the result is
     * 10.0f.
     */
    public static float toSingle(byte[] bytes, int index) throws Exception {
        if (bytes.length != 4)
            throw new Exception("The length of the byte array must be at least 4 bytes long.");
        return Float.intBitsToFloat(toInt32(bytes, index));
    }

    @Override
    public DiagnosisResponseByteArray ClearDTC() {
        // Each call builds a fresh reader over the shared provider and ECU details, replacing any
        // earlier one, and casts the clear result to the byte-array response type.
        _dtcAndFaultsStatusReader = new OnlineDtcAndFaultsStatusReader((byte) 12, "", _diagnosisProvider, Logger, ecuobj);
        return (DiagnosisResponseByteArray) _dtcAndFaultsStatusReader.ClearDtc();
    }

    /**
     * Decodes one DID reply into LIDDetails values. did holds the expected echo bytes, didLength
     * bounds how far the bit reader may advance, and the first element of singleLidDetails selects
     * which catalogue entries in mLiveDataList apply. Returns null when there is no reply or no
     * data bytes. Otherwise it returns the decoded entries, which may be an empty list.
     */
    public ArrayList<LIDDetails> GetLIDInformationFromDataBase(byte[] did, int didLength, byte[] uiWriteResponse, ArrayList<LIDDetails> singleLidDetails, int uiWriteLength, List<LiveData> mLiveDataList) {
        ArrayList<LIDDetails> newlistofLIDDetails = new ArrayList<LIDDetails>();
        if (uiWriteResponse == null) {
            return null;
        }
        // The response carries 5 header bytes before the DID echo and the data
        int statusresponseLength = uiWriteLength - 5;
        try {
            // Example: a 10-byte reply with a 2-byte DID leaves 10 - 5 - 2 = 3 data bytes. The
            // echo sits at indices 5-6 and the data at 7-9.
            long datalength = (statusresponseLength - did.length);
            if (datalength <= 0)
                return null;
            int startIndex = did.length + 5;
            byte[] ReadDidNoRespArray = new byte[did.length];
            System.arraycopy(uiWriteResponse, 5, ReadDidNoRespArray, 0, did.length);
            byte[] bytesForParameterLength = new byte[(int) datalength];
            // bytesForParameterLength is the working copy of the data bytes. Later steps may
            // reverse parts of it or replace it, and every following match from this reply then
            // sees that change.
            System.arraycopy(uiWriteResponse, startIndex, bytesForParameterLength, 0, (int) datalength);
            // Values are decoded only when the echoed DID matches the requested one: one byte for
            // a one-byte DID, the first two bytes otherwise.
            if ((did.length == 1 && ReadDidNoRespArray[0] == did[0]) || (ReadDidNoRespArray[0] == did[0] && ReadDidNoRespArray[1] == did[1])) {

                // These working values are declared outside the loops, so they keep their last
                // state from one matched entry to the next.
                int selectedLidType = 0;//0-None,1-Linear,2-Identical,3-Table
                String i = "";
                int liveDataBitLength = 0, tableLength = 0;
                long qwResponse = 0;
                final long hb = Long.MIN_VALUE;
                int sbit = 0;
                int beginBit = 0;
                byte[] ElementBytes = null;

                //Loop for compare LidData and LidDetails info
                for (int lid = 0; lid < mLiveDataList.size(); lid++) {
                    // Keeps catalogue entries that have a description, a reference ID and a LID
                    // hex, and whose LID hex and ECU name equal the requested ones. The comparison
                    // uses != and so goes by reference.
                    if (mLiveDataList.get(lid).getLiveDataDescription() == null || mLiveDataList.get(lid).getLiveDataReferenceID() == null || mLiveDataList.get(lid).getLiveDataLiveDataLIDHEX() == null
                            || mLiveDataList.get(lid).getLiveDataLiveDataLIDHEX() != singleLidDetails.get(0).LIDNumber || mLiveDataList.get(lid).getLiveDataECUName() != singleLidDetails.get(0).ECUName) {
                        continue;
                    }
                    //Loop for compare singleLidDetails and LidData info
                    for (int j = 0; j < singleLidDetails.size(); j++) {
                        // Within a matching catalogue entry, only requested details with the same
                        // description (again compared by reference) produce a result.
                        if (singleLidDetails.get(j).LidDescription == null || singleLidDetails.get(j).LidDescription != mLiveDataList.get(lid).getLiveDataDescription()) {
                            continue;
                        }
                        LIDDetails LidValueInfo = new LIDDetails();
                        LidValueInfo.LidDescription = singleLidDetails.get(j).LidDescription;
                        LidValueInfo.LIDNumber = singleLidDetails.get(j).LIDNumber;
                        LidValueInfo.ECUName = singleLidDetails.get(j).ECUName;
                        LidValueInfo.LIDReferenceID = mLiveDataList.get(lid).getLiveDataReferenceID();
                        LiveData matchedLidData = new LiveData();
                        // Copies the first catalogue entry that has this LID hex. Its reference ID
                        // is what the Linear lookup below uses. If none matches, the copy stays
                        // empty.
                        for (int lids = 0; lids < mLiveDataList.size(); lids++) {
                            if (mLiveDataList.get(lids).getLiveDataLiveDataLIDHEX() == LidValueInfo.LIDNumber) {
                                matchedLidData.setLiveDataECUName(mLiveDataList.get(lids).getLiveDataECUName());
                                matchedLidData.setLiveDataLiveDataLIDHEX(mLiveDataList.get(lids).getLiveDataLiveDataLIDHEX());
                                matchedLidData.setLiveDataDescription(mLiveDataList.get(lids).getLiveDataDescription());
                                matchedLidData.setLiveDataUnits(mLiveDataList.get(lids).getLiveDataUnits());
                                matchedLidData.setLiveDataType(mLiveDataList.get(lids).getLiveDataType());
                                matchedLidData.setLiveDataReferenceID(mLiveDataList.get(lids).getLiveDataReferenceID());
                                matchedLidData.setLiveDataParameterGroup(mLiveDataList.get(lids).getLiveDataParameterGroup());
                                matchedLidData.setLiveDataLength(mLiveDataList.get(lids).getLiveDataLength());
                                matchedLidData.setLiveDataServiceID(mLiveDataList.get(lids).getLiveDataServiceID());
                                matchedLidData.setLiveDataByteOrder(mLiveDataList.get(lids).getLiveDataByteOrder());
                                break;
                            }
                        }
                        {
                            // Maps the type text to the code used by the switch below. A null type
                            // leaves the code from an earlier match in place.
                            if (mLiveDataList.get(lid).getLiveDataType() != null) {
                                switch (mLiveDataList.get(lid).getLiveDataType()) {
                                    case "None":
                                        selectedLidType = 0;
                                        break;
                                    case "Linear":
                                        selectedLidType = 1;
                                        break;
                                    case "Identical":
                                        selectedLidType = 2;
                                        break;
                                    case "Table":
                                        selectedLidType = 3;
                                        break;
                                    default:
                                        selectedLidType = -1;
                                        break;
                                }
                            }
                            Log.d(TAG, "setLiveDataDescription " + matchedLidData.getLiveDataDescription());
                            switch (selectedLidType) {
                                case 1:
                                    // The Linear record supplies the data type, the start position
                                    // as byte.bit, the bit length, the resolution and the offset.
                                    Linear cLinearObj = vehicleDataProvider.GetSingleDidLinearInfo(matchedLidData.getLiveDataReferenceID());
                                    if (cLinearObj.getLinearDataType().toLowerCase().equals("float")) {
                                        // A 2-byte float field is widened to 4 bytes. The two data
                                        // bytes fill the front and the rest stay zero. Any length
                                        // other than 4 makes toSingle throw, and the outer catch
                                        // handles it.
                                        if (bytesForParameterLength.length == 2) {
                                            bytesForParameterLength = new byte[4];
                                            System.arraycopy(uiWriteResponse, startIndex, bytesForParameterLength, 0, (int) datalength);
                                        }
                                        // Reversing turns the little-endian bytes into the
                                        // big-endian order that toSingle reads. Example: data
                                        // {0x00, 0x00, 0x20, 0x41} becomes {0x41, 0x20, 0x00,
                                        // 0x00}, which is 10.0.
                                        NumericConversionUtils.reverse(bytesForParameterLength);
                                        LidValueInfo.LIDValue = Float.toString(toSingle(bytesForParameterLength, 0));
                                        LidValueInfo.LIDUnit = mLiveDataList.get(lid).getLiveDataUnits();
                                    } else {
                                        if (cLinearObj.getLinearSizeByteBit() != 0 && cLinearObj.getLinearLength() != 0) {
                                            // The start position is stored as a float byte.bit.
                                            // Example: 3.5 prints as "3.5", giving byte index 2
                                            // and bit index 4, where bit 0 is the most significant
                                            // bit (mask 0x80 >> sbit).
                                            String[] linearsizeArray = Float.toString(cLinearObj.getLinearSizeByteBit()).split("[.]");
                                            beginBit = Short.parseShort(linearsizeArray[0]) - 1;//byte
                                            if (linearsizeArray.length > 1)
                                                sbit = Short.parseShort(linearsizeArray[1]) - 1;//bit
                                            else sbit = 0;
                                            liveDataBitLength = cLinearObj.getLinearLength();
                                            int hexLen = liveDataBitLength / 8;
                                            // For Intel byte order, the field's hexLen bytes are
                                            // reversed in place from beginBit onward, so the bit
                                            // walk below reads them most significant byte first.
                                            if (mLiveDataList.get(lid).getLiveDataByteOrder() != null && mLiveDataList.get(lid).getLiveDataByteOrder().toUpperCase().trim().contains("INTEL")){
                                                ElementBytes = new byte[hexLen];
                                                System.arraycopy(bytesForParameterLength, beginBit, ElementBytes, 0, hexLen);
                                                NumericConversionUtils.reverse(ElementBytes);
                                                System.arraycopy(ElementBytes, 0, bytesForParameterLength, beginBit, hexLen);
                                            }
                                            if (bytesForParameterLength.length >= hexLen) {
                                                if (didLength > beginBit) {
                                                    qwResponse = 0;
                                                    boolean b = false;
                                                    String ansValue;
                                                    // Walks liveDataBitLength bits from the start
                                                    // position. Each set bit in the data sets the bit at
                                                    // position 63 - offset in qwResponse, so the field
                                                    // collects left-aligned in the top of the long.
                                                    for (int offset = 0; offset < liveDataBitLength; offset++) {
                                                        if (didLength > beginBit) {
                                                            if (((byte) ((byte) (0x80 >> sbit) & bytesForParameterLength[beginBit])) != 0) {
                                                                // For KWP2000 the logical shift sets a single bit.
                                                                // For other protocols the arithmetic shift of
                                                                // Long.MIN_VALUE also sets every bit above it.
                                                                qwResponse |= ecuProtocolSelected.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name()) ? (hb >>> offset) : (hb >> offset);
                                                            }
                                                            // After bit 7 the reader moves to the next byte and
                                                            // starts again at its top bit.
                                                            if (sbit == 7) {
                                                                sbit = -1;
                                                                beginBit = beginBit + 1;
                                                            }

                                                            sbit++;
                                                            b = true;
                                                        }
                                                    }
                                                    // For protocols other than KWP2000 with at least two
                                                    // data bytes, the collected bits are replaced by the
                                                    // first two data bytes placed in the top 16 bits.
                                                    if (!ecuProtocolSelected.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name())) {
                                                        if (bytesForParameterLength.length > 1) {
                                                            qwResponse = (0xFFL & (long) (bytesForParameterLength[0])) << 56;
                                                            qwResponse = qwResponse | ((0xFFL & (long) (bytesForParameterLength[1])) << 48);
                                                        }
                                                    }
                                                    if (b == false)
                                                        ansValue = "";
                                                    else {
                                                        // The arithmetic shift right-aligns the field.
                                                        // Example: KWP2000, length 8, start 1.1, data byte
                                                        // 0x3C gives top byte 0x3C, and >> 56 gives 60.
                                                        // Another protocol with data {0x01, 0x2C} and length
                                                        // 16 gives 0x012C << 48, then >> 48 gives 300.
                                                        qwResponse = qwResponse >> (64 - liveDataBitLength);
                                                        ansValue = new Long(qwResponse).toString();
                                                    }
                                                    if (ansValue != null) {
                                                        // Signed values are scaled directly when they fall
                                                        // below 2^(length-1). Otherwise they first go
                                                        // through the two's-complement helper with length-1
                                                        // as the bit count. The result is raw * resolution +
                                                        // offset.
                                                        if (cLinearObj.getLinearDataType().equals("sint")) {
                                                            double resolution = cLinearObj.getLinearResolution();
                                                            double offset = cLinearObj.getLinearOffset();
                                                            double maxValue = Math.pow(2, liveDataBitLength - 1);
                                                            float res = qwResponse;
                                                            if (res < (float) maxValue) {
                                                                LidValueInfo.LIDValue = (Double.toString(res * resolution + offset));
                                                                LidValueInfo.LIDUnit = mLiveDataList.get(lid).getLiveDataUnits();
                                                                // This break, like the two below it, leaves the type
                                                                // switch early. It has the same effect as the break
                                                                // that ends the Linear case.
                                                                break;
                                                            } else {
                                                                int bit_len = liveDataBitLength - 1;
                                                                res = (float) NumericConversionUtils.Calculate2sComplement(qwResponse, bit_len);
                                                                LidValueInfo.LIDValue = (Double.toString(res * resolution + offset));
                                                                LidValueInfo.LIDUnit = mLiveDataList.get(lid).getLiveDataUnits();
                                                                break;
                                                            }
                                                        } else if (cLinearObj.getLinearDataType().equals("uint")) {
                                                            float res = 0;
                                                            double resolution = cLinearObj.getLinearResolution();
                                                            double offset = cLinearObj.getLinearOffset();
                                                            // The raw value is rounded through float and long,
                                                            // then scaled. Example: raw 300, resolution 0.5,
                                                            // offset -40 gives "110.0".
                                                            res = Float.valueOf(qwResponse).longValue();
                                                            LidValueInfo.LIDValue = (Double.toString(res * resolution + offset));
                                                            LidValueInfo.LIDUnit = mLiveDataList.get(lid).getLiveDataUnits();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 3:
                                    // Finds the Table record by the catalogue reference ID. If
                                    // nothing matches, position 0 is used.
                                    String refId = mLiveDataList.get(lid).getLiveDataReferenceID();
                                    List<Table> cReference = vehicleDataProvider.GetTableList();
                                    int selectedPosition = 0;
                                    for (int i1 = 0; i1 < cReference.size(); i1++) {
                                        if (refId.equals(cReference.get(i1).getTableReferenceID())) {
                                            selectedPosition = i1;
                                            break;
                                        }
                                    }
                                    tableLength = cReference.get(selectedPosition).getTableLength();
                                    String tableStartByteBitLength = Float.toString(cReference.get(selectedPosition).getTableSizeByteBit());
                                    // Same byte.bit encoding as Linear. Example: 2.1 gives byte
                                    // index 1 and bit index 0.
                                    String[] startByteLength = tableStartByteBitLength.split("[.]", -1);
                                    beginBit = Short.parseShort(startByteLength[0]) - 1;//byte
                                    if (startByteLength.length > 1)
                                        sbit = Short.parseShort(startByteLength[1]) - 1;//bit
                                    else
                                        sbit = 0;
                                    long ansTableValue;
                                    // Byte-aligned fields whose length is a multiple of 8 are read
                                    // big-endian. Example: length 16, start 2.1, data {x, 0x01,
                                    // 0xF4} gives 0x01F4 = 500.
                                    if (tableLength > 0 && (tableLength % 8 == 0) && sbit == 0) {
                                        ansTableValue = 0;
                                        for (int bit = 0; bit < tableLength / 8; bit++) {
                                            ansTableValue = (ansTableValue << 8) | (0xFFL & bytesForParameterLength[beginBit + bit]);
                                        }
                                    } else {
                                        // Any other layout yields a single bit, taken from
                                        // GetBit's array for the start byte at index sbit.
                                        ansTableValue = NumericConversionUtils.GetBit(bytesForParameterLength[beginBit])[sbit];
                                    }
                                    // Table values are stored as the raw number, and no unit is
                                    // set.
                                    LidValueInfo.LIDValue = new Long(ansTableValue).toString();
                                    break;
                                case 2:

                                    // Finds the Identical record. Its type and size come from the
                                    // match, and selectedIdenticalPos is reused as the start byte
                                    // index, taken from the integer part of byte.bit minus one.
                                    // With no match the index stays 0, the size stays 0, and the
                                    // type stays at its last value.
                                    String identicalRef = mLiveDataList.get(lid).getLiveDataReferenceID();
                                    List<Identical> cIdenticalReference = vehicleDataProvider.GetIdenticalList();
                                    short identicalSize = 0;
                                    int selectedIdenticalPos = 0;
                                    String[] startIdenticalByteBitLength;
                                    for (int i1 = 0; i1 < cIdenticalReference.size(); i1++) {
                                        if (identicalRef.equals(cIdenticalReference.get(i1).getIdenticalReferenceID())) {
                                            selectedIdenticalPos = i1;
                                            String tableStartIdenticalByteBitLength = Float.toString(cIdenticalReference.get(selectedIdenticalPos).getIdenticalSizeByteBit());
                                            if (tableStartIdenticalByteBitLength != null && tableStartIdenticalByteBitLength.contains(".")) {
                                                startIdenticalByteBitLength = tableStartIdenticalByteBitLength.split("[.]", -1);
                                                selectedIdenticalPos = Integer.parseInt(startIdenticalByteBitLength[0]) - 1;
                                            } else {
                                                selectedIdenticalPos = 0;
                                            }
                                            i = cIdenticalReference.get(i1).getIdenticalType();
                                            identicalSize = cIdenticalReference.get(i1).getIdenticalSize();
                                            break;
                                        }
                                    }
                                    // Decodes only when the field fits in the data bytes from the
                                    // start index onward.
                                    if (selectedIdenticalPos > -1 && bytesForParameterLength.length - selectedIdenticalPos >= identicalSize && bytesForParameterLength.length >= identicalSize) {

                                        // For Intel byte order, the field's bytes are reversed and
                                        // bytesForParameterLength is replaced by that field alone.
                                        if (mLiveDataList.get(lid).getLiveDataByteOrder() != null && mLiveDataList.get(lid).getLiveDataByteOrder().toUpperCase().trim().contains("INTEL")){
                                            ElementBytes = new byte[identicalSize];
                                            System.arraycopy(bytesForParameterLength, selectedIdenticalPos, ElementBytes, 0, identicalSize);
                                            NumericConversionUtils.reverse(ElementBytes);
                                            bytesForParameterLength=ElementBytes;
                                        }

                                        // ASCII fields become a string decoded with the platform
                                        // charset, with surrounding whitespace and padding
                                        // trimmed.
                                        if (i.equals("ASCII")) {
                                            ElementBytes = new byte[identicalSize];
                                            System.arraycopy(bytesForParameterLength, selectedIdenticalPos, ElementBytes, 0, identicalSize);
                                            LidValueInfo.LIDValue = new String(ElementBytes).trim();
                                        } else if (i.equals("BCD")) {
                                            String responseForBCD = "";
                                            Object arrParam;
                                            String temp3;
                                            // BCD fields become two uppercase hex digits per byte,
                                            // joined by dashes. Example: {0x12, 0x34} gives
                                            // "12-34".
                                            for (int tab = selectedIdenticalPos; tab < (selectedIdenticalPos + identicalSize); tab++) {
                                                arrParam = bytesForParameterLength[tab];
                                                temp3 = String.format("%02X", arrParam);
                                                responseForBCD = responseForBCD + temp3;
                                                if (tab < (((selectedIdenticalPos + identicalSize) - 1)))
                                                    responseForBCD = responseForBCD + "-";
                                            }
                                            LidValueInfo.LIDValue = responseForBCD;
                                        }
                                    }
                                // Identical falls through to this shared break.
                                case 0:
                                default:
                                    break;
                            }
                            Log.d(TAG, "LidValueInfo: " + LidValueInfo.LidDescription);
                            Log.d(TAG, "LidValueInfo: " + LidValueInfo.LIDValue);

                            // Each matched entry is added, even when no branch set its value.
                            newlistofLIDDetails.add(LidValueInfo);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, such as an index out of range or a bad byte.bit parse, is logged. The
            // method then returns the entries collected so far instead of null.
            Log.d(TAG, "Exception: " + e.toString());
        }
        return newlistofLIDDetails;
    }

    @Override
    public ArrayList<LIDDetails> ReadDidData(List<LiveData> list, ECU ecu) {
        List<LiveData> didDataList = list;
        ArrayList<LIDDetails> newlistofLIDDetails = new ArrayList<>();

        for (int i = 0; i < didDataList.size(); i++) {
            ArrayList<LIDDetails> listOfLIDDetails = new ArrayList<LIDDetails>();
            LIDDetails singleLidDetails = new LIDDetails();
            singleLidDetails.LIDReferenceID = didDataList.get(i).getLiveDataReferenceID();
            singleLidDetails.ECUName = didDataList.get(i).getLiveDataECUName();
            singleLidDetails.LIDNumber = didDataList.get(i).getLiveDataLiveDataLIDHEX();
            singleLidDetails.LidDescription = didDataList.get(i).getLiveDataDescription();
            singleLidDetails.LIDLength = Short.toString((didDataList.get(i).getLiveDataLength()));
            singleLidDetails.LIDUnit = didDataList.get(i).getLiveDataUnits();
            singleLidDetails.LIDGroupName = didDataList.get(i).getLiveDataParameterGroup();
            singleLidDetails.LIDServiceId = didDataList.get(i).getLiveDataServiceID();
            listOfLIDDetails.add(singleLidDetails);
            // The provider sends the read using the entry's LID hex, length and service ID. A null
            // reply means there is no data for that entry.
            byte[] Response = this._diagnosisProvider.SetValueForParametersInDid(singleLidDetails.LIDNumber, singleLidDetails.LIDLength, singleLidDetails.LIDServiceId, ecu);
            byte[] ReadDidNoRespArray = new byte[2];
            byte[] didbytearray = NumericConversionUtils.hexStringToByteArray(singleLidDetails.LIDNumber);
            // Must be set before the decode call, which uses it to choose the bit-packing rule.
            ecuProtocolSelected = ecu.getECUProtocol();
            // Builds the expected echo. KWP2000 keeps a one-byte DID as one byte. Other protocols
            // always use two bytes, and a one-byte DID goes in the second slot after a zero.
            if (ecuProtocolSelected.equals(IDiagnosisResponse.ECUProtocol.KWP2000.name())) {
                if (didbytearray.length == 1) {
                    ReadDidNoRespArray = new byte[]{didbytearray[0]};
                } else {
                    ReadDidNoRespArray[0] = didbytearray[0];
                    ReadDidNoRespArray[1] = didbytearray[1];
                }
            } else {
                if (didbytearray.length == 1) {
                    ReadDidNoRespArray[1] = didbytearray[0];
                } else if (didbytearray.length == 2) {
                    ReadDidNoRespArray[0] = didbytearray[0];
                    ReadDidNoRespArray[1] = didbytearray[1];
                }
            }


            if (Response != null) {
                // The reply length serves both as the data bound and as the total length. A null
                // result (no data bytes) drops the entry.
                ArrayList<LIDDetails> tmpDatList = this.GetLIDInformationFromDataBase(ReadDidNoRespArray, Response.length, Response, listOfLIDDetails, Response.length, list);
                if (tmpDatList != null) {
                    newlistofLIDDetails.addAll(tmpDatList);
                }
            } else {
                // Without a reply the bare request details, with no value, are still returned so
                // the entry stays visible to the caller.
                newlistofLIDDetails.addAll(listOfLIDDetails);
                Log.d(TAG, "newlistofLIDDetails-respBytes-null " + singleLidDetails.LidDescription);
            }
        }
        return newlistofLIDDetails;
    }

    @Override
    public List<DTCInformation> ReadDtc() {
        // The processor turns each fault's status byte into its status description.
        DtcAndFaultsBytesProcessor processor = new DtcAndFaultsBytesProcessor(ecuobj);
        List<DTCInformation> dtcInformationList = new ArrayList<>();
        // A fresh reader is created for each read and replaces any earlier one in the shared
        // field.
        _dtcAndFaultsStatusReader = new OnlineDtcAndFaultsStatusReader((byte) 12, "", _diagnosisProvider, Logger, ecuobj);
        List<DtcParameter> readDtcStatus = _dtcAndFaultsStatusReader.ReadDtcStatus();

        // A null or empty status list yields an empty list, never null.
        if(readDtcStatus != null && readDtcStatus.size() > 0) {
            for (int i = 0; i < readDtcStatus.size(); i++) {
                DTCInformation dtcInformation = new DTCInformation();
                // Copies the fail-type byte, code and description from each status entry. Order
                // follows the reader's result.
                dtcInformation.DTCStatus = readDtcStatus.get(i).getFailTypeByte();
                dtcInformation.DTC = readDtcStatus.get(i).getDtcId();
                dtcInformation.DTCDesc = readDtcStatus.get(i).getDtcDescription();
                dtcInformation.faultCodeStaus = processor.GetStatusPerDtcId(dtcInformation.DTCStatus);
                dtcInformationList.add(dtcInformation);
            }
        }
        return dtcInformationList;
    }

    @Override
    public DiagnosisResponseByteArray ReadVIN() {
        // Like ClearDTC, it builds a fresh reader and casts the VIN response to the byte-array
        // type.
        _dtcAndFaultsStatusReader = new OnlineDtcAndFaultsStatusReader((byte) 12, "", _diagnosisProvider, Logger, ecuobj);
        return (DiagnosisResponseByteArray) _dtcAndFaultsStatusReader.ReadVIN();
    }
}
