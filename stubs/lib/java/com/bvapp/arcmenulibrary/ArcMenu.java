package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ArcMenu widget library (not served by any registry): a menu button that opens
 * a column of items, each a button with a tooltip label; a tap on an item closes the menu and runs
 * the item's listener. Only the members the app calls.
 */
public class ArcMenu extends LinearLayout {

    private final ImageButton menuButton;
    private final LinearLayout items;
    private Drawable openIcon, closeIcon;
    private boolean showTooltip;
    private int tooltipBackColor, tooltipTextColor = 0xFF000000, childSize;
    private float tooltipCorner, tooltipPadding, tooltipTextSize = 12;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setVisibility(GONE);
        addView(items);
        menuButton = new ImageButton(context);
        menuButton.setOnClickListener(v -> setExpanded(items.getVisibility() != VISIBLE));
        addView(menuButton);
    }

    public boolean isExpanded() {
        return items.getVisibility() == VISIBLE;
    }

    private void setExpanded(boolean expanded) {
        items.setVisibility(expanded ? VISIBLE : GONE);
        menuButton.setImageDrawable(expanded ? closeIcon : openIcon);
    }

    public void showTooltip(boolean show) {
        showTooltip = show;
    }

    public void setIcon(Drawable open, Drawable close) {
        openIcon = open;
        closeIcon = close;
        menuButton.setImageDrawable(isExpanded() ? close : open);
    }

    /** Durations and animation kinds of opening and closing; items here appear at once. */
    public void setAnim(int durationIn, int durationOut, int animIn, int animOut, int interpolatorIn, int interpolatorOut) {
    }

    public void setToolTipBackColor(int color) {
        tooltipBackColor = color;
    }

    public void setToolTipCorner(float corner) {
        tooltipCorner = corner;
    }

    public void setToolTipPadding(float padding) {
        tooltipPadding = padding;
    }

    public void setToolTipTextSize(int size) {
        tooltipTextSize = size;
    }

    public void setToolTipTextColor(int color) {
        tooltipTextColor = color;
    }

    public void setChildSize(int size) {
        childSize = size;
    }

    public void addItem(View item, String text, OnClickListener listener) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        if (showTooltip) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextColor(tooltipTextColor);
            label.setTextSize(tooltipTextSize);
            label.setBackgroundColor(tooltipBackColor);
            int padding = (int) (tooltipPadding + tooltipCorner);
            label.setPadding(padding, padding, padding, padding);
            row.addView(label);
        }
        row.addView(item, new LayoutParams(childSize > 0 ? childSize : LayoutParams.WRAP_CONTENT,
                childSize > 0 ? childSize : LayoutParams.WRAP_CONTENT));
        item.setContentDescription(text);
        item.setOnClickListener(v -> {
            setExpanded(false);
            listener.onClick(v);
        });
        items.addView(row);
    }
}
