/*
 * Shows a settings list with three rows (language, data sync, logout) and a numeric progress bar
 * for sync. Choosing a language saves its index in prefs, sets the default and configuration
 * locale, and restarts the activity so every string reloads. A sync runs only with a network
 * connection and after a confirmation; when ObdDiagnostics is ready, it also needs storage
 * permission on API 29 or lower, and then submitSyncStart shows the bar and hands the work to
 * SyncResponseHandler. Progress comes back as local "sync_status" broadcasts whose
 * "extras_sync_percent" value handleSyncStatus keeps in static syncPercent and uses to show,
 * update or hide the bar. The bar and the activity are kept in static fields, so the static
 * showProgressBar can reach the screen set up last.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.util.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import prefs.PrefsHelper;
import common.DividerDecoration;
import app.ui.adapters.SettingsAdapter;
import listeners.RecyclerItemClickListener;
import app.sync.ObdDiagnostics;
import app.sync.SyncResponseHandler;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.SettingsDto;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.bvapp.arcmenulibrary.ArcMenu;

import java.util.ArrayList;
import java.util.Locale;

public class SettingsActivity extends BaseActivity {
    private static final String TAG5 = SettingsActivity.class.getName();
    /**
     * Public static reference to the instance whose setupViews ran last.
     */
    public static SettingsActivity instance2 = null;
    /**
     * Static so that the static showProgressBar can reach it; it is replaced each time setupViews
     * runs.
     */
    private static NumberProgressBar progressBar = null;
    /**
     * Last sync value seen, shared across instances: 2 marks a sync started locally before any
     * broadcast, 0 to 99 keeps the bar shown, and below 0 or 100 and above hides it.
     */
    public static int syncPercent = 0;
    private BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SettingsActivity.this.handleSyncStatus(intent);
        }
    };

    /**
     * 8 is View.GONE; does nothing if no bar has been bound yet.
     */
    private void dismissProgressDialog() {
        View view = progressBar;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * On API 29 or lower without WRITE_EXTERNAL_STORAGE, the sync is deferred: permission is
     * requested with code 10, after a rationale dialog if the system asks for one, and
     * onRequestPermissionsResult starts the sync on a grant. On API 30 and up, or with the
     * permission already granted, the sync starts at once.
     */
    private void checkStoragePermission() {
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (Build.VERSION.SDK_INT <= 29 && writeStoragePermission != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showConfirmDialog(getResources().getString(R.string.storage_permission_required), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
            }
        } else {
            submitSyncStart();
        }
    }

    private void hideToolbar() {
        ((Toolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
    }

    private void showLanguageDialog() {
        // Preselects the saved choice, or the first item when nothing is saved.
        int languageIndex = PrefsHelper.getInt(this, "language_selection", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.language).setSingleChoiceItems(R.array.languages, languageIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saved before the restart below, so the reopened dialog shows the new choice. The
                // index maps to a locale code, and an index past 5 keeps "en"; for example, the
                // third item (which = 2) saves 2 and applies "hi".
                PrefsHelper.putInt(SettingsActivity.this, "language_selection", which);
                String locale = "en";
                switch (which) {
                    case 0:
                        locale = "en";
                        break;
                    case 1:
                        locale = "ta";
                        break;
                    case 2:
                        locale = "hi";
                        break;
                    case 3:
                        locale = "te";
                        break;
                    case 4:
                        locale = "ml";
                        break;
                    case 5:
                        locale = "kn";
                        break;
                }
                Locale locales = new Locale(locale);
                Locale.setDefault(locales);
                Configuration config = SettingsActivity.this.getBaseContext().getResources().getConfiguration();
                config.setLocale(locales);
                // Calling this directly pushes the new locale into the resources and restarts the
                // activity, which is what makes the visible strings change.
                SettingsActivity.this.onConfigurationChanged(config);
            }
        });
        builder.create();
        builder.show();
    }

    private void openRegistration() {
        Intent intent = new Intent();
        intent.setClass(this, MyRegistrationActivity.class);
        startActivity(intent);
    }

    private void registerSyncReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(this.syncReceiver, new IntentFilter("sync_status"));
    }

    /**
     * Must run before handleSyncStatus can be used, because it binds the static progressBar that
     * handleSyncStatus dereferences.
     */
    private void setupViews() {
        hideToolbar();
        instance2 = this;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.settings_list);
        progressBar = (NumberProgressBar) findViewById(R.id.sync_progress);
        recyclerView.addItemDecoration(new DividerDecoration(this, getResources().getDrawable(R.drawable.divider)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        SettingsActivity.this.openLanguageSettings();
                        return;
                    case 1:
                        // Without a connection only a toast is shown and no confirmation is
                        // offered.
                        if (!AppUtils.isNetworkConnected(SettingsActivity.this)) {
                            Toast.makeText(SettingsActivity.this, SettingsActivity.this.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                            return;
                        }
                        SettingsActivity.this.showInfoDialog(SettingsActivity.this.getResources().getString(R.string.sync_data), SettingsActivity.this.getResources().getString(R.string.sync_confirmation), (ImageView) view.findViewById(R.id.item_icon));
                        return;
                    case 2:
                        // Both comparisons are between fixed strings, so case 2 always takes the
                        // logout branch, and case 3 does nothing (the list also has only three
                        // rows).
                        if ("E-Diagnostics".equals("E-Diagnostics Pro+")) {
                            SettingsActivity.this.openRegistration();
                            return;
                        } else if ("E-Diagnostics".equals("E-Diagnostics")) {
                            SettingsActivity.this.showLogoutDialog();
                            return;
                        } else {
                            return;
                        }
                    case 3:
                        if ("E-Diagnostics".equals("E-Diagnostics Pro+")) {
                            SettingsActivity.this.showLogoutDialog();
                            return;
                        }
                        return;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // The row order here must match the case numbers in onItemClick: 0 language, 1 sync, 2
        // logout.
        ArrayList<SettingsDto> data = new ArrayList<>();
        SettingsDto settingsLanguage = new SettingsDto();
        settingsLanguage.setDrawable(R.drawable.ic_language);
        settingsLanguage.setName(getResources().getString(R.string.language));
        data.add(settingsLanguage);
        SettingsDto settingsSync = new SettingsDto();
        settingsSync.setDrawable(R.drawable.ic_sync);
        settingsSync.setName(getResources().getString(R.string.sync_data));
        data.add(settingsSync);
        SettingsDto settingsLogout = new SettingsDto();
        settingsLogout.setDrawable(R.drawable.ic_logout);
        settingsLogout.setName(getResources().getString(R.string.logout));
        data.add(settingsLogout);
        recyclerView.setAdapter(new SettingsAdapter(data));
        ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
        setupMenuForRole(arcMenu);
        // Restores the bar when a sync was started locally (value 2) before this instance existed,
        // for example after the language restart; other in-progress values wait for the next
        // broadcast to be drawn.
        if (syncPercent == 2) {
            handleSyncStatus(null);
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.logout_title));
        alertDialogBuilder.setMessage(getResources().getString(R.string.logout_confirmation)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Confirming passes this activity as both arguments to
                // SyncResponseHandler.redirectToLogin.
                SyncResponseHandler.redirectToLogin(SettingsActivity.this, SettingsActivity.this);
            }
        }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    private void openLanguageSettings() {
        showLanguageDialog();
    }

    /**
     * Shows the bar and raises it above sibling views; any exception is only logged.
     */
    public static void showProgressBar() {
        try {
            View view = progressBar;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                progressBar.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the percent from the broadcast, or uses 2 when called without an intent. For example,
     * 45 shows the bar at 45, 100 hides it and toasts "Sync Completed", and -1 hides it silently.
     * With no bound bar, the null dereference is caught and only logged.
     */
    private void handleSyncStatus(Intent intent) {
        int i;
        try {
            // Without an intent the progress bar is shown with a starting value of 2
            if (intent != null) {
                i = intent.getIntExtra("extras_sync_percent", 0);
            } else {
                i = 2;
            }
            syncPercent = i;
            Log.d(TAG5, "on Receive sync status " + syncPercent);
            int percent = syncPercent;
            if (percent < 0 || percent >= 100) {
                dismissProgressDialog();
                if (syncPercent >= 100) {
                    try {
                        Toast.makeText(this, "Sync Completed", Toast.LENGTH_LONG).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            } else {
                // Only the first value of a run has to make the bar visible; later values just
                // move it.
                if (progressBar.getVisibility() != View.VISIBLE) {
                    showProgressBar();
                }
                progressBar.setProgress(syncPercent);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void showInfoDialog(String title, String message, ImageView newAppImageview) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Storage permission is asked only when ObdDiagnostics reports ready;
                    // otherwise the sync starts without it.
                    if (ObdDiagnostics.isReady()) {
                        SettingsActivity.this.checkStoragePermission();
                    } else {
                        SettingsActivity.this.submitSyncStart();
                    }
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void submitSyncStart() {
        // Shows the bar at 2 right away, so the user sees progress before the first broadcast
        // arrives.
        handleSyncStatus(null);
        new SyncResponseHandler().attachActivity(this);
        Toast.makeText(this, getResources().getString(R.string.sync_started), Toast.LENGTH_LONG).show();
    }

    private void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.syncReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the new configuration (here the chosen locale) to the base context's resources
        // before the restart.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        Intent mIntent = getIntent();
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        mIntent.setFlags(268468224);
        // Finishes first, then starts its own intent, so with these flags the task is cleared and
        // a fresh instance loads the strings in the new locale.
        finish();
        startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_settings);
        // 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake while this screen is shown.
        getWindow().addFlags(128);
        setupViews();
        // The receiver is registered between onCreate and onDestroy, so sync updates sent while
        // the activity is hidden still reach it; setupViews restores the bar from syncPercent.
        registerSyncReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for request 10 starts the sync; a denial does nothing, and super is not
        // called here.
        if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == 0) {
            submitSyncStart();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        unregisterSyncReceiver();
        super.onDestroy();
    }
}
