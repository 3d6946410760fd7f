/*
 * Binds MyRegistrationActivity's tvHelper to the view with that id on construction and clears it
 * in unbind.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;


public class MyRegistrationActivity_ViewBinding implements Unbinder {
  private MyRegistrationActivity target;

  public MyRegistrationActivity_ViewBinding(MyRegistrationActivity target, View source) {
    this.target = target;

    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRegistrationActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelper = null;
  }
}
