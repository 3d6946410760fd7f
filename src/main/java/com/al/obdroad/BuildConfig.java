package com.al.obdroad;

/**
 * Build constants of this flavour.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.al.obdroad";
    public static final String FLAVOR = "E-Diagnostics";
    public static final String VERSION_NAME = "1.0";
}
