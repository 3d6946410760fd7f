/*
 * Shows a list of sensor readings and refreshes it on each local broadcast with action
 * "event_sensors" received between onStart and onPause. The rows are the first 13 entries of
 * ObdDiagnostics.buildSensorLiveData. The stored Bluetooth device type decides whether the
 * receiver copies formatted command results or sensor entries from ObdDiagnostics' static lists. A
 * batch is applied only when its size equals the row count. The adapter and progress bar are
 * static, so the static progress methods act on the views of the latest created fragment view.
 */
package app.fragment;

import com.al.obdroad.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.ObdDiagnostics;
import app.ui.adapters.LiveDataDtoAdapter;

import common.DividerDecoration;
import prefs.PrefsHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.CommandDetails;
import com.al.obdroad.model.LiveDataDto;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


public class SensorsFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList sensorList = new ArrayList<>();
    private static LiveDataDtoAdapter adapter = null;
    private static MaterialProgressBar progressBar;
    private boolean isDawnlaw;
    /**
     * Bound to the main looper so showProgressBar can be called from any thread.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * "Dawnlaw", also the default when unset, selects the sensor branch; any other value, compared
     * case-sensitively, selects the formatted command-result branch.
     */
    private void readDeviceType() {
        String deviceType = PrefsHelper.getString(AldaApplication.getAppContext(), "bluetooth_device_type", "Dawnlaw");
        if(deviceType.equals("Dawnlaw")) {
            isDawnlaw = true;
        } else {
            isDawnlaw = false;
        }
    }

    /**
     * Rebuilds all rows per broadcast; an exception such as an unparsable result string is printed
     * and that update is dropped, leaving the previous rows.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(!isDawnlaw) {
                    // With 13 rows, only a result list of exactly 13 entries is applied; any other
                    // size leaves the previous values on screen.
                    if (adapter == null || ObdDiagnostics.resultList.size() != adapter.getItemCount()) return;
                    List<LiveDataDto> list = new ArrayList<>();
                    // Two fixed decimals with no minimum integer digits: "3.14159" with unit "V"
                    // becomes "3.14 V", and "0.5" becomes ".50".
                    NumberFormat formatter = new DecimalFormat("##.00");
                    for (CommandDetails detail : ObdDiagnostics.resultList) {
                        LiveDataDto dto = new LiveDataDto();
                        dto.setElementName(detail.getDesc());
                        dto.setElementValue(formatter.format(Double.parseDouble(detail.getResult())) + " " + detail.getDisUnit());
                        list.add(dto);
                    }

                    // Hides the spinner directly; setupViews has set the static bar before onStart
                    // registers this receiver.
                    progressBar.setVisibility(View.GONE);
                    adapter.setItems(list);
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                } else {
                    // Sensor values are copied as delivered, without number formatting
                    if(adapter != null && ObdDiagnostics.sensorList.size() != adapter.getItemCount()) {
                        return;
                    }

                    List<LiveDataDto> list = new ArrayList<>();

                    for(LiveDataDto detail : ObdDiagnostics.sensorList) {
                        LiveDataDto dto = new LiveDataDto();
                        dto.setElementName(detail.getElementName());
                        dto.setElementValue(detail.getElementValue());
                        list.add(dto);
                    }

                    hideProgressBar();
                    adapter.setItems(list);
                    // A full change notice redraws every row.
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posted because callers may be off the UI thread; the null check covers calls before any view
     * exists.
     */
    public static void showProgressBar() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if(progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Changes the view directly, so it must be called on the main thread, which is where the
     * receiver runs.
     */
    public static void hideProgressBar() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setupViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.sensors_list);
        // Static, so the latest setupViews call decides which bar the static methods affect.
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);

        progressBar.bringToFront();

        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), getActivity().getResources().getDrawable(R.drawable.divider)));

        recyclerView.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only the 13 rows the sensor readings fill: a batch is shown when its size matches the rows.
        List<LiveDataDto> modList = new ObdDiagnostics().buildSensorLiveData().subList(0, 13);
        // The adapter now has 13 rows. subList needs at least 13 entries from buildSensorLiveData
        // and otherwise throws IndexOutOfBoundsException.
        this.adapter = new LiveDataDtoAdapter(modList);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sensors, container, false);
        this.setupViews(view);
        // Runs before onStart registers the receiver, so the branch is chosen before the first
        // broadcast.
        readDeviceType();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates once paused; registration is done in onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataReceiver, new IntentFilter("event_sensors"));
    }
}
