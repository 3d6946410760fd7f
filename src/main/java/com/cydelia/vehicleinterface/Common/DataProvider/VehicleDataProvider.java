/*
 * Loads an encrypted vehicle description file, decrypts it with a password-derived AES key, parses
 * the resulting XML into nested maps, and offers typed lookups over that tree. The constructor
 * runs the whole load once and stores the root map in a field that every Get...List method reads;
 * if any step fails the field stays null and those methods return null. Each Get...List walks one
 * top-level section such as ECUMaster or LinearMaster and turns each record map into a data-layer
 * object. The per-ECU and per-reference methods filter those lists and copy matching fields into
 * fresh objects, and the DID helpers reshape the first scaling or live-data record into
 * spreadsheet-row objects.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import android.util.Log;

import com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils.DidDetailsListExcelRow;
import com.cydelia.vehicleinterface.Common.Utils.Utils.DidInformationUtils.DidInterpretationExcelRow;
import com.cydelia.vehicleinterface.DataLayer.ECU;
import com.cydelia.vehicleinterface.DataLayer.FaultCode;
import com.cydelia.vehicleinterface.DataLayer.Identical;
import com.cydelia.vehicleinterface.DataLayer.Linear;
import com.cydelia.vehicleinterface.DataLayer.LiveData;
import com.cydelia.vehicleinterface.DataLayer.Table;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.security.Key;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Only the parsed tree is kept; every lookup rebuilds its list from that tree on each call, so
 * repeated lookups repeat the full conversion work.
 */
public class VehicleDataProvider {

    /**
     * Root of the parsed tree. Keys are the names of the root element's children. Values are
     * nested maps, "#text" strings, or LinkedLists when a name repeats. It stays null when
     * decryption or parsing failed.
     */
    Map<String, Object> map = null;
    String xmlFilePath;

    //Constructor For VehicleDataProvider
    public VehicleDataProvider(String xmlFileFullPath) {
        xmlFilePath = xmlFileFullPath;
        // Loading happens eagerly here, so a constructed provider either holds the parsed tree or
        // has a null map; no shown method reloads it later.
        XMLDeserialization(xmlFilePath);
    }

    //Function for Deserlization of XML to Map
    private void XMLDeserialization(String xmlFileFullPath) {
        String encryptedXML;
        try {
            // fileDecrypt returns null on failure, so the split below then throws
            // NullPointerException, which the catch at the end of this method absorbs.
            encryptedXML = XMLtoString(xmlFileFullPath);
            String[] textSplit = encryptedXML.split("\r\n");
            // The first decrypted line is discarded and replaced by a plain XML declaration, so
            // whatever header the file carried is ignored. If the text contains no CRLF at all,
            // this overwrites the entire document and the parse then fails.
            textSplit[0] = "<?xml version=\"1.0\"?>";
            // Lines are joined with an empty separator, so CRLF pairs vanish rather than becoming
            // spaces: text split as "Engine\r\nControl" becomes "EngineControl". A lone "\n" is
            // not a split point and survives.
            String newText = String.join("", textSplit);
            //Validate that we can convert the xml to Map object
            if (convertNodesFromXml(newText) instanceof Map) {
                // The text is parsed a second time here. createMap always returns a HashMap, so
                // the instanceof check passes whenever the first parse succeeded.
                map = (Map<String, Object>) convertNodesFromXml(newText);
            }
        } catch (Exception ex) {
            // Any failure in decryption, splitting or parsing ends here, leaving map null, so
            // every list method later returns null.
            ex.printStackTrace();
        }
    }

    //Read and Decript the XML
    private String XMLtoString(String xmlFilePath) {
        String xmlText = null;
        // fileDecrypt derives the AES key from this fixed password plus the salt stored at the
        // start of the file. A mismatch yields garbled text or a decryption error, and then a null
        // result.
        String decriptionPassWord = "YOUR_XML_DECRYPTION_PASSWORD";
        xmlText = fileDecrypt(xmlFilePath, decriptionPassWord);
        return xmlText;
    }

    /**
     * Stores a child under its tag name and promotes it to a list on the second occurrence. The
     * first <ECU> puts a Map, the second replaces it with LinkedList [first, second], and later
     * ones append. A name seen once therefore maps to the bare item, and readers must expect
     * either shape.
     */
    private void buildData(Map<String, Object> map, String resultNodeName, Object resultNode) {
        if (!map.containsKey(resultNodeName)) {
            map.put(resultNodeName, resultNode);
        } else {
            Object value = map.get(resultNodeName);
            // An existing List can only come from an earlier promotion, because resultNode is
            // always a Map or a String and never a List itself.
            if (value instanceof List) {
                ((List) map.get(resultNodeName)).add(resultNode);
            } else {
                List list = new LinkedList();
                list.add(value);
                list.add(resultNode);
                map.put(resultNodeName, list);
            }
        }
    }

    /**
     * Converts one element's children into a map keyed by child node name, recursing into child
     * elements; attributes are not read. A leaf such as <ECUName>BCM</ECUName> becomes
     * {"#text"="BCM"}, and an empty element becomes an empty map.
     */
    private Object createMap(Node node1) {
        Map<String, Object> map = new HashMap<String, Object>();
        NodeList nodeList = node1.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            String resultNodeName = node.getNodeName();
            Object resultNode;
            if (node.getNodeType() == Node.ELEMENT_NODE) { // if node type is "element node"
                resultNode = createMap(node); // call this method recursively
            } else if (node.getNodeType() == Node.TEXT_NODE && !node.getTextContent().contains("\n")) {
                // Text is kept under the DOM name "#text" only when it holds no newline, so
                // indentation that still contains "\n" is dropped. Whitespace without a newline is
                // kept as a "#text" entry of its parent.
                resultNode = node.getTextContent();
            } else {
                // Any other node type, such as comments, and newline-bearing text land here and
                // are skipped by the null check below.
                resultNode = null;
            }
            if (resultNode != null) {
                buildData(map, resultNodeName, resultNode);
            }
        }
        return map;
    }

    //Get ECUAttributes
    public ECU GetECUAttributes(String ECUName) {
        // Rebuilds the full ECU list on each call and scans it linearly. If that list is null
        // because loading or parsing failed, the size call below throws NullPointerException.
        List<ECU> ECUList = GetECUList();
        ECU ecu = new ECU();
        for (int i = 0; i < ECUList.size(); i++) {
            // Exact, case-sensitive match. The first ECU with this name wins, and later duplicates
            // in the file are never returned. A null ECUName throws NullPointerException here.
            if (ECUName.equals(ECUList.get(i).getECUECUName())) {
                // Field-by-field copy into a fresh ECU. A field added to ECU must be added both
                // here and in GetECUList to reach callers.
                ecu.setECUECUGroup(ECUList.get(i).getECUECUGroup());
                ecu.setECUECUName(ECUList.get(i).getECUECUName());
                ecu.setECUDescription(ECUList.get(i).getECUDescription());
                ecu.setECUProtocol(ECUList.get(i).getECUProtocol());
                ecu.setECUSubnet(ECUList.get(i).getECUSubnet());
                ecu.setECUSecurityDLLName(ECUList.get(i).getECUSecurityDLLName());
                ecu.setECUECUSourceIDHEX(ECUList.get(i).getECUECUSourceIDHEX());
                ecu.setECUDiagnostics(ECUList.get(i).getECUDiagnostics());
                ecu.setECUEOBDSupported(ECUList.get(i).getECUEOBDSupported());
                ecu.setECUFlashing(ECUList.get(i).getECUFlashing());
                ecu.setECUFlashScriptName(ECUList.get(i).getECUFlashScriptName());
                ecu.setECUApplicationSupported(ECUList.get(i).getECUApplicationSupported());
                ecu.setECUCalibrationSupported(ECUList.get(i).getECUCalibrationSupported());
                ecu.setECUDiagnosticSecurity(ECUList.get(i).getECUDiagnosticSecurity());
                ecu.setECUDiagnosticsRequestID(ECUList.get(i).getECUDiagnosticsRequestID());
                ecu.setECUOBDRequestID(ECUList.get(i).getECUOBDRequestID());
                ecu.setECUAutoDetect(ECUList.get(i).getECUAutoDetect());
                ecu.setECUDetectionSID(ECUList.get(i).getECUDetectionSID());
                ecu.setECUDetectionLID(ECUList.get(i).getECUDetectionLID());
                ecu.setECUDetectionStartByteBit(ECUList.get(i).getECUDetectionStartByteBit());
                ecu.setECUDetectionLengthBytes(ECUList.get(i).getECUDetectionLengthBytes());
                ecu.setECUDetectionPartNumber(ECUList.get(i).getECUDetectionPartNumber());
                ecu.setECUCVN(ECUList.get(i).getECUCVN());
                ecu.setECUDataSet(ECUList.get(i).getECUDataSet());
                ecu.setECUDisableCommunication(ECUList.get(i).getECUDisableCommunication());
                ecu.setECUOTAECUName(ECUList.get(i).getECUOTAECUName());
                ecu.setECUBaudRate(ECUList.get(i).getECUBaudRate());
                return ecu;
            }
        }
        // No match returns null, not an empty ECU, unlike GetSingleDidLinearInfo.
        return null;
    }

    //Get ECU List
    public List<ECU> GetECUList() {
        List<ECU> ECUList = null;
        ECU ecu;
        try {
            // Throws NullPointerException when map is null or the ECUMaster section is absent; the
            // catch then leaves ECUList null.
            Map<String, Object> ECUMasterMap = (Map<String, Object>) map.get("ECUMaster");
            // The cast holds only when the file has two or more ECU elements. buildData stores a
            // single ECU as a Map, which throws ClassCastException here and makes the method
            // return null.
            LinkedList<Map> ECULinkedList = (LinkedList<Map>) ECUMasterMap.get("ECU");
            // The list is created only after both lookups succeed, so a missing section yields
            // null rather than an empty list.
            ECUList = new ArrayList<>();
            for (int i = 0; i < ECULinkedList.size(); i++) {
                ecu = new ECU();
                Map<String, Object> ECUMap = ECULinkedList.get(i);
                // Each leaf map holds its text under "#text"; values().toString() renders it as
                // "[BCM]" and the regex strips the brackets, giving "BCM". An empty element gives
                // "[]" and then "". Brackets inside the value itself are stripped too.
                ecu.setECUECUGroup(((Map) ECUMap.get("ECUECUGroup")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUECUName(((Map) ECUMap.get("ECUECUName")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDescription(((Map) ECUMap.get("ECUDescription")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUProtocol(((Map) ECUMap.get("ECUProtocol")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUSubnet(((Map) ECUMap.get("ECUSubnet")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUSecurityDLLName(((Map) ECUMap.get("ECUSecurityDLLName")).values().toString().replaceAll("\\[|\\]", ""));
                // XML tag names keep underscores that the setter names drop, e.g.
                // ECUECUSourceID_HEX feeds setECUECUSourceIDHEX; renaming a tag in the file needs
                // a matching change here.
                ecu.setECUECUSourceIDHEX(((Map) ECUMap.get("ECUECUSourceID_HEX")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDiagnostics(((Map) ECUMap.get("ECUDiagnostics")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUEOBDSupported(((Map) ECUMap.get("ECUEOBDSupported")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUFlashing(((Map) ECUMap.get("ECUFlashing")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUFlashScriptName(((Map) ECUMap.get("ECUFlashScriptName")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUApplicationSupported(((Map) ECUMap.get("ECUApplicationSupported")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUCalibrationSupported(((Map) ECUMap.get("ECUCalibrationSupported")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDiagnosticSecurity(((Map) ECUMap.get("ECUDiagnosticSecurity")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDiagnosticsRequestID(((Map) ECUMap.get("ECUDiagnosticsRequestID")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUOBDRequestID(((Map) ECUMap.get("ECUOBDRequestID")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUAutoDetect(((Map) ECUMap.get("ECUAutoDetect")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDetectionSID(((Map) ECUMap.get("ECUDetectionSID")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDetectionLID(((Map) ECUMap.get("ECUDetectionLID")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDetectionStartByteBit(((Map) ECUMap.get("ECUDetectionStartByte_Bit")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDetectionLengthBytes(((Map) ECUMap.get("ECUDetectionLength_Bytes")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDetectionPartNumber(((Map) ECUMap.get("ECUDetectionPartNumber")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUCVN(((Map) ECUMap.get("ECUCVN")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDataSet(((Map) ECUMap.get("ECUDataSet")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUDisableCommunication(((Map) ECUMap.get("ECUDisableCommunication")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUOTAECUName(((Map) ECUMap.get("ECUOTA_ECUName")).values().toString().replaceAll("\\[|\\]", ""));
                ecu.setECUBaudRate(((Map) ECUMap.get("ECUBaudRate")).values().toString().replaceAll("\\[|\\]", ""));
                ECUList.add(ecu);
            }
        } catch (Exception ex) {
            // A missing tag in any record throws NullPointerException and stops the loop. Records
            // parsed before it were already added, so the returned list can be shorter than the
            // file.
            ex.getMessage();
        }
        return ECUList;
    }

    //Get LiveData Attribute List For The Passing ECU Name parameter
    public List<LiveData> GetLiveDataAttributes(String ECUName) {
        // Starts empty, so an ECU with no live data yields an empty list rather than null.
        List<LiveData> liveDataAttributes = new ArrayList<>();
        // Throws NullPointerException at the size call below if GetLiveDataList returned null.
        List<LiveData> liveDataList = GetLiveDataList();
        for (int i = 0; i < liveDataList.size(); i++) {
            // Keeps every entry whose ECU name equals the argument, in file order; a null ECUName
            // throws here.
            if (ECUName.equals(liveDataList.get(i).getLiveDataECUName())) {
                LiveData liveData = new LiveData();
                liveData.setLiveDataECUName(liveDataList.get(i).getLiveDataECUName());
                liveData.setLiveDataLiveDataLIDHEX(liveDataList.get(i).getLiveDataLiveDataLIDHEX());
                liveData.setLiveDataDescription(liveDataList.get(i).getLiveDataDescription());
                liveData.setLiveDataUnits(liveDataList.get(i).getLiveDataUnits());
                liveData.setLiveDataType(liveDataList.get(i).getLiveDataType());
                liveData.setLiveDataReferenceID(liveDataList.get(i).getLiveDataReferenceID());
                liveData.setLiveDataParameterGroup(liveDataList.get(i).getLiveDataParameterGroup());
                liveData.setLiveDataLength(liveDataList.get(i).getLiveDataLength());
                liveData.setLiveDataServiceID(liveDataList.get(i).getLiveDataServiceID());
                liveData.setLiveDataByteOrder(liveDataList.get(i).getLiveDataByteOrder());
                liveDataAttributes.add(liveData);
            }
        }
        return liveDataAttributes;
    }

    //Get LiveData List
    public List<LiveData> GetLiveDataList() {
        List<LiveData> liveDataList = null;
        try {
            Map<String, Object> LiveDataMasterMap = (Map<String, Object>) map.get("LiveDataMaster");
            // As with ECUs, a single LiveData record is stored as a Map, so this cast succeeds
            // only with two or more records.
            LinkedList<Map> liveDataLinkedList = (LinkedList<Map>) LiveDataMasterMap.get("LiveData");
            liveDataList = new ArrayList<>();
            for (int j = 0; j < liveDataLinkedList.size(); j++) {
                Map<String, Object> liveDataMap = liveDataLinkedList.get(j);
                LiveData liveData = new LiveData();
                liveData.setLiveDataECUName(((Map) liveDataMap.get("LiveDataECUName")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataLiveDataLIDHEX(((Map) liveDataMap.get("LiveDataLiveDataLID_HEX")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataDescription(((Map) liveDataMap.get("LiveDataDescription")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataUnits(((Map) liveDataMap.get("LiveDataUnits")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataType(((Map) liveDataMap.get("LiveDataType")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataReferenceID(((Map) liveDataMap.get("LiveDataReferenceID")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataParameterGroup(((Map) liveDataMap.get("LiveDataParameterGroup")).values().toString().replaceAll("\\[|\\]", ""));
                // LiveDataLength must parse as a short in the range -32768 to 32767. An empty
                // <LiveDataLength/> gives "" and throws NumberFormatException, which ends the loop
                // with the records read so far.
                liveData.setLiveDataLength(Short.parseShort(((Map) liveDataMap.get("LiveDataLength")).values().toString().replaceAll("\\[|\\]", "")));
                liveData.setLiveDataServiceID(((Map) liveDataMap.get("LiveDataServiceID")).values().toString().replaceAll("\\[|\\]", ""));
                liveData.setLiveDataByteOrder(((Map) liveDataMap.get("LiveDataByteOrder")).values().toString().replaceAll("\\[|\\]", ""));
                liveDataList.add(liveData);
            }
        } catch (Exception ex) {
            // Failures here leave either null, when the section lookup failed, or a partial list,
            // when a record failed.
            ex.getMessage();
        }
        return liveDataList;
    }

    //Get FaultCode Attribute List For The Passing ECU Name parameter
    public List<FaultCode> GetFaultCodeAttributes(String ECUName) {
        // Throws NullPointerException at the size call if GetFaultCodeList returned null.
        List<FaultCode> FaultCodeList = GetFaultCodeList();
        FaultCode FaultCodeattribute;
        List<FaultCode> faultCodeattributesList = new ArrayList<>();
        for (int i = 0; i < FaultCodeList.size(); i++) {
            // Exact, case-sensitive ECU name match; every matching fault code is copied, keeping
            // file order.
            if (ECUName.equals(FaultCodeList.get(i).getFaultCodeECUName())) {
                FaultCodeattribute = new FaultCode();
                FaultCodeattribute.setFaultCodeECUName(FaultCodeList.get(i).getFaultCodeECUName());
                FaultCodeattribute.setFaultCodeFaultCode(FaultCodeList.get(i).getFaultCodeFaultCode());
                FaultCodeattribute.setFaultCodeSPN(FaultCodeList.get(i).getFaultCodeSPN());
                FaultCodeattribute.setFaultCodeFMI(FaultCodeList.get(i).getFaultCodeFMI());
                FaultCodeattribute.setFaultCodeLabelAndDescription(FaultCodeList.get(i).getFaultCodeLabelAndDescription());
                FaultCodeattribute.setFaultCodeOBDRelavent(FaultCodeList.get(i).getFaultCodeOBDRelavent());
                FaultCodeattribute.setFaultCodeFreezeFrameNumber(FaultCodeList.get(i).getFaultCodeFreezeFrameNumber());
                FaultCodeattribute.setFaultCodeEnvironmetalConditionNumber(FaultCodeList.get(i).getFaultCodeEnvironmetalConditionNumber());
                faultCodeattributesList.add(FaultCodeattribute);
            }
        }
        // Empty when the ECU has no fault codes.
        return faultCodeattributesList;
    }

    //Get FaultCode List
    public List<FaultCode> GetFaultCodeList() {
        List<FaultCode> faultCodeList = null;
        try {
            Map<String, Object> FaultCodeMasterMap = (Map<String, Object>) map.get("FaultCodeMaster");
            // Requires two or more FaultCode elements for the LinkedList cast to succeed.
            LinkedList<Map> faultCodeLinkedList = (LinkedList<Map>) FaultCodeMasterMap.get("FaultCode");
            faultCodeList = new ArrayList<>();
            for (int k = 0; k < faultCodeLinkedList.size(); k++) {
                FaultCode faultCodeStructure = new FaultCode();
                Map<String, Object> faultCodeMap = faultCodeLinkedList.get(k);
                faultCodeStructure.setFaultCodeECUName(((Map) faultCodeMap.get("FaultCodeECUName")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeStructure.setFaultCodeFaultCode(((Map) faultCodeMap.get("FaultCodeFaultCode")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeStructure.setFaultCodeSPN(((Map) faultCodeMap.get("FaultCodeSPN")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeStructure.setFaultCodeFMI(((Map) faultCodeMap.get("FaultCodeFMI")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeStructure.setFaultCodeLabelAndDescription(((Map) faultCodeMap.get("FaultCodeLabelAndDescription")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeStructure.setFaultCodeOBDRelavent(((Map) faultCodeMap.get("FaultCodeOBDRelavent")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeStructure.setFaultCodeFreezeFrameNumber(((Map) faultCodeMap.get("FaultCodeFreezeFrameNumber")).values().toString().replaceAll("\\[|\\]", ""));
                // The tag spelling must match the file exactly, including
                // FaultCodeEnvironmetalConditionNumber and FaultCodeOBDRelavent above.
                faultCodeStructure.setFaultCodeEnvironmetalConditionNumber(((Map) faultCodeMap.get("FaultCodeEnvironmetalConditionNumber")).values().toString().replaceAll("\\[|\\]", ""));
                faultCodeList.add(faultCodeStructure);
            }
        } catch (Exception ex) {
            // Unlike the other list methods, a failure here prints a stack trace. The return value
            // is still null or partial in the same way.
            ex.printStackTrace();
        }
        return faultCodeList;
    }

    //Get Identical List
    public List<Identical> GetIdenticalList() {
        List<Identical> identicalStructureList = null;
        try {
            Map<String, Object> IdenticalMasterMap = (Map<String, Object>) map.get("IdenticalMaster");
            // Requires two or more Identical elements for the LinkedList cast to succeed.
            LinkedList<Map> identicalLinkedList = (LinkedList<Map>) IdenticalMasterMap.get("Identical");
            identicalStructureList = new ArrayList<>();
            for (int index = 0; index < identicalLinkedList.size(); index++) {
                Identical identicalStructure = new Identical();
                Map<String, Object> identicalMap = identicalLinkedList.get(index);
                identicalStructure.setIdenticalReferenceID(((Map) identicalMap.get("IdenticalReferenceID")).values().toString().replaceAll("\\[|\\]", ""));
                // IdenticalSize must fit a short; IdenticalSizeByte_Bit below must parse as a
                // float, e.g. "2.5". A blank value throws and truncates the list.
                identicalStructure.setIdenticalSize(Short.parseShort(((Map) identicalMap.get("IdenticalSize")).values().toString().replaceAll("\\[|\\]", "")));
                identicalStructure.setIdenticalType(((Map) identicalMap.get("IdenticalType")).values().toString().replaceAll("\\[|\\]", ""));
                identicalStructure.setIdenticalDefaultValue(((Map) identicalMap.get("IdenticalDefaultValue")).values().toString().replaceAll("\\[|\\]", ""));
                identicalStructure.setIdenticalSizeByteBit(Float.parseFloat(((Map) identicalMap.get("IdenticalSizeByte_Bit")).values().toString().replaceAll("\\[|\\]", "")));
                identicalStructureList.add(identicalStructure);
            }
        } catch (Exception ex) {
            // The list is null if the section is missing, and partial if a record failed.
            ex.getMessage();
        }
        return identicalStructureList;
    }

    //Get Linear List
    public List<Linear> GetLinearList() {
        List<Linear> LinearStructureList = null;
        try {
            Map<String, Object> linearMap = (Map<String, Object>) map.get("LinearMaster");
            // Requires two or more Linear elements for the LinkedList cast to succeed.
            LinkedList<Map> linearLinkedList = (LinkedList<Map>) linearMap.get("Linear");
            LinearStructureList = new ArrayList<>();
            for (int index = 0; index < linearLinkedList.size(); index++) {
                Linear LinearStructure = new Linear();
                Map<String, Object> linearInfoMap = linearLinkedList.get(index);
                LinearStructure.setLinearReferenceID(((Map) linearInfoMap.get("LinearReferenceID")).values().toString().replaceAll("\\[|\\]", ""));
                // Numeric fields are parsed per type: float for size and offset, int for length,
                // double for resolution and limits. "0.125" parses as a resolution, but "" or
                // "n/a" throws NumberFormatException.
                LinearStructure.setLinearSizeByteBit(Float.parseFloat(((Map) linearInfoMap.get("LinearSizeByte_Bit")).values().toString().replaceAll("\\[|\\]", "")));
                LinearStructure.setLinearLength(Integer.parseInt(((Map) linearInfoMap.get("LinearLength")).values().toString().replaceAll("\\[|\\]", "")));
                LinearStructure.setLinearOffset(Float.parseFloat(((Map) linearInfoMap.get("LinearOffset")).values().toString().replaceAll("\\[|\\]", "")));
                LinearStructure.setLinearResolution(Double.parseDouble(((Map) linearInfoMap.get("LinearResolution")).values().toString().replaceAll("\\[|\\]", "")));
                LinearStructure.setLinearDataType(((Map) linearInfoMap.get("LinearDataType")).values().toString().replaceAll("\\[|\\]", ""));
                LinearStructure.setLinearLowLimit(Double.parseDouble(((Map) linearInfoMap.get("LinearLowLimit")).values().toString().replaceAll("\\[|\\]", "")));
                LinearStructure.setLinearHighLimit(Double.parseDouble(((Map) linearInfoMap.get("LinearHighLimit")).values().toString().replaceAll("\\[|\\]", "")));
                LinearStructure.setLinearDefaultValue(((Map) linearInfoMap.get("LinearDefaultValue")).values().toString().replaceAll("\\[|\\]", ""));
                // Default value and step size stay strings and are not validated.
                LinearStructure.setLinearStepSize(((Map) linearInfoMap.get("LinearStepSize")).values().toString().replaceAll("\\[|\\]", ""));
                LinearStructureList.add(LinearStructure);
            }
        } catch (Exception ex) {
            // The list is null if the section is missing, and partial if a record failed.
            ex.getMessage();
        }
        return LinearStructureList;
    }

    //Get Table List
    public List<Table> GetTableList() {
        List<Table> TableStructureList = null;
        try {
            Map<String, Object> tableMap = (Map<String, Object>) map.get("TableMaster");
            // Requires two or more Table elements for the LinkedList cast to succeed.
            LinkedList<Map> TableLinkedList = (LinkedList<Map>) tableMap.get("Table");
            TableStructureList = new ArrayList<>();
            for (int index = 0; index < TableLinkedList.size(); index++) {
                Table TableStructure = new Table();
                Map<String, Object> tableInfoMap = TableLinkedList.get(index);
                TableStructure.setTableReferenceID(((Map) tableInfoMap.get("TableReferenceID")).values().toString().replaceAll("\\[|\\]", ""));
                TableStructure.setTableSizeByteBit(Float.parseFloat(((Map) tableInfoMap.get("TableSizeByte_Bit")).values().toString().replaceAll("\\[|\\]", "")));
                // TableLength must be an integer string; "8.0" would throw NumberFormatException
                // and end the loop.
                TableStructure.setTableLength(Integer.parseInt(((Map) tableInfoMap.get("TableLength")).values().toString().replaceAll("\\[|\\]", "")));
                TableStructure.setTableEncodingName(((Map) tableInfoMap.get("TableEncodingName")).values().toString().replaceAll("\\[|\\]", ""));
                TableStructure.setTableDefaultValue(((Map) tableInfoMap.get("TableDefaultValue")).values().toString().replaceAll("\\[|\\]", ""));
                TableStructureList.add(TableStructure);
            }
        } catch (Exception ex) {
            // The list is null if the section is missing, and partial if a record failed.
            ex.getMessage();
        }
        return TableStructureList;
    }

    //get the distinct LiveData parameter groups for the ECU
    public List<String> GetLiveDataParmaGroup(String ECUName) {
        // Distinct groups in first-seen order: live data with groups A, B, A, C gives [A, B, C].
        // contains is a linear scan, so cost grows with the square of the ECU's live-data count.
        List<String> liveDataParmaGroup = new ArrayList<>();
        List<LiveData> liveDataAttributes = GetLiveDataAttributes(ECUName);
        for (int i = 0; i < liveDataAttributes.size(); i++) {
            String liveDataList = liveDataAttributes.get(i).getLiveDataParameterGroup();
            if (!liveDataParmaGroup.contains(liveDataList)) {
                liveDataParmaGroup.add(liveDataList);
            }
        }
        return liveDataParmaGroup;
    }

    //get DidInterpretation details for the given scaling type
    public List<DidInterpretationExcelRow> GetDidScalingInfo(String DidScaling) {
        // Stays null for an unrecognised scaling name or an empty source list, so callers must
        // check for null.
        List<DidInterpretationExcelRow> didInterpretList = null;
        // Case-sensitive match on "Linear", "Table" or "Identical"; a null argument throws
        // NullPointerException at the switch.
        switch (DidScaling) {
            case "Linear":
                // Only element 0 is used, and no reference ID is matched, so the row always
                // describes the first Linear record in the file. A null list throws at the size
                // check.
                List<Linear> didLinearScalingList = GetLinearList();
                if (didLinearScalingList.size() > 0) {
                    DidInterpretationExcelRow interpretationExcelRow = new DidInterpretationExcelRow();
                    interpretationExcelRow.setId(didLinearScalingList.get(0).getLinearReferenceID());
                    // Only the Linear branch sets the record name; Table and Identical rows keep
                    // DidInterpretationExcelRow's own default.
                    interpretationExcelRow.setNameofDataRecord("");
                    // The LinearSizeByte_Bit value is what fills the start bit column; Table and
                    // Identical do the same with their SizeByte_Bit values.
                    interpretationExcelRow.setStartBit(didLinearScalingList.get(0).getLinearSizeByteBit());
                    interpretationExcelRow.setLength(didLinearScalingList.get(0).getLinearLength());
                    interpretationExcelRow.setOffset(didLinearScalingList.get(0).getLinearOffset());
                    interpretationExcelRow.setResolution(didLinearScalingList.get(0).getLinearResolution());
                    interpretationExcelRow.setDataType(didLinearScalingList.get(0).getLinearDataType());
                    interpretationExcelRow.setLowLimit(didLinearScalingList.get(0).getLinearLowLimit());
                    interpretationExcelRow.setHighLimit(didLinearScalingList.get(0).getLinearHighLimit());
                    didInterpretList = new ArrayList<>();
                    didInterpretList.add(interpretationExcelRow);
                }
                break;
            case "Table":
                // Same first-record rule as Linear: Table row 0 fills the single returned row.
                List<Table> didTableScalingList = GetTableList();
                if (didTableScalingList.size() > 0) {
                    DidInterpretationExcelRow interpretationExcelRow = new DidInterpretationExcelRow();
                    interpretationExcelRow.setId(didTableScalingList.get(0).getTableReferenceID());
                    interpretationExcelRow.setStartBit(didTableScalingList.get(0).getTableSizeByteBit());
                    interpretationExcelRow.setLength(didTableScalingList.get(0).getTableLength());
                    interpretationExcelRow.setEncodingValue(didTableScalingList.get(0).getTableEncodingName());
                    interpretationExcelRow.setDefaultValue(didTableScalingList.get(0).getTableDefaultValue());
                    didInterpretList = new ArrayList<>();
                    didInterpretList.add(interpretationExcelRow);
                }
                break;
            case "Identical":
                List<Identical> didIdenticalScalingList = GetIdenticalList();
                if (didIdenticalScalingList.size() > 0) {

                    DidInterpretationExcelRow interpretationExcelRow = new DidInterpretationExcelRow();
                    interpretationExcelRow.setId(didIdenticalScalingList.get(0).getIdenticalReferenceID());
                    interpretationExcelRow.setStartBit(didIdenticalScalingList.get(0).getIdenticalSizeByteBit());
                    interpretationExcelRow.setDataType(didIdenticalScalingList.get(0).getIdenticalType());
                    interpretationExcelRow.setDefaultValue(didIdenticalScalingList.get(0).getIdenticalDefaultValue());
                    // IdenticalSize is a short passed as the row length.
                    interpretationExcelRow.setLength(didIdenticalScalingList.get(0).getIdenticalSize());
                    didInterpretList = new ArrayList<>();
                    didInterpretList.add(interpretationExcelRow);
                }
                break;
        }
        // A one-element list or null; never empty.
        return didInterpretList;
    }

    //get LiveDetails list for Excel
    public List<DidDetailsListExcelRow> GetDidDetailsListExcelRow(String ECUName, String liveDataGroup) {
        // The row is built from the first live-data entry of this ECU in file order, and
        // liveDataGroup is not consulted.
        List<LiveData> liveDataAttributes = GetLiveDataAttributes(ECUName);
        // Stays null when the ECU has no live data, so callers must check for null rather than for
        // empty.
        List<DidDetailsListExcelRow> excelDataList = null;
        if (liveDataAttributes.size() > 0) {
            DidDetailsListExcelRow excelRow = new DidDetailsListExcelRow();
            excelRow.setId(liveDataAttributes.get(0).getLiveDataLiveDataLIDHEX());
            excelRow.setDescription(liveDataAttributes.get(0).getLiveDataDescription());
            excelRow.setUnit(liveDataAttributes.get(0).getLiveDataUnits());
            excelRow.setDataType(liveDataAttributes.get(0).getLiveDataType());
            excelRow.setRefernceID(liveDataAttributes.get(0).getLiveDataReferenceID());
            excelRow.setParameterGroup(liveDataAttributes.get(0).getLiveDataParameterGroup());
            // LiveDataLength is the short parsed in GetLiveDataList.
            excelRow.setLength(liveDataAttributes.get(0).getLiveDataLength());
            excelDataList = new ArrayList<>();
            excelDataList.add(excelRow);
        }
        return excelDataList;
    }

    //get Linear attributes for the given reference ID
    public Linear GetSingleDidLinearInfo(String refId) {
        List<Linear> LinearStructureList = null;
        Linear LinearStructure = new Linear();
        // Throws NullPointerException at the size call below if GetLinearList returned null.
        LinearStructureList = GetLinearList();
        for (int i = 0; i < LinearStructureList.size(); i++) {
            // First record whose reference ID equals refId wins. A null refId never matches,
            // because equals returns false.
            if (LinearStructureList.get(i).getLinearReferenceID().equals(refId)) {
                LinearStructure.setLinearReferenceID(LinearStructureList.get(i).getLinearReferenceID());
                LinearStructure.setLinearSizeByteBit(LinearStructureList.get(i).getLinearSizeByteBit());
                LinearStructure.setLinearLength(LinearStructureList.get(i).getLinearLength());
                LinearStructure.setLinearOffset(LinearStructureList.get(i).getLinearOffset());
                LinearStructure.setLinearResolution(LinearStructureList.get(i).getLinearResolution());
                LinearStructure.setLinearDataType(LinearStructureList.get(i).getLinearDataType());
                LinearStructure.setLinearLowLimit(LinearStructureList.get(i).getLinearLowLimit());
                LinearStructure.setLinearHighLimit(LinearStructureList.get(i).getLinearHighLimit());
                LinearStructure.setLinearDefaultValue(LinearStructureList.get(i).getLinearDefaultValue());
                LinearStructure.setLinearStepSize(LinearStructureList.get(i).getLinearStepSize());
                return LinearStructure;
            }
        }
        // No match returns an empty Linear rather than null, so callers cannot use null to detect
        // a missing ID.
        return LinearStructure;
    }

    /**
     * Parses the XML and maps the root element's children; the root's own name is not a key.
     * Namespace awareness means getNodeName in createMap returns prefixed names exactly as
     * written, e.g. "x:ECU".
     */
    public Object convertNodesFromXml(String xml) {
        Document doc = null;
        try {
            InputSource is = new InputSource(new StringReader(xml));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(is);
        } catch (Exception e) {
            // A parse failure leaves doc null, so the return line throws NullPointerException to
            // the caller, where XMLDeserialization catches it.
            e.getMessage();
        }
        return createMap(doc.getDocumentElement());
    }

    /**
     * Expects a file laid out as a 32-byte salt followed by AES ciphertext. It returns the
     * decrypted text, or null after logging when reading, key derivation or decryption fails.
     */
    public String fileDecrypt(String filePath, String password) {
        String decryptedTextString = null;
        try {
            // The password is encoded as UTF-8 bytes and later rebuilt as a char array for the key
            // spec.
            byte[] bPass = password.getBytes("UTF-8");
            // Holds the 32-byte header, which serves both as the PBKDF2 salt and, in its first
            // block, as the IV.
            byte[] bIv = new byte[32];
            String decryptedText1;
            try (FileInputStream fis = new FileInputStream(new File(filePath))) {
                // the first 32 bytes of the file hold the salt; its first block is also the IV
                fis.read(bIv, 0, 32);
                SecretKeyFactory factory = null;
                Key secretKey;

                // PBKDF2 with HMAC-SHA1 stretches the password; the spec below asks for 50000
                // iterations and 256 bits, giving an AES-256 key.
                factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                // The whole 32-byte header is the salt; the same password with a different header
                // yields a different key.
                KeySpec spec = new PBEKeySpec(new String(bPass).toCharArray(), bIv, 50000, 256);
                secretKey = factory.generateSecret(spec);
                SecretKeySpec key = new SecretKeySpec(secretKey.getEncoded(), "AES");
                // CFB mode with the AES block size of 16 bytes.
                Cipher ecipher = Cipher.getInstance("AES/CFB/PKCS5Padding");
                // The IV is bytes 0 to 15 of the header, the first cipher block's worth of the
                // salt.
                IvParameterSpec montoParamSpec = new IvParameterSpec(Arrays.copyOfRange(bIv, 0, ecipher.getBlockSize()));
                ecipher.init(Cipher.DECRYPT_MODE, key, montoParamSpec);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] ibuf = new byte[1024 * 100];
                int len;
                // fis is already positioned past the 32-byte header, so decryption starts at the
                // first ciphertext byte, and closing cin also closes fis.
                try (CipherInputStream cin = new CipherInputStream(fis, ecipher)) {
                    while ((len = cin.read(ibuf)) != -1) {
                        out.write(ibuf, 0, len);
                    }
                }
                // Bytes are decoded with the platform default charset.
                decryptedText1 = out.toString();
            }
            decryptedTextString = decryptedText1;
        } catch (Exception ex) {
            // Errors are logged under TAG and null is returned; the caller's split then fails and
            // the tree stays empty.
            Log.e(TAG,"Error during decryption: " + ex.getMessage(), ex);
        }
        return decryptedTextString;
    }
    /**
     * Log tag for decryption errors: the fully qualified class name.
     */
    private static final String TAG = VehicleDataProvider.class.getName();
}
