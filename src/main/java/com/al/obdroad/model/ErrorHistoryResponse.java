/*
 * Reads a status, a message and the "Updated_ids" list from an error-history upload reply; only
 * the id list has a getter.
 */
package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorHistoryResponse {

    @SerializedName("Status")
    private String status;

    @SerializedName("Updated_ids")
    private List<String> updatedIds;

    @SerializedName("Message")
    private String message;

    public List getUpdatedIds() {
        return updatedIds;
    }
}
