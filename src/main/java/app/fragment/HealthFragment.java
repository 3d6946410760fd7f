/*
 * Shows rows taken from a shared static list. Each "event_odo" broadcast received while the
 * fragment is started copies ObdDiagnostics.sensorList into a new item list for the adapter and
 * hides the spinner. The adapter and spinner are static and are replaced by each onCreateView. The
 * static prepare, reset and updateTask therefore always act on the most recently built view, and
 * do nothing before one exists. updateTask only redraws what the adapter already holds.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.al.obdroad.model.LiveDataDto;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


/**
 * Shows the health live data (the standard PIDs), refreshed from the "event_odo" local broadcast,
 * whose rows BaseActivity hands over in ObdDiagnostics.sensorList. Built like SensorsFragment: the
 * adapter and spinner are static so that LiveDataActivity's static calls reach them.
 */
public class HealthFragment extends Fragment {

    /**
     * Null until the first onCreateView; the receiver and updateTask both skip their work while it
     * is null.
     */
    private static LiveDataDtoAdapter adapter = null;
    private static MaterialProgressBar progressBar;
    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Redraws the rows on the main thread; LiveDataActivity's scheduler runs it every second.
     */
    public static Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            // Posted to the main looper because the task may run on a scheduler thread, while
            // RecyclerView adapter calls belong on the main thread.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null || ObdDiagnostics.sensorList == null) {
                return;
            }
            // Copied, because the next batch replaces the shared list.
            List<LiveDataDto> list = new ArrayList<>();
            // Entries must be LiveDataDto objects; only their name and value are copied into the
            // new rows.
            for (Object entry : ObdDiagnostics.sensorList) {
                LiveDataDto detail = (LiveDataDto) entry;
                LiveDataDto dto = new LiveDataDto();
                dto.setElementName(detail.getElementName());
                dto.setElementValue(detail.getElementValue());
                list.add(dto);
            }
            // Hiding the spinner on every batch does no harm after the first. onReceive runs on
            // the main thread, so reset may touch the view directly.
            reset();
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Shows the spinner until the first batch arrives; callable from any thread.
     */
    public static void prepare() {
        // The change is posted so that callers on any thread are served; if no view exists yet,
        // the posted task does nothing.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the spinner; runs on the main thread.
     */
    public static void reset() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_data, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.live_data_list);
        // The static spinner and adapter are replaced here each time the view is built, so the
        // previous view's ones are no longer reached.
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.bringToFront();
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), getActivity().getResources().getDrawable(R.drawable.divider)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LiveDataDtoAdapter(new ArrayList<LiveDataDto>());
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop, so broadcasts sent while
        // stopped are missed; the next one brings the list up to date.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dataReceiver, new IntentFilter("event_odo"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataReceiver);
    }
}
