/*
 * A keep-alive thread. While isSettingsEnabled is true, it writes one fixed frame through
 * j2534Device and then spins until TxInterval microseconds have passed. Otherwise it sleeps 2000
 * ms between checks. It runs until Stop clears isRunning. Every exception is swallowed, so a
 * failed write just starts the next round.
 */
package com.cydelia.j2534bleinterface;

public class AliveThread extends Thread {
	public J2534 j2534Device;
	boolean isSettingsEnabled = false;
	int TxInterval = 0;
	private boolean isRunning = true;

	J2534.PASSTHRU_MSG[] msgArr;

	AliveThread() {
		// Keep-alive frame written repeatedly while settings are enabled
		J2534.PASSTHRU_MSG msg = new J2534().new PASSTHRU_MSG();
		msg.Timestamp = 0;
		msg.ProtocolID = J2534.Protocol.ISOCAN;
		msg.TxFlags = 0x20000100L;
		msg.Data = new byte[5];
		msg.Data[0] = (byte) 0x18;
		msg.Data[1] = (byte) 0xDA;
		msg.Data[2] = (byte) 0x00;
		msg.Data[3] = (byte) 0xFA;
		msg.Data[4] = (byte) 0x3E;
		msgArr = new J2534.PASSTHRU_MSG[1];
		msgArr[0] = msg;
	}

	public void Stop() {
		isRunning = false;
	}

	@Override
	public void run() {
		while (isRunning) {
			try {
				if (isSettingsEnabled) {
					j2534Device.PassThruWriteMsgs(msgArr, -1);
					long startTime = System.nanoTime();

					// Busy-wait for TxInterval microseconds
					while (true) {
						// Nanoseconds divided by 1000 give microseconds; for example, a TxInterval
						// of 500 waits until 500,000 ns have passed, and 0 writes back to back.
						if (((System.nanoTime() - startTime) / 1000) >= TxInterval) {
							break;
						}
					}
				} else {
					try {
						Thread.sleep(2000);
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
		}
	}
}
