/*
 * Wraps a list of HistoryDetails records that Gson writes under the JSON key "errorHistory" for
 * upload.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ErrorHistoryRequest {

    @Expose
    @SerializedName("errorHistory")
    private ArrayList<HistoryDetails> errorHistory;

    /**
     * The raw list is stored as given, and its elements are expected to be HistoryDetails.
     */
    public void setErrorHistory(ArrayList errorHistory) {
        this.errorHistory = errorHistory;
    }
}
