/*
 * Shows live readings as a list of name and value rows. onCreateView fills the list with rows from
 * ObdDiagnostics.buildStatusLiveData and reads the stored device type. From onStart, each
 * "event_status" local broadcast copies the matching static list from ObdDiagnostics into new rows
 * and refreshes the adapter. The progress bar and adapter are static, which lets the static
 * showProgress and hideProgress reach them without an instance.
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

import com.al.obdroad.AldaApplication;
import com.al.obdroad.model.CommandDetails;
import com.al.obdroad.model.LiveDataDto;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import common.DividerDecoration;
import prefs.PrefsHelper;
import app.sync.ObdDiagnostics;
import app.ui.adapters.LiveDataDtoAdapter;

public class LiveDataFragment2 extends Fragment {

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Shared by every instance and replaced each time a view is built. The receiver reads its item
     * count as the row count it waits for.
     */
    private static LiveDataDtoAdapter adapter;

    private static MaterialProgressBar progressBar;

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private boolean isDawnlaw;

    private void readDeviceType() {
        // A missing preference falls back to the default type, which selects the sensorList path
        // in the receiver. Any other stored value selects resultList.
        String deviceType = PrefsHelper.getString(AldaApplication.getAppContext(), "bluetooth_device_type", "Dawnlaw");
        if (deviceType.equals("Dawnlaw")) {
            isDawnlaw = true;
        } else {
            isDawnlaw = false;
        }
    }

    /**
     * Unlike showProgress, this runs on the calling thread, so callers must already be on the main
     * thread. A null bar, before any view exists, is ignored.
     */
    public static void hideProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.live_data_list);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.bringToFront();
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), getActivity().getResources().getDrawable(R.drawable.divider)));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The initial rows come from buildStatusLiveData, and their count is the size each refresh
        // waits for.
        adapter = new LiveDataDtoAdapter(new ObdDiagnostics().buildStatusLiveData());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Can be called from any thread because the change is posted to the main looper. It does
     * nothing if no view has set the bar yet.
     */
    public static void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_data, container, false);
        initViews(view);
        // The device type is read on each view creation, so a changed preference takes effect the
        // next time the view is built.
        readDeviceType();
        return view;
    }


    // Refreshes the list once a value has arrived for every row of the adapter
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!isDawnlaw) {
                    // Example: with 10 adapter rows and 7 results so far, nothing changes and the
                    // bar stays visible; at 10 results, all rows are rebuilt. Each value joins
                    // result and unit with a space, so 12 and V give "12 V".
                    if (adapter != null && ObdDiagnostics.resultList.size() == adapter.getItemCount()) {
                        ArrayList<LiveDataDto> dtoArrayList = new ArrayList<>();
                        for (CommandDetails commandDetails : ObdDiagnostics.resultList) {
                            LiveDataDto dto = new LiveDataDto();
                            dto.setElementName(commandDetails.getDesc());
                            dto.setElementValue(commandDetails.getResult() + " " + commandDetails.getDisUnit());
                            dtoArrayList.add(dto);
                        }
                        hideProgress();
                        adapter.setItems(dtoArrayList);
                        // Signals a content change over every row rather than a structural one,
                        // which fits because the size check guarantees the count is unchanged.
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                } else {
                    if (adapter != null && ObdDiagnostics.sensorList.size() == adapter.getItemCount()) {
                        ArrayList<LiveDataDto> dtoArrayList = new ArrayList<>();
                        // Fresh DTOs are built so the adapter gets its own objects rather than the
                        // shared static entries.
                        for (LiveDataDto liveDataDto : ObdDiagnostics.sensorList) {
                            LiveDataDto dto = new LiveDataDto();
                            dto.setElementName(liveDataDto.getElementName());
                            dto.setElementValue(liveDataDto.getElementValue());
                            dtoArrayList.add(dto);
                        }
                        hideProgress();
                        adapter.setItems(dtoArrayList);
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the shared lists is printed and this update is
                // skipped. The next broadcast tries again.
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops list refreshes while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes are driven by local "event_status" broadcasts. LocalBroadcastManager delivers
        // these on the main thread, which hideProgress needs.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("event_status"));
    }
}
