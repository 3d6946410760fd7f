/*
 * Each new instance replaces the shared static buffers, so any reference held to the old lists
 * goes stale.
 */
package com.cydelia.j2534bleinterface;

import java.util.ArrayList;

public class CydeliaJ2534 {

    public static ArrayList<Byte> RxBytes;
    public static ArrayList<byte[]> VehicleRxMsgBuffer;

    CydeliaJ2534(){
        RxBytes = new ArrayList<Byte>();
        VehicleRxMsgBuffer = new ArrayList<byte[]>();
    }

}
