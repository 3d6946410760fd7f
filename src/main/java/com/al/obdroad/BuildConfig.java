package com.al.obdroad;

/**
 * Build constants of this flavour.
 */
public final class BuildConfig {
    public static final String FLAVOR = "E-Diagnostics";
}
