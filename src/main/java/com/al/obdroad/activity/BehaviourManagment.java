/*
 * Reads and writes the chosen Bluetooth device type in preferences under "bluetooth_device_type",
 * falling back to a fixed default when none is stored.
 */
package com.al.obdroad.activity;

import prefs.PrefsHelper;

public class BehaviourManagment extends BaseActivity {


    public String getDeviceType(){
        return  PrefsHelper.getString(this, "bluetooth_device_type", "Dawnlaw");
    }

    public void setDeviceType(String _device_type){
        PrefsHelper.putString(this,"bluetooth_device_type",_device_type);
    }
}
