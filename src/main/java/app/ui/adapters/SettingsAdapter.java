/*
 * Shows SettingsDto entries as rows, each with an icon and a title.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.SettingsDto;

import java.util.ArrayList;


public class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Set only in the constructor, since there is no setter; showing a different list needs a new
     * adapter.
     */
    private ArrayList items;

    public SettingsAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SettingsViewHolder) holder, position);
    }

    public void bindItem(SettingsViewHolder holder, int position) {
        // The value from getDrawable goes to setImageResource, so it must be a drawable resource
        // id.
        holder.iconView.setImageResource(((SettingsDto) items.get(position)).getDrawable());
        holder.titleView.setText(((SettingsDto) items.get(position)).getName());
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemSettings, parent, false);
        return new SettingsViewHolder(itemView);
    }

    /**
     * Looks up the icon and title views once for each created row, so binding only sets their
     * content.
     */
    protected static class SettingsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.settingsIcon);
            titleView = (TextView) itemView.findViewById(R.id.settingsTitle);
        }
    }
}
