/*
 * Shows a list of diagnostic trouble codes in a RecyclerView and opens a screen for the one
 * tapped. onCreateView inflates the layout and builds the list, adapter and click handler. setDtcs
 * may be called before or after that, since it always stores the list and updates the adapter only
 * once it exists. The click handler indexes the same list the adapter shows, so tap positions map
 * to its entries.
 */
package app.fragment;

import com.al.obdroad.R;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.al.obdroad.activity.DTCActivity;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.DictionarySelectionActivity;
import com.al.obdroad.common.RecyclerViewEmptySupport;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.DtcAdapter;
import config.AppConfig;
import listeners.RecyclerItemClickListener;

public class DtcListFragment2 extends Fragment {
    private static final String TAG = "E0.a";
    public TextView emptyView;
    /**
     * Shared with the adapter and click handler; replaced wholesale by setDtcs, never appended to
     * here.
     */
    private List<DTCInformation> dtcs = new ArrayList();

    private DtcAdapter adapter;
    private RecyclerViewEmptySupport recyclerView;

    private void openDtcDetail(String dtcCode) {
        Intent intent = new Intent(getActivity(), DTCActivity.class);
        // The code travels to the detail screen as the "tcode" intent extra.
        intent.putExtra("tcode", dtcCode);
        startActivity(intent);
    }

    private void openDictionary() {
        // No extra is attached; the chosen code is passed through AppConfig.selectedDtc, which
        // must be set before this call.
        Intent intent = new Intent();
        intent.setClass(getActivity(), DictionarySelectionActivity.class);
        startActivity(intent);
    }

    private void setupRecyclerView(View view) {
        this.recyclerView = (RecyclerViewEmptySupport) view.findViewById(R.id.dtcList);
        this.emptyView = (TextView) view.findViewById(R.id.emptyText);
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 8 is View.GONE, so the empty-text view starts hidden.
        this.emptyView.setVisibility(8);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int i10) {
            }

            @Override
            public void onItemClick(View view, int i10) {
                Log.d(TAG, " DTC Selected => " + i10 + "");
                // The host activity must be a DiagnosticsActivity or the cast fails. With an ECU
                // name longer than one character, a tap always opens either the dictionary or the
                // detail screen.
                if (((DiagnosticsActivity) DtcListFragment2.this.getActivity()).selectedEcuName.length() > 1) {
                    // BS6 ECUs, or a BS6 segment outside BS4 mode, resolve the code through a dictionary
                    if (((DiagnosticsActivity) DtcListFragment2.this.getActivity()).selectedEcuName.contains("BSVI") || (DiagnosticsActivity.segmentBs6 && !AppConfig.bs4Selected) || AppConfig.isMhcv) {
                        AppConfig.selectedDtc = ((DTCInformation) DtcListFragment2.this.dtcs.get(i10)).DTC;
                        DtcListFragment2.this.openDictionary();
                        return;
                    } else if (((DiagnosticsActivity) DtcListFragment2.this.getActivity()).selectedEcuName.contains("BSIV") && AppConfig.bs4Selected) {
                        Log.d(TAG, "BS4 DTC Selected new");
                        DtcListFragment2.this.openDtcDetail(((DTCInformation) DtcListFragment2.this.dtcs.get(i10)).DTC);
                        return;
                    } else {
                        Log.d(TAG, "BS4 DTC Selected MHCV");
                        DtcListFragment2.this.openDtcDetail(((DTCInformation) DtcListFragment2.this.dtcs.get(i10)).DTC);
                        return;
                    }
                }
                // With no usable ECU name, a tap opens the detail screen only when segmentBs6 is
                // set; otherwise it does nothing.
                if (DiagnosticsActivity.segmentBs6) {
                    Log.d(TAG, "BS4 DTC Selected");
                    DtcListFragment2.this.openDtcDetail(((DTCInformation) DtcListFragment2.this.dtcs.get(i10)).DTC);
                }
            }
        }));
        // Built from the current dtcs, so a list given to setDtcs before the view existed is
        // shown.
        this.adapter = new DtcAdapter(this.dtcs);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragmentDtcList, viewGroup, false);
        setupRecyclerView(inflate);
        return inflate;
    }

    public void setDtcs(List<DTCInformation> list) {
        this.dtcs = list;
        DtcAdapter dtcAdapter = this.adapter;
        // Null until onCreateView runs; before then only the field is updated, and the adapter
        // picks up that list when it is built.
        if (dtcAdapter != null) {
            dtcAdapter.setItems(list);
            this.adapter.notifyDataSetChanged();
        }
    }
}
