/*
 * Holder with one public, mutable flag, isDataLoaded, defaulting to false.
 */
package com.al.obdroad.model;

public class DataSyncedEvent {
    public boolean isDataLoaded;
}
