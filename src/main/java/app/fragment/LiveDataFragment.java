/*
 * Shows a list of live engine readings and refreshes it on each local broadcast with action
 * "event_pref" received between onStart and onPause. onCreateView builds the starting rows from
 * ObdDiagnostics.buildEngineLiveData and reads the stored Bluetooth device type. On each
 * broadcast, the receiver copies either formatted command results or sensor entries from
 * ObdDiagnostics' static lists into the adapter, but only when that list's size equals the row
 * count. The adapter and progress bar are static, so showProgressBar and hideProgressBar need no
 * instance and act on the views of the most recently created fragment view.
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


public class LiveDataFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Static and replaced on each setupViews call; its item count is the size gate every broadcast
     * is compared against.
     */
    private static LiveDataDtoAdapter adapter = null;
    private static MaterialProgressBar progressBar;
    private boolean isDawnlaw;

    /**
     * Bound to the main looper so showProgressBar can be called from any thread.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * "Dawnlaw", which is also the default when the preference is unset, selects the sensor branch
     * of the receiver. Any other stored value selects the formatted command-result branch, and the
     * comparison is case-sensitive.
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
     * Rebuilds the whole row list on every broadcast. Any exception, such as a result string that
     * Double.parseDouble cannot read, is printed and that update is dropped, so the previous rows
     * stay on screen.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!isDawnlaw) {
                    // A batch is applied only when its size equals the row count, so a partly
                    // filled result list is skipped rather than shown.
                    if (adapter == null || ObdDiagnostics.resultList.size() != adapter.getItemCount())
                        return;

                    List<LiveDataDto> list = new ArrayList<>();
                    // Always two decimals, and the integer part has no minimum: a result "12.3456"
                    // with unit "km/h" becomes "12.35 km/h", while "0.5" becomes ".50".
                    NumberFormat formatter = new DecimalFormat("##.00");

                    for (CommandDetails detail : ObdDiagnostics.resultList) {
                        LiveDataDto dto = new LiveDataDto();
                        dto.setElementName(detail.getDesc());
                        dto.setElementValue(formatter.format(Double.parseDouble(detail.getResult())) + " " + detail.getDisUnit());
                        list.add(dto);
                    }

                    // The first applied batch hides the spinner shown while waiting for data.
                    hideProgressBar();
                    adapter.setItems(list);
                    // The row count cannot change on this path because of the size gate, so a
                    // change notice over the full range covers every row.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                } else {
                    // Sensor values are copied as delivered, without number formatting
                    if (adapter != null && ObdDiagnostics.sensorList.size() != adapter.getItemCount()) {
                        return;
                    }

                    List<LiveDataDto> list = new ArrayList<>();

                    for (LiveDataDto detail : ObdDiagnostics.sensorList) {
                        LiveDataDto dto = new LiveDataDto();
                        dto.setElementName(detail.getElementName());
                        dto.setElementValue(detail.getElementValue());
                        list.add(dto);
                    }

                    hideProgressBar();
                    adapter.setItems(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posted instead of run directly because callers may be off the UI thread; the null check
     * covers calls made before any view exists.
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
     * Unlike showProgressBar this touches the view directly, so it must be called on the main
     * thread, which is where the receiver runs.
     */
    public static void hideProgressBar() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setupViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.live_data_list);
        progressBar = (MaterialProgressBar) view.findViewById(R.id.progress_bar);

        // Keeps the spinner drawn above the list.
        progressBar.bringToFront();

        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), getActivity().getResources().getDrawable(R.drawable.divider)));

        recyclerView.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // These starting rows fix the item count that later broadcasts must match.
        List<LiveDataDto> modList = new ObdDiagnostics().buildEngineLiveData();
        this.adapter = new LiveDataDtoAdapter(modList);
        recyclerView.setAdapter(this.adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_data, container, false);
        setupViews(view);
        // Runs in onCreateView, which comes before onStart registers the receiver, so isDawnlaw is
        // set before the first broadcast can arrive.
        readDeviceType();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops list updates once the fragment is paused; registration is done in onStart.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataReceiver, new IntentFilter("event_pref"));
    }
}
