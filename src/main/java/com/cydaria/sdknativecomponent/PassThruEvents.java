/*
 * Declares the pass-thru operations NativeLib exposes: opening and closing channels, connecting
 * protocols, unlocking a device, exchanging PASSTHRU_MSG batches and managing message filters.
 * Each of these reports success as a boolean or returns messages. The last three methods return
 * nothing and only pass a context, the link state or received text in.
 */
package com.cydaria.sdknativecomponent;

import android.content.Context;

/**
 * The pass-thru calls that NativeLib offers over the native SDK.
 */
public interface PassThruEvents {
    boolean PassThruOpen(int Name, int DeviceID, int ChannelID, int Flags);

    boolean PassThruClose(int ChannelID);

    boolean PassThruConnect(int DeviceID, int ProtocolID, int Flags);

    boolean PassThruDisconnect(int ProtocolID, int Flags);

    boolean PassThruUnlock(String key, int DeviceID);

    NativeLib.PASSTHRU_MSG[] PassThruReadMsgs(int ChannelID);

    boolean PassThruWriteMsgs(NativeLib.PASSTHRU_MSG[] PASSTHRUMSG, int Timeout);

    boolean PassThruStartMsgFilter(int ChannelID, int FilterType, NativeLib.PASSTHRU_MSG maskMsg,
                                   NativeLib.PASSTHRU_MSG patternMsg, NativeLib.PASSTHRU_MSG flowControlMsg, int pFilterID);

    boolean PassThruStopMsgFilter(int ChannelID, int FilterID, int Timeout);

    void PassThruSetContext(Context context);

    void PassThruOnConnectionChange(boolean isConnected);

    void PassThruOnRxDataReceive(String string);
}
