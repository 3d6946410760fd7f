/*
 * Contract for a J2534 pass-thru device: connect and disconnect a protocol channel, add, set and
 * clear configuration parameters, open and close, manage message filters, and read or write
 * messages by channel ID, plus an unlock taking a tester tool string.
 */
package com.cydelia.vehicleinterface.Common.Frameworks.DiagnosisFramework;

public interface IJ2534VehicleInterfaceManager {
    boolean Connect(int deviceId, int protocolId, int ConnectFlags);

    boolean Disconnect(int deviceId, int channelBaudrate);
    void AddConfigParam(int parameter,int value);
    boolean SetConfig(int channelId, int pulseWidth);
    void ClearAllConfigParams();
    boolean Open(int deviceId, int channelBaudrate, int passThroughfilter, int blocksize);
    boolean Close(int channelId);
    boolean SetFillter(byte[] requestMsg,byte[] responseMsg);
    byte[] VIMRead(byte[] readTimeInSeconds, int channelId);
    byte[] VIMReadResponse(byte[] expectedData, byte[] expectedPartialdata, int ChannelId);
    boolean VIMWrite(byte[] data,byte[] expextedResponseCdata, int channelId);
    /**
     * Mask, pattern and flow messages are typed Object, so their concrete type is fixed by the
     * implementation; StopMsgFilter later names a filter by its unique ID.
     */
    boolean SetMsgFilter(int deviceId, int filterType, Object maskMessage, Object patternMessage, Object flowMessage, int channelID);
    boolean StopMsgFilter(int deviceId, int filterUniqueID, int channelID);
    boolean WriteMsgs(Object sentMessage, int channelID);
    Object ReadMsgs(int channelId);
    boolean Unlock(String oTesterTool, int deviceId);
}
