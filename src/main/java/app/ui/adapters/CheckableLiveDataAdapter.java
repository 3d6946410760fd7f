/*
 * Shows LiveDataModel rows, each with a checkbox, and reports every user toggle by posting the
 * toggled model on the default EventBus. The model's checked flag and position are updated before
 * posting, so subscribers receive the current state together with the row's list index.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.al.obdroad.model.LiveDataModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;


public class CheckableLiveDataAdapter extends RecyclerView.Adapter {
    private static final String TAG = "y0.e";
    /**
     * Written by every checkbox callback with that row's current adapter position, so one field is
     * shared by all rows.
     */
    private int checkedPosition = -1;
    private List items;

    public CheckableLiveDataAdapter(List items) {
        this.items = items;
    }

    public void bindView(CheckableViewHolder holder, int position) {
        holder.labelView.setText(((LiveDataModel) items.get(position)).getName());
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire a toggle event for the wrong item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(((LiveDataModel) items.get(position)).isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The adapter position is read at click time because the bound position can be
                // stale after list changes; NO_POSITION means the row is no longer tied to an
                // item, so nothing is posted.
                checkedPosition = holder.getAdapterPosition();
                if (checkedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Log.d(TAG, "is Checked Changed on position : " + position + " Selected position" + checkedPosition);
                LiveDataModel model = (LiveDataModel) items.get(checkedPosition);
                model.setChecked(isChecked);
                model.setPosition(checkedPosition);
                EventBus.getDefault().post(model);
            }
        });
    }

    @Override
    public CheckableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contentView = inflater.inflate(R.layout.itemCheckableLiveData, parent, false);
        return new CheckableViewHolder(contentView);
    }

    /**
     * Swaps the list that getItemCount and bindView read from.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((CheckableViewHolder) holder, position);
    }

    protected static class CheckableViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        private CheckBox checkBox;

        /**
         * Looks up the label and checkbox once for each created row, so binding only sets their
         * state.
         */
        public CheckableViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.labelText);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
