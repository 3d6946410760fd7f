/*
 * Plain mutable holder for one Bluetooth device's name, address and a selection flag. With no
 * constructor, the strings start null and the flag starts false until the setters run.
 */
package com.al.obdroad.model;

public class BluetoothDto {

    private boolean isSelected;
    private String bluetoothName;
    private String bluetoothAddress;

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    /**
     * The field is named isSelected, so the parameter name differs and no this qualifier is
     * needed.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
