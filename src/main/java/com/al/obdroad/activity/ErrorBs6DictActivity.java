/*
 * Searches the BS6 error-code data for one code and leads the user from it to a diagnostic flow. A
 * search clears the shown state and passes the code and the stored vehicle list to the inherited
 * loadErrorFlowList. As results arrive, the EventBus handlers below fill the suggestions, the
 * vehicle-and-ECU choices, and the description and causes. Each handler then calls bindViews to
 * redraw. Picking a choice runs selectErrorFlow, and a tapped cause opens
 * DiagnosticsFlowBs6Activity; both hand their data over through static ObdDiagnostics fields.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import app.dao.TroubleShootGuideRecord;

import app.errorcodes.ErrorCodeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.adapter.PossibleCauseAdapter;
import com.al.obdroad.model.Bs6ErrorFlow;
import com.al.obdroad.model.GetAllErrorList;
import com.al.obdroad.model.GetErrorCodes;
import com.al.obdroad.model.SelectedEcuReceiver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sync.ObdDiagnostics;
import config.AppConfig;

/**
 * The "by error code" tab of DictionarySelectionActivity (a Fragment, whatever its name says). A
 * typed or picked code, or at first the DTC last tapped in the DTC list (AppConfig.selectedDtc),
 * lists each vehicle and ECU that has a flow for it; picking one shows the code's description and
 * possible causes, and a cause opens its flow in DiagnosticsFlowBs6Activity. Like the "by model"
 * tab, it listens on EventBus only while it is the visible tab.
 */
public class ErrorBs6DictActivity extends ErrorCodeFragment {

    /**
     * Index-aligned with the flags array built in onVehiclesReceived: entry i names the ECU whose
     * flag sits at position i. Both arrays hold 12 entries and must gain or lose an entry at the
     * same place.
     */
    private static final String[] ECU_NAMES = {"Denso", "Delphi", "Bosch", "Bosch ZD30", "Advantek A46",
            "Compact S Type", "Compact L Type", "Albonair H6 2V", "Albonair H6 4V", "Delphi Dinex",
            "Dinex PO DCU", "Denso H6 4V"};

    /**
     * Null until the first search; bindViews and setUserVisibleHint read null as "nothing searched
     * yet". The field outlives the view, and onCreateView puts it back into the input.
     */
    private String errorCode;
    /**
     * Stays empty until onTroubleShootGuideReceived fires; every search runs against whatever list
     * is here.
     */
    private List<TroubleShootGuideRecord> vehicles = new ArrayList<>();
    /**
     * Records of the latest vehicle result, handed unchanged to selectErrorFlow when a choice is
     * picked.
     */
    private List<TroubleShootGuideRecord> matches = new ArrayList<>();
    private List<String> codes = new ArrayList<>();
    /** One row per vehicle and ECU with a flow for the code: {vehicleType, ECU name}. */
    private List<String[]> choices = new ArrayList<>();
    private List<Bs6ErrorFlow> causes = new ArrayList<>();
    private String description = "";

    private AutoCompleteTextView codeInput;
    private ListView vehicleList;
    private TextView descriptionText;
    private PossibleCauseAdapter causeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_bs6_dict, container, false);
        codeInput = (AutoCompleteTextView) view.findViewById(R.id.errorCodeSearch);
        // Suggestions drop down after a single typed character.
        codeInput.setThreshold(1);
        // Picking a suggestion searches at once. The editor action below covers a typed code and
        // consumes the action by returning true.
        codeInput.setOnItemClickListener((parent, row, position, id) -> search(parent.getItemAtPosition(position).toString()));
        codeInput.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        if (errorCode != null) {
            // Passing false keeps the restored text from filtering and opening the dropdown.
            codeInput.setText(errorCode, false);
        }
        vehicleList = (ListView) view.findViewById(R.id.vehicleList);
        // Row positions match choices because bindViews rebuilds the labels from choices, and
        // every change to choices is followed by bindViews.
        vehicleList.setOnItemClickListener((parent, row, position, id) -> openFlows(choices.get(position)));
        descriptionText = (TextView) view.findViewById(R.id.descriptionText);
        causeAdapter = new PossibleCauseAdapter(new ArrayList(), this);
        RecyclerView causeList = (RecyclerView) view.findViewById(R.id.possibleCauseList);
        causeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        causeList.setAdapter(causeAdapter);
        // Draws whatever the fields already hold, for events that arrived before the view existed.
        bindViews();
        return view;
    }

    /** The tab can turn visible before its view exists; the lists are kept and shown once it does. */
    private void bindViews() {
        if (codeInput == null || getActivity() == null) {
            return;
        }
        codeInput.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, codes));
        List<String> labels = new ArrayList<>();
        for (String[] choice : choices) {
            // Each label is vehicle type then ECU name, so {"X", "Bosch"} shows as "X - Bosch".
            labels.add(choice[0] + " - " + choice[1]);
        }
        vehicleList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
        // Right after a search choices is empty, so the no-data text shows until a vehicle result
        // arrives. Before any search the empty description is shown instead.
        descriptionText.setText(errorCode != null && choices.isEmpty() ? getString(R.string.no_data_found) : description);
        causeAdapter.setItems(causes);
    }

    private void search(String code) {
        // Normalises the code, so " p0101 " becomes "P0101".
        errorCode = code.trim().toUpperCase();
        // The old result is cleared first, so a new search never shows the previous code's
        // vehicles or causes.
        choices = new ArrayList<>();
        causes = new ArrayList<>();
        description = "";
        bindViews();
        loadErrorFlowList(errorCode, vehicles);
    }

    /** Shows the flows of the code for one vehicle and ECU, chosen as the "by model" tab chooses them. */
    private void openFlows(String[] choice) {
        // The vehicle type and ECU name travel through shared static fields, which are set before
        // selectErrorFlow runs.
        ObdDiagnostics.lastResponse = choice[0];
        ObdDiagnostics.lastError = choice[1];
        selectErrorFlow(errorCode, matches, false);
    }

    @Override
    public void onErrorFlow(Bs6ErrorFlow errorFlow) {
        // Called by PossibleCauseAdapter when a cause is tapped. The Intent carries no extras, so
        // the static must be set before the activity starts.
        ObdDiagnostics.statusText = errorFlow.getResultYes();
        startActivity(new Intent(getActivity(), DiagnosticsFlowBs6Activity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTroubleShootGuideReceived(List<TroubleShootGuideRecord> list) {
        // Only stored, not redrawn: the list is never shown, only used by the next search.
        vehicles = list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllErrorCodesReceived(GetAllErrorList allErrors) {
        codes = new ArrayList<>(allErrors.getErrorCodeList());
        bindViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehiclesReceived(SelectedEcuReceiver receiver) {
        matches = receiver.getTroubleShootGuides();
        choices = new ArrayList<>();
        for (TroubleShootGuideRecord record : matches) {
            // The same flags, in the same order, as ErrorCodeRepository.postEcuTypes names them.
            boolean[] flags = {record.engineDenso, record.engineDelphi, record.engineBosch, record.engineBoschZd30,
                    record.engineAdvantekA46, record.treatmentSType, record.treatmentLType, record.engineAlbonairH62V,
                    record.engineAlbonairH64V, record.engineDelphiDinex, record.engineDinexPoDcu, record.engineDensoH64V};
            // A record with several flags set gives several rows. A record with the Denso and
            // Bosch flags true yields {vehicleType, "Denso"} and {vehicleType, "Bosch"}; a record
            // with no flag set adds nothing.
            for (int i = 0; i < flags.length; i++) {
                if (flags[i]) {
                    choices.add(new String[]{record.vehicleType, ECU_NAMES[i]});
                }
            }
        }
        bindViews();
    }

    /** Flow 0 holds the code's description and its possible causes; every row is kept for the flow screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorCodeReceived(GetErrorCodes errorCodes) {
        if (errorCodes.isUniqueErrorCodes()) {
            // a full listing, which only the "by model" tab asks for
            return;
        }
        // The whole list, every flow number included, is kept for the flow screen opened later.
        ObdDiagnostics.cachedList = errorCodes.getErrorCodeList();
        causes = new ArrayList<>();
        description = "";
        // Only flow 0 is read here. A row whose check mentions Description becomes the
        // description, and the other flow-0 rows become causes, a null check included. With
        // several description rows, the last one wins.
        for (Bs6ErrorFlow flow : (List<Bs6ErrorFlow>) errorCodes.getErrorCodeList()) {
            if (flow.getFlowNo() == 0) {
                if (flow.getCheck() != null && flow.getCheck().contains("Description")) {
                    description = flow.getErrorCode() + " - " + flow.getContentTextEnglish();
                } else {
                    causes.add(flow);
                }
            }
        }
        bindViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // greenrobot EventBus throws when an object registers twice, and the tab can turn
            // visible many times.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Each time the tab shows, it requests the vehicle list and all codes again.
            loadVehicleList();
            getAllErrorCodes();
            // Runs only when nothing has been searched yet, so returning to the tab keeps the
            // user's own search.
            if (errorCode == null && AppConfig.selectedDtc != null) {
                search(AppConfig.selectedDtc);
            }
        } else if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** DictionarySelectionActivity calls this on the tab it leaves. */
    @Override
    public void onDestroy() {
        // The tab may already be unregistered after being hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
