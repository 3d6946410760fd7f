package com.al.obdroad.model;

import com.google.gson.annotations.SerializedName;

// Response for the uploaded eol history list and status
public class EolHistoryResponse {

  /**
   * Keys are capitalised, unlike request keys; Gson matching is case-sensitive.
   */
  @SerializedName("Status")
  private String status;
  @SerializedName("Updated_Records")
  private int updatedRecords;
  @SerializedName("Message")
  private String message;

  public String getStatus() {
    return status;
  }

  /**
   * Stays 0 when the key is absent from the response.
   */
  public int getUpdatedRecords() {
    return updatedRecords;
  }
}
