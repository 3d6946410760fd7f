/*
 * Lets native code hand over each outgoing frame as hex text.
 */
package com.cydaria.sdknativecomponent;

/**
 * Receives the frames the native SDK wants sent to the dongle, as hex text.
 */
public interface NativeCallback {
    void onTxDataSent(String text);
}
