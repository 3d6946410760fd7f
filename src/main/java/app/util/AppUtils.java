/*
 * Static helpers shared across the app: network and location state, device and version identifiers
 * used in request headers, email checks, URL opening, and storage of encrypted user credentials.
 * Credentials live in preferences as an AES-encrypted user code next to the key and IV that
 * encrypted it, which getDecryptedUserCode and RequestSender's session handling read back.
 * saveLogoutTime stores a formatted timestamp a given number of days ahead.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import prefs.PrefsHelper;

import com.al.obdroad.AldaApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import crypto.CryptoHelper;

public abstract class AppUtils {

    /**
     * Process-wide flag with no synchronization; it starts as false again after every process
     * start.
     */
    public static boolean isLoggedIn = false;

    /**
     * Uses the default time zone and calendar, so a step is one calendar day rather than exactly
     * 24 hours across a daylight-saving change.
     */
    private static Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, days); //minus number would decrement the days
        return cal.getTime();
    }

    /**
     * Stores now plus logoutTime days under logout_time; for example 7 gives the same clock time
     * one week ahead. The English locale keeps the digits and format fixed whatever the device
     * language.
     */
    public static void saveLogoutTime(Context context, int logoutTime){
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);

        String date = simpleDateFormat.format(addDays(new Date(), logoutTime));
        PrefsHelper.putString(context, "logout_time", date);
    }

    public static Typeface getCalibriTypeface() {
        // Each call loads the font from assets again and returns a new Typeface.
        return Typeface.createFromAsset(AldaApplication.getInstance().getAssets(), "fonts/Calibri.ttf");
    }

    /**
     * Returns 1 for Wi-Fi, 2 for mobile data, and 0 when no network is active or it is of any
     * other type.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Repeats getNetworkType's mapping: 1 and 2 pass through, anything else becomes 0.
     */
    public static int getNetworkTypeCode(Context context) {
        int type = getNetworkType(context);
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        }

        return 0;
    }

    public static String getDeviceIdentifier(Context context) {
        String deviceID = "";

        if("E-Diagnostics".equals("E-Diagnostics")) {
            // Above Android 9 (API 28) the Android ID is read; on 9 and below the telephony device
            // id is used, falling back to the Android ID when it is null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceID = mTelephony.getDeviceId();

                if (deviceID == null) {
                    deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                deviceID = PrefsHelper.getString(context, "uuid_custom", "");
            } else {
                TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceID = mTelephony.getDeviceId();
            }
        }

        return deviceID;
    }

    public static String getAndroidRelease(){
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Reads the user code saved by saveCredentials and decrypts it with the stored key and IV; if
     * decryption throws, the stored value is returned unchanged.
     */
    public static String getDecryptedUserCode(Context context){

        String key = PrefsHelper.getString(context, "un_code", "");
        String aesKey = PrefsHelper.getString(context, "aes_local_key", "");
        String aesIV = PrefsHelper.getString(context, "aes_local_vector", "");

        try{
            CryptoHelper cryptor = new CryptoHelper();
            key = cryptor.decrypt(key, aesKey, aesIV);

        }catch (Exception e){
            e.printStackTrace();
        }

        return  key;
    }

    /**
     * Returns an empty string if the package lookup fails; RequestSender sends this value as its
     * Version header.
     */
    public static String getAppVersionName(){
        String versionName = "";
        try {
            PackageInfo pInfo = AldaApplication.getInstance().getPackageManager().getPackageInfo(AldaApplication.getInstance().getPackageName(), 0);
            versionName = pInfo.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }

        return versionName;
    }

    public static String getAppVersionLabel(){
        return "Version - V14.05.2025(58)" +  "(P)";
    }

    /**
     * Returns false when the setting cannot be read, and true for any mode other than off.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;

        try {
            locationMode = Settings.Secure.getInt(
                    context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        if(locationMode != Settings.Secure.LOCATION_MODE_OFF)
            return true;
        else
            return false;
    }

    /**
     * Connected means an active network that reports isConnected; having no active network counts
     * as not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = (activeNetwork != null) && (activeNetwork.isConnected());

        return isConnected;
    }

    public static boolean hasPermission(Context context, String permissionName) {
        return 	context.checkCallingOrSelfPermission(
                permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        } else {
            // Matches the whole string against Android's email pattern; null is rejected first
            // because matcher would throw on it.
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static void openUrl(Activity activity, String url){
        // Throws ActivityNotFoundException if no installed app can handle the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Encrypts unCode with the given key and IV and stores all three, so later decryption and
     * session-id handling use the same key and IV. If encryption throws, none of the three values
     * is written.
     */
    public static void saveCredentials(Context context, String unCode, String aesKey, String aesIV){

        String encryptedStr = "";
        try {
            CryptoHelper cryptor = new CryptoHelper();
            encryptedStr = cryptor.encrypt(unCode, aesKey, aesIV);
            PrefsHelper.putString(context, "un_code", encryptedStr);
            PrefsHelper.putString(context, "aes_local_key" , aesKey);
            PrefsHelper.putString(context, "aes_local_vector", aesIV);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
