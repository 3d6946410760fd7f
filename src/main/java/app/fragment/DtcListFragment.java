/*
 * Shows a scrollable list of diagnostic trouble codes inside a host that must be
 * DiagnosticsActivity, because the click handler casts the activity to it. onCreateView inflates
 * the layout and setupViews wires the list, its adapter and the tap handler. setDtcList may be
 * called before or after that. The dtcList field is shared by the adapter and the tap handler, so
 * a tap always indexes the most recently set list.
 */
package app.fragment;

import com.al.obdroad.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.DividerDecoration;
import config.AppConfig;
import listeners.RecyclerItemClickListener;
import app.ui.adapters.DtcAdapter;
import com.al.obdroad.activity.DiagnosticsActivity;
import com.al.obdroad.activity.DictionarySelectionActivity;
import com.al.obdroad.common.RecyclerViewEmptySupport;
import com.cydelia.vehicleinterface.DataLayer.DTCInformation;

import java.util.ArrayList;
import java.util.List;


public class DtcListFragment extends Fragment {

    private DtcAdapter dtcAdapter;
    /**
     * Raw list of DTCInformation items. setDtcList replaces it with the caller's list rather than
     * copying it, and setupViews hands it to the adapter.
     */
    private List dtcList = new ArrayList();
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dtcFragmentLayout = inflater.inflate(R.layout.dtcFragment, container, false);

        setupViews(dtcFragmentLayout);

        return dtcFragmentLayout;
    }

    private void setupViews(View dtcFragmentLayout) {
        RecyclerViewEmptySupport dtcListView = dtcFragmentLayout.findViewById(R.id.dtcList);
        emptyText = dtcFragmentLayout.findViewById(R.id.emptyText);
        dtcListView.addItemDecoration(new DividerDecoration(getActivity(),
                getActivity().getResources().getDrawable(R.drawable.divider)));
        dtcListView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
                getActivity());
        dtcListView.setLayoutManager(layoutManager);
        dtcListView.setItemAnimator(new DefaultItemAnimator());

        emptyText.setVisibility(View.GONE);
        dtcListView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), dtcListView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // An ECU name of two or more characters acts only if it contains "BSVI":
                        // the tapped item's code goes into AppConfig.selectedDtc for the
                        // dictionary screen. Other named ECUs do nothing. With a shorter name, any
                        // selected ECU id other than 104 shows a toast instead.
                        if (((DiagnosticsActivity) getActivity()).selectedEcuName.length() > 1) {
                            if (((DiagnosticsActivity) getActivity()).selectedEcuName.contains("BSVI")) {
                                AppConfig.selectedDtc=((DTCInformation)dtcList.get(position)).DTC;
                                openDictionary();
                            }
                        } else if (((DiagnosticsActivity) getActivity()).getSelectedEcu() != 104) {
                            Toast.makeText(getActivity(), "Trouble Shooting will coming soon", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );

        // The adapter is built over whatever list setDtcList stored earlier, so data set before
        // the view exists still appears.
        dtcAdapter = new DtcAdapter(dtcList);
        dtcListView.setAdapter(dtcAdapter);
    }

    private void openDictionary() {
        Intent dtcIntent = new Intent();
        dtcIntent.setClass(getActivity(), DictionarySelectionActivity.class);
        startActivity(dtcIntent);
    }

    /**
     * Before onCreateView the adapter is null, so only the field changes and setupViews picks the
     * list up later. Afterwards the adapter gets the new list and redraws every row.
     */
    public void setDtcList(List dtcList) {
        this.dtcList = dtcList;
        if (dtcAdapter != null) {
            dtcAdapter.setItems(dtcList);
            dtcAdapter.notifyDataSetChanged();
        }
    }

}
