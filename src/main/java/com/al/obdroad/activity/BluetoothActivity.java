/*
 * Lists the phone's already paired Bluetooth devices in a recycler view under a toolbar that has
 * an up arrow. onCreate inflates the layout, then loadBondedDevices sets up the list and reads the
 * bonded set from the default adapter. It turns each device into a BluetoothDto holding its
 * address, name and a selected flag. The flag is true only when the address equals
 * SyncResponseHandler.getServerUrl(). If the phone has no Bluetooth adapter, a toast is shown
 * instead.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.sync.SyncResponseHandler;
import app.ui.adapters.BluetoothDeviceAdapter;

import common.DividerDecoration;

import com.al.obdroad.common.RecyclerViewEmptySupport;
import com.al.obdroad.model.BluetoothDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;


public class BluetoothActivity extends BaseActivity {

    private void initToolbar()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.bluetooth_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Toolbar setup runs here first, so this one method prepares the whole screen; it must run
     * after the layout has been inflated.
     */
    private void loadBondedDevices()
    {
        initToolbar();
        RecyclerViewEmptySupport recyclerviewBluetoothDevices = (RecyclerViewEmptySupport) findViewById(R.id.bluetooth_device_list);
        TextView emptyView = (TextView) findViewById(R.id.empty_view);
        recyclerviewBluetoothDevices.
                addItemDecoration(new DividerDecoration(this,getResources().getDrawable(R.drawable.divider)));
        recyclerviewBluetoothDevices.setHasFixedSize(true);
        recyclerviewBluetoothDevices.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is registered before any adapter is set, because with zero paired devices
        // no adapter is ever attached.
        recyclerviewBluetoothDevices.setEmptyView(emptyView);
        recyclerviewBluetoothDevices.setItemAnimator(new DefaultItemAnimator());
        ArrayList<BluetoothDto> listBluetoothDevices = new ArrayList<>();

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, and that is the only case
        // that shows the toast.
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            // With an empty bonded set, nothing is attached to the list and no message is shown.
            if (pairedDevices.size() > 0) {

                for (BluetoothDevice device : pairedDevices) {
                    BluetoothDto bluetoothDto = new BluetoothDto();
                    bluetoothDto.setBluetoothAddress(device.getAddress());
                    bluetoothDto.setBluetoothName(device.getName());
                    // mark the device whose address is the stored one as selected
                    if(SyncResponseHandler.getServerUrl().equals(device.getAddress()))
                    {
                        bluetoothDto.setSelected(true);
                    }else
                    {
                        // Each device's flag is set explicitly, so a device that does not match is
                        // never left in an earlier state.
                        bluetoothDto.setSelected(false);
                    }
                    listBluetoothDevices.add(bluetoothDto);
                }
                // The adapter is built once from the finished list, so it shows the devices that
                // were bonded when the screen was created.
                BluetoothDeviceAdapter adapter = new BluetoothDeviceAdapter(listBluetoothDevices);
                recyclerviewBluetoothDevices.setAdapter(adapter);

            }
        }else
        {
            Toast.makeText(BluetoothActivity.this,"Unable to get bluetooth devices",Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateIntoContainer(R.layout.activity_bluetooth);
        loadBondedDevices();
    }
}
