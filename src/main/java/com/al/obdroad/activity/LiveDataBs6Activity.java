/*
 * Shows the live-data attributes of the selected ECU as a checkable list and keeps the ticked
 * entries in selectedLiveData. A button press opens a popup, and a scheduled task refreshes it
 * every three seconds with values read for those entries. Before each read, that task reconnects
 * through connectToEcu if BaseActivity.connected is false. EventBus messages drive the rest:
 * LiveDataModel toggles a selection, ConnectionEvent updates the status icon and tears the link
 * down on disconnect, and LiveDataEvents stops polling when the popup closes. Events are only
 * received between onStart and onStop, because registration spans exactly that range.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import config.AppConfig;
import common.DividerDecoration;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ble.BluetoothJ2534Manager;
import app.ui.adapters.CheckableLiveDataAdapter;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.common.RecyclerViewEmptySupport;
import com.al.obdroad.model.LiveDataEvents;
import com.al.obdroad.model.LiveDataModel;
import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.LiveData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.state.ConnectionEvent;
import listeners.RecyclerItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import app.diagnostics.LiveDataPopup;

public class LiveDataBs6Activity extends BehaviourManagment {
    private static final String logTag = LiveDataBs6Activity.class.getName();

    @BindView(R.id.connectionStatusId)
    ImageView imvConnectionStatus;
    @BindView(R.id.showLiveId)
    ImageView imvShowLive;
    @BindView(R.id.liveInfoId)
    TextView tvLiveInfo;

    private RecyclerViewEmptySupport recyclerView;
    private CheckableLiveDataAdapter adapter;
    /**
     * One unchecked LiveDataModel per attribute, in provider order; handleSomethingElse indexes
     * into it with model.getPosition().
     */
    private List liveDataModels;

    /**
     * LiveData entries handed to ReadLids; it is written on the UI side by handleSomethingElse and
     * read on a pool thread by the polling task.
     */
    private List selectedLiveData = new ArrayList();
    private BluetoothJ2534Manager dataManager ;
    private boolean connected = false;
    private LiveDataPopup popup;
    private ScheduledExecutorService pollExecutor;
    private String configFileName = "ECUMasterConfiguration.xml.en";

    /**
     * Runs on a polling thread, so every view or Toast touch is posted to the UI thread. An ECU
     * name shorter than two characters counts as no ECU and only shows the info text.
     */
    private void connectToEcu() {

        if (DiagnosticsActivity.selectedEcuName.length() > 1) {
            runOnUiThread(() -> {
                tvLiveInfo.setVisibility(View.GONE);
            });
            boolean result = false;

            // If Initialize returns false nothing is shown and connected keeps its previous value.
            if (AppConfig.vehicleInterface.Initialize()) {

                // The baud rate depends on the selected ECU type
                if (DiagnosticsActivity.selectedEcuName.equalsIgnoreCase("EDC 17") || DiagnosticsActivity.selectedEcuName.equalsIgnoreCase("BOSCH_ZD30_P15 - BSIV") || DiagnosticsActivity.selectedEcuName.equalsIgnoreCase("BOSCH_P15 - BSIV")) {
                    Log.d("BAUD", "ECU 250K is connecting");
                    result = AppConfig.vehicleInterface.Connect( 250000);
                } else if (DiagnosticsActivity.selectedEcuName.equalsIgnoreCase("BOSCH_ZD_30 - BSVI") || DiagnosticsActivity.selectedEcuName.equalsIgnoreCase("BOSCH_P15-BSVI")) {
                    Log.d("BAUD", "ECU 1000K is connecting");
                    result=AppConfig.vehicleInterface.Connect(1000000);
                } else {
                    Log.d("BAUD", "ECU 500K is connecting");
                    result=AppConfig.vehicleInterface.Connect( 500000);
                }

                // Called whenever Initialize succeeded, even if Connect returned false.
                AppConfig.vehicleInterface.SetECURequestDetails(DiagnosticsActivity.selectedEcu);

                if (result)
                {
                    connected=result;
                    runOnUiThread(() -> {
                        Toast.makeText(this, "Connection Success", Toast.LENGTH_LONG).show();
                    });
                }

            }
        } else {
            runOnUiThread(() -> {
                tvLiveInfo.setVisibility(View.VISIBLE);
                Toast.makeText(this, "No ECU connected", Toast.LENGTH_LONG).show();
            });
        }
    }

    private void hideToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarId);
        toolbar.setVisibility(View.GONE);
    }

    private void loadLiveDataList() {
        // Each call appends to liveDataModels, so a second call would list every attribute twice.
        List list = AppConfig.vehicleInterface.vehicleDataProvider.GetLiveDataAttributes(DiagnosticsActivity.selectedEcuName);
        Log.d(logTag, "Live data count : " + list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LiveData liveData = (LiveData) iterator.next();
            LiveDataModel model = new LiveDataModel(liveData.getLiveDataDescription(), false);
            model.setLiveData(liveData);
            liveDataModels.add(model);
        }
        adapter.setItems(liveDataModels);
        adapter.notifyDataSetChanged();
    }


    /**
     * At least one ticked entry is required. The popup opens empty and is filled by the first
     * poll, three seconds later.
     */
    private void startLiveData() {

        if(selectedLiveData.size() < 1){
            showAlertDialog("Alert", "Please select checkbox to see Live Data");
            return;
        }

        final ArrayList<LIDDetails> liveDataValues = new ArrayList<>();
        final View rootView = getWindow().getDecorView().getRootView();
        rootView.setFocusable(false);
        popup = new LiveDataPopup();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Popup width is the display width minus 40 pixels, e.g. 1080 gives 1040.
        popup.showPopup(rootView, liveDataValues, width - 40);

        startPolling();
    }
    private ArrayList readLiveData() {

        Log.d(logTag, "readLiveData: " + selectedLiveData.size());

        // Assumes at least one entry; if the list was emptied after polling began, get(0) throws
        // and the task's outer catch skips that tick's popup update.
        Log.d(logTag, "readLiveData: " + ((LiveData)selectedLiveData.get(0)).getLiveDataLiveDataLIDHEX());

        ArrayList<LIDDetails> LiveDataLID = AppConfig.vehicleInterface.ReadLids(DiagnosticsActivity.selectedEcu, selectedLiveData);
        for (LIDDetails data : LiveDataLID) {
            Log.d(logTag, "LIDDetails 1: " + data.LIDUnit);
            Log.d(logTag, "LIDDetails 2: " + data.LIDNumber);
            Log.d(logTag, "LIDDetails 3: " + data.LidDescription);
            Log.d(logTag, "LIDDetails 4: " + data.LIDValue);
            Log.d(logTag, "LIDDetails 5: " + data.LIDPreviousValue);
        }

        return LiveDataLID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "LiveDataBs6Open");
        // The layout must be inflated before ButterKnife.bind so the bound ids exist.
        inflateIntoContainer(R.layout.liveDataLayout);
        ButterKnife.bind(this);

        initConnectionUi();

        // Shared by the polling task, which connects through it, and the disconnect handler, which
        // closes it.
        dataManager = BluetoothJ2534Manager.getInstance(AldaApplication.getInstance(), this);

        recyclerView = findViewById(R.id.recyclerViewId);
        RecyclerView.ItemDecoration mItemDecoration = new DividerDecoration(this, getResources().getDrawable(R.drawable.dividerDrawable));
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Taps do nothing here; selection state changes only in handleSomethingElse.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        liveDataModels = new ArrayList();
        adapter = new CheckableLiveDataAdapter(liveDataModels);
        recyclerView.setAdapter(adapter);

        loadLiveDataList();
    }

    private void setConnectionStatusIcon( boolean isConnected) {
        if (isConnected) {
            imvConnectionStatus.setImageResource(R.drawable.connectedIcon);
        } else {
            imvConnectionStatus.setImageResource(R.drawable.disconnectedIcon);
        }
    }

    private void initConnectionUi() {
        hideToolbar();
        // Uses the shared BaseActivity.connected flag, not this class's connected field.
        setConnectionStatusIcon(BaseActivity.connected);
    }


    /**
     * Synchronized with stopPolling, and stopping first leaves at most one executor alive.
     * scheduleAtFixedRate never overlaps runs of the same task, so a slow read delays the next one
     * rather than running beside it.
     */
    private synchronized void startPolling() {
        try {
            stopPolling();
            pollExecutor = Executors.newScheduledThreadPool(3);
            pollExecutor.scheduleAtFixedRate(pollingTask, 3, 3, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private synchronized void stopPolling() {
       try {
            if (pollExecutor != null) {
            // shutdownNow interrupts a read in progress; nulling the field lets the next
            // startPolling build a fresh executor.
            pollExecutor.shutdownNow();
            pollExecutor = null;
    }
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    }

    @Subscribe
    public void cydeliaConnectionEvent(ConnectionEvent event) {
        setConnectionStatusIcon(event.isConnected());
        if (!event.isConnected()) {
            // Polling stops first so no new read is scheduled during teardown. Then Disconnect,
            // DeInitialize and the Bluetooth disconnect run in that order on a separate thread.
            stopPolling();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppConfig.vehicleInterface.Disconnect();
                    AppConfig.vehicleInterface.DeInitialize();
                    dataManager.disconnect();
                }
            }).start();


        }
    }

    /**
     * Bound to the fab by the binding class; both buttons start live data the same way.
     */
    @OnClick
    public void onFabButtonClicked() {
        startLiveData();
    }

    @OnClick
    public void onViewClicked() {
        startLiveData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // onPause leaves polling running, so it continues until destroy or the popup close event.
        stopPolling();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Reconnects when the device is not connected, then reads the selected values and shows them
    private Runnable pollingTask = new Runnable() {
        // An exception from readLiveData or posting the update is caught by the outer catch, so
        // one failed tick does not cancel the schedule.
        public void run() {
           try {
               // Polling runs on a pool thread, so connectToEcu posts its Toast and view calls to
               // the UI thread; the inner catch keeps a failed reconnect from skipping the read
               // below.
               if (!BaseActivity.connected) {

                   try {
                       // Order matters: load the interface, open the Bluetooth link, then connect
                       // to the ECU over it.
                       AppConfig.vehicleInterface.VehicleInterfaceLoad("com.cydelia.j2534bleinterface");
                       dataManager.connect(AppConfig.deviceAddress);
                       connectToEcu();
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }

               Log.d(logTag, "Live data updated");
               ArrayList<LIDDetails> values = readLiveData();

               final ArrayList liveDataValues1 =values;
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // popup is the instance created by the latest startLiveData.
                       popup.updateList(liveDataValues1);
                   }
               });
           }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    @Subscribe
    public void handleSomethingElse(LiveDataModel model) {

        if(model.isChecked()){
            Log.d(logTag, "handleSomethingElse checked true " + model.getLiveData().getLiveDataDescription());
            selectedLiveData.add(model.getLiveData());
            Set<LiveData> hs = new HashSet();
            // Duplicate detection relies on LiveData's equals and hashCode.
            hs.addAll(selectedLiveData);
            selectedLiveData.clear();
            selectedLiveData.addAll(hs);
            ((LiveDataModel) liveDataModels.get(model.getPosition())).setChecked(true);
            adapter.setItems(liveDataModels);

        }else {
            Log.d(logTag, "handleSomethingElse checked false " + model.getLiveData().getLiveDataDescription());
            ((LiveDataModel) liveDataModels.get(model.getPosition())).setChecked(false);
            adapter.setItems(liveDataModels);
            for (int i = 0; i < selectedLiveData.size(); i++) {
                if (((LiveData)selectedLiveData.get(i)).getLiveDataReferenceID().equals(model.getLiveData().getLiveDataReferenceID())) {
                    selectedLiveData.remove(i);
                    break;
                }
            }


        }
    }

    @Subscribe
    public void isLiveDataClosed(LiveDataEvents events){
        Log.d(logTag, "Live data closed 1");
        if(events.isClosed){
            Log.d(logTag, "Live data closed 2");
            stopPolling();
        }
    }
}
