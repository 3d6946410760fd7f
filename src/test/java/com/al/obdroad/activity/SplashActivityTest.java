/*
 * Drives SplashActivity through AppHost and checks where it routes. A first run stores
 * sixteen-character LEYAUTH_KEY and LEYAUTH_IV strings in preferences and then opens the privacy
 * screen. A repeat run with no active network opens login only after about three seconds and
 * stores no key. A minimum-version system property set above the app's version makes the splash
 * show its upgrade dialog.
 */
package com.al.obdroad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import prefs.PrefsHelper;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Shared launch path: AppHost.device() is called before the launch, and settle(1500) runs
     * before any assertion reads preferences, dialogs or the screen.
     */
    private Activity start() {
        AppHost.device();
        Activity splash = AppHost.launch(SplashActivity.class, new Intent());
        AppHost.settle(1500);
        return splash;
    }

    @Test
    public void storesTheKeysAndRoutesAFirstRunToThePrivacyScreen() {
        Activity splash = start();
        assertEquals(16, PrefsHelper.getString(splash, "LEYAUTH_KEY", "").length());
        assertEquals(16, PrefsHelper.getString(splash, "LEYAUTH_IV", "").length());
        AppHost.waitApp(Duration.ofSeconds(3));
        assertEquals(PrivacyFrontActivity.class, AppHost.next().getClass());
    }

    @Test
    public void withoutNetworkRoutesAfterThreeSecondsWithoutKeys() {
        Context app = AppHost.device();
        // Setting is_not_first_time and clearing the active network together select the route
        // checked below; neither is reset by launch.
        PrefsHelper.putBoolean(app, "is_not_first_time", true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = AppHost.launch(SplashActivity.class, new Intent());
        // 2900 ms and then 200 ms more bracket the three-second delay: nothing is started at 2.9
        // s, and login has been started by 3.1 s.
        AppHost.waitApp(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        AppHost.waitApp(Duration.ofMillis(200));
        assertEquals(LoginEdiagnosActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The empty default is what comes back, so the check passes only when no key was stored on
        // this route.
        assertEquals("", PrefsHelper.getString(splash, "LEYAUTH_KEY", ""));
    }

    @Test
    public void anUpdateAnswerShowsTheBackendsMessageInTheUpgradeDialog() {
        // The property is set before start() so the splash sees it; the finally block clears it
        // even on a failed assertion, since system properties outlive the test in the same JVM.
        System.setProperty("obdroad.backend.minVersion", "99.0");
        try {
            Activity splash = start();
            assertTrue(AppHost.screen(splash).contains("update"));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.clearProperty("obdroad.backend.minVersion");
        }
    }
}
