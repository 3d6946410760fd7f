/*
 * Shows LIDDetails entries as a description label plus a value line built from the entry's value
 * and unit.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydelia.vehicleinterface.DataLayer.LIDDetails;

import java.util.ArrayList;


public class LidDetailsAdapter extends RecyclerView.Adapter {
    private ArrayList items;

    public LidDetailsAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LidViewHolder) holder, position);
    }

    public void bindItem(LidViewHolder holder, int position) {
        holder.labelView.setText(((LIDDetails) items.get(position)).LidDescription);
        // A null LIDValue is shown as an empty string, so the line still shows the unit.
        final String lidValue = ((LIDDetails) items.get(position)).LIDValue == null ? "" : ((LIDDetails) items.get(position)).LIDValue;
        // Example: value 12 and unit V give "12 - V", and a null value gives " - V"; a null unit
        // is concatenated as the text null.
        holder.valueView.setText(lidValue + " - " + ((LIDDetails) items.get(position)).LIDUnit);
    }

    @Override
    public LidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemLid, parent, false);
        return new LidViewHolder(itemView);
    }

    /**
     * Replaces the backing list; getItemCount and bindItem read the new list from then on.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Looks up the label and value views once for each created row.
     */
    protected static class LidViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        private TextView valueView;

        public LidViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.labelText);
            valueView = (TextView) itemView.findViewById(R.id.lidValue);
        }
    }
}
