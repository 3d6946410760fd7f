/*
 * Wraps the text-to-speech engine so text is spoken only after asynchronous initialization
 * succeeds, and only on Hindi or English device locales. The constructor starts the engine with
 * this object as listener. onInit later picks the voice, slows the rate and signals readiness with
 * a local broadcast; until then speak does nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.al.obdroad.AldaApplication;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechHelper  implements TextToSpeech.OnInitListener{

    private boolean isReady=false;
    private boolean isAllowed=false;
    private TextToSpeech tts;
    private static final String TAG = "K0.h";

    public TextToSpeechHelper(Context context) {

        tts=new TextToSpeech(context,this);
    }

    //tts engine does take up a lot of resources, don't forget this!!
    public void shutdown() {
        tts.shutdown();
    }

    private void sendConnectedBroadcast() {
        Intent intent = new Intent("connected_with_dawnlaw");
        LocalBroadcastManager.getInstance(AldaApplication.getInstance()).sendBroadcast(intent);
    }

    private Locale getDeviceLocale(){

        Log.d(TAG, "locale :" + AldaApplication.getInstance().getResources().getConfiguration().getLocales().get(0).toString());
        return AldaApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
    }

    public void speak(String text) {

        Log.d(TAG, "Is ready : " + isReady);
        Log.d(TAG, "Is allowed : " + isAllowed);
        // QUEUE_FLUSH drops anything still queued, so each call cuts off the previous utterance.
        if(isReady && isAllowed) {
            HashMap<String, String> params = new HashMap<String, String>();
            // play through the music stream
            params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));

            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    public void stop(){
        if(tts != null){
            tts.stop();

        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Allowed when the language is hi or the locale string contains en; for example en_US
            // and hi_IN pass, fr_FR does not.
            if ((getDeviceLocale().getLanguage().equalsIgnoreCase("hi") || getDeviceLocale().toString().contains("en")))
                isAllowed = true;
            else
                isAllowed = false;

            // The voice is hi-IN for Hindi devices and en-IN for all others.
            Locale defLocale = new Locale("en","IN");

            if ((getDeviceLocale().getLanguage().equals("hi")))
                defLocale = new Locale("hi","IN");
            tts.setLanguage(defLocale);


            // 0.8 is 80% of normal speed.
            tts.setSpeechRate(0.8f);

            isReady=true;

        } else {
            //if we hit here, initing the TextToSpeech has failed.
            isReady = false;
        }

        // Sent after success and failure alike, so receivers learn only that initialization
        // finished.
        sendConnectedBroadcast();
    }

}
