/*
 * Receives fingerprint results: availability problems from FingerprintChecker, and scan errors,
 * failures, help hints or success from authenticate.
 */
package app.util;

public interface FingerprintCallback {
    void onHardwareUnavailable();
    void onAuthError(int errorCode, CharSequence errString);
    void onAuthSucceeded();
    void onPermissionDenied();
    void onNoFingerprintsEnrolled();
    void onAuthFailed();
    void onUnsupported();
    void onAuthHelp(int helpCode, CharSequence helpString);
}
