/*
 * Concrete fingerprint helper built by its Builder, which copies the context and text fields into
 * FingerprintAuthHelper; checkAvailability then runs the checks and starts authentication.
 */
package app.util;

import android.content.Context;

public class FingerprintChecker extends FingerprintAuthHelper{

    protected FingerprintChecker(Builder builder){
        context     = builder.context;
        title       = builder.title;
        subtitle    = builder.subtitle;
        description = builder.description;
        negativeText = builder.negativeText;
    }

    /**
     * Only the context is set, through the constructor; build copies all five fields.
     */
    public static class Builder{
        private Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public FingerprintChecker build(){
            return new FingerprintChecker(this);
        }
    }

    private void startAuthentication(FingerprintCallback fingerprintCallback){
        authenticate(fingerprintCallback);
    }

    /**
     * Runs the SDK, permission, enrollment and hardware checks in that order, each reporting a
     * problem through its own callback method, then calls authenticate, whose results arrive
     * through the same callback.
     */
    public void checkAvailability(FingerprintCallback fingerprintCallback){

        if(!FingerprintUtils.isSdkSupported())
            fingerprintCallback.onUnsupported();
        if(!FingerprintUtils.hasFingerprintPermission(context))
            fingerprintCallback.onPermissionDenied();
        if(!FingerprintUtils.hasEnrolledFingerprints(context))
            fingerprintCallback.onNoFingerprintsEnrolled();
        if(!FingerprintUtils.isHardwareDetected(context))
            fingerprintCallback.onHardwareUnavailable();

        startAuthentication(fingerprintCallback);
    }


}
