package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (not served by any registry): holds the settings the app
 * gives it. The app fetches no values. Only the members the app calls.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Stores the settings at once and returns nothing, unlike Firebase, where this returns a
     * Task<Void> that completes later.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }
}
