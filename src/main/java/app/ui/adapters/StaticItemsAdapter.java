/*
 * Shows LiveDataDto name and value pairs in the same way as LiveDataDtoAdapter, but keeps its list
 * in a static field.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.LiveDataDto;

import java.util.ArrayList;


public class StaticItemsAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every StaticItemsAdapter shares one list: constructing another adapter or calling
     * setItems on any instance changes what all instances count and bind.
     */
    private static ArrayList items;

    public StaticItemsAdapter(ArrayList items) {
        StaticItemsAdapter.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so it reflects the most recent constructor or setItems call
        // across all instances.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Each bind reads the name and value from the shared list at that position.
     */
    public void bindItem(ItemViewHolder holder, int position) {
        holder.titleView.setText(((LiveDataDto) items.get(position)).getElementName());
        holder.valueView.setText(((LiveDataDto) items.get(position)).getElementValue());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemStaticItem, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void setItems(ArrayList items) {
        StaticItemsAdapter.items = items;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.staticTitle);
            valueView = (TextView) itemView.findViewById(R.id.staticValue);
        }
    }
}
