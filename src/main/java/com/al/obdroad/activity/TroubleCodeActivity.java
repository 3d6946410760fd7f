/*
 * Lists trouble-code strings handed over in the launching intent and opens the detail screen for
 * the one tapped. onCreate inflates the layout into the base container. setupRecyclerView then
 * sets up the toolbar and the list's divider, layout, animator and empty view, takes the header
 * from an extra, and builds the adapter from the code list. A tap passes the tapped code to
 * DTCActivity under the tcode extra.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.common.RecyclerViewEmptySupport;

import java.util.ArrayList;


import common.DividerDecoration;
import listeners.RecyclerItemClickListener;
import app.ui.adapters.MasterDataAdapter;

public class TroubleCodeActivity extends BaseActivity {

    /*Represents recyclerview to show trouble code*/
    private RecyclerViewEmptySupport troubleCodeList;

    /*Represents textview to show header*/
    private TextView headerText;

    /*Represents adapter class for trouble code*/
    private MasterDataAdapter adapter;

    /*Represents list which holds message based trouble code*/
    private ArrayList troubleCodes = new ArrayList();

    private  void setupToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById( R.id.titleView);

        this.setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.toolbarTitle));
        // Enables the up arrow. getSupportActionBar returns the toolbar set just above, so it is
        // not null here.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onPause() {super.onPause();}

    @Override
    protected void onResume() {super.onResume();}


    /**
     * Launch DTCActivity to navigate particular trouble code information
     *
     * @param troublecode trouble code whose details are shown
     */
    private void openDtcDetail(String troublecode) {

        Intent intent = new Intent(TroubleCodeActivity.this, DTCActivity.class);
        intent.putExtra("tcode", troublecode);

        TroubleCodeActivity.this.startActivity(intent);

    }

    /**
     * Set up custom configuration to recyclerview
     */
    private void setupRecyclerView() {

        //Adjust toolbar
        setupToolbar();

        //Grab recyclerview object
        troubleCodeList = findViewById(R.id.recyclerView);
        TextView emptyView = findViewById(R.id.emptyView);

        //Apply divider, layout manager, animator and empty view
        troubleCodeList.addItemDecoration(new DividerDecoration(this, getResources().getDrawable(R.drawable.divider)));
        // Declares that the list's own size does not depend on adapter content, so item changes
        // need not re-measure it.
        troubleCodeList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        troubleCodeList.setLayoutManager(layoutManager);
        troubleCodeList.setItemAnimator(new DefaultItemAnimator());
        troubleCodeList.setEmptyView(emptyView);

        // Apply click listeners
        troubleCodeList.addOnItemTouchListener(new RecyclerItemClickListener(this, troubleCodeList, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // position comes from the touch listener and indexes troubleCodes, which holds the
                // strings from getStringArrayListExtra, so the cast to String matches.
                openDtcDetail((String) troubleCodes.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        //Set header
        headerText = findViewById(R.id.headerView);
        // Without this extra, the header keeps whatever text the layout gives it.
        if (TroubleCodeActivity.this.getIntent().hasExtra("trouble_code_header")) {
            String headerTextValue = TroubleCodeActivity.this.getIntent().getStringExtra("trouble_code_header");
            headerText.setText(headerTextValue);
        }

        //Set list data
        if ((TroubleCodeActivity.this.getIntent().hasExtra("message_trouble_code"))) {
            troubleCodes = TroubleCodeActivity.this.getIntent().getStringArrayListExtra("message_trouble_code");
        }
        // The adapter is built once from the list, and this class never changes the list
        // afterwards.
        adapter = new MasterDataAdapter(troubleCodes);
        troubleCodeList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up only after this inflation, so findViewById in setupRecyclerView can
        // find them.
        inflateIntoContainer(R.layout.troubleCodeLayout);
        setupRecyclerView();
    }
}
