/*
 * Holds the app's shared settings as static fields that any class reads and writes directly, for
 * the life of the process. No field is guarded against concurrent access. Fields without an
 * initialiser start as null or false.
 */
package config;

import com.cydelia.vehicleinterface.DataLayer.VehicleInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Application-wide state shared by the screens, the sync and the vehicle link: the keys the
 * backend hands out, the chosen segment and device, and the error codes known to the search.
 */
public class AppConfig {

    /** Key and IV of the first call (164); the backend shares them. */
    public static final String ENCRYPTION_KEY = "a1ObdRoadKey2026";
    public static final String ENCRYPTION_IV = "ObdRoadInitVec16";

    /** Name of the ECU master configuration asset that StartUpActivity copies to app storage. */
    public static String assetFileName = "ECUMasterConfiguration.xml.en";

    /**
     * Session keys and account data set at run time; null until then.
     */
    public static String aesKey;
    public static String aesVector;
    public static String accessKey;
    public static String secretKey;
    public static String encryptionKey;
    public static String encryptionIv;
    public static String authKey;
    public static String requestKey;
    public static String accountId;
    public static String accountName;
    public static String appType;

    /** Address of the BLE dongle to connect to. */
    public static String deviceAddress;
    /** Address of the classic-Bluetooth OBD adapter (SyncResponseHandler.get/setServerUrl). */
    public static String serverUrl = "";
    public static String deviceSsid;
    /**
     * The error-code tab searches this when it is first shown with no code of its own.
     */
    public static String selectedDtc;
    public static String lastActivity;

    /**
     * These flags stay false until some screen sets them.
     */
    public static boolean isInForeground;
    public static boolean liveDataActive;
    public static boolean bs4Selected;
    public static boolean isMhcv;
    public static boolean restricted;
    public static boolean gaugeMode;

    /**
     * ExpertActivity checks this for null before each call, since it stays null until something
     * assigns it.
     */
    public static VehicleInterface vehicleInterface;

    /** Error codes known to the search, filled from the database by ErrorCodeProvider. */
    public static List<String> suggestions = new ArrayList<>();
}
