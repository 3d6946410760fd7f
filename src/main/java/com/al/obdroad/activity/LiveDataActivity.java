/*
 * Shows four live-data tabs (health, sensors, performance, status), and for the selected tab runs
 * one background thread that polls the OBD service once per second. Selecting a tab stops the
 * previous poller and the health scheduler, then starts the matching poller. Each poller exits
 * when it is interrupted or when the pager leaves its tab. Refresh stops polling and starts the
 * disconnect task. Choosing a Bluetooth device saves its address, reconnects on a new thread with
 * CAN settings for the saved ECU, and then restarts the current tab's poller on the UI thread. The
 * service, scheduler, worker thread and progress dialog are static and shared by all instances.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import config.AppConfig;

import app.fragment.HealthFragment;
import app.fragment.LiveDataFragment;
import app.fragment.SensorsFragment;
import app.fragment.LiveDataFragment2;

import app.sync.ObdDiagnostics;

import app.ui.adapters.FragmentTabsAdapter;

import prefs.PrefsHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.al.obdroad.model.BluetoothDto;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


public class LiveDataActivity extends BehaviourManagment implements View.OnClickListener
{
	private static final String TAG = LiveDataActivity.class.getCanonicalName();

	/**
	 * A single static service instance is shared by every poller and every instance of this
	 * activity.
	 */
	private static final ObdDiagnostics obdService = new ObdDiagnostics();

	public static boolean initialized = false;
	/**
	 * Static, so the instance setter and getter below actually share one flag across instances.
	 */
	private static boolean healthEnabled = false;

	private boolean pendingRefresh = false;
	private static ProgressDialog progressDialog;

	private ViewPager viewPager;
	private ImageView menuButton;
	private TabLayout tabLayout;
	private FragmentTabsAdapter pagerAdapter;

	/**
	 * A raw static weak reference to the current activity, set in initViews, so the activity can
	 * be reached statically without being kept alive.
	 */
	public static WeakReference activityRef;
	/**
	 * Only one poller is referenced at a time; starting a new poller overwrites this field, so
	 * stopPolling must run first or the old thread is no longer reachable.
	 */
	private static Thread workerThread;
	/**
	 * Evaluates to "ECUMasterConfiguration.xml.en".
	 */
	private String ecuConfigFile = "ECUMasterConfiguration.xml" + "." + "en";
	private static ScheduledExecutorService scheduler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "Live Data Activity Open");
		super.onCreate(savedInstanceState);
		inflateIntoContainer(R.layout.activity_live_data);
		initViews();
		initFragments();
	}

	private void hideToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setVisibility(View.GONE);
	}

	private void initViews() {
		hideToolbar();
		activityRef = new WeakReference(this);
		progressDialog = new ProgressDialog(this);
		initialized = true;
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		menuButton = (ImageView) findViewById(R.id.img_refresh);
		menuButton.setOnClickListener(this);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		ArcMenu arcMenu = (ArcMenu) findViewById(R.id.arc_menu);
		setupMenuForRole(arcMenu);
	}

	private void initFragments() {
		pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager());

		HealthFragment healthFragment = new HealthFragment();
		SensorsFragment sensorsFragment = new SensorsFragment();
		LiveDataFragment liveDataFragment = new LiveDataFragment();
		LiveDataFragment2 liveDataFragment2 = new LiveDataFragment2();

		// The order of these calls fixes the tab positions 0 to 3 that onTabChanged, refresh and
		// every poller's getCurrentItem check depend on.
		pagerAdapter.addFragment(healthFragment, "Health");
		pagerAdapter.addFragment(sensorsFragment, "Sensor");
		pagerAdapter.addFragment(liveDataFragment, "Perf");
		pagerAdapter.addFragment(liveDataFragment2, "Status");

		setupTabs();
	}

	private void setupTabs() {
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
				onTabChanged(tab.getPosition());
			}
		});
	}

	/**
	 * Stops the running poller and scheduler before starting the new one, so two pollers do not
	 * send requests at the same time. Position 0 starts no scheduler and shows no progress
	 * indicator.
	 */
	private void onTabChanged(int pos) {
		stopPolling();
		stopScheduler();
		switch (pos) {
			case 0:
				startHealthPolling();
				break;
			case 1:
				SensorsFragment.showProgressBar();
				startSensorPolling();
				break;
			case 2:
				LiveDataFragment.showProgressBar();
				startPerfPolling();
				break;
			case 3:
				LiveDataFragment2.showProgress();
				startStatusPolling();
				break;
		}
	}

	/**
	 * Waits 1 s, then connects the socket if not connected and gives up if that fails. After that,
	 * once per second, it sends dispatchRequest(2) while disconnected or the sensor PID request
	 * while connected. It ends when the pager leaves tab 1, or when an interrupt lands during
	 * sleep.
	 */
	private void startSensorPolling() {
		Log.i(TAG, "Get sensor values...");
		workerThread = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
					if (!connected) {
						if (!obdService.connectSocket()) {
							return;
						}
					}
					while (!isInterrupted()) {
						if (viewPager.getCurrentItem() != 1) {
							return;
						}
						if (!connected) {
							obdService.dispatchRequest(2);
						} else {
							obdService.requestSensorPids();
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		workerThread.start();
	}

	/**
	 * Same loop as the sensor poller, but bound to tab 2, sending dispatchRequest(3) or the fuel
	 * PID request.
	 */
	private void startPerfPolling() {
		Log.i(TAG, "Get pref values...");
		workerThread = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
					if (!connected) {
						if (!obdService.connectSocket()) {
							return;
						}
					}
					while (!isInterrupted()) {
						if (viewPager.getCurrentItem() != 2) {
							return;
						}
						if (!connected) {
							obdService.dispatchRequest(3);
						} else {
							obdService.requestFuelPids();
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		workerThread.start();
	}

	/**
	 * Same loop as the sensor poller, but bound to tab 3, sending dispatchRequest(13) or the
	 * status PID request.
	 */
	private void startStatusPolling() {
		Log.i(TAG, "Get Status values...");
		workerThread = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
					if (!connected) {
						if (!obdService.connectSocket()) {
							return;
						}
					}
					while (!isInterrupted()) {
						if (viewPager.getCurrentItem() != 3) {
							return;
						}
						if (!connected) {
							obdService.dispatchRequest(13);
						} else {
							obdService.requestStatusPids();
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		workerThread.start();
	}


	private void onProtocolSwitched(int currentSelectedItem) {
		// Restarts the current tab's poller, which refresh stopped, on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onTabChanged(currentSelectedItem);
			}
		});
	}

	private void resetConnection() {
		startDisconnectTask();
	}

	/**
	 * Runs HealthFragment.updateTask on one thread, every 1000 ms after a 1000 ms delay.
	 * Exceptions are only printed.
	 */
	public static void startScheduler() {
		try {
			scheduler = Executors.newScheduledThreadPool(1);
			scheduler.scheduleAtFixedRate(HealthFragment.updateTask, 1000, 1000, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void stopScheduler() {
		try {
			if (scheduler != null) {
				// shutdownNow interrupts a running task. Nulling the field makes later calls do
				// nothing.
				scheduler.shutdownNow();
				scheduler = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posted to the UI thread so the method can be called from worker threads.
	 */
	private void showProgress(final String msg) {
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

	public void hideProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (progressDialog != null)
						progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public void showBluetoothDeviceDialog() {
		final ArrayList<String> names = new ArrayList<>();
		final ArrayList<String> addresses = new ArrayList<>();
		// Builds two parallel lists: each label is the name and address on two lines, and the
		// address at the same index is what gets selected. With no devices, no dialog is shown.
		if (obdDevices.size() > 0) {
			for (BluetoothDto bluetoothDto : (ArrayList<BluetoothDto>) obdDevices) {
				names.add(bluetoothDto.getBluetoothName() + "\n" + bluetoothDto.getBluetoothAddress());
				addresses.add(bluetoothDto.getBluetoothAddress());
			}
		}
		if (addresses.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice,
					names.toArray(new String[names.size()]));
			builder.setCancelable(false);
			// The -1 means no item is checked initially.
			builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					try {
						int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
						String selectedBluetoothEntry = ((AlertDialog) dialog).getListView().getAdapter().getItem(position).toString();
						String[] splitArray = selectedBluetoothEntry.split("\n");
						String bluetoothAddress = addresses.get(position);
						// The address is set in AppConfig and saved to prefs before connecting.
						// The ECU is then saved as 104 before reconnectAndSwitch reads it, so this
						// path always takes the 104 branch.
						AppConfig.deviceAddress = bluetoothAddress;
						PrefsHelper.putString(LiveDataActivity.this, "connected_blu_addr", bluetoothAddress);
						connectToSavedDevice();
						saveSelectedEcu(104);
						reconnectAndSwitch(viewPager.getCurrentItem());
					} catch (Exception e) {
						showAlertDialog("Alert", " err 2 : " + e.getMessage());
					}
				}
			});
			builder.setTitle(getResources().getString(R.string.select_device));
			builder.show();
		}
	}

	/**
	 * ECU 104 uses 29-bit CAN ids 18DAFA00/18DA00FA at 250000 bit/s. Any other ECU uses the
	 * standard OBD-II 11-bit ids 7E8/7E0 at 500000 bit/s. The connection runs off the UI thread,
	 * and afterwards onProtocolSwitched restarts the poller for the tab that was current when the
	 * device was chosen.
	 */
	private void reconnectAndSwitch(final int currentSelectedPos) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int selectedEcu = getSelectedEcu();
				if (selectedEcu == 104) {
					connectEcu("18DAFA00", "18DA00FA", 250000);
				} else {
					connectEcu("000007E8", "000007E0", 500000);
				}
				onProtocolSwitched(currentSelectedPos);
			}
		}).start();
	}

	/**
	 * Prepares the fragment and turns on the health flag first. The loop then requests standard
	 * PIDs only while connected and idles otherwise. It exits when the tab changes or the flag is
	 * cleared.
	 */
	public void startHealthPolling() {
		Log.i(TAG, "Get all health values...");
		HealthFragment.prepare();
		setHealthEnabled(true);
		workerThread = new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
					if (!connected) {
						if (!obdService.connectSocket()) {
							return;
						}
					}
					while (!isInterrupted()) {
						Log.i(TAG, "Get all health values not Interrupted...");
						if (viewPager.getCurrentItem() != 0) {
							return;
						}
						if (connected) {
							if (!isHealthEnabled()) {
								return;
							}
							obdService.requestStandardPids();
						}
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		workerThread.start();
	}

	/**
	 * The interrupt ends a poller that is sleeping through InterruptedException, or one checking
	 * isInterrupted at the top of its loop. A request already in progress finishes first.
	 */
	public void stopPolling() {
		Log.i(TAG, "Stop reterive values...");
		if (workerThread != null) {
			workerThread.interrupt();
			workerThread = null;
		}
	}

	/**
	 * Clears the current tab's progress or state, then shows the reconnect dialog, stops polling
	 * and the scheduler, leaves diagnostics mode and starts the disconnect task.
	 */
	public void refresh() {
		Log.d(TAG, "On refresh called...");
		switch (viewPager.getCurrentItem()) {
			case 0:
				HealthFragment.reset();
				break;
			case 1:
				SensorsFragment.hideProgressBar();
				break;
			case 2:
				LiveDataFragment.hideProgressBar();
				break;
			case 3:
				LiveDataFragment2.hideProgress();
				break;
		}
		showProgress("Reconnecting device...");
		stopPolling();
		stopScheduler();
		setDiagnosticsMode(false);
		resetConnection();
	}

	public void setHealthEnabled(boolean healthEnabled) {
		this.healthEnabled = healthEnabled;
	}

	public boolean isHealthEnabled() {
		return healthEnabled;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_refresh) {
			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		stopPolling();
		stopScheduler();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
