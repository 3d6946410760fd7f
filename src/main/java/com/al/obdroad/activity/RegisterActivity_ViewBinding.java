/*
 * Looks up RegisterActivity's two country spinners in the given root view and assigns them,
 * failing when an id is missing or has the wrong type. unbind clears both fields.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;

import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import butterknife.internal.Utils;


public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.spnDealerCountry = (MaterialSpinner) Utils.findRequiredViewAsType(source, R.id.spn_dealer_country, "field 'spnDealerCountry'", MaterialSpinner.class);
    target.spnMechCountry = (MaterialSpinner) Utils.findRequiredViewAsType(source, R.id.spn_mech_country, "field 'spnMechCountry'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnDealerCountry = null;
    target.spnMechCountry = null;
  }
}
