/*
 * Holds one selectable live-data entry. Its name and checked state come from the constructor,
 * while position, a JsonObject value table, LIDDetails and LiveData are attached later through
 * setters. Until those setters run, the object fields read as null and position reads as 0.
 */
package com.al.obdroad.model;

import com.cydelia.vehicleinterface.DataLayer.LIDDetails;
import com.cydelia.vehicleinterface.DataLayer.LiveData;
import com.google.gson.JsonObject;

public class LiveDataModel {

    private String name;
    private int position;
    private JsonObject table;
    private boolean checked;
    private LIDDetails result;
    private LiveData liveData;

    public LiveDataModel(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public LiveData getLiveData() {
        return liveData;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the field named result, which setLidDetails fills.
     */
    public LIDDetails getLidDetails() {
        return result;
    }

    public JsonObject getValueTable() {
        return table;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked is the only constructor value that can change afterward, because name has no setter.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLiveData(LiveData liveData) {
        this.liveData = liveData;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLidDetails(LIDDetails result) {
        this.result = result;
    }

    public void setValueTable(JsonObject table) {
        this.table = table;
    }
}
