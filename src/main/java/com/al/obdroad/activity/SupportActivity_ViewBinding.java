/*
 * Wires SupportActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and type, failing with the named field or method when one
 * is absent. It also puts a debouncing listener on both buttons that forwards to onViewClicked.
 * unbind reverses this once: it clears the target's view fields and removes the button listeners,
 * and a second call throws.
 */
package com.al.obdroad.activity;

import com.al.obdroad.R;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  /**
   * The buttons are kept so unbind can detach their listeners later.
   */
  private View submitButton;
  private View clearButton;

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.edtName = Utils.findRequiredViewAsType(source,R.id.nameInput, "field 'edtName'", TextInputEditText.class);
    target.edtContactNo = Utils.findRequiredViewAsType(source,R.id.contactInput, "field 'edtContactNo'", TextInputEditText.class);
    target.edtIssues = Utils.findRequiredViewAsType(source,R.id.issuesInput, "field 'edtIssues'", TextInputEditText.class);
    target.edtIssueDescrip = Utils.findRequiredViewAsType(source,R.id.descriptionInput, "field 'edtIssueDescrip'", TextInputEditText.class);
    target.fmLoadingBar = Utils.findRequiredViewAsType(source,R.id.loadingBar, "field 'fmLoadingBar'", MaterialProgressBar.class);
    View view;
    view = Utils.findRequiredView(source,R.id.submitButton, "method 'onViewClicked'");
    submitButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source,R.id.clearButton, "method 'onViewClicked'");
    clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtContactNo = null;
    target.edtIssues = null;
    target.edtIssueDescrip = null;
    target.fmLoadingBar = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
