/*
 * Relays incoming SMS inside the app. Each PDU in the broadcast becomes a message and is sent on
 * as a local "SmsMessage" broadcast whose "get_msg" extra joins the sender and the body. A
 * multi-part SMS therefore yields one local broadcast per PDU.
 */
package com.al.obdroad.receiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.al.obdroad.AldaApplication;

public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Get the data bundle
        String msg_from = "";

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            //Retrieve the message
            Object[] smsObject = (Object[]) bundle.get("pdus");

            for (int i = 0; i < smsObject.length; i++) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) smsObject[i]);

                msg_from = smsMessage.getOriginatingAddress();
                String msg_body = smsMessage.getMessageBody().toString();

                // Sender S and body B give "S:B"; because a body can itself contain colons,
                // listeners must split on the first one.
                Intent localIntent = new Intent("SmsMessage")
                        .putExtra("get_msg", msg_from + ":" + msg_body);

                LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(localIntent);
            }
        }
    }
}
