/*
 * Static checks for fingerprint support through FingerprintManagerCompat and the USE_FINGERPRINT
 * permission; FingerprintChecker calls them one by one, and isFingerprintAvailable combines them.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.al.obdroad.AldaApplication;

public abstract class FingerprintUtils {
    public static boolean isHardwareDetected(Context context) {
        FingerprintManagerCompat fingerManager = FingerprintManagerCompat.from(context);
        return fingerManager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManagerCompat fingerManager = FingerprintManagerCompat.from(context);
        return fingerManager.hasEnrolledFingerprints();
    }

    public static boolean hasFingerprintPermission(Context context) {
        return  androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Always true, so availability rests on the other three checks.
     */
    public static boolean isSdkSupported() {
        return true;
    }

    /**
     * Uses the application context; && stops at the first failed check, so permission is tested
     * before the manager is queried.
     */
    public static boolean isFingerprintAvailable() {
        Context context = AldaApplication.getAppContext();
        return isSdkSupported() && hasFingerprintPermission(context) && isHardwareDetected(context) && hasEnrolledFingerprints(context);
    }

}
