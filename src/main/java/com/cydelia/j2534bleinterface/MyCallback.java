/*
 * Callback through which raw byte data is handed off for sending.
 */
package com.cydelia.j2534bleinterface;

public interface MyCallback {

	void SendRawData(byte[] data);

}
