/*
 * Broadcast receiver that logs whether the device has a network, judged by the code from
 * AppUtils.getNetworkTypeCode. Intents carrying CONNECTIVITY_ACTION reach the empty first branch
 * and log nothing.
 */
package com.al.obdroad.listener;

import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private final static String TAG = NetworkChangeReceiver.class.getCanonicalName();

    @Override public void onReceive(final Context context, final Intent intent) {
        // The network code is read before the action is checked, so it is fetched even for intents
        // that end up logging nothing.
        int clientType = AppUtils.getNetworkTypeCode(context);
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // connectivity change broadcasts are ignored
        }else if(clientType == 0){
            Log.d(TAG, "Internet not connected...");
        }else {
            Log.d(TAG, "Internet connected...");
        }


    }


}
