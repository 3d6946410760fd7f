/*
 * Shows LiveDataDto entries as rows with a title text holding the element name and a value text
 * holding the element value.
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
import java.util.List;


public class LiveDataDtoAdapter extends RecyclerView.Adapter {
    private List items;

    public LiveDataDtoAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DtoViewHolder) holder, position);
    }

    /**
     * Each bind reads the name and value from the item at that position, so a list edited in place
     * shows its new values once the row is rebound.
     */
    public void bindItem(DtoViewHolder holder, int position) {
        holder.titleView.setText(((LiveDataDto) items.get(position)).getElementName());
        holder.valueView.setText(((LiveDataDto) items.get(position)).getElementValue());
    }

    @Override
    public DtoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemLiveDataDto, parent, false);
        return new DtoViewHolder(itemView);
    }

    /**
     * Replaces the list reference; getItemCount and bindItem use the new list afterwards.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Looks up the two text views once for each created row, so binding only sets text.
     */
    protected static class DtoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView valueView;

        public DtoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.dtoTitle);
            valueView = (TextView) itemView.findViewById(R.id.dtoValue);
        }
    }
}
