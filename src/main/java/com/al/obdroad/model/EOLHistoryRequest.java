/*
 * Carries one list that Gson writes under the JSON key "eolHistory".
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// Class to upload bulk eol history list
public class EOLHistoryRequest {

    @Expose
    @SerializedName("eolHistory")
    private ArrayList<EOLHistoryDetails> eolHistory;

    /**
     * The raw list is stored as given, so element types are not checked.
     */
    public void setEolHistory(ArrayList eolHistory) {
        this.eolHistory = eolHistory;
    }
}
