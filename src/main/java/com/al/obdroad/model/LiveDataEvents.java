/*
 * Carries one immutable closed flag, fixed at construction.
 */
package com.al.obdroad.model;

public class LiveDataEvents {

    public final boolean isClosed;

    public LiveDataEvents(boolean isClosed) {
        this.isClosed = isClosed;
    }
}
