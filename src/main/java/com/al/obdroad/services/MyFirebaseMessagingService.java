/*
 * Forwards Firebase cloud messages and new registration tokens to the app as MessageEvent objects
 * on the default EventBus. The data values of an incoming message are scanned for a fixed OTP
 * text. The first match is cut into a code and kept in otpCode, and a task on a new handler thread
 * posts that code after a delay. A new token is posted at once with the token flag set, so
 * subscribers can tell the two kinds apart.
 */
package com.al.obdroad.services;

import app.state.MessageEvent;

import android.os.Handler;
import android.os.HandlerThread;

import org.greenrobot.eventbus.EventBus;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import validation.InputValidator;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String otpCode;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message.getData().size() > 0) {
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                final String s = entry.getValue();

                try {
                    // Only the first matching value is used. A value that throws in the
                    // InputValidator calls is printed, and scanning moves on to the next entry.
                    if (s.contains("Dear user, Your OTP Thank you")) {
                        String msg = InputValidator.trimLeading(s, 18);
                        otpCode = InputValidator.trimToLength(msg, 6);
                        break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();

        // The delayed task runs on this background thread, so EventBus delivers the event from it
        // unless a subscriber's thread mode says otherwise.
        Handler postDelayed = new Handler(handlerThread.getLooper());
        // The event is posted after 3000 ms only when an OTP matched; it is used once, never a code
        // from an earlier message.
        postDelayed.postDelayed(new Runnable() {
            @Override
            public void run() {
                // otpCode is read when the task runs, not captured when it was scheduled.
                if (otpCode == null) return;
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setMessage(otpCode);
                EventBus.getDefault().post(messageEvent);
                otpCode = null;
            }
        }, 3000);
    }

    /**
     * Despite the name, this posts the registration token with setToken(true); the OTP path never
     * calls setToken.
     */
    private void postOtpEvent(String token) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessage(token);
        messageEvent.setToken(true);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onNewToken(String s) {
        postOtpEvent(s);
    }
}
