package com.al.obdroad.activity;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import binding.ViewClickListener;
import binding.ViewBindingUtils;

import ids.ViewIds;

/**
 * Binds SupportActivity fields and click handlers to views in source; unbind reverses this.
 */
public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View submitButton;
  private View clearButton;

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    // Required lookups: a missing or wrongly typed view fails at bind time instead of later.
    target.edtName = ViewBindingUtils.findRequiredViewAsType(source,ViewIds.nameInput, "field 'edtName'", TextInputEditText.class);
    target.edtContactNo = ViewBindingUtils.findRequiredViewAsType(source,ViewIds.contactInput, "field 'edtContactNo'", TextInputEditText.class);
    target.edtIssues = ViewBindingUtils.findRequiredViewAsType(source,ViewIds.issuesInput, "field 'edtIssues'", TextInputEditText.class);
    target.edtIssueDescrip = ViewBindingUtils.findRequiredViewAsType(source,ViewIds.descriptionInput, "field 'edtIssueDescrip'", TextInputEditText.class);
    target.fmLoadingBar = ViewBindingUtils.findRequiredViewAsType(source,ViewIds.loadingBar, "field 'fmLoadingBar'", MaterialProgressBar.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source,ViewIds.submitButton, "method 'onViewClicked'");
    // Kept so unbind can remove the listener.
    submitButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewBindingUtils.findRequiredView(source,ViewIds.clearButton, "method 'onViewClicked'");
    clearButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtContactNo = null;
    target.edtIssues = null;
    target.edtIssueDescrip = null;
    target.fmLoadingBar = null;

    // Removing listeners drops the reference to the activity held by the anonymous listeners.
    submitButton.setOnClickListener(null);
    submitButton = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
