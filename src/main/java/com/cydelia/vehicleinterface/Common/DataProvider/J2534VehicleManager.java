/*
 * Adapts a pass-through vehicle interface library, loaded by reflection, to the
 * IJ2534VehicleInterfaceManager interface. The constructor picks a class name from the package
 * name. The inner ClassLoaderClass then resolves that class, obtains a device object and builds
 * the library's inner message and Ioctl objects. Most interface methods pack their arguments into
 * parallel type and value arrays and call createNInvokeDynamicMethods, which finds a public method
 * by name and signature and invokes it. SetFillter and VIMWrite fill message fields by reflection,
 * with protocol and flag values chosen per package; VIMRead and VIMReadResponse read the Data
 * field of the first message returned. Both WriteLog methods append to a per-day file through one
 * shared static stream.
 */
package com.cydelia.vehicleinterface.Common.DataProvider;

import android.os.Environment;
import android.util.Log;

import com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework.IJ2534VehicleInterfaceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class J2534VehicleManager implements IJ2534VehicleInterfaceManager {
    /**
     * Gates both WriteLog overloads; when false they return false or null before touching the file
     * system.
     */
    public static boolean LogEnabled = true;
    /**
     * Protocol ID written into filter and write messages when the default package is loaded.
     */
    public static int ISOCAN = 6;
    private static final String CYDELIA_PKG = "com.cydelia.j2534bleinterface";
    private static final String OTHER_PKG = "com.cydaria.sdknativecomponent";
    private static final String Inner_Class_IOCTL = "Ioctl";
    private static final String Inner_Class_PT = "PASSTHRU_MSG";
    /**
     * Static, so each constructor call with a non-null name overwrites it for every instance; the
     * branch taken in SetFillter and VIMWrite follows the most recently constructed manager.
     */
    private static String RECEIVED_PKG = CYDELIA_PKG;

    private final int RAWCAN = 5;
    /**
     * Overwritten by SetFillter and VIMWrite just before each use, so its initial value only
     * stands until one of them runs.
     */
    private int ProtocolID = ISOCAN;
    private static File LogFile;
    /**
     * Recomputed on every WriteLog call, so this initial value is replaced at the first log.
     */
    static String logDir = (Environment.getExternalStorageDirectory() + "/VehicleLogs");
    /**
     * Shared by both WriteLog overloads; each call closes the previous stream and opens a fresh
     * append stream on the current day's file.
     */
    public static FileOutputStream LogFileStream = null;
    /**
     * Set by ClassLoaderClass.creatingObjects. The interface methods call getClass() on ioctl or
     * j2534_obj directly, so loading must have succeeded before they are used.
     */
    Object ioctl,j2534_obj,passthruMsgObj,instance = null;
    Constructor<?> IoctlConstructor, classAConstructor,passthruMsgConstructor;
    /**
     * myclassLoader holds the loaded library Class itself, and it serves as the enclosing-instance
     * parameter type when looking up the inner-class constructors.
     */
    Class<?> IoctlClass,passthruMsgClass,myclassLoader=null;
    boolean _blvalue = false;

    private ClassLoaderClass classLoaderHelper;
    /**
     * Protocol ID used in place of ISOCAN when any package other than the default one is loaded.
     */
    private final int ISO15765_LOGICAL = 0x200;
    String classfilename;
    String inputPkg;

    /**
     * Logs the package name before the null check. With a null name nothing is loaded and
     * classLoaderHelper stays null, so every reflective call needs a non-null name here.
     */
    public J2534VehicleManager(String packageName) {
        WriteLog("\nReceived Library: " + packageName);
        if (packageName != null) {
            RECEIVED_PKG = packageName;
            // The default package loads class "J2534" and any other package loads "NativeLib", so
            // the full name becomes packageName + ".J2534" or packageName + ".NativeLib".
            if(RECEIVED_PKG.equals(CYDELIA_PKG))
                classfilename = "J2534";
            else
                classfilename = "NativeLib";
            inputPkg = packageName;
            classLoaderHelper = new ClassLoaderClass();
            // Must complete before any interface method runs, since those methods dereference the
            // objects this call creates.
            classLoaderHelper.creatingObjects(inputPkg, classfilename);
        }
    }

    /**
     * Produces the bracketed day-name, month, time-with-milliseconds and year text that replaces
     * %time in the formatted WriteLog.
     */
    private static String GetTimeStamp() {

        SimpleDateFormat sdfDate = new SimpleDateFormat("[E MMM dd HH:mm:ss.SSS yyyy]");
        Date now = new Date();
        String strDate = sdfDate.format(now);
        return strDate;
    }

    /**
     * Two passes: first each byte becomes two hex digits, then the digit pairs are joined by
     * single spaces, e.g. {0x0A, 0xFF} gives "0A FF". Needs at least one byte, because a length of
     * 0 makes the second array size -1 and throws.
     */
    public static String bytesToHex(byte[] bytes) {
        final char[] hexalphabet = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF treats the byte as unsigned, so 0xFF yields v = 255 and indexes 15
            // and 15 rather than going negative.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexalphabet[v >>> 4];
            hexChars[j * 2 + 1] = hexalphabet[v & 0x0F];
        }

        // n bytes need 2n digits plus n-1 separators, so 3n-1 chars; for 2 bytes that is 5.
        char[] hexChars2 = new char[bytes.length * 3 - 1];
        int k = 0;
        for (int i = 0; i < hexChars.length; i+=2) {
            if( i>0 ) {
                hexChars2[k++]=' ';
            }
            hexChars2[k++]=hexChars[i];
            hexChars2[k++]=hexChars[i+1];
        }

        return new String(hexChars2);
    }


    @Override
    public void AddConfigParam(int ConfigParameter, int Value) {
        try {

            String configParameter = Integer.toString(ConfigParameter);
            String value = Integer.toString(Value);

            Object[] data = new Object[]{ConfigParameter,Value};

            Class<?>[] dataType = new Class[]{int.class,int.class};

            classLoaderHelper.createNInvokeDynamicMethods(ioctl, ioctl.getClass(), "AddConfigParam", dataType, data);
            Log.d(" ioctl add config", "success");
        }catch (Exception e){
            e.printStackTrace();
            Log.d(" ioctl add config", "failed");
        }
    }

    @Override
    public void ClearAllConfigParams() {
        try {

            Object[] data = new Object[]{};
            Class<?>[] dataType = new Class[]{};
            classLoaderHelper.createNInvokeDynamicMethods(ioctl, ioctl.getClass(), "ClearAllConfigParams", dataType, data);
            Log.d(" ioctl ClearAllConfigParams", "success");
        }catch (Exception e){
            e.printStackTrace();
            Log.d(" ioctl ClearAllConfigParams", "failed");
        }
    }

    @Override
    public boolean Close(int deviceId) {
        Object[] data = new Object[]{deviceId};
        Class<?>[] dataType = new Class[]{int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruClose", dataType, data);
        return (boolean)response;
    }


    @Override
    public boolean Connect(int deviceId, int protocolId, int baudRate) {
        String deviceIdStr = Integer.toString(deviceId);
        String protocolIdStr = Integer.toString(protocolId);

        Object[] data = new Object[]{deviceId,protocolId,baudRate};
        Class<?>[] dataType = new Class[]{int.class,int.class,int.class};

        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruConnect", dataType, data);
        return (boolean)response;
    }

    @Override
    public boolean Disconnect(int channelId, int baudRate) {
        String channelIdStr = Integer.toString(channelId);
        Object[] data = new Object[]{channelId,baudRate};
        Class<?>[] dataType = new Class[]{int.class,int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruDisconnect", dataType, data);
        return (boolean)response;
    }

    @Override
    public boolean Open(int pinNumber, int baudRate, int ProtocolId, int reserved) {
        String pinNumberStr = Integer.toString(pinNumber);
        String baudRateStr = Integer.toString(baudRate);
        String ProtocolIdStr = Integer.toString(ProtocolId);
        Object[] data = new Object[]{pinNumber,baudRate,ProtocolId,reserved};
        Class<?>[] dataType = new Class[]{int.class,int.class,int.class,int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruOpen", dataType, data);
        return (boolean)response;
    }

    @Override
    public Object ReadMsgs(int numberOfMessages) {
        Object[] data = new Object[]{numberOfMessages};
        Class<?>[] dataType = new Class[]{int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruReadMsgs", dataType, data);
        return response;
    }


    @Override
    public boolean SetConfig(int parameterNumber, int parameterValue) {
        String parameterNumberStr = Integer.toString(parameterNumber);
        boolean result = false;
        try {
            Object[] data = new Object[]{parameterNumber, parameterValue};
            Class<?>[] dataType = new Class[]{int.class, int.class};
            Object response = classLoaderHelper.createNInvokeDynamicMethods(ioctl, ioctl.getClass(), "SetConfig", dataType, data);
            result = (boolean)response;
            Log.d("SetConfig", "success");
        }catch (Exception e){
            e.printStackTrace();
            Log.d("SetConfig", "failed");
        }
        return result;
    }

    @Override
    public boolean SetFillter(byte[] filterMask, byte[] filterPattern)
    {
        try {
            Object filterMsgMask = null, filterMsgPattern = null, filterMsgFlowControl = null;
            if (RECEIVED_PKG.equals(CYDELIA_PKG)) {
                // For the default package the message class is an inner class whose constructor
                // takes the enclosing library instance, so j2534_obj is passed; the other
                // package's message class has a no-argument constructor.
                Constructor<?> pTConstructor = Class.forName(inputPkg+"."+classfilename+"$"+Inner_Class_PT).getDeclaredConstructor(myclassLoader);
                filterMsgMask = pTConstructor.newInstance(j2534_obj);
                filterMsgPattern = pTConstructor.newInstance(j2534_obj);
                filterMsgFlowControl = pTConstructor.newInstance(j2534_obj);
            } else {
                Constructor<?> pTConstructor = Class.forName(inputPkg + "." +  classfilename + "$" + Inner_Class_PT).getDeclaredConstructor();
                filterMsgMask = pTConstructor.newInstance();
                filterMsgPattern = pTConstructor.newInstance();
                filterMsgFlowControl = pTConstructor.newInstance();
            }

            int FilterType = 0x1;
            long _TXFLAG_VALUE = 0x00000100;
            if(RECEIVED_PKG.equals(CYDELIA_PKG)) {
                FilterType = 0x0;
                ProtocolID = ISOCAN;
                // With filterMask starting 00 00 the flags are 0x40 here (0x00 in the other
                // branch); otherwise they are 0x100. filterMask must therefore have at least two
                // bytes.
                _TXFLAG_VALUE = (filterMask[0] == 0x00 && filterMask[1] == 0x00)? 0x00000040 : 0x00000100;
            }else {
                FilterType = 0x1;
                _TXFLAG_VALUE = (filterMask[0] == 0x00 && filterMask[1] == 0x00)? 0x00000000 : 0x00000100;
                ProtocolID = ISO15765_LOGICAL;
            }

            // Assign Fields....
            Field ProtocolID_MASK = filterMsgMask.getClass().getDeclaredField("ProtocolID");
            // set is called without setAccessible, so the ProtocolID, Timestamp, TxFlags and Data
            // fields must be accessible from this class.
            ProtocolID_MASK.set(filterMsgMask, ProtocolID);
            Field ProtocolID_PATTERN = filterMsgPattern.getClass().getDeclaredField("ProtocolID");
            ProtocolID_PATTERN.set(filterMsgPattern, ProtocolID);
            Field ProtocolID_FC = filterMsgFlowControl.getClass().getDeclaredField("ProtocolID");
            ProtocolID_FC.set(filterMsgFlowControl, ProtocolID);

            Field Timestamp_MASK = filterMsgMask.getClass().getDeclaredField("Timestamp");
            Timestamp_MASK.set(filterMsgMask, 0x00000000);
            Field Timestamp_PATTERN = filterMsgPattern.getClass().getDeclaredField("Timestamp");
            Timestamp_PATTERN.set(filterMsgPattern, 0x00000000);
            Field Timestamp_FC = filterMsgFlowControl.getClass().getDeclaredField("Timestamp");
            Timestamp_FC.set(filterMsgFlowControl, 0x00000000);

            Field Txflags_MASK = filterMsgMask.getClass().getDeclaredField("TxFlags");
            Txflags_MASK.set(filterMsgMask, _TXFLAG_VALUE);

            Field Txflags_PATTERN = filterMsgPattern.getClass().getDeclaredField("TxFlags");
            Txflags_PATTERN.set(filterMsgPattern, _TXFLAG_VALUE);

            Field Txflags_FC = filterMsgFlowControl.getClass().getDeclaredField("TxFlags");
            Txflags_FC.set(filterMsgFlowControl, _TXFLAG_VALUE);

            // The mask message gets these four 0xFF bytes whatever filterMask holds; filterMask
            // itself goes into the flow-control message below.
            byte tempByte[] = new byte[4];
            java.util.Arrays.fill(tempByte,  (byte)0xFF);

            Field DataMASK = filterMsgMask.getClass().getDeclaredField("Data");
            DataMASK.set(filterMsgMask, tempByte);


            Field DataPATTERN = filterMsgPattern.getClass().getDeclaredField("Data");
            DataPATTERN.set(filterMsgPattern, filterPattern);

            Field DataFC = filterMsgFlowControl.getClass().getDeclaredField("Data");
            DataFC.set(filterMsgFlowControl, filterMask);

            // Arguments follow SetMsgFilter's parameter order: FilterType (0 or 1) fills
            // channelId, and 3 fills filterType.
            return SetMsgFilter(FilterType,3, filterMsgMask,filterMsgPattern,filterMsgFlowControl,3000);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SetFillter", " ::: " + e.toString() );
        }
        return false;
    }

    @Override
    public boolean SetMsgFilter(int channelId, int filterType, Object filterMaskMessage, Object filterPatternMessage,
                                Object filterFlowControlMessage, int timeOut) {
        try {

            String channelIdStr = Integer.toString(channelId);
            String filterTypeStr = Integer.toString(filterType);

            Object[] data = new Object[]{channelId,filterType,filterMaskMessage,
                    filterPatternMessage,filterFlowControlMessage,timeOut};

            Class<?>[] dataType = new Class[]{int.class,int.class,filterMaskMessage.getClass(),filterPatternMessage.getClass(),
                    filterFlowControlMessage.getClass(),int.class};
            Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruStartMsgFilter", dataType, data);
            return (boolean)(response);
        }catch(Exception e){
            return false;
        }
    }

    @Override
    public boolean StopMsgFilter(int channelId, int filterType, int msgID) {

        String channelIdStr = Integer.toString(channelId);
        String filterTypeStr = Integer.toString(filterType);

        Object[] data = new Object[]{channelId,filterType,msgID};
        Class<?>[] dataType = new Class[]{int.class,int.class,int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruStopMsgFilter", dataType, data);
        return (boolean)response;
    }

    @Override
    public boolean Unlock(String pinNumber, int baudRate) {
        Object[] data = new Object[]{pinNumber,baudRate};
        Class<?>[] dataType = new Class[]{String.class,int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruUnlock", dataType, data);
        return (boolean)response;
    }


    @Override
    public byte[] VIMRead(byte[] RXmsgID, int Timeout)
    {
        try {

            byte[] msgOut = new byte[] {};
            byte[] _msgOut = new byte[4];
            try
            {
                Object PTMsgs = ReadMsgs(1);
                Object PTMsg = Array.get(PTMsgs,0);
                Field data = passthruMsgClass.getDeclaredField("Data");
                data.setAccessible(true);
                msgOut = (byte[])data.get(PTMsg);
                _msgOut[0] = msgOut[0];_msgOut[1] = msgOut[1];_msgOut[2] = msgOut[2];_msgOut[3] = msgOut[3];
            }catch(Exception e2){
                e2.getMessage();
            }

            return msgOut;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public byte[] VIMReadResponse(byte[] RXmsgID,byte[] service_id, int timeout)
    {

        try {
            byte[] responseBytes = new byte[] {};
            Object PTMsgs = ReadMsgs(1);
            final byte P2 = 0x7F,P2_Star = 0x78;
            byte Service_ID = (byte)0x00;
            // The service byte is service_id[0] unless its high nibble is zero, in which case
            // service_id[2] is used, e.g. {0x02, 0x1A, 0x10} gives 0x10.
            Service_ID = service_id[0];

            if((Service_ID & 0xF0) == 0){
                Service_ID = service_id[2];
            }

            // Only the first four entries are filled, so any further entries stay zero. RXmsgID
            // must have at least four bytes, or the copy throws and null is returned.
            byte[] RXmsgID_temp = new byte[RXmsgID.length];

            // When the read yields null, both arrays become null; Arrays.equals with a non-null
            // RXmsgID is then false, and the method ends with null.
            if(!(PTMsgs == null)) {
                Object PTMsg = Array.get(PTMsgs, 0);
                Field data0 = PTMsg.getClass().getDeclaredField("Data");
                data0.setAccessible(true);
                responseBytes = (byte[]) data0.get(PTMsg);

                RXmsgID_temp[0] = responseBytes[0];
                RXmsgID_temp[1] = responseBytes[1];
                RXmsgID_temp[2] = responseBytes[2];
                RXmsgID_temp[3] = responseBytes[3];
            }else{
                responseBytes = null;
                RXmsgID_temp = null;
            }
            if (Arrays.equals(RXmsgID, RXmsgID_temp))
            {
                // With 0x7F at byte 4, a byte 6 other than 0x78 returns the message as is. With
                // 0x78 the method waits one second and reads again, returning the next message's
                // Data without checking its ID or service. If that second read gives null, the
                // first message is returned at the end of this block.
                if(responseBytes[4] == P2)
                {
                    if(responseBytes[6] != P2_Star) {
                        byte[] responseNegative = new byte[responseBytes.length];
                        return responseBytes;
                    }
                    // Response pending: wait and read the next message
                    Thread.sleep(1000);
                    PTMsgs = ReadMsgs(1);
                    Service_ID = service_id[0];
                    if((Service_ID & 0xF0) == 0){
                        Service_ID = service_id[2];
                    }

                    if(!(PTMsgs == null)) {
                        Object PTMsg = Array.get(PTMsgs, 0);
                        Field data0 = PTMsg.getClass().getDeclaredField("Data");
                        data0.setAccessible(true);
                        responseBytes = (byte[]) data0.get(PTMsg);

                        RXmsgID_temp = new byte[RXmsgID.length];
                        RXmsgID_temp[0] = responseBytes[0];
                        RXmsgID_temp[1] = responseBytes[1];
                        RXmsgID_temp[2] = responseBytes[2];
                        RXmsgID_temp[3] = responseBytes[3];
                        return responseBytes;
                    }
                }
                else
                {
                    // Byte 4 must equal the service byte plus 0x40, e.g. service 0x22 needs 0x62
                    // there.
                    if (responseBytes[4] != Service_ID + 0x40) {
                        return null;
                    }
                    // For service 0x22 the two bytes that follow must also echo service_id[1] and
                    // service_id[2].
                    if(Service_ID == 0x22) {
                        if (responseBytes[5] != service_id[1]) {
                            return null;
                        }
                        if (responseBytes[6] != service_id[2]) {
                            return null;
                        }
                    }
                }
                return responseBytes;
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }


    @Override
    public boolean VIMWrite(byte[] toAddress, byte[] data, int timeOut)
    {
        try {
            Field msg_data = passthruMsgObj.getClass().getDeclaredField("Data");
            msg_data.setAccessible(true);
            try
            {
                byte[] a = new byte[data.length + 4];
                a[0] = toAddress[0];a[1] = toAddress[1];a[2] = toAddress[2];a[3] = toAddress[3];
                // The field receives the array reference before the payload loop, so the bytes
                // copied afterwards are still seen through the field.
                msg_data.set(passthruMsgObj, a);
                for (int i = 0,j = 4; i < data.length; i++,j++)
                {
                    a[j] = data[i];
                }

                long TX_DATA = 0x00000100;

                if(RECEIVED_PKG.equals(CYDELIA_PKG)) {
                    ProtocolID = ISOCAN;
                    // Same rule as in SetFillter: an address starting 00 00 gives 0x40 here and
                    // 0x00 in the other branch; any other address gives 0x100.
                    TX_DATA = (toAddress[0] == 0x00 && toAddress[1] == 0x00)? 0x00000040 : 0x00000100;
                }else {
                    ProtocolID = ISO15765_LOGICAL;
                    TX_DATA = (toAddress[0] == 0x00 && toAddress[1] == 0x00)? 0x00000000 : 0x00000100;
                }

                Field msg_protocol = passthruMsgObj.getClass().getDeclaredField("ProtocolID");
                msg_protocol.set(passthruMsgObj, ProtocolID);

                Field msg_flag = passthruMsgObj.getClass().getDeclaredField("TxFlags");
                msg_flag.set(passthruMsgObj, TX_DATA);
                // Array.newInstance creates an array typed as the message class, and WriteMsgs
                // looks up PassThruWriteMsgs by that array's runtime class.
                Object ocobj= Array.newInstance(passthruMsgObj.getClass(), 1);
                Array.set(ocobj, 0, passthruMsgObj);
                return WriteMsgs(ocobj, timeOut);
            }
            catch(Exception e2)
            {
                e2.getMessage();
                return false;
            }}
        catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Appends to a file per calendar day under VehicleLogs. The stream is reopened on every call
     * and the earlier one is closed first. Any I/O failure returns false rather than
     * throwing.
     */
    public boolean WriteLog(String Message)  {
        if (!LogEnabled) {
            return false;
        }
        try {
            Date now = new Date();
            String strDate = new SimpleDateFormat("dd-MM-yyyy").format(now);
            logDir = (Environment.getExternalStorageDirectory() + "/VehicleLogs");
            LogFile = new File(logDir + "/BleRaw_log_" + strDate + ".txt");
            if (LogEnabled) {
                File Log_Dir = new File(logDir);
                if (!Log_Dir.exists())
                    Log_Dir.mkdir();

                if (!LogFile.exists())
                    LogFile.createNewFile();
                if (LogFileStream != null)
                    LogFileStream.close();
                LogFileStream = new FileOutputStream(LogFile, true);
            }

            // getBytes uses the platform default charset.
            LogFileStream.write(Message.getBytes());
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean WriteMsgs(Object pMsg, int msTimeout)
    {
        Object[] data = new Object[]{pMsg,msTimeout};
        // pMsg must be non-null, since its runtime class supplies the looked-up parameter type.
        Class<?>[] dataType = new Class[]{pMsg.getClass(),int.class};
        Object response = classLoaderHelper.createNInvokeDynamicMethods(j2534_obj, j2534_obj.getClass(), "PassThruWriteMsgs", dataType, data);

        return (boolean)response;

    }

    /**
     * Formats then appends: the text before and after "%data" surrounds the spaced hex of data,
     * and "%time" becomes GetTimeStamp's text. For example "RX %data\n" with {0x7E, 0x00} gives
     * "RX 7E 00\n". Returns the formatted string, or null when logging is off or any step throws.
     */
    public static String WriteLog(String Format, byte[] data)  {
        if (!LogEnabled) {
            return null;
        }
        try {
            Date now = new Date();
            String strDate = new SimpleDateFormat("dd-MM-yyyy").format(now);
            logDir = (Environment.getExternalStorageDirectory() + "/VehicleLogs");
            LogFile = new File(logDir + "/BleRaw_log_" + strDate + ".txt");
            if (LogEnabled) {
                File Log_Dir = new File(logDir);
                if (!Log_Dir.exists())
                    Log_Dir.mkdir();

                if (!LogFile.exists())
                    LogFile.createNewFile();
                if (LogFileStream != null)
                    LogFileStream.close();
                LogFileStream = new FileOutputStream(LogFile, true);
            }

            // split drops trailing empty strings, so Format needs text after "%data". If it ends
            // with "%data" or lacks it, index 1 throws and the method returns null.
            String FormattedString = Format.split("%data")[0] + J2534VehicleManager.bytesToHex(data) + Format.split("%data")[1];
            FormattedString = FormattedString.replace("%time", J2534VehicleManager.GetTimeStamp());
            // Writes length() bytes of the encoded string, which covers all of it when every char
            // encodes to one byte.
            LogFileStream.write(FormattedString.getBytes(), 0, FormattedString.length());
            return FormattedString;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * An inner (non-static) class, so creatingObjects stores its results directly into the
     * enclosing manager's fields.
     */
    class ClassLoaderClass {

        /**
         * getMethod finds only public methods, inherited ones included. Any lookup or invocation
         * error is logged and turned into null, which is also what a void method returns.
         */
        public Object createNInvokeDynamicMethods(Object Object_,Class<?> deviceClass,String methodName,Class<?>[] parameterTypes,Object[] parameters){

            try {
                Method aMethod = deviceClass.getMethod(methodName,parameterTypes);

                Object objReturned = aMethod.invoke(Object_,parameters);
                return objReturned;
            } catch (Exception e) {
                Log.d("invoke method"," :::"+ methodName + "::called::" + e.toString());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The default package gets its device object from a public no-argument constructor. Any
         * other package reads the static Companion field and calls its getInstance. myclassLoader
         * must be set first because it is the constructor parameter type for the inner classes. A
         * failure at any step is logged, leaving that step's field and every later one unset.
         */
        public void creatingObjects(String pkgName,String fileName){
            try{
                if(pkgName.equals(CYDELIA_PKG)) {
                    myclassLoader =  Class.forName(pkgName + "." +  fileName);

                    classAConstructor = (myclassLoader.getConstructor());
                    j2534_obj = classAConstructor.newInstance();

                    passthruMsgClass = Class.forName(pkgName+"."+fileName+"$"+Inner_Class_PT);
                    passthruMsgConstructor = passthruMsgClass.getDeclaredConstructor(new Class[]{myclassLoader});
                    passthruMsgObj = passthruMsgConstructor.newInstance(j2534_obj);

                    IoctlClass = Class.forName(pkgName+"."+fileName+"$"+Inner_Class_IOCTL);
                    IoctlConstructor = IoctlClass.getDeclaredConstructor(new Class[]{myclassLoader});
                    ioctl = IoctlConstructor.newInstance(j2534_obj);

                }else{
                    myclassLoader =  Class.forName(pkgName + "." +  fileName);

                    final Field companionField = myclassLoader.getDeclaredField("Companion");
                    // Companion is a static field, so get(null) reads it without an instance.
                    Object companion = companionField.get(null);
                    final Method getinstancemethod = companion.getClass().getMethod("getInstance");
                    getinstancemethod.setAccessible(true);
                    j2534_obj = getinstancemethod.invoke(companion);
                    passthruMsgClass = Class.forName(pkgName+"."+fileName+"$"+Inner_Class_PT);
                    passthruMsgConstructor = passthruMsgClass.getDeclaredConstructor();
                    passthruMsgObj = passthruMsgConstructor.newInstance();

                    IoctlClass = Class.forName(pkgName+"."+fileName+"$"+Inner_Class_IOCTL);
                    // Unlike the message class, this package's Ioctl constructor still takes the
                    // enclosing library instance.
                    IoctlConstructor = IoctlClass.getDeclaredConstructor(new Class[]{myclassLoader});
                    ioctl = IoctlConstructor.newInstance(j2534_obj);
                }
                Log.d("init classes ","success ");
            }
            catch(Exception e){
                Log.d("init classes "," "+ e.toString());
                e.printStackTrace();
            }
        }
    }
}
