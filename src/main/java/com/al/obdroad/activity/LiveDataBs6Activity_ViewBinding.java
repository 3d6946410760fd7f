/*
 * Connects the activity's annotated fields and click methods to views found in the source view,
 * and releases them in unbind. The constructor looks up three views by id and fails if a required
 * one is missing or has the wrong type. It installs debouncing listeners on the show-live icon and
 * the fab that call onViewClicked and onFabButtonClicked. unbind clears fields and listeners and
 * works only once.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class LiveDataBs6Activity_ViewBinding implements Unbinder {
    private LiveDataBs6Activity target;

    /**
     * Views are kept so unbind can detach their listeners.
     */
    private View imvShowLiveView;
    private View fabView;

    public LiveDataBs6Activity_ViewBinding(final LiveDataBs6Activity target, View source) {
        this.target = target;

        View view;
        target.imvConnectionStatus = Utils.findRequiredViewAsType(source,
                R.id.connectionStatusId, "field 'imvConnectionStatus'", ImageView.class);
        // The description string names the field and method in the error raised when the view is
        // absent.
        view = Utils.findRequiredView(source, R.id.showLiveId,
                "field 'imvShowLive' and method 'onViewClicked'");
        target.imvShowLive = Utils.castView(view,
                R.id.showLiveId, "field 'imvShowLive'",
                ImageView.class);
        imvShowLiveView = view;
        // Debouncing drops a repeat click arriving before the listener re-enables, so one tap
        // starts live data once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvLiveInfo = Utils.findRequiredViewAsType(source,
                R.id.liveInfoId, "field 'tvLiveInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fabId,
                "method 'onFabButtonClicked'");
        fabView = view;
        fabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFabButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LiveDataBs6Activity target = this.target;
        if (target == null) {
            // A second unbind throws because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imvConnectionStatus = null;
        target.imvShowLive = null;
        target.tvLiveInfo = null;

        imvShowLiveView.setOnClickListener(null);
        imvShowLiveView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
