/*
 * Handles a broadcast by writing one debug log line; it reads nothing from the intent and starts
 * nothing.
 */
package com.al.obdroad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmSetter extends BroadcastReceiver {
    private static final String logTag = AlarmReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "Alarm Setter started...");
    }
}
