/*
 * Connects the toolbar_back view in the activity's window to Act_Video_List.goBack, and removes
 * that link on unbind.
 */
package com.elletia.khedutportal;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Video_List_ViewBinding implements Unbinder {
  public Act_Video_List target;

  public View toolbarBackView;

  public Act_Video_List_ViewBinding(Act_Video_List target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act_Video_List_ViewBinding(final Act_Video_List target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the view is missing, and names the bound method in
    // its message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'goBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
