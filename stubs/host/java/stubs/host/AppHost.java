package stubs.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.al.obdroad.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;
import stubs.dongle.DongleStandIn;

/**
 * The host: runs the app in Robolectric as a phone would. It starts the backend stand-in on
 * loopback, launches SplashActivity, lets time pass, prints what each screen shows (texts, the
 * dialog and toast on top) and follows each activity the app starts. Tests use its helpers.
 * Start: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static BackendStandIn backend;
    public static DongleStandIn dongle;

    /**
     * A phone as shipped, whose user grants the permissions the app asks for, next to a vehicle
     * with the dongle plugged in, and with the backend stand-in reachable.
     */
    public static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ShadowBuild.setTags("release-keys");
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        dongle = DongleStandIn.install(app);
        if (backend == null) {
            backend = new BackendStandIn();
            try {
                System.setProperty("obdroad.backend", "http://127.0.0.1:" + backend.start(0));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }

    /** Lets real time pass for the network threads, running what they post to the main thread. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets real time pass until the condition holds, at most 30 s, asking it once each step (a
     * condition may take what it finds, as getNextStartedActivity does).
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 600);
            settle(50);
        }
    }

    /** The lines of the backend stand-in's outbox of this name (setting obdroad.backend.data); none before the first. */
    public static List<String> outbox(String name) {
        Path file = Paths.get(System.getProperty("obdroad.backend.data", "target/backend-data"), name);
        try {
            return Files.exists(file) ? Files.readAllLines(file) : new ArrayList<>();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS texts the backend stand-in sent to this number, as the user reads them. */
    public static List<String> smsTo(String mobile) {
        List<String> texts = new ArrayList<>();
        for (String line : outbox("sms-outbox.txt")) {
            if (line.split("\t")[1].equals(mobile)) {
                texts.add(line.split("\t")[2]);
            }
        }
        return texts;
    }

    /** The code in the last SMS sent to this number, read as a person reads it. */
    public static String otpSentTo(String mobile) {
        List<String> texts = smsTo(mobile);
        return texts.get(texts.size() - 1).replaceAll(".* is (\\d{6})\\..*", "$1");
    }

    /** Lets app time pass on the main thread (postDelayed work). */
    public static void waitApp(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity the app started last, launched as the system would, or null. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the screen shows: the activity's name, its visible texts, the dialog and toast on top. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  dialog:");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        device();
        Activity activity = launch(SplashActivity.class, new Intent());
        for (int step = 0; activity != null && step < 10; step++) {
            settle(1500);
            waitApp(Duration.ofSeconds(3));
            settle(500);
            System.out.println(screen(activity));
            activity = next();
        }
        backend.stop();
        backend = null;
    }
}
