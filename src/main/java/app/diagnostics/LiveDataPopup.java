/*
 * Shows a popup listing live data rows in a RecyclerView and lets later calls refresh those rows
 * while it is open. showPopup builds the window, list and title, and keeps the adapter and title
 * view in fields. updateList then reuses those fields, so it must come after showPopup. The pause
 * button closes the popup and announces the pause on the default EventBus.
 */
package app.diagnostics;

import com.al.obdroad.R;
import common.DividerDecoration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.al.obdroad.common.RecyclerViewEmptySupport;
import com.al.obdroad.model.LiveDataEvents;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;


import app.ui.adapters.LidDetailsAdapter;

public class LiveDataPopup {
    /**
     * Set by showPopup and null before it, so calling updateList first would throw.
     */
    private LidDetailsAdapter adapter;
    private TextView loadingText;

    public void showPopup(final View anchorView, ArrayList list, int width) {
        View customView = ((LayoutInflater) anchorView.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.liveDataPopup, null);
        final PopupWindow popup = new PopupWindow(customView, width, -2, true);
        popup.showAtLocation(anchorView, 17, 0, 0);
        popup.setOutsideTouchable(false);
        popup.setFocusable(false);
        RecyclerViewEmptySupport recycler = (RecyclerViewEmptySupport) customView.findViewById(
                R.id.liveDataRecycler);
        recycler.addItemDecoration(new DividerDecoration(anchorView.getContext(),
                anchorView.getResources().getDrawable(R.drawable.divider)));
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(anchorView.getContext()));
        recycler.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new LidDetailsAdapter(list);
        recycler.setAdapter(this.adapter);
        this.loadingText = (TextView) customView.findViewById(R.id.liveDataTitle);
        Button pauseButton = (Button) customView.findViewById(R.id.pauseButton);
        this.loadingText.setText("Loading Live Data....");
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Posted after dismissing, so subscribers learn of the pause with the window
                // already gone; true is the only value this class sends.
                EventBus.getDefault().post(new LiveDataEvents(true));
            }
        });
    }

    public void updateList(ArrayList list) {
        // The title leaves its loading text only once at least one row arrives; an empty list
        // keeps whatever title was last shown.
        if (list.size() >= 1) {
            this.loadingText.setText("Live Data");
        }
        this.adapter.setItems(list);
        this.adapter.notifyDataSetChanged();
    }
}
