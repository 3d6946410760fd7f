/*
 * Injects the tabs and viewpager views from a source view into DictionarySelectionActivity, and
 * clears them again on unbind. findRequiredViewAsType throws if an id is absent or the view has
 * the wrong type, so a layout mismatch fails at bind time rather than at first use.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;


public class DictionarySelectionActivity_ViewBinding implements Unbinder {
    private DictionarySelectionActivity target;

    public DictionarySelectionActivity_ViewBinding(DictionarySelectionActivity target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DictionarySelectionActivity target = this.target;
        // Unbinding works only once: target is nulled here, so a second call throws instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewpager = null;
    }
}
