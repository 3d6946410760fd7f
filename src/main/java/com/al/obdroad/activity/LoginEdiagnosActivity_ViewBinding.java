/*
 * Connects LoginEdiagnosActivity's spnSlctCountry field to its view and sends clicks on that view
 * to onViewClicked; unbind undoes both.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;

import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;


public class LoginEdiagnosActivity_ViewBinding implements Unbinder {
  private LoginEdiagnosActivity target;

  private View spinnerView;

  public LoginEdiagnosActivity_ViewBinding(LoginEdiagnosActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.spnSlctCountry, "field 'spnSlctCountry' and method 'onViewClicked'");
    target.spnSlctCountry = Utils.castView(view, R.id.spnSlctCountry, "field 'spnSlctCountry'", MaterialSpinner.class);
    spinnerView = view;
    // DebouncingOnClickListener calls doClick, which hands the click to the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginEdiagnosActivity target = this.target;
    // Nulling target makes a second unbind throw. The listener is removed and the held view is
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnSlctCountry = null;

    spinnerView.setOnClickListener(null);
    spinnerView = null;
  }
}
