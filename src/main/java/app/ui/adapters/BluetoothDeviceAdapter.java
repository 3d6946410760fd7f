/*
 * Shows Bluetooth devices as rows, each with a name, an address and a radio button, and moves the
 * selection from the previously chosen device to the clicked one. The selection is tracked in two
 * static fields, so every instance of this adapter shares them. bindView points those fields at
 * whichever bound row's model is already marked selected. A click updates both the radio buttons
 * and the BluetoothDto selected flags, then hands the clicked device's address to
 * SyncResponseHandler.setServerUrl.
 */
package app.ui.adapters;

import com.al.obdroad.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sync.SyncResponseHandler;
import com.al.obdroad.model.BluetoothDto;

import java.util.ArrayList;


public class BluetoothDeviceAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by all instances; holds the button of the currently selected row, or
     * null after a click leaves it unchecked.
     */
    private static RadioButton selectedButton;
    /**
     * -1 means nothing is selected yet, so the first click never matches the early return in
     * onClick.
     */
    private static int selectedPosition = -1;
    private ArrayList devices;

    public BluetoothDeviceAdapter(ArrayList devices) {
        super();
        this.devices = devices;
    }

    public void bindView(BluetoothViewHolder holder, int position) {
        holder.nameView.setText(((BluetoothDto) devices.get(position)).getBluetoothName());
        holder.addressView.setText(((BluetoothDto) devices.get(position)).getBluetoothAddress());

        final boolean isSelected = ((BluetoothDto) devices.get(position)).isSelected();
        holder.selectButton.setChecked(isSelected);
        // onClick reads the row index back from this tag rather than from the listener's own
        // state.
        holder.selectButton.setTag(new Integer(position));

        // Rebinding a row whose model is selected re-points the static fields at this holder's
        // button, so the reference follows recycled views.
        if (isSelected) {
            selectedButton = holder.selectButton;
            selectedPosition = position;
        }

        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton currentButton = (RadioButton) v;
                int pos = (Integer) currentButton.getTag();

                // Clicking the row that is already selected changes nothing; with selectedPosition
                // 2, a click on row 2 returns here before any state or URL update.
                if (pos == selectedPosition)
                    return;

                // Example: device 0 is selected and the user taps row 3; row 0's button and model
                // are cleared, then selectedButton and selectedPosition take row 3's values.
                if (currentButton.isChecked()) {
                    if (selectedButton != null) {
                        selectedButton.setChecked(false);

                        // set selected state for item also
                        ((BluetoothDto) devices.get(selectedPosition)).setSelected(false);
                    }

                    selectedButton = currentButton;
                    selectedPosition = pos;
                } else {
                    // Only the button reference is dropped here; selectedPosition keeps its old
                    // value.
                    selectedButton = null;
                }

                // Runs for every click that passes the early return, whether the button ended up
                // checked or not.
                SyncResponseHandler.setServerUrl(((BluetoothDto) devices.get(pos)).getBluetoothAddress());

                // set selected state for item also
                ((BluetoothDto) devices.get(pos)).setSelected(currentButton.isChecked());
            }
        });
    }

    @Override
    public BluetoothViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.itemBluetoothDevice, parent, false);
        return new BluetoothViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((BluetoothViewHolder) holder, position);
    }

    protected static class BluetoothViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RadioButton selectButton;
        private TextView addressView;

        public BluetoothViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.bluetoothName);
            selectButton = (RadioButton) itemView.findViewById(R.id.bluetoothSelect);
            addressView = (TextView) itemView.findViewById(R.id.bluetoothAddress);
        }
    }
}
