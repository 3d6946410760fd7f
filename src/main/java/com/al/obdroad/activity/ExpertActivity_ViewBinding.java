/*
 * Wires ExpertActivity to its layout: it injects the VIN text field and attaches click handlers
 * that call onVinWriteClicked and onUnlockClicked. The two button views are kept in fields so that
 * unbind can detach their listeners and drop every reference, after which a second unbind throws.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ExpertActivity_ViewBinding implements Unbinder {
    private ExpertActivity target;

    /**
     * Held only so unbind can remove the listener; otherwise the button would keep referencing the
     * activity through the anonymous click handler.
     */
    private View vinWriteView;
    private View unlockView;

    public ExpertActivity_ViewBinding(final ExpertActivity target, View source) {
        this.target = target;

        target.edtVinNumber = Utils.findRequiredViewAsType(source, R.id.edt_vin_number, "field 'edtVinNumber'", EditText.class);
        View view;
        // The description string names the target method for the error message if the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn_vin_write, "method 'onVinWriteClicked'");
        vinWriteView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one's reset is processed, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVinWriteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onUnlockClicked'");
        unlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnlockClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ExpertActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtVinNumber = null;

        // Listeners are cleared before the views are nulled, which breaks the view-to-activity
        // reference chain.
        vinWriteView.setOnClickListener(null);
        vinWriteView = null;
        unlockView.setOnClickListener(null);
        unlockView = null;
    }
}
