/*
 * Keeps a private list of entries. dismissMatching returns at once when CollectionUtils gives a
 * negative last index, and otherwise hands the last entry onward.
 */
package app.tracking;

import util.CollectionUtils;

import androidx.appcompat.app.w_2;

import java.util.ArrayList;

final class ItemTracker {
    private final ArrayList entries = new ArrayList<>();

    public ItemTracker() {
    }

    public final void dismissMatching() {
        int h = CollectionUtils.lastIndex(this.entries);
        if (!(-1 < h)) {
            return;
        }
        w_2.a(this.entries.get(h));
        throw null;
    }
}
