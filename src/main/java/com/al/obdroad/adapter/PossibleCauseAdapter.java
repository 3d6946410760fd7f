/*
 * Shows each flow row's English text as a one-line item and reports a tapped row to an
 * ErrorFlowListener. The adapter holds the raw list by reference, and setItems swaps it and
 * redraws every row. Each entry must be a Bs6ErrorFlow for binding to work.
 */
package com.al.obdroad.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.Bs6ErrorFlow;

import java.util.ArrayList;
import java.util.List;

import app.errorcodes.ErrorFlowListener;

/**
 * Lists the possible causes of an error code, one BS6 flow row each; a tap hands the row to the
 * listener, which opens its flow.
 */
public class PossibleCauseAdapter extends RecyclerView.Adapter<PossibleCauseAdapter.CauseHolder> {

    private List items;
    private final ErrorFlowListener listener;

    public PossibleCauseAdapter(ArrayList items, ErrorFlowListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List items) {
        // The reference is kept, not copied, so later edits to the same list show only after
        // another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CauseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new CauseHolder(view);
    }

    @Override
    public void onBindViewHolder(CauseHolder holder, int position) {
        // Throws ClassCastException if a row is not a Bs6ErrorFlow.
        final Bs6ErrorFlow flow = (Bs6ErrorFlow) items.get(position);
        holder.causeText.setText(flow.getContentTextEnglish());
        // Set on every bind; otherwise a recycled holder would still report the flow it showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onErrorFlow(flow);
            }
        });
    }

    static class CauseHolder extends RecyclerView.ViewHolder {
        final TextView causeText;

        CauseHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView of simple_list_item_1.
            causeText = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
