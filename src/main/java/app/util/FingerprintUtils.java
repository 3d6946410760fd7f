package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public abstract class FingerprintUtils {
    public static boolean isHardwareDetected(Context context) {
        FingerprintManagerCompat fingerManager = FingerprintManagerCompat.from(context);
        return fingerManager.e();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManagerCompat fingerManager = FingerprintManagerCompat.from(context);
        return fingerManager.f();
    }

    public static boolean hasFingerprintPermission(Context context) {
        return  androidx.core.content.a_2.checkSelfPermission(
                context, android.Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSdkSupported() {
        return true;
    }

}
