/*
 * Shows a toast and writes a log line for every broadcast it receives. A second toast and log line
 * appear only when the intent's action equals the fixed action string.
 */
package com.al.obdroad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String logTag = AlarmReceiver.class.getName();
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Alarm receiver entry part", Toast.LENGTH_LONG).show();
        String action = intent.getAction();
        Log.d(logTag, "Alarm reciver started...");
        // equals is called on the constant, so an intent with no action yields false instead of
        // throwing.
        if("com.al.obd.receiver.ACTION".equals(action)) {
            Toast.makeText(context, "Alarm receiver called inside action...", Toast.LENGTH_LONG).show();
            Log.d(logTag, "Alarm receiver called inside action...");
        }
    }
}
