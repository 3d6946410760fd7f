/*
 * Lists the mechanics returned by ObdDiagnostics.fetchMechanicList and shows one mechanic's
 * details in a popup when its row is tapped. onCreate inflates the layout, binds tvHelper and
 * calls initViews, which sets up the RecyclerView, starts the request and shows the progress bar.
 * The reply reaches onSuccess, which hides the bar and, on status S, stores the list in mechanics
 * and builds the adapter. The click listener reads that same list by row position.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.DividerDecoration;
import callback.ApiCallback;
import listeners.RecyclerItemClickListener;
import app.sync.ObdDiagnostics;
import app.sync.SyncResponseHandler;
import app.ui.adapters.RetrieveMechanicAdapter;

import com.al.obdroad.model.RestSingleResponseDto;
import com.al.obdroad.model.RetrieveMechanic;
import com.google.gson.Gson;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;


@SuppressWarnings("ALL")
public class MyRegistrationActivity extends BaseActivity implements ApiCallback {

    private RecyclerView recyclerView;
    /**
     * Set only by an S reply. Rows exist only once the adapter is built from this list, so a
     * tapped position always indexes into it.
     */
    private List<RetrieveMechanic.Data> mechanics;

    /**
     * Shown when an S reply holds an empty list; bound by MyRegistrationActivity_ViewBinding.
     */
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    private MaterialProgressBar progressBar;

    /**
     * Holds the dialog from the latest tap, since each tap builds a new one.
     */
    private Dialog detailDialog;

    private void initViews() {
        hideToolbar();
        recyclerView = findViewById(R.id.rvMechanics);
        progressBar = findViewById(R.id.progressBar);
        // Keeps the progress bar drawn above the list.
        progressBar.bringToFront();
        recyclerView.addItemDecoration(new DividerDecoration(this, getResources().getDrawable(R.drawable.line_divider)));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The tapped position indexes mechanics in the same order the adapter received it, while
        // long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                showMechanicDetails(mechanics.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        loadMechanics();
        // The spinner is shown after the request is started. onSuccess and onFailure hide it.
        showProgress();
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showMechanicDetails(RetrieveMechanic.Data mechanic) {

        // The popup takes 90% of the width and 70% of the height, truncated: on a 1080 by 2400
        // screen that is 972 by 1680 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.70);

        detailDialog = new Dialog(this);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(R.layout.popup_vehicle_details);

        //customizing each row
        ConstraintLayout frameClientName = detailDialog.findViewById(R.id.frameClientName);
        // Every row is the same sub-layout with labelTxt and valueTxt, so each lookup runs inside
        // that row's frame to get its own pair.
        TextView clientNameLabelTxt = frameClientName.findViewById(R.id.labelTxt);
        TextView clientNameValueTxt = frameClientName.findViewById(R.id.valueTxt);
        clientNameLabelTxt.setText("Name:");
        clientNameValueTxt.setText(mechanic.getMechanicName());

        ConstraintLayout frameMobile = detailDialog.findViewById(R.id.frameMobile);
        TextView mobileLabelTxt = frameMobile.findViewById(R.id.labelTxt);
        TextView mobileValueTxt = frameMobile.findViewById(R.id.valueTxt);
        mobileLabelTxt.setText("Mobile:");
        // Shows the country code in parentheses, a space, then the number.
        mobileValueTxt.setText("("+mechanic.getCountryCode()+") "+mechanic.getMechanicMobileNumber());

        ConstraintLayout frameRole = detailDialog.findViewById(R.id.frameRole);
        TextView roleLabelTxt = frameRole.findViewById(R.id.labelTxt);
        TextView roleValueTxt = frameRole.findViewById(R.id.valueTxt);
        roleLabelTxt.setText("Role:");
        roleValueTxt.setText(mechanic.getRole());

        ConstraintLayout frameEmail = detailDialog.findViewById(R.id.frameEmail);
        TextView emailLabelTxt = frameEmail.findViewById(R.id.labelTxt);
        TextView emailValueTxt = frameEmail.findViewById(R.id.valueTxt);
        emailLabelTxt.setText("Email:");
        emailValueTxt.setText(mechanic.getEmailId());

        ConstraintLayout frameDealerName = detailDialog.findViewById(R.id.frameDealerName);
        TextView dealerNameLabelTxt = frameDealerName.findViewById(R.id.labelTxt);
        TextView dealerNameValueTxt = frameDealerName.findViewById(R.id.valueTxt);
        dealerNameLabelTxt.setText("Dealer Name:");
        // Dealer name and code are set only when non-null, so a null leaves the layout's own text
        // in place.
        if (mechanic.getDealerName() != null)
        dealerNameValueTxt.setText(mechanic.getDealerName());

        ConstraintLayout frameDealerCode = detailDialog.findViewById(R.id.frameDealerCode);
        TextView dealerCodeLabelTxt = frameDealerCode.findViewById(R.id.labelTxt);
        TextView dealerCodeValueTxt = frameDealerCode.findViewById(R.id.valueTxt);
        dealerCodeLabelTxt.setText("Dealer Code:");
        if (mechanic.getDealerCode() != null)
        dealerCodeValueTxt.setText(mechanic.getDealerCode());


        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLUE));
        // Applies the size computed at the top to the dialog window before showing it.
        detailDialog.getWindow().setLayout(width, height);
        detailDialog.show();
    }

    private void hideToolbar() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setVisibility(View.GONE);
    }

    private void loadMechanics() {
        new ObdDiagnostics().fetchMechanicList(this);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(RestSingleResponseDto restSingleResponseDto) {
        hideProgress();

        Gson gson = new Gson();
        try {
            RetrieveMechanic response = gson.fromJson(restSingleResponseDto.getResponseJson().toString(), RetrieveMechanic.class);
            // S shows the list. SE shows a Session Expired toast and returns to login through
            // SyncResponseHandler, and any other status shows the server's message. Parse errors
            // are only printed.
            if (response.getStatus().equalsIgnoreCase("S")) {
                mechanics = response.getData();
                // An empty list shows the helper text, and the adapter is still set with that
                // empty list.
                if (mechanics.size() <= 0)
                    tvHelper.setVisibility(View.VISIBLE);
                RetrieveMechanicAdapter adapter = new RetrieveMechanicAdapter(mechanics);
                recyclerView.setAdapter(adapter);

            } else if (response.getStatus().equalsIgnoreCase("SE")) {
                Toast.makeText(this, "Session Expired", Toast.LENGTH_LONG).show();
                SyncResponseHandler.redirectToLogin(this, this);
            } else {
                showAlertDialog("Alert", response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure only hides the progress bar, leaving the list empty.
     */
    @Override
    public void onFailure(RestSingleResponseDto restSingleResponseDto) {
        hideProgress();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the BaseActivity container and binds tvHelper before initViews starts the
        // request.
        inflateIntoContainer(R.layout.activity_my_registration);
        ButterKnife.bind(this);
        initViews();
    }
}
