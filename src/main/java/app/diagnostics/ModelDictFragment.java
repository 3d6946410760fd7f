/*
 * Leads the user from an ECU choice to error codes and their possible causes, driven by EventBus
 * messages received only while the fragment is visible. Becoming visible clears the cause list,
 * registers for events and calls loadVehicleList. Guide lists are stored as they arrive, an ECU
 * list opens a chooser, and error codes are handled only after such a list. Distinct codes open a
 * searchable picker; other responses fill the description and cause list. Chosen values travel
 * onward through static fields of ObdDiagnostics.
 */
package app.diagnostics;

import com.al.obdroad.R;
import app.dao.TroubleShootGuideRecord;

import app.errorcodes.ErrorCodeFragment;

import app.sync.ObdDiagnostics;

import app.state.EcuTypeMessage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.activity.DiagnosticsFlowBs6Activity;
import com.al.obdroad.adapter.PossibleCauseAdapter;
import com.al.obdroad.model.Bs6ErrorFlow;
import com.al.obdroad.model.GetErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class ModelDictFragment extends ErrorCodeFragment {
    private static final String LOG_TAG = "x0.c";
    /**
     * Static, so the last code picked in the search dialog is shared by every instance and
     * outlives this one; it starts at P0238 until a pick replaces it.
     */
    private static String selectedCode = "P0238";
    private ArrayAdapter adapter;
    private PossibleCauseAdapter causeAdapter;
    private RecyclerView causeList;
    private TextView codeCountText;
    private TextView descriptionText;
    /**
     * Gate for onErrorCodeReceived: cleared on every visibility change and set only when an ECU
     * list arrives, so error codes that come before that are ignored.
     */
    private boolean ecuLoaded;
    private List flows;
    /**
     * Guide records from onTroubleShootGuideReceived; stays null until the first such event and is
     * passed as is to selectErrorFlow.
     */
    List troubleshootGuides;
    private View.OnClickListener typeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without guides there are no vehicle types to offer, so the tap does nothing.
            if (ModelDictFragment.this.troubleshootGuides == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ModelDictFragment.this.getActivity());
            builder.setTitle("Choose Vehicle type");
            List<String> list = new ArrayList();
            for (TroubleShootGuideRecord record : (List<TroubleShootGuideRecord>) ModelDictFragment.this.troubleshootGuides) {
                list.add(record.vehicleType);
            }
            Object[] objArr = list.toArray();
            // Copying into a String[] gives the dialog its labels, and final lets the click
            // listener map the tapped position back to the same text.
            final String[] strArr = (String[]) Arrays.copyOf(objArr, objArr.length, String[].class);
            builder.setItems(strArr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(ModelDictFragment.LOG_TAG, "getTroubleshootGuideByVehicleType: " + strArr[which]);
                    // The chosen type is stored in a static field of ObdDiagnostics before the
                    // guide lookup runs.
                    ObdDiagnostics.lastResponse = strArr[which];
                    ModelDictFragment.this.getTroubleshootGuideByVehicleType(strArr[which]);
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };
    private String[] typeList = new String[0];
    private Button verticleTypeButton;

    private void initViews(View view) {
        this.descriptionText = (TextView) view.findViewById(R.id.descriptionText);
        this.codeCountText = (TextView) view.findViewById(R.id.codeCountText);
        this.causeList = (RecyclerView) view.findViewById(R.id.possibleCauseList);
        this.verticleTypeButton = (Button) view.findViewById(R.id.vehicleTypeButton);
        this.verticleTypeButton.setOnClickListener(this.typeListener);
        this.adapter = new ArrayAdapter(getActivity().getApplicationContext(), android.R.layout.select_dialog_item, this.typeList);
        this.flows = new ArrayList();
        this.causeAdapter = new PossibleCauseAdapter((ArrayList) this.flows, this);
        this.causeList.setAdapter(this.causeAdapter);
        this.causeList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void showVehicleTypeDialog(String[] typeList) {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.errorCodeSearchDialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(convertView);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), 17367050, typeList);
        final AutoCompleteTextView autoComplete = (AutoCompleteTextView) convertView.findViewById(
                R.id.errorCodeSearch);
        autoComplete.setThreshold(1);
        autoComplete.setAdapter(arrayAdapter);
        // Not cancelable, so the dialog closes only through CANCEL or by picking a suggestion.
        builder.setCancelable(false);
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialogObj = builder.create();
        final AlertDialog alertDialogObj2 = alertDialogObj;
        alertDialogObj.show();
        // Picking a suggestion closes the dialog, stores the code in the static selectedCode and
        // calls selectErrorFlow with that code and false, while the ECU path passes an empty code
        // and true.
        autoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialogObj2.dismiss();
                ModelDictFragment.selectedCode = adapterView.getItemAtPosition(i)
                        .toString();
                ModelDictFragment.this.selectErrorFlow(ModelDictFragment.selectedCode, ModelDictFragment.this.troubleshootGuides, false);
            }
        });
    }

    @Override
    public void onErrorFlow(Bs6ErrorFlow errorFlow) {
        // The flow's yes-result goes into a static field before the activity starts, because the
        // Intent carries no extras.
        ObdDiagnostics.statusText = errorFlow.getResultYes();
        Log.d(LOG_TAG, "onClickPossibleCause : " + errorFlow.getResultYes());
        Intent flowIt = new Intent();
        flowIt.setClass(getActivity(), DiagnosticsFlowBs6Activity.class);
        startActivity(flowIt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.modelDictFragment, container, false);
        initViews(view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuListReceived(EcuTypeMessage ecuTypeMessage) {
        // Set before the dialog is built, so later error codes are handled even if the copy below
        // fails and the method returns without a chooser.
        this.ecuLoaded = true;
        Log.d(LOG_TAG, "onEcuListReceived by Model");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose ECU type");
        Object[] objArr = ecuTypeMessage.getItems().toArray();
        final String[] strArr;
        try {
            // Arrays.copyOf throws ArrayStoreException when an item is not a String; the catch
            // logs it and skips the dialog.
            strArr = (String[]) Arrays.copyOf(objArr, objArr.length, String[].class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        builder.setItems(strArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(ModelDictFragment.LOG_TAG, "Selected ECU: " + strArr[which]);
                // The picked ECU is kept in ObdDiagnostics.lastError, then the error flow is
                // requested with an empty code and true.
                ObdDiagnostics.lastError = strArr[which];
                ModelDictFragment.this.selectErrorFlow("", ModelDictFragment.this.troubleshootGuides, true);
            }
        });
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorCodeReceived(GetErrorCodes errorCodes) {
        if (this.ecuLoaded) {
            Log.d(LOG_TAG, "On Error code received: " + errorCodes.getErrorCodeList().size());
            if (errorCodes.isUniqueErrorCodes()) {
                // only distinct codes came back: let the user pick one of them
                Set<String> strings = new HashSet();
                // The HashSet drops repeated codes, so the picker lists each code once, in the
                // set's iteration order rather than the order received.
                for (Bs6ErrorFlow flow : (List<Bs6ErrorFlow>) errorCodes.getErrorCodeList()) {
                    strings.add(flow.getErrorCode());
                }
                ArrayList<String> typeArrayList = new ArrayList(strings);
                this.typeList = Arrays.copyOf(typeArrayList.toArray(), typeArrayList.size(), String[].class);
                showVehicleTypeDialog(this.typeList);
                return;
            }
            // Cleared first so an old description does not remain when the new flows contain none.
            this.descriptionText.setText("");
            this.flows = errorCodes.getErrorCodeList();
            // The full, unfiltered list goes into a static field of ObdDiagnostics, while only the
            // filtered rows reach the adapter.
            ObdDiagnostics.cachedList = errorCodes.getErrorCodeList();
            List<Bs6ErrorFlow> filteredList = new ArrayList();
            for (Bs6ErrorFlow flow2 : (List<Bs6ErrorFlow>) this.flows) {
                Log.d(LOG_TAG, "Flow No: " + flow2.getFlowNo());
                Log.d(LOG_TAG, "Description: " + flow2.getErrorCode() + " - " + flow2.getContentTextEnglish());
                // Only flows numbered 0 are kept. Among them, any whose check contains Description
                // sets the text, with the last one winning, and the rest become causes. Example:
                // (0, Description), (0, Cause) and (1, Cause) give that description and one cause
                // row.
                if (flow2.getFlowNo() == 0) {
                    if (flow2.getCheck().contains("Description")) {
                        TextView textView = this.descriptionText;
                        textView.setText(flow2.getErrorCode() + " - " + flow2.getContentTextEnglish());
                    } else {
                        filteredList.add(flow2);
                    }
                }
            }
            this.causeAdapter.setItems(filteredList);
            this.causeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTroubleShootGuideReceived(List<TroubleShootGuideRecord> list) {
        Log.d(LOG_TAG, "onTroubleShootGuideReceived Search by model");
        new ArrayList();
        // Replaces any earlier guides; the vehicle type listener and later selectErrorFlow calls
        // read this list.
        this.troubleshootGuides = list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reset on each visibility change, so an ECU list must arrive again before error codes
            // are handled.
            this.ecuLoaded = false;
            EventBus.getDefault().register(this);
            // The adapter exists only after onCreateView has run initViews; before that, only
            // registration and loading happen.
            if (this.causeAdapter != null) {
                this.flows = new ArrayList();
                this.causeAdapter.setItems((ArrayList) this.flows);
            }
            loadVehicleList();
            return;
        }
        this.ecuLoaded = false;
        EventBus.getDefault().unregister(this);
        Log.d(LOG_TAG, "setUserVisibleHint false");
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
