/*
 * Shared base screen for the app's activities: it sets up the toolbar and content frame, stops on
 * rooted devices, gets runtime permissions, then obtains a Bluetooth J2534 manager with this
 * activity as its listener. It drives the pass-thru setup chain (open, unlock, connect channel,
 * set baud rate, start filter), with retries that can switch the stored ECU selection. Requests go
 * out as hex through sendRequest, and readMessages turns replies into uppercase hex strings,
 * routed by read mode and frame prefix to decoders and then to DiagnosticsActivity,
 * LiveDataActivity or local broadcasts. List results are handed over by storing them in
 * ObdDiagnostics.sensorList just before the broadcast fires. Static fields such as instance,
 * connected, progressDialog, obdDevices and retryCount are shared by every subclass instance, and
 * the class also builds the role-based arc menu and the navigation dialogs.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import callback.ApiCallback;
import app.ble.BluetoothJ2534Manager;
import app.ble.J2534Listener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import config.AppConfig;
import app.state.ConnectionEvent;
import prefs.PrefsHelper;
import app.security.RootDetector;
import app.sync.ObdDiagnostics;
import app.sync.SyncResponseHandler;
import app.util.AppUtils;

import obd.response.ResponseDecoder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.interfaces.RoleManagement;
import com.al.obdroad.model.BluetoothDto;
import com.al.obdroad.model.LiveDataDto;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.cydelia.j2534bleinterface.J2534;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * BaseActivity, overall code for BLE manager comes here and for all activity content wise.
 */
public abstract class BaseActivity extends AppCompatActivity implements J2534Listener {
    private static final String TAG = BaseActivity.class.getName();
    /**
     * Manager from BluetoothJ2534Manager.getInstance. It is null until connectDevice runs and
     * again after releaseAdapter. Several wrappers check it before they touch the static
     * BluetoothJ2534Manager.j2534 object, which carries out the actual pass-thru calls.
     */
    public BluetoothJ2534Manager passThru;
    /**
     * Set in onCreate to the most recently created subclass, so other screens can reach the
     * current BaseActivity through one static reference.
     */
    public static BaseActivity instance;
	private Toolbar toolbar;
    private ActionBar actionBar;
    protected AppBarLayout appBarLayout;
	private FrameLayout contentContainer;
	/**
	 * Static, so one dialog is shared by all subclasses; onCreate replaces it with one bound to
	 * the newly created activity.
	 */
	private static ProgressDialog progressDialog;
    /**
     * Set true or false by onProgress when the manager reports connect or disconnect;
     * connectDevice does nothing while it is true.
     */
    public static boolean connected;
    /**
     * Lookup table indexed by a nibble value 0–15 in toHexString, so the output is always
     * uppercase hex.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * Raw list of BluetoothDto entries that onDevicesFound appends to; startDeviceScan replaces it
     * with a new empty list before each scan.
     */
    public static ArrayList obdDevices = new ArrayList();
    /**
     * Chooses which screen onDevicesFound notifies: true for DiagnosticsActivity, false for
     * LiveDataActivity. Changed only through setDiagnosticsMode.
     */
    private static boolean diagnosticsMode=true;
    /**
     * Static counter of failed connectEcu attempts for the current parameter set. It is reset
     * after a success, when switching from ECU 104 to 103, and after the final failure.
     */
    private static int retryCount = 0;
    /**
     * Remote Config handle obtained in onCreate; only its fetch interval is configured here.
     */
    private FirebaseRemoteConfig remoteConfig;

    /**
     * initialize views.
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the findViewById calls below. Subclasses add their
        // own content later through inflateIntoContainer, because contentContainer is only looked
        // up here.
        setContentView(R.layout.baseLayout);
        // Published before any permission or Bluetooth work starts, so callbacks reaching other
        // screens already see this activity.
        instance = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // A new dialog bound to this activity replaces the static one each time a subclass is
        // created. As a result, showProgressDialog and dismissProgressDialog act on the dialog of
        // the most recently created activity.
        progressDialog = new ProgressDialog(this);
        setupActionBar(actionBar, toolbar);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote config values are fetched at most once every 12 hours (43200 seconds). The
        // settings call is asynchronous and its result is not awaited.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12)).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        // On a rooted device, the only path is a non-cancelable dialog whose OK button finishes
        // the activity. Neither permissions nor Bluetooth are set up in that case.
        if (RootDetector.isRooted()) {
            showOkDialog("This device is rooted. You can't use this app.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            // On API 31 and above, connectDevice runs only once requestPermissions2 or the
            // permission result confirms the grants. Older versions connect at once.
            if (Build.VERSION.SDK_INT >= 31) {
                requestPermissions2();
            } else {
                connectDevice();
            }
        }
    }

    /**
     * Adds the given layout as a child of the base content frame; it works only after onCreate has
     * found contentContainer. Inflating with a null parent means the root view's layout_
     * attributes are not applied. Any inflation error is swallowed and the frame stays empty.
     */
    protected final void inflateIntoContainer(int layoutResId) {
    	try {
    		if(contentContainer != null) 
    			contentContainer.addView(getLayoutInflater().inflate(layoutResId, null));
    	}
    	catch(Exception e) {
    		
    	}
    }

    /**
     * initialize action bar.
     * @param actionBar action bar object.
     * @param toolbar toolbar object.
     */
    protected void setupActionBar(ActionBar actionBar, Toolbar toolbar) {
        // Called from onCreate right after setSupportActionBar. It shows the up/home arrow with an
        // empty title; subclasses can override it to set their own title or options.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("");
    }

    /**
     * show message.
     * @param msg
     */
	public void showToast(final String msg) {
		// Posted to the UI thread, so worker threads such as the one running connectEcu can call
		// it directly.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		});
	}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroyed subclass disconnects and drops its manager reference through
        // releaseAdapter.
        releaseAdapter();
    }

    /**
     * release BLE services and use.
     */
    public void releaseAdapter(){
        // Disconnects and nulls passThru, so the next connectDevice call fetches a manager again.
        // A second call does nothing because of the null check.
        if(passThru!=null)
        {
            passThru.disconnect();
            passThru = null;
        }
    }

    /**
     * get permissions for android 12 and higher versions devices.
     */
    public void requestPermissions2(){
        // Request code 13 must match the case in onRequestPermissionsResult. The array order fixes
        // the grantResults indexes read there: 0 location, 1 phone state, 2 scan, 3 connect, 4
        // storage.
        int PERMISSION_ALL = 13;
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int result3 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result5 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
        int result6 = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
        // When every needed permission is granted, it connects at once. BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT are only required on API 31 (S) and above, and WRITE_EXTERNAL_STORAGE
        // only on API 29 (Q) and below. For example, on API 33 the storage result is ignored.
        if ((result == PackageManager.PERMISSION_GRANTED) && (result1 == PackageManager.PERMISSION_GRANTED)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || result5 == PackageManager.PERMISSION_GRANTED)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || result6 == PackageManager.PERMISSION_GRANTED)
                && (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || result3 == PackageManager.PERMISSION_GRANTED)) {
            connectDevice();
        } else {
            // Whether or not a rationale would be shown, the same five permissions are requested
            // with code 13. The answer arrives in onRequestPermissionsResult.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                    || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT))) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 13 is handled; any other code falls through without action.
        switch (requestCode) {
            case 13:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    boolean cameraPermission = (grantResults[4] == PackageManager.PERMISSION_GRANTED);
                    boolean nearbyDevices = (grantResults[2] == PackageManager.PERMISSION_GRANTED);
                    boolean phonePermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                    boolean fineLocationPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    // It blocks in three cases: location or phone state is denied on any version,
                    // the index-4 result is denied on API 29 or lower, or the index-2 result is
                    // denied on API 31 or higher. For example, on API 33 with everything granted
                    // except storage, the else branch connects.
                    if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !cameraPermission) || (!phonePermission ||( !fineLocationPermission)) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !nearbyDevices)) {
                        View view = findViewById(android.R.id.content);
                        // The snackbar stays until acted on. ACCEPT requests the same five
                        // permissions with code 13, so the answer comes back to this method and is
                        // checked again.
                        final Snackbar snackBar = Snackbar.make(view,"Please accept all permission to proceed", Snackbar.LENGTH_INDEFINITE);
                        snackBar.setAction("ACCEPT", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13);
                            }
                        }).show();
                    } else {
                        connectDevice();
                    }
                } else {
                    // An empty result array shows a dialog whose OK button only closes it. Nothing
                    // here requests again or connects.
                    showOkDialog("You need to enable permission", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Connect bluetooth device.
     */
    public void connectDevice(){
        // Does nothing while a device is connected or while AppUtils.isLoggedIn is true. Otherwise
        // it fetches the manager with the application context and this activity as listener, so
        // onProgress and onDevicesFound are delivered here.
        if (!connected && !AppUtils.isLoggedIn) {
            passThru = BluetoothJ2534Manager.getInstance(AldaApplication.getAppContext(), BaseActivity.this);
            if (passThru != null) {
                if (!passThru.isBluetoothEnabled()) {
                    // On API 33 and above, the system enable-Bluetooth dialog is launched with
                    // request code 100 and the user is told to reconnect afterwards. Below that,
                    // the manager turns the adapter on itself.
                    if(Build.VERSION.SDK_INT>=33) {
                        Toast.makeText(this,"Please enable bluetooth and reconnect",Toast.LENGTH_LONG).show();
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 100);
                    }else {
                        passThru.enableAdapter();
                    }
                }
                // The 2000 ms timeout is set on every path, even while the adapter is still being
                // enabled.
                passThru.setTimeout(2000L);
            }

        }
    }

    /**
     * initiate BLE connect.
     * @param reqId , I request.
     * @param recvId request.
     * @param baudRate , baud rate configuration requested.
     */
    public void connectEcu(String reqId, String recvId,  int baudRate) {
        // Runs the pass-thru chain open → unlock → connect channel → baud rate → message filter
        // and stops at the first step that returns false. Each success is followed by a 1.5 s
        // sleep, so a full success blocks the calling thread for at least 7.5 s. The progress and
        // toast helpers post to the UI thread, so this method can run on a worker thread.
        showProgressDialog("Loading");
        try {
            if (openPassThru()) {
                Thread.sleep(1500);
                if (unlockPassThru()) {
                    Thread.sleep(1500);

                    if (connectChannel()) {
                       Thread.sleep(1500);

                        if (setConfigParam(baudRate)) {
                            Thread.sleep(1500);

                            if (startMsgFilter(reqId, recvId)) {
                                Thread.sleep(1500);
                                // Success clears the shared counter, so the next connectEcu call
                                // starts with its full set of retries.
                                resetRetryCount();
                                broadcastConnected();
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                }
            }

            // If connection/setup fails
            if (retryCount < 2) {
                // Retries recurse with parameters chosen from the stored ECU rather than the
                // caller's arguments. Starting with ECU 104, attempt 1 uses the caller's values
                // and attempts 2–3 use 18DAFA00/18DA00FA at 250000. The selection is then saved as
                // 103 and attempts 4–6 use 000007E8/000007E0 at 500000. After the sixth failure
                // the final branch reports failure; starting with any other value allows three
                // attempts.
                retryCount++;
                // Retry with the parameters of the selected ECU
                if (getSelectedEcu() == 104) {
                    connectEcu("18DAFA00", "18DA00FA", 250000);
                } else {
                    connectEcu("000007E8", "000007E0",500000);
                }
            } else {
                // Flip ECU selection if current ECU fails
                if (getSelectedEcu() == 104) {
                    // Saving 103 before the recursive call makes the later retries take the
                    // 000007E8 parameters. It also makes startMsgFilter and sendRequest choose
                    // their non-104 flag values.
                    saveSelectedEcu(103);
                    resetRetryCount();
                    connectEcu("000007E8", "000007E0",500000);
                } else {
                    // On final failure, the counter is reset and the dialog closed. The same
                    // connected broadcast used on success is sent, followed by a failure toast.
                    resetRetryCount();
                    dismissProgressDialog();
                    broadcastConnected();
                    showToast(getResources().getString(R.string.connectionFailed));
                }
            }
        }
        catch (InterruptedException e)
        {
            // An interrupted sleep ends the attempt with no retry and no call to
            // dismissProgressDialog.
            e.printStackTrace();
        }

    }

    /**
     * Save last ecu selected
     * @param ecu selection.
     */
    protected void saveSelectedEcu(int ecu) {
        // Stored under selected_ecu so the choice survives restarts. It is read by getSelectedEcu,
        // which startMsgFilter, sendRequest and connectEcu's retries use.
        PrefsHelper.putInt(this, "selected_ecu", ecu);
    }

    /**
     * get selected ecu.
     * @return selected ecu.
     */
    public int getSelectedEcu() {
        // Defaults to 104 when nothing has been saved, so connectEcu's first retries use the
        // 18DAFA00 parameters at 250000.
        return PrefsHelper.getInt(this, "selected_ecu", 104);
    }

    /**
     * reset connection retry attempts.
     */
    private static void resetRetryCount() {
        retryCount = 0;
    }


    /**
     * Produces two uppercase hex characters per byte, high nibble first. For example, {0x1A,
     * (byte)0xFF} gives "1AFF". An empty array gives an empty string; a null array throws.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int index = 0; index < bytes.length; index++) {
            byte value = bytes[index];

            int firstDigitIndex = index * 2;
            // Masking with 0xFF before the shift stops sign extension. For byte 0xFF (value -1),
            // the index is 255 >>> 4 = 15, whereas -1 >>> 4 would lie far outside the table.
            hexChars[firstDigitIndex] = HEX_DIGITS[(value & 0xFF) >>> 4];
            hexChars[firstDigitIndex + 1] = HEX_DIGITS[value & 0x0F];
        }

        return new String(hexChars);
    }

    /**
     * Opens the pass-thru device.
     */
    public boolean openPassThru()
    {
        // The call goes to the static BluetoothJ2534Manager.j2534 object; passThru only gates it.
        // Returns false when no manager exists or when the call throws.
        try {
            if (passThru != null) {
                return BluetoothJ2534Manager.j2534.PassThruOpen(1, 1, 1, 2000);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setConfigParam(int baudrate)
    {
        try {
        if (passThru != null) {
            // Clears the config list, adds the baud rate under parameter 1, then applies it
            // through SetConfig with a 2000 ms timeout. Returns false without a manager or when
            // any step throws.
            BluetoothJ2534Manager.j2534.ioctl.ClearAllConfigParams();
            // Set CAN baud rate
            BluetoothJ2534Manager.j2534.ioctl.AddConfigParam(1, baudrate);
            return BluetoothJ2534Manager.j2534.ioctl.SetConfig(6, 2000);
        }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean closeChannel()
    {
        if (passThru != null) {
            // Returns true whatever PassThruClose does and whether or not a manager exists.
            // Exceptions are not caught here and reach the caller; DisconnectTask catches them.
            BluetoothJ2534Manager.j2534.PassThruClose(2000);
        }
        return true;
    }

    public boolean disconnectChannel()
    {
        try {
        if (passThru != null) {
            // Exceptions are printed and ignored, and true is returned in every case.
            BluetoothJ2534Manager.j2534.PassThruDisconnect( 6, 2000);
              }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    public boolean connectChannel()
    {
        try {
            if (passThru != null) {
                // Opens an ISO-CAN channel with flags 0 and a 3000 ms timeout. Returns false
                // without a manager or on an exception.
                return BluetoothJ2534Manager.j2534.PassThruConnect(J2534.Protocol.ISOCAN, 0, 3000);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean unlockPassThru() {
       // The unlock key comes from AppUtils.getDecryptedUserCode and goes to PassThruUnlock with a
       // 3000 ms timeout; the log line holds only fixed text. There is no passThru check or
       // try/catch here, so exceptions from either call propagate to the caller.
       String unlockKey =  AppUtils.getDecryptedUserCode(BaseActivity.this);
        Log.d(TAG,"Unlock key retrieved");
       return BluetoothJ2534Manager.j2534.PassThruUnlock(unlockKey, 3000);
    }

    public boolean startMsgFilter(String filterPattern,String destination) {
        // Builds the mask, pattern and flow-control messages for a FLOWCONTROL filter: all
        // ISO-CAN, zero timestamps, the same TxFlags. For example, connectEcu("18DAFA00",
        // "18DA00FA", ...) gives pattern bytes 18 DA FA 00 and flow-control bytes 18 DA 00 FA
        // under a four-byte all-FF mask.
        J2534.PASSTHRU_MSG filterMask = new J2534().new PASSTHRU_MSG();
        J2534.PASSTHRU_MSG filterPatt = new J2534().new PASSTHRU_MSG();
        J2534.PASSTHRU_MSG filterTx = new J2534().new PASSTHRU_MSG();
        filterTx.ProtocolID = J2534.Protocol.ISOCAN;
        filterPatt.ProtocolID = J2534.Protocol.ISOCAN;
        filterMask.ProtocolID = J2534.Protocol.ISOCAN;
        filterTx.Timestamp = 0;
        filterPatt.Timestamp = 0;
        filterMask.Timestamp = 0;
        // Only a stored ECU of 104 gets the first flag value. Every other stored value, including
        // 105, gets the second.
        if(getSelectedEcu()== 104) {
            filterTx.TxFlags = 536871168;
            filterPatt.TxFlags = 536871168;
            filterMask.TxFlags = 536871168;
        }
        else
        {
            filterTx.TxFlags = 536870912;
            filterPatt.TxFlags = 536870912;
            filterMask.TxFlags = 536870912;
        }
        // Set filterMask.Data to four 0xFF's
        filterMask.Data = new byte[4]; // Initialize array
        for (int i = 0; i < 4; i++) {
            filterMask.Data[i] = (byte) 0xFF;
        }

        // Set filterPatt.Data from the hex pattern id
        filterPatt.Data = hexToBytes(filterPattern);

        // Set filterTx.Data from the hex destination id
        filterTx.Data = hexToBytes(destination);

        // The library's boolean goes straight back to connectEcu, where false triggers the retry
        // logic.
        return BluetoothJ2534Manager.j2534.PassThruStartMsgFilter(1, J2534.Filter.FLOWCONTROL, filterMask, filterPatt, filterTx, 5000);
    }

    /**
     * Writes a hex-encoded request to the ECU.
     * @param request hex request.
     * @return true if the message was written.
     */
    public boolean sendRequest(String request) {
        // Returns false without sending when no manager exists. Whitespace in the request is
        // tolerated because hexToBytes strips it; for example, "22 F1 90" becomes the three bytes
        // 22 F1 90.
        if (passThru != null) {
            Log.d(TAG, "Send request dawnlaw..." + request);
            J2534.PASSTHRU_MSG txMsg = BluetoothJ2534Manager.j2534.new PASSTHRU_MSG();
            txMsg.Timestamp = 0L;
            txMsg.ProtocolID = J2534.Protocol.ISOCAN;
            int selectedEcu = getSelectedEcu();
            // A stored ECU of 104 or 105 selects one TxFlags value. Any other value, such as 103
            // after connectEcu's fallback, selects the other.
            if (selectedEcu != 104 && selectedEcu != 105) {
                txMsg.TxFlags = 536870976L;
            } else {
                txMsg.TxFlags = 536871168L;
            }
            txMsg.Data = hexToBytes(request.trim());
            J2534.PASSTHRU_MSG[] txMsgs = {txMsg};
            Log.d(TAG, "Send request dawnlaw 2..." + toHexString(txMsg.Data));
            // Sends one message per call with a 10000 ms write timeout. Replies are read
            // separately through readMessages.
            return BluetoothJ2534Manager.j2534.PassThruWriteMsgs(txMsgs, 10000);
        }
        return false;
    }


    public static byte[] hexToBytes(String userSourceAddr) {
       // Strips all whitespace, then parses two characters per byte; for example, "18 DA FA 00"
       // gives {0x18, 0xDA, 0xFA, 0x00}. An odd-length string throws
       // StringIndexOutOfBoundsException on the last pair. A non-hex character makes
       // Character.digit return -1, which yields a wrong byte instead of an exception. A null
       // input throws.
       String sourceId = userSourceAddr.replaceAll("\\s+","");
            int len = sourceId.length();
            byte[] bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(sourceId.charAt(i), 16) << 4)
                        + Character.digit(sourceId.charAt(i + 1), 16));
            }
            return bytes;
    }

    public static void  setDiagnosticsMode(boolean diagMode){
            // Static, so it switches where onDevicesFound reports devices for every screen at
            // once.
            diagnosticsMode = diagMode;
    }

    public boolean stopMsgFilter(){
        // Called first by DisconnectTask, before the channel is closed. It returns the library's
        // result, with a 5000 ms timeout.
        return BluetoothJ2534Manager.j2534.PassThruStopMsgFilter(J2534.Protocol.ISOCAN, 1, 5000);
    }

    public void startDeviceScan() {
        // Drops any current link before scanning. A new list object replaces obdDevices, so the
        // scan starts empty while code holding the old list keeps the old entries. Results arrive
        // in onDevicesFound. Nothing happens without a manager.
        if(passThru!=null) {
            passThru.disconnect();
            if (passThru.isAvailable()) {
                obdDevices = new ArrayList();
                passThru.setScan(true);
            } else {
                showAlertDialog(getResources().getString(R.string.errorTitle),getResources().getString(R.string.deviceNotAvailable));
            }
        }
    }

    @Override
    public void onConnected() {
        try {
            obdDevices.size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Required by J2534Listener but left empty; replies are pulled through readMessages instead of
     * being pushed here.
     */
    @Override
    public void onRxData(byte[] rxbuf) {

    }

    @Override
    public void onDataSent(byte[] data) {

    }

    @Override
    public void onDevicesFound(ArrayList<J2534Listener.StringPair> devices) {
        // Keeps only devices whose name starts with DL-, ALD_D or ITR-; pair.first is the name and
        // pair.second the address. Entries are appended without a duplicate check, so a device
        // reported in two callbacks is listed twice until startDeviceScan resets the list.
        Log.d(TAG, "onOBDDevicesFound : " + devices.size());
        for (J2534Listener.StringPair pair : devices) {
            Log.d(TAG, "on OBD Device Found : " + pair.first);
            if ((pair.first.startsWith("DL-")) || (pair.first.startsWith("ALD_D")) || (pair.first.startsWith("ITR-"))) {
                BluetoothDto bluetoothDto = new BluetoothDto();
                bluetoothDto.setBluetoothAddress(pair.second);
                bluetoothDto.setBluetoothName(pair.first);
                obdDevices.add(bluetoothDto);
            }
        }
        // If the chosen screen's static reference is null, the devices stay stored in obdDevices
        // but no screen is told.
        if(diagnosticsMode) {
            if (DiagnosticsActivity.instance != null) {
                DiagnosticsActivity.instance.showBluetoothDevices();
            }
        }
        else
        {
            if (LiveDataActivity.activityRef != null) {
                ((LiveDataActivity) LiveDataActivity.activityRef.get()).showBluetoothDeviceDialog();
            }
        }
    }

    @Override
    public void onProgress(final int type, final int completed) {
        // Only type 0 is handled: completed 2 sets connected true and completed 3 sets it false.
        // Both post a ConnectionEvent on the default EventBus and show a toast, and all of this
        // runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    switch (completed) {
                        case 2:
                            connected = true;
                            ConnectionEvent evenConnected = new ConnectionEvent();
                            evenConnected.setConnected(true);
                            EventBus.getDefault().post(evenConnected);
                            showToast("Device connected");
                            break;
                        case 3:
                            connected = false;
                            ConnectionEvent event = new ConnectionEvent();
                            event.setConnected(false);
                            EventBus.getDefault().post(event);
                            showToast("Device disconnected");
                            // After a disconnect report the manager is disconnected too. If
                            // passThru is already null, the exception is printed and ignored.
                            try {
                                passThru.disconnect();
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume of any subclass. While AppConfig.liveDataActive is true, both
        // segmentBs6 and bs4Selected become false; otherwise both become true. openLiveData sets
        // liveDataActive, so screens resumed after it get the false pair.
        if (AppConfig.liveDataActive) {
            DiagnosticsActivity.segmentBs6 = false;
            AppConfig.bs4Selected = false;
        } else {
            DiagnosticsActivity.segmentBs6 = true;
            AppConfig.bs4Selected = true;
        }
        super.onResume();
    }

    @Override
    public void onStateChanged(boolean powerState) {

    }

    public void readMessages(int mode) {
        // Reads messages for the given mode and converts payloads to uppercase hex. For modes at
        // or below 1, only the first message is routed, through dispatchReceivedFrame, and the
        // method returns. Other modes collect every frame and hand the list to one parser: 2
        // first-frame forward, 13 raw voltages, 7 statuses, 8 injection values, 9 live data. Any
        // other mode collects frames and drops them, and a null or empty read does nothing.
        Log.d(TAG,"Read response dawnlaw...");
        J2534.PASSTHRU_MSG[] readMessageArry = BluetoothJ2534Manager.j2534.PassThruReadMsgs(mode);
        if (readMessageArry != null && readMessageArry.length > 0) {
            ArrayList<String> frames = new ArrayList<>();
            for(int i=0;i<readMessageArry.length;i++) {
                J2534.PASSTHRU_MSG readMsg  = readMessageArry[i];
                String receivedMessage = toHexString(readMsg.Data);
                Log.d(TAG,  "Read response Message received : " + receivedMessage);
                if(mode<=1) {
                    dispatchReceivedFrame(receivedMessage);
                    return;
                }
                frames.add(receivedMessage);
            }
            if (mode == 2) {
                forwardFirstMessage(frames);
            } else if (mode == 13) {
                parseRawVoltageFrames(frames);
            } else if (mode == 7) {
                parseStatusFrames(frames);
            } else if (mode == 8) {
                parseInjectionFrames(frames);
            } else if (mode == 9) {
                parseLiveDataFrames(frames);
            }
        }
    }

    private void forwardFirstMessage(ArrayList<String> frames) {
        // readMessages only calls this with at least one frame, and only the first is used. A null
        // DiagnosticsActivity.instance throws inside the try and the exception is printed.
        try {
            DiagnosticsActivity.instance.parseEcuResponse18DAF1(frames.get(0).toUpperCase().trim());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void dispatchReceivedFrame(String dataString) {
        // In gauge mode every frame goes to broadcastLiveValue. Otherwise the first matching
        // prefix wins: three prefixes go to DiagnosticsActivity parsers and 18DAFA0061 frames go
        // to broadcastGaugeValue. Three more are broadcast raw tagged with ECU number 104, 103 or
        // 105, and frames matching none are dropped.
        if (AppConfig.gaugeMode) {
            broadcastLiveValue(dataString);
        } else {
            if (dataString.startsWith("18DAFA0058")) {
                DiagnosticsActivity.instance.parseEcuResponse18DAFA(dataString.toUpperCase().trim());
            } else if (dataString.startsWith("000007E858")) {
                DiagnosticsActivity.instance.parseEcuResponse7E8(dataString.toUpperCase().trim());
            }  else if (dataString.startsWith("18DAF10043")) {
                DiagnosticsActivity.instance.parseEcuResponse18DAF1(dataString.toUpperCase().trim());
            }  else if (dataString.startsWith("18DAFA0061")) {
                broadcastGaugeValue(dataString.toUpperCase().trim());
            } else if (dataString.startsWith("18DAFA005A90")) {
                broadcastCodeValue(dataString,104);
            } else if (dataString.startsWith("000007E84902")) {
                broadcastCodeValue(dataString,103);
            } else if (dataString.startsWith("18DAF1000649")) {
                broadcastCodeValue(dataString,105);
            }
        }
    }

    private void broadcastCodeValue(String datastring,int ecuType) {
        // Sends the whole frame under odo_value on the same event_live_diagno action used by
        // broadcastLiveDiagnosis. Here odo_unit holds the int ECU number instead of a unit string,
        // and odo_desc is absent.
        Intent intent = new Intent("event_live_diagno");
        intent.putExtra("odo_value",datastring);
        intent.putExtra("odo_unit",ecuType);
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * broadcast live values from vehicle.
     * @param datastring
     */
    private void broadcastGaugeValue(String datastring) {
        // The value is the four hex characters that follow the ten-character 18DAFA0061 prefix and
        // a four-character identifier. For example, with "18DAFA00610065" + "0A3C" at the start,
        // indexOf gives 0 and substring(14, 18) gives "0A3C", which the 0065 branch decodes as a
        // temperature. Frames too short for the substring, or decoder failures, are caught and
        // only printed.
        try {
            int endLoc = datastring.indexOf("18DAFA0061") + 14;
            int endLoc1 = datastring.indexOf("18DAFA0061") + 18;
            String value = datastring.substring(endLoc, endLoc1);
            // Each identifier is tested with contains on the whole frame, so if several appear,
            // the order of these branches decides which is used.
            if (datastring.contains("18DAFA00610065")) {
                broadcastGauge("Engine coolant temperature", ResponseDecoder.decodeTemperature(value), "celsius");
            } else if (datastring.contains("18DAFA00610068")) {
                // Pressures are the decoded number divided by 1000; for example, a decoded 1013
                // becomes 1.013 bar. The value is sent unrounded through string concatenation.
                double val = Double.parseDouble(ResponseDecoder.decodeRaw(value)) / 1000;
                broadcastGauge("Engine oil pressure", "" + val, "bar");
            } else if (datastring.contains("18DAFA00610026")) {
                broadcastGauge("Vehicle speed", ResponseDecoder.decodeScaled100(value), "kmph");
            } else if (datastring.contains("18DAFA0061005E")) {
                broadcastGauge("Engine Speed", ResponseDecoder.decodeScaled2(value), "rpm");
            } else if (datastring.contains("18DAFA00610009")) {
                broadcastGauge("Accelerator pedal position", ResponseDecoder.decodeScaled8192(value), "%");
            } else if (datastring.contains("18DAFA0061010F")) {
                double val = Double.parseDouble(ResponseDecoder.decodeRaw(value)) / 1000;
                broadcastGauge("Intake boost pressure", "" + val, "bar");
            } else if (datastring.contains("18DAFA0061010B")) {
                double val = Double.parseDouble(ResponseDecoder.decodeRaw(value)) / 1000;
                broadcastGauge("Atmospheric pressure", "" + val, "bar");
            } else if (datastring.contains("18DAFA00610069")) {
                broadcastGauge("Engine oil temperature", ResponseDecoder.decodeTemperature(value), "celsius");
            } else if (datastring.contains("18DAFA00610112")) {
                broadcastGauge("Intake boost temperature", ResponseDecoder.decodeTemperature(value), "celsius");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * parse live diagnostic data from vehicle.
     * @param dataString
     */
    private void broadcastLiveValue(String dataString) {
        // Uses the same four-character extraction as broadcastGaugeValue but covers a longer list
        // of identifiers. Every match goes out on event_live_diagno through
        // broadcastLiveDiagnosis, not on event_gauge.
        try {
            int endLoc = dataString.indexOf("18DAFA0061") + 14;
            int endLoc1 = dataString.indexOf("18DAFA0061") + 18;
            String value = dataString.substring(endLoc, endLoc1);
            if (dataString.contains("18DAFA00610065")) {
                broadcastLiveDiagnosis("Engine coolant temperature", ResponseDecoder.decodeTemperature(value), "celsius");
            } else if (dataString.contains("18DAFA00610068")) {
                double val = Double.parseDouble(ResponseDecoder.decodeRaw(value)) / 1000;
                broadcastLiveDiagnosis("Engine oil pressure", "" + val, "bar");
            } else if (dataString.contains("18DAFA00610026")) {
                broadcastLiveDiagnosis("Vehicle speed", ResponseDecoder.decodeScaled100(value), "kmph");
            } else if (dataString.contains("18DAFA0061005E")) {
                broadcastLiveDiagnosis("Engine Speed", ResponseDecoder.decodeScaled2(value), "rpm");
            } else if (dataString.contains("18DAFA00610009")) {
                broadcastLiveDiagnosis("Accelerator pedal position", ResponseDecoder.decodeScaled8192(value), "%");
            } else if (dataString.contains("18DAFA0061010F")) {
                double val = Double.parseDouble(ResponseDecoder.decodeRaw(value)) / 1000;
                broadcastLiveDiagnosis("Intake boost pressure", "" + val, "bar");
            } else if (dataString.contains("18DAFA0061010B")) {
                double val = Double.parseDouble(ResponseDecoder.decodeRaw(value)) / 1000;
                broadcastLiveDiagnosis("Atmospheric pressure", "" + val, "bar");
            } else if (dataString.contains("18DAFA00610069")) {
                broadcastLiveDiagnosis("Engine oil temperature", ResponseDecoder.decodeTemperature(value), "celsius");
            } else if (dataString.contains("18DAFA00610112")) {
                broadcastLiveDiagnosis("Intake boost temperature", ResponseDecoder.decodeTemperature(value), "celsius");
            } else if (dataString.contains("18DAFA006100A4")) {
                broadcastLiveDiagnosis("Main injection qty", ResponseDecoder.decodeRaw(value), "mg/st");
            } else if (dataString.contains("18DAFA00610190")) {
                broadcastLiveDiagnosis("EGR position - demand", ResponseDecoder.decodeScaled8192(value), "%");
            } else if (dataString.contains("18DAFA0061011C")) {
                broadcastLiveDiagnosis("EGR position - actual", ResponseDecoder.decodeScaled8192(value), "%");
            } else if (dataString.contains("18DAFA0061011D")) {
                broadcastLiveDiagnosis("EGR Proportional valve duty cycle", ResponseDecoder.decodeScaled100Alt(value), "%");
            } else if (dataString.contains("18DAFA00610085")) {
                broadcastLiveDiagnosis("Rail pressure - actual", ResponseDecoder.decodeScaled001(value), "hpa");
            } else if (dataString.contains("18DAFA00610086")) {
                broadcastLiveDiagnosis("Rail pressure - set point", ResponseDecoder.decodeScaled001(value), "hpa");
            } else if (dataString.contains("18DAFA0061007C")) {
                broadcastLiveDiagnosis("Metering unit set volume flow", ResponseDecoder.decodeScaled01(value), "mm3/sec");
            } else if (dataString.contains("18DAFA00610094")) {
                broadcastLiveDiagnosis("Injection qty - current", ResponseDecoder.decodeScaled50(value), "mg/st");
            } else if (dataString.contains("18DAFA0061005D")) {
                // Status identifiers decode only the first two of the four extracted characters,
                // i.e. the first data byte; for example, "01A0" becomes "01".
                int len = value.length();
                String truncated = value.substring(0,Math.min(len,2));
                String state = ResponseDecoder.decodeCoengState(truncated);
                broadcastLiveDiagnosis("Engine operation status - Cranking/Start/After run", state, "");
            } else if (dataString.contains("18DAFA00610061")) {
                String st = value.substring(0,Math.min(value.length(),2));
                broadcastLiveDiagnosis("Synchronization status", ResponseDecoder.decodeEpmSync(st), "");
            } else if (dataString.contains("18DAFA0061001E")) {
                int len = value.length();
                String truncated = value.substring(0,Math.min(len,2));
                String status = ResponseDecoder.decodeOnOff(truncated);
                broadcastLiveDiagnosis("Clutch status", status, "");
            } else if (dataString.contains("18DAFA00610012")) {
                int len = value.length();
                String truncated = value.substring(0,Math.min(len,2));
                String status = ResponseDecoder.decodeOnOff(truncated);
                broadcastLiveDiagnosis("Brake status", status, "");
            } else if (dataString.contains("18DAFA0061000F")) {
                int len = value.length();
                String truncated = value.substring(0,Math.min(len,2));
                String status = ResponseDecoder.decodeOnOff(truncated);
                broadcastLiveDiagnosis("Brake status main", status, "");
            } else if (dataString.contains("18DAFA00610011")) {
                int len = value.length();
                String truncated = value.substring(0,Math.min(len,2));
                String status = ResponseDecoder.decodeOnOff(truncated);
                broadcastLiveDiagnosis("Brake status redundant", status, "");
            } else if (dataString.contains("18DAFA00610002")) {
                int len = value.length();
                String truncated = value.substring(0,Math.min(len,2));
                String status = ResponseDecoder.decodeOnOff(truncated);
                broadcastLiveDiagnosis("Ignition status - On/Off", status, "");
            } else if (dataString.contains("18DAFA00610007")) {
                broadcastLiveDiagnosis("Accelerator pedal 1 raw value", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610008")) {
                broadcastLiveDiagnosis("Accelerator pedal 2 raw value", ResponseDecoder.decodeScaled5(value) , "mV");
            } else if (dataString.contains("18DAFA00610083")) {
                broadcastLiveDiagnosis("Raw voltage of Rail pressure", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA0061010D")) {
                broadcastLiveDiagnosis("Boost pressure sensor raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610110")) {
                broadcastLiveDiagnosis("Boost temperature sensor raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610109")) {
                broadcastLiveDiagnosis("Atmospheric pressure raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610078")) {
                broadcastLiveDiagnosis("Metering unit sensor output raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610063")) {
                broadcastLiveDiagnosis("Engine coolant temperature raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610067")) {
                broadcastLiveDiagnosis("Oil pressure sensor raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610074")) {
                broadcastLiveDiagnosis("Fuel temperature sensor raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610191")) {
                broadcastLiveDiagnosis("EGR position sensor raw voltage", ResponseDecoder.decodeScaled5(value), "mV");
            } else if (dataString.contains("18DAFA00610077")) {
                broadcastLiveDiagnosis("Metering unit set point current", ResponseDecoder.decodeRaw(value), "mA");
            } else if (dataString.contains("18DAFA00610079")) {
                broadcastLiveDiagnosis("Metering unit set point current", ResponseDecoder.decodeRaw(value), "mA");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * parse raw voltage data from vehicle.
     * @param frames , String values of ECU response.
     */
    private void parseRawVoltageFrames(ArrayList<String> frames) {
        // Builds one LiveDataDto per recognised frame, with the unit appended to the decoded value
        // without a space, and publishes the list once after the loop. Frames with no matching
        // identifier are skipped. Because the whole loop sits in one try, an exception on any
        // frame discards the entire batch and nothing is broadcast.
        try {
            ArrayList<LiveDataDto> sensorList = new ArrayList<>();
            for (String msgResponse : frames) {
                int endLoc = msgResponse.indexOf("18DAFA0061") + 14;
                int endLoc1 = msgResponse.indexOf("18DAFA0061") + 18;
                String value = msgResponse.substring(endLoc, endLoc1);
                if (msgResponse.contains("18DAFA00610007")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Accelerator pedal 1 raw value");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610008")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Accelerator pedal 2 raw value");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610083")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Raw voltage of Rail pressure");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061010D")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Boost pressure sensor raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610110")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Boost temperature sensor raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610109")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Atmospheric pressure raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610078")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Metering unit sensor output raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610063")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Engine coolant temperature raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);

                } else if (msgResponse.contains("18DAFA00610067")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Oil pressure sensor raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);

                } else if (msgResponse.contains("18DAFA00610074")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Fuel temperature sensor raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);

                } else if (msgResponse.contains("18DAFA00610191")) {
                    String sensorValue = ResponseDecoder.decodeScaled5(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("EGR position sensor raw voltage");
                    dto.setElementValue(sensorValue + "mV");
                    sensorList.add(dto);

                } else if (msgResponse.contains("18DAFA00610077")) {
                    String sensorValue = ResponseDecoder.decodeRaw(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Metering unit set point current");
                    dto.setElementValue(sensorValue + "mA");
                    sensorList.add(dto);

                } else if (msgResponse.contains("18DAFA00610079")) {
                    String sensorValue = ResponseDecoder.decodeRaw(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Metering unit filtered actual current");
                    dto.setElementValue(sensorValue + "mA");
                    sensorList.add(dto);
                }
            }
            // Published on event_sensors; broadcastSensorList stores the list in
            // ObdDiagnostics.sensorList before sending, so receivers read it from there.
            broadcastSensorList(sensorList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * parse status values from vehicle.
     * @param frames
     */
    private void parseStatusFrames(ArrayList<String> frames){
        try {
            ArrayList<LiveDataDto> statusList = new ArrayList<>();
            for (String msgResponse : frames) {
                // Only two characters, offsets 14 to 16 (one data byte), are extracted here, so
                // the truncations below keep the whole value. For example, a frame starting
                // "18DAFA0061001E01" gives "01" for the clutch status.
                int endLoc = msgResponse.indexOf("18DAFA0061") + 14;
                int endLoc1 = msgResponse.indexOf("18DAFA0061") + 16;
                String value = msgResponse.substring(endLoc, endLoc1);
                if (msgResponse.contains("18DAFA0061005D")) {
                    int len = value.length();
                    String truncated = value.substring(0,Math.min(len,2));
                    String state = ResponseDecoder.decodeCoengState(truncated);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Engine operation status - Cranking/Start/After run");
                    dto.setElementValue(state);
                    statusList.add(dto);
                } else if (msgResponse.contains("18DAFA00610061")) {
                    String st = value.substring(0,Math.min(value.length(),2));
                    String syncStatus = ResponseDecoder.decodeEpmSync(st);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Synchronization status");
                    dto.setElementValue(syncStatus);
                    statusList.add(dto);
                } else if (msgResponse.contains("18DAFA0061001E")) {
                    int len = value.length();
                    String truncated = value.substring(0,Math.min(len,2));
                    String status = ResponseDecoder.decodeOnOff(truncated);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Clutch status");
                    dto.setElementValue(status);
                    statusList.add(dto);
                } else if (msgResponse.contains("18DAFA00610012")) {
                    int len = value.length();
                    String truncated = value.substring(0,Math.min(len,2));
                    String status = ResponseDecoder.decodeOnOff(truncated);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Brake status");
                    dto.setElementValue(status);
                    statusList.add(dto);
                } else if (msgResponse.contains("18DAFA0061000F")) {
                    int len = value.length();
                    String truncated = value.substring(0,Math.min(len,2));
                    String status = ResponseDecoder.decodeOnOff(truncated);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Brake status main");
                    dto.setElementValue(status);
                    statusList.add(dto);
                } else if (msgResponse.contains("18DAFA00610011")) {
                    int len = value.length();
                    String truncated = value.substring(0,Math.min(len,2));
                    String status = ResponseDecoder.decodeOnOff(truncated);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Brake status redundant");
                    dto.setElementValue(status);
                    statusList.add(dto);
                } else if (msgResponse.contains("18DAFA00610002")) {
                    int len = value.length();
                    String truncated = value.substring(0,Math.min(len,2));
                    String status = ResponseDecoder.decodeOnOff(truncated);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Ignition status - On/Off");
                    dto.setElementValue(status);
                    statusList.add(dto);
                }
            }
            // Published on event_status. The list may be empty when no frame matched, and it still
            // replaces ObdDiagnostics.sensorList.
            broadcastStatusList(statusList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * parse injection values from vehicle.
     * @param frames
     */
    private void parseInjectionFrames(ArrayList<String> frames) {
        // Same per-frame pattern as parseRawVoltageFrames, for injection, EGR and rail values with
        // their units appended. Published on event_pref, and one failing frame drops the batch.
        try {
            ArrayList<LiveDataDto> sensorList = new ArrayList<>();
            for (String msgResponse : frames) {
                int endLoc = msgResponse.indexOf("18DAFA0061") + 14;
                int endLoc1 = msgResponse.indexOf("18DAFA0061") + 18;
                String value = msgResponse.substring(endLoc, endLoc1);
                if (msgResponse.contains("18DAFA006100A4")) {
                    String val = ResponseDecoder.decodeRaw(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Main injection qty");
                    dto.setElementValue(val + "mg/st");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610190")) {
                    String sensorValue = ResponseDecoder.decodeScaled8192(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("EGR position - demand");
                    dto.setElementValue(sensorValue + "%");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061011C")) {
                    String sensorValue = ResponseDecoder.decodeScaled8192(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("EGR position - actual");
                    dto.setElementValue(sensorValue + "%");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061011D")) {
                    String sensorValue = ResponseDecoder.decodeScaled100Alt(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("EGR Proportional valve duty cycle");
                    dto.setElementValue(sensorValue + "%");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610085")) {
                    String sensorValue = ResponseDecoder.decodeScaled001(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Rail pressure - actual");
                    dto.setElementValue(sensorValue + "hpa");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610086")) {
                    String sensorValue = ResponseDecoder.decodeScaled001(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Rail pressure - set point");
                    dto.setElementValue(sensorValue + "hpa");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061007C")) {
                    String sensorValue = ResponseDecoder.decodeScaled01(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Metering unit set volume flow");
                    dto.setElementValue(sensorValue + "mm3/sec");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610094")) {
                    String sensorValue = ResponseDecoder.decodeScaled50(value);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Injection qty - current");
                    dto.setElementValue(sensorValue + "mg/st");
                    sensorList.add(dto);
                }
            }
            broadcastPrefList(sensorList);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * parse live data from vehicle.
     * @param frames
     */
    private void parseLiveDataFrames(ArrayList<String> frames) {
        // Published on event_odo. Pressures are decoded, divided by 1000 and formatted with
        // "##.00", which always gives two decimals and drops a leading zero: 1.0133 becomes "1.01"
        // and 0.5 becomes ".50". Oil temperature is sent as decoded; the other two temperatures
        // pass through the formatter.
        try {
            ArrayList<LiveDataDto> sensorList = new ArrayList<>();
            NumberFormat formatter = new DecimalFormat("##.00");
            for (String msgResponse : frames) {
                int endLoc = msgResponse.indexOf("18DAFA0061") + 14;
                int endLoc1 = msgResponse.indexOf("18DAFA0061") + 18;
                String hexValue = msgResponse.substring(endLoc, endLoc1);
                if (msgResponse.contains("18DAFA00610026")) {
                    String sensorValue = ResponseDecoder.decodeScaled100(hexValue);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Vehicle speed");
                    dto.setElementValue(sensorValue + " kmph");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061005E")) {
                    String sensorValue = ResponseDecoder.decodeScaled2(hexValue);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Engine Speed");
                    dto.setElementValue(sensorValue + " rpm");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610009")) {
                    String sensorValue = ResponseDecoder.decodeScaled8192(hexValue);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Accelerator pedal position");
                    dto.setElementValue(sensorValue + " %");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061010F")) {
                    double val = Double.parseDouble(ResponseDecoder.decodeRaw(hexValue)) / 1000;
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Intake boost pressure");
                    dto.setElementValue(formatter.format(Double.parseDouble("" + val)) + " bar");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA0061010B")) {
                    double val = Double.parseDouble(ResponseDecoder.decodeRaw(hexValue)) / 1000;
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Atmospheric pressure");
                    dto.setElementValue(formatter.format(Double.parseDouble("" + val)) + " bar");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610065")) {
                    String val = ResponseDecoder.decodeTemperature(hexValue);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Engine coolant temperature");
                    // A decoded temperature that is not numeric makes parseDouble throw, and the
                    // outer catch then drops the whole batch.
                    dto.setElementValue(formatter.format(Double.parseDouble("" + val)) + " celsius");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610069")) {
                    String sensorValue = ResponseDecoder.decodeTemperature(hexValue);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Engine oil temperature");
                    dto.setElementValue(sensorValue + " celsius");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610112")) {
                    String sensorValue = ResponseDecoder.decodeTemperature(hexValue);
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Intake boost temperature");
                    dto.setElementValue(formatter.format(Double.parseDouble("" + sensorValue)) + " celsius");
                    sensorList.add(dto);
                } else if (msgResponse.contains("18DAFA00610068")) {
                    double val = Double.parseDouble(ResponseDecoder.decodeRaw(hexValue)) / 1000;
                    LiveDataDto dto = new LiveDataDto();
                    dto.setElementName("Engine oil pressure");
                    dto.setElementValue(formatter.format(Double.parseDouble("" + val)) + " bar");
                    sensorList.add(dto);
                }
            }
            broadcastOdoList(sensorList);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sends live diagnostic data.
     * @param desc
     * @param value
     * @param odoUnit
     */
    private void broadcastLiveDiagnosis(String desc,String value,String odoUnit) {
        // Sends the string extras odo_value, odo_desc and odo_unit within the app only, through
        // LocalBroadcastManager on the application context.
        Intent intent = new Intent("event_live_diagno");
        intent.putExtra("odo_value",value);
        intent.putExtra("odo_desc",desc);
        intent.putExtra("odo_unit",odoUnit);
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);

    }
    /**
     * sends vehicle values.
     * @param desc
     * @param value
     * @param odoUnit
     */
    private void broadcastGauge(String desc,String value,String odoUnit) {
        // Same three extras as broadcastLiveDiagnosis, on the event_gauge action.
        Intent intent = new Intent("event_gauge");
        intent.putExtra("odo_desc",desc);
        intent.putExtra("odo_value",value);
        intent.putExtra("odo_unit",odoUnit);
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);

    }

    /**
     * broadcast entry data.
     * @param entries
     */
    private void broadcastOdoList(ArrayList entries){
        // The list is not put in the intent; it is stored in the static ObdDiagnostics.sensorList
        // before sending. The four list broadcasts share that one field, so each call overwrites
        // the previous list.
        Intent intent = new Intent("event_odo");
        ObdDiagnostics.sensorList = entries;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    private void broadcastStatusList(ArrayList entries){
        // Same hand-off through ObdDiagnostics.sensorList, on event_status.
        Intent intent = new Intent("event_status");
        ObdDiagnostics.sensorList = entries;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    private void broadcastSensorList(ArrayList entries){
        // Same hand-off through ObdDiagnostics.sensorList, on event_sensors.
        Intent intent = new Intent("event_sensors");
        ObdDiagnostics.sensorList = entries;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    private void broadcastPrefList(ArrayList entries){
        // Same hand-off through ObdDiagnostics.sensorList, on event_pref.
        Intent intent = new Intent("event_pref");
        ObdDiagnostics.sensorList = entries;
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * With no adapter (getDefaultAdapter returns null without Bluetooth hardware), nothing
     * happens. With the adapter off, it shows a toast and opens the system Bluetooth settings.
     * With the adapter on, it shows the paired-device picker, forced even if an address is already
     * stored.
     */
    public void checkBluetoothEnabled(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                Toast.makeText(this,"Bluetooth is turned off. Please connect..",Toast.LENGTH_SHORT).show();
                openBluetoothSettings();
            }
            else {
                showPairedDevices(true);
            }
        }
    }

    public boolean connectToSavedDevice(){
        try {
            // Connects to AppConfig.deviceAddress when that is non-null and non-empty, and returns
            // the manager's result; otherwise it returns false. A missing manager or failing
            // connect raises an exception, shown in an alert, and false is returned.
            if (AppConfig.deviceAddress != null && !AppConfig.deviceAddress.equals("")) {
               return passThru.connect(AppConfig.deviceAddress);
            }
        }
        catch (Exception exception)
        {
            showAlertDialog("Alert","Connection error : "+exception.getMessage());
        }
        return false;
    }

    private void showPairedDevices(boolean flg) {
        // With flg false, the picker appears only when SyncResponseHandler holds an empty address;
        // with flg true it always appears.
        if (SyncResponseHandler.getServerUrl().equals("") || flg) {
            // Names and addresses are added in the same order, so one list position indexes both.
            // Each row shows "name\naddress", and pairedDeviceAddress.get(pos) gives that row's
            // address.
            ArrayList pairedDeviceNames = new ArrayList();
            final ArrayList pairedDeviceAddress = new ArrayList();
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    String deviceBTName = device.getName();
                    String deviceBTAddress = device.getAddress();
                    pairedDeviceNames.add(deviceBTName + "\n" + deviceBTAddress);
                    pairedDeviceAddress.add(deviceBTAddress);
                }
            }
            if (pairedDeviceAddress.size() > 0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setSingleChoiceItems(new ArrayAdapter(this, android.R.layout.select_dialog_singlechoice, pairedDeviceNames.toArray(new String[pairedDeviceNames.size()])), -1, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id)
                    {
                        // Tapping a row stores its address through
                        // SyncResponseHandler.setServerUrl and then broadcasts get_trouble_codes.
                        dialogInterface.dismiss();

                        AlertDialog alert = (AlertDialog)dialogInterface;
                        int pos = alert.getListView().getCheckedItemPosition();
                        alert.getListView().getAdapter().getItem(pos).toString().split("\n");

                        String pairedDeviceSelected = (String) pairedDeviceAddress.get(pos);
                        SyncResponseHandler.setServerUrl(pairedDeviceSelected);
                        broadcastGetTroubleCodes();
                    }
                });
                alert.setTitle(getResources().getString(R.string.bluetoothTitle));
                alert.setCancelable(true);
                alert.show();
            } else {
                // With no bonded devices, an alert asks the user to pair first.
                showAlertDialog("Alert", "No Bluetooth device paired, Please pair with Bluetooth device.");
            }
        }
    }

    private void broadcastConnected(){
        // Sent by connectEcu after a full success and after the final failed retry.
        Intent intent = new Intent("connected_with_dawnlaw");
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }

    private void broadcastGetTroubleCodes(){
        // Sent after a paired device is chosen in showPairedDevices.
        Intent intent = new Intent("get_trouble_codes");
        LocalBroadcastManager.getInstance(AldaApplication.getAppContext()).sendBroadcast(intent);
    }


    private void openBluetoothSettings() {
        // If the settings screen cannot be started, the error is printed and ignored.
        try {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


	/**
	 * One OK button that only cancels the dialog. Errors while building or showing it are printed.
	 */
	public void showAlertDialog(final String title, final String message){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the same dialog as showAlertDialog: title, message and an OK button that cancels it.
     */
    public void showMessageDialog(final String title, final String message){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs DisconnectTask on the shared thread-pool executor, so its sleeps stay off the UI
     * thread.
     */
    public void startDisconnectTask(){
        try {
            DisconnectTask disconnectTask = new DisconnectTask();
            disconnectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Background teardown of the pass-thru link, followed by a fresh manager and a new device scan
     * on the UI thread.
     */
    private class DisconnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Stops the filter, closes, then disconnects, with 2 s pauses between steps (about 4 s
            // in all). An exception ends the sequence early and is printed.
            try {
                stopMsgFilter();
                Thread.sleep(2000);
                closeChannel();
                Thread.sleep(2000);
                disconnectChannel();
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after teardown: the manager is dropped, connectDevice fetches
            // a new one and startDeviceScan rescans. If connectDevice returns early because
            // connected is still true or the user is logged in, passThru stays null and
            // startDeviceScan does nothing. Finally the LiveDataActivity progress is hidden
            // through its static reference.
            super.onPostExecute(aVoid);
            releaseAdapter();
            connectDevice();
            startDeviceScan();
            ((LiveDataActivity)(LiveDataActivity.activityRef.get())).hideProgress();
        }
    }

    /**
     * Non-cancelable; only the OK button runs okListener, while Cancel just closes the dialog.
     */
    public void showConfirmDialog(String title, DialogInterface.OnClickListener okListener){
        new androidx.appcompat.app.AlertDialog.Builder(BaseActivity.this)
        .setTitle(title)
        .setPositiveButton(getResources().getString(R.string.ok), okListener)
        .setNegativeButton(getResources().getString(R.string.cancel), null)
        .setCancelable(false)
        .create()
        .show();
    }
    /**
     * Non-cancelable, so back or outside taps cannot close it. In onCreate this means the
     * rooted-device dialog can only end through OK, which finishes the activity.
     */
    public void showOkDialog(String title,DialogInterface.OnClickListener okListener){
        new androidx.appcompat.app.AlertDialog.Builder(BaseActivity.this)
        .setTitle(title)
        .setPositiveButton(getResources().getString(R.string.ok),okListener)
        .setCancelable(false)
        .create()
        .show();
    }

    /**
     * Same as showOkDialog but with an Upgrade button label.
     */
    public void showUpgradeDialog(String title,DialogInterface.OnClickListener okListener){
        new androidx.appcompat.app.AlertDialog.Builder(BaseActivity.this)
        .setTitle(title)
        .setPositiveButton("Upgrade",okListener)
        .setCancelable(false)
        .create()
        .show();
    }
	
	public void hideKeyboard() 
	{
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		// Uses the focused view's window token; with no focused view the keyboard is left as it
		// is.
		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	
	/**
	 * Posted to the UI thread so connectEcu can call it from a worker thread. The spinner is
	 * indeterminate and not cancelable, so it stays until dismissProgressDialog runs.
	 */
	private void showProgressDialog(final String msg){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.setMessage(msg);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
	}
	
	/**
	 * Dismisses the shared static dialog, which belongs to whichever BaseActivity was created
	 * last.
	 */
	private void dismissProgressDialog(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
	}

    /**
     * Creates a new ObdDiagnostics on each call; its fetchEntries reports back through the given
     * callback.
     */
    public void persistRecord(ApiCallback callback) {
        ObdDiagnostics obdParser = new ObdDiagnostics();
        obdParser.fetchEntries(callback);
    }

    /**
     * Returns -2 when no manager exists, otherwise the library's last error code.
     */
    public int getLastErrorCode(){
        if(passThru!=null) {
            BluetoothJ2534Manager.j2534.GetLastErrorCode();
            return BluetoothJ2534Manager.j2534.GetLastErrorCode();
        }
        return -2;
    }

    /**
     * Chooses the menu by the role string. A role matching none of the four leaves the arc menu
     * without items, and a null role throws on equals.
     */
    public void setupMenuForRole(ArcMenu arcMenu) {
        if(RoleManagement.getUserRole().equals("free_user")){
            setupFreeUserMenu(arcMenu);
        }
        else if(RoleManagement.getUserRole().equals("al_trained_user")){
            setupTrainedUserMenu(arcMenu);
        }
        else if(RoleManagement.getUserRole().equals("al_dealer")){
            setupDealerMenu(arcMenu);
        }
        else if(RoleManagement.getUserRole().equals("al_service_eng")){
            setupServiceEngMenu(arcMenu);
        }
    }

    /**
     * Three items. Each button's id is its array index (0 settings, 1 diagnostics, 2 contact), and
     * the click switch dispatches on that id. The drawables, texts and switch cases must therefore
     * stay in the same order.
     */
    private void setupFreeUserMenu(ArcMenu arcMenu){
        int[] drawables = {
                R.drawable.iconSettings,
                R.drawable.iconDiagnostics,
                R.drawable.iconContact,
        };
        // Tooltip text is size 14 on screens flagged largeScreen and 12 otherwise.
        boolean isLargeScreen = getResources().getBoolean(R.bool.largeScreen);
        String[] texts = {
                getResources().getString(R.string.settings),
                getResources().getString(R.string.diagnostics),
                getResources().getString(R.string.contact)};

        arcMenu.showTooltip(true);
        arcMenu.setToolTipBackColor(getResources().getColor(R.color.menuBackground));
        arcMenu.setToolTipCorner(6.0f);
        arcMenu.setIcon(getResources().getDrawable(R.drawable.menuOpenIcon),getResources().getDrawable(R.drawable.menuCloseIcon));
        arcMenu.setToolTipPadding(2.0f);
        if(isLargeScreen){
            arcMenu.setToolTipTextSize(14);
        }
        else {
            arcMenu.setToolTipTextSize(12);
        }
        arcMenu.setToolTipTextColor(getResources().getColor(R.color.menuTextColor));
        arcMenu.setAnim(300, 300,
                0xf0f, 0xf0f,
                0xf18, 0xf18);
        for (int i = 0; i < drawables.length; i++) {
            final FloatingActionButton floatingActionButton = new FloatingActionButton(this);
            floatingActionButton.setId(i);
            floatingActionButton.setSize(FloatingActionButton.SIZE_MINI);
            floatingActionButton.setIcon(drawables[i]);
            floatingActionButton.setBackgroundColor(getResources().getColor(R.color.menuBackground));
            arcMenu.setChildSize(floatingActionButton.getIntrinsicHeight());

            arcMenu.addItem(floatingActionButton, texts[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case 0: {
                            openSettings();
                        }
                        break;
                        case 1: {
                            openDiagnostics();
                        }
                        break;
                        case 2:{
                            openContactUs();
                        }
                        break;
                    }
                }
            });
        }
    }

    /**
     * Four items with ids 0–3: settings, diagnostics, emission, contact. Here the tooltip text is
     * size 12 and opaque white on every screen, and the buttons use menuButtonBackground.
     */
    private void setupTrainedUserMenu(ArcMenu arcMenu){
        int[] drawables = {
                R.drawable.iconSettings,
                R.drawable.iconDiagnostics,
                R.drawable.iconEmission,
                R.drawable.iconContact,
        };
        String[] texts = {getResources().getString(R.string.settings),
                getResources().getString(R.string.diagnostics),
                getResources().getString(R.string.emission),
                getResources().getString(R.string.contact)};

        arcMenu.showTooltip(true);
        arcMenu.setToolTipBackColor(getResources().getColor(R.color.menuBackground));
        arcMenu.setToolTipCorner(6.0f);
        arcMenu.setIcon(getResources().getDrawable(R.drawable.menuOpenIcon),getResources().getDrawable(R.drawable.menuCloseIcon));
        arcMenu.setToolTipPadding(2.0f);
        arcMenu.setToolTipTextSize(12);
        arcMenu.setToolTipTextColor(0xFFFFFFFF);
        arcMenu.setAnim(300, 300,
                0xf0f, 0xf0f,
                0xf18, 0xf18);
        for (int i = 0; i < drawables.length; i++) {
            final FloatingActionButton floatingActionButton = new FloatingActionButton(this);
            floatingActionButton.setId(i);
            floatingActionButton.setSize(FloatingActionButton.SIZE_MINI);
            floatingActionButton.setIcon(drawables[i]);
            floatingActionButton.setBackgroundColor(getResources().getColor(R.color.menuButtonBackground));
            arcMenu.setChildSize(floatingActionButton.getIntrinsicHeight());

            arcMenu.addItem(floatingActionButton, texts[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case 0: {
                            openSettings();
                        }
                        break;
                        case 1: {
                            openDiagnostics();
                        }
                        break;
                        case 2:{
                            selectEmissionStandard();
                        }
                        break;
                        case 3:{
                            openContactUs();
                        }
                        break;

                    }
                }
            });
        }
    }

    private void setupServiceEngMenu(ArcMenu arcMenu){
        // The is_register_access preference, cleared by clearSession, decides between five items
        // and six. With access, register is inserted at index 4 and contact moves to 5, and the
        // matching listener maps 4 to openRegister and 5 to openContactUs.
        boolean isRegisterAccess = PrefsHelper.getBoolean(this, "is_register_access", false);
        String settings = getResources().getString(R.string.settings);
        String diagnostics = getResources().getString(R.string.diagnostics);
        String liveData = getResources().getString(R.string.liveData);
        String emission = getResources().getString(R.string.emission);
        String register = getResources().getString(R.string.register);
        String contact = getResources().getString(R.string.contact);
        String texts[] = {
                settings, liveData, diagnostics, emission, contact
        };
        int drawables[] = {
                R.drawable.iconSettings,
                R.drawable.iconLiveData,
                R.drawable.iconDiagnostics,
                R.drawable.iconEmission,
                R.drawable.iconContact
        };
        if (isRegisterAccess) {
            texts = new String[]{
                    settings, liveData, diagnostics, emission, register, contact
            };
            drawables = new int[]{
                    R.drawable.iconSettings,
                    R.drawable.iconLiveData,
                    R.drawable.iconDiagnostics,
                    R.drawable.iconEmission,
                    R.drawable.iconRegister,
                    R.drawable.iconContact,
            };
        }
        boolean isLargeScreen = getResources().getBoolean(R.bool.largeScreen);
        arcMenu.showTooltip(true);
        arcMenu.setToolTipBackColor(getResources().getColor(R.color.menuBackground));
        arcMenu.setToolTipCorner(6.0f);
        arcMenu.setIcon(getResources().getDrawable(R.drawable.menuOpenIcon),getResources().getDrawable(R.drawable.menuCloseIcon));
        arcMenu.setToolTipPadding(5.0f);
        if(isLargeScreen){
            arcMenu.setToolTipTextSize(14);
        }
        else {
            arcMenu.setToolTipTextSize(12);
        }
        arcMenu.setToolTipTextColor(getResources().getColor(R.color.menuTextColor));
        arcMenu.setAnim(300, 300,
                0xf0f, 0xf0f,
                0xf18, 0xf18);
        for (int i = 0; i < drawables.length; i++) {
            final FloatingActionButton floatingActionButton = new FloatingActionButton(this);
            floatingActionButton.setId(i);
            floatingActionButton.setSize(FloatingActionButton.SIZE_MINI);
            floatingActionButton.setIcon(drawables[i]);
            floatingActionButton.setBackgroundColor(getResources().getColor(R.color.menuBackground));
            arcMenu.setChildSize(floatingActionButton.getIntrinsicHeight());
            if (isRegisterAccess) {
                arcMenu.addItem(floatingActionButton, texts[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0: {
                                openSettings();
                            }
                            break;
                            case 1: {
                                openLiveData();
                            }
                            break;
                            case 2: {
                                openDiagnostics();
                            }
                            break;
                            case 3: {
                                selectEmissionStandard();
                            }
                            break;
                            case 4: {
                                openRegister();
                            }
                            break;
                            case 5: {
                                openContactUs();
                            }
                            break;

                        }
                    }
                });
            }
            else {
                arcMenu.addItem(floatingActionButton, texts[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0: {
                                openSettings();
                            }
                            break;
                            case 1: {
                                openLiveData();
                            }
                            break;
                            case 2: {
                                openDiagnostics();
                            }
                            break;
                            case 3: {
                                selectEmissionStandard();
                            }
                            break;
                            case 4: {
                                openContactUs();
                            }
                            break;

                        }
                    }
                });
            }
        }
    }
    /**
     * Same five items in the same order as the service-engineer menu without register access: 0
     * settings, 1 live data, 2 diagnostics, 3 emission, 4 contact.
     */
    private void setupDealerMenu(ArcMenu arcMenu){
        boolean isLargeScreen = getResources().getBoolean(R.bool.largeScreen);
        String texts[] = {
                getResources().getString(R.string.settings),
                getResources().getString(R.string.liveData),
                getResources().getString(R.string.diagnostics),
                getResources().getString(R.string.emission),
                getResources().getString(R.string.contact)};
        int drawables[] = {
                R.drawable.iconSettings,
                R.drawable.iconLiveData,
                R.drawable.iconDiagnostics,
                R.drawable.iconEmission,
                R.drawable.iconContact
        };

        arcMenu.showTooltip(true);
        arcMenu.setToolTipBackColor(getResources().getColor(R.color.menuBackground));
        arcMenu.setToolTipCorner(6.0f);
        arcMenu.setIcon(getResources().getDrawable(R.drawable.menuOpenIcon),getResources().getDrawable(R.drawable.menuCloseIcon));
        arcMenu.setToolTipPadding(2.0f);
        if(isLargeScreen){
            arcMenu.setToolTipTextSize(14);
        }
        else {
            arcMenu.setToolTipTextSize(12);
        }
        arcMenu.setToolTipTextColor(getResources().getColor(R.color.menuTextColor));
        arcMenu.setAnim(300, 300,
                0xf0f, 0xf0f,
                0xf18, 0xf18);
        for (int i = 0; i < drawables.length; i++) {
            final FloatingActionButton floatingActionButton = new FloatingActionButton(this);
            floatingActionButton.setId(i);
            floatingActionButton.setSize(FloatingActionButton.SIZE_MINI);
            floatingActionButton.setIcon(drawables[i]);
            floatingActionButton.setBackgroundColor(getResources().getColor(R.color.menuBackground));
            arcMenu.setChildSize(floatingActionButton.getIntrinsicHeight());
                arcMenu.addItem(floatingActionButton, texts[i], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 0: {
                                openSettings();
                            }
                            break;
                            case 1: {
                                openLiveData();
                            }
                            break;
                            case 2: {
                                openDiagnostics();
                            }
                            break;
                            case 3: {
                                selectEmissionStandard();
                            }
                            break;
                            case 4: {
                                openContactUs();
                            }
                            break;

                        }
                    }
                });
            }
    }

    private void openContactUs() {
        Intent i = new Intent();
        i.setClass(this,ContactUsActivity.class);
        startActivity(i);
    }

    private void openRegister() {
        Intent i = new Intent();
        i.setClass(this,RegisterActivity.class);
        startActivity(i);
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing SettingsActivity in the task to the front and
     * finishes the activities above it; NEW_TASK is added as well.
     */
    private void openSettings() {
        Intent settingsIntent = new Intent();
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        settingsIntent.setClass(this,SettingsActivity.class);
        startActivity(settingsIntent);
    }

    private void openDiagnostics() {
        Intent i = new Intent();
        i.setClass(this,DiagnosticsActivity.class);
        startActivity(i);
    }

    /**
     * Sets AppConfig.liveDataActive before the screen is chosen; onResume later reads it to set
     * segmentBs6 and bs4Selected to false.
     */
    private void openLiveData() {
        AppConfig.liveDataActive = true;
        Intent i = new Intent();
        if (DiagnosticsActivity.segmentBs6 && AppConfig.bs4Selected && !AppConfig.liveDataActive) {
            i.setClass(this, LiveDataActivity.class);
        }
        else{
            i.setClass(this, LiveDataBs6Activity.class);
        }
        startActivity(i);
    }

    /**
     * Option 0 sets bs4Selected true and opens ErrorDictActivity; option 1 sets it false and opens
     * DictionarySelectionActivity. Index 0 is only preselected visually: the listener runs on a
     * tap, which starts the activity and closes the dialog.
     */
    private void selectSegment() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Segment");
        builder.setSingleChoiceItems(new String[]{"MHCV", "LCV"}, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                switch (which) {
                    case 0: {
                        AppConfig.bs4Selected = true;
                        i.setClass(BaseActivity.this, ErrorDictActivity.class);
                    }
                    break;
                    case 1:
                        AppConfig.bs4Selected = false;
                        i.setClass(BaseActivity.this, DictionarySelectionActivity.class);
                        break;
                }
                startActivity(i);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Option 0 sets segmentBs6 and bs4Selected true and opens the segment dialog as a second step.
     * Option 1 sets both false and goes straight to DictionarySelectionActivity. onResume
     * overwrites these same static flags, so a later resume can change them again.
     */
    private void selectEmissionStandard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setSingleChoiceItems(new String[]{"BS4", "BS6"}, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                switch (which) {
                    case 0: {
                        DiagnosticsActivity.segmentBs6 = true;
                        AppConfig.bs4Selected = true;
                        selectSegment();
                    }
                    break;
                    case 1:
                        DiagnosticsActivity.segmentBs6 = false;
                        AppConfig.bs4Selected = false;
                        i.setClass(BaseActivity.this, DictionarySelectionActivity.class);
                        startActivity(i);
                        break;
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sets the is_logged_in preference that clearSession resets.
     */
    public void markLoggedIn() {
        PrefsHelper.putBoolean(this, "is_logged_in", true);
    }

    /**
     * Logging out only changes stored preferences; the Bluetooth manager and the connected flag
     * are left as they are.
     */
    public void logoutUser(){
        clearSession();
    }

    private void clearSession() {
        // Resets is_logged_in and blanks user_mobile_num. It also clears is_register_access, so
        // the service-engineer menu is built without the register item next time.
        PrefsHelper.putBoolean(this,"is_logged_in",false);
        if("E-Diagnostics".equals("E-Diagnostics")){
            PrefsHelper.putString(this,"user_mobile_num","");
        }
        else if("E-Diagnostics".equals("E-Diagnostics Pro+")){
            PrefsHelper.putString(this,"user_emp_id","");
        }
        PrefsHelper.putBoolean(this,"is_register_access",false);
    }


}
