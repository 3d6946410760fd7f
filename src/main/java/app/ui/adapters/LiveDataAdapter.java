/*
 * Renders LiveDataModel rows as a name, a value and a status icon. A value is shown only for
 * checked models. Short numeric values are mapped through the model's value table, and the icon is
 * picked from the outcome.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.LiveDataModel;

import java.util.List;
import java.util.Objects;


public class LiveDataAdapter extends RecyclerView.Adapter {
    private List items;

    public LiveDataAdapter(List items) {
        this.items = items;
    }

    /**
     * Relies on Double.parseDouble throwing NumberFormatException, so an empty string returns
     * false, as does text like 12a.
     */
    public static boolean isNumeric(String string) {
        try {
            Double.parseDouble(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LiveDataViewHolder) holder, position);
    }

    public void bindItem(LiveDataViewHolder holder, int position) {
        holder.nameView.setText(((LiveDataModel) items.get(position)).getName());
        boolean isOK = false;
        String value = "";

        // Unchecked models keep an empty value, so they show no value text and get the neutral
        // icon.
        if (((LiveDataModel) items.get(position)).isChecked()) {
            value = ((LiveDataModel) items.get(position)).getLidDetails().LIDValue;
            if (value == null)
                value = "";
        }

        // short numeric values are codes looked up in the model's table
        if (isNumeric(value) && value.length() > 0 && value.length() <= 2) {
            // Integer.parseInt normalises the key, so a value of 05 is looked up as 5; if the
            // table is missing or lacks that key, the raw value is kept and isOK stays false.
            if (((LiveDataModel) items.get(position)).getValueTable() != null && ((LiveDataModel) items.get(position)).getValueTable().has(String.valueOf(Integer.parseInt(value)))) {
                value = ((LiveDataModel) items.get(position)).getValueTable().get(String.valueOf(Integer.parseInt(value))).getAsString();
                isOK = Objects.equals(value, "OK");
            }
        } else if (!value.isEmpty()) {
            // Non-numeric or longer values count as OK whenever they are present; for example,
            // 123.4 has length 5 and skips the table.
            isOK = true;
        }

        // Unchecked rows get the neutral icon; checked rows get the OK icon only when isOK was
        // set, so a checked row with an empty value shows the fail icon.
        holder.statusIcon.setImageResource(((LiveDataModel) items.get(position)).isChecked() ? isOK ? R.drawable.iconOk : R.drawable.iconFail : R.drawable.iconNeutral);

        // Without a result the value text is cleared.
        if (((LiveDataModel) items.get(position)).getLidDetails() != null) {
            holder.valueView.setText(value);
        } else {
            holder.valueView.setText("");
        }
    }

    @Override
    public LiveDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemLiveData, parent, false);
        return new LiveDataViewHolder(itemView);
    }

    protected static class LiveDataViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView valueView;
        private ImageView statusIcon;

        public LiveDataViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.liveDataName);
            valueView = (TextView) itemView.findViewById(R.id.liveDataValue);
            statusIcon = (ImageView) itemView.findViewById(R.id.liveDataStatus);
        }
    }
}
