package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Stand-in for the ArcMenu library's item button (not served by any registry): a round icon
 * button in two sizes. Only the members the app calls.
 */
public class FloatingActionButton extends ImageButton {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int size = SIZE_NORMAL;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    /** Diameter in pixels: 40dp mini, 56dp normal. */
    public int getIntrinsicHeight() {
        return (int) ((size == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
    }
}
