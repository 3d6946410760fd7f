/*
 * Reads and writes the app's settings as typed key-value pairs, and every call goes to the same
 * private preferences file through prefs(). A getter returns its default when the key is absent. A
 * setter stores through apply(), which updates the in-memory values at once and writes to disk in
 * the background, so a get made right after a put already sees the new value.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class PrefsHelper {

    /**
     * The file is looked up again on every call. The platform keeps one instance per file name, so
     * all helpers and all callers share the same values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("obdroad_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
