/*
 * Wraps a list of TroubleShootGuideRecord entries that is passed in at construction and hands back
 * that same reference.
 */
package com.al.obdroad.model;

import app.dao.TroubleShootGuideRecord;

import java.util.List;

public class SelectedEcuReceiver {

    private List<TroubleShootGuideRecord> troubleShootGuides;

    /**
     * Takes a raw List, so the compiler does not check that the elements are
     * TroubleShootGuideRecord. The reference is stored as passed.
     */
    public SelectedEcuReceiver(List troubleShootGuides) {
        this.troubleShootGuides = troubleShootGuides;
    }

    public List getTroubleShootGuides() {
        return troubleShootGuides;
    }
}
