/*
 * Binds Act_Inquiry's layout and five input fields to views found by id, and routes submit button
 * clicks to submitInquiry. ButterKnife.bind in Act_Inquiry.onCreate creates it, and unbind
 * reverses every assignment.
 */
package com.elletia.khedutportal;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

public class Act_Inquiry_ViewBinding implements Unbinder {
  public Act_Inquiry target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  public View view7f0a00d2;

  public Act_Inquiry_ViewBinding(Act_Inquiry target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public Act_Inquiry_ViewBinding(final Act_Inquiry target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // mismatched layout fails at bind time rather than later.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.submit_inquiry_main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.id_edit_name, "field 'edt_name'", TextInputEditText.class);
    target.edt_subject = Utils.findRequiredViewAsType(source, R.id.id_edit_subject, "field 'edt_subject'", TextInputEditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.id_edit__mo, "field 'edt_mobile'", TextInputEditText.class);
    target.edt_mail = Utils.findRequiredViewAsType(source, R.id.id_edit__maill, "field 'edt_mail'", TextInputEditText.class);
    target.edt_detaills = Utils.findRequiredViewAsType(source, R.id.id_edit_detailss, "field 'edt_detaills'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.id___btn_submit, "method 'submitInquiry'");
    view7f0a00d2 = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run, so a
    // quick double tap calls submitInquiry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInquiry();
      }
    });
  }

  @Override
  public void unbind() {
    Act_Inquiry target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.edt_name = null;
    target.edt_subject = null;
    target.edt_mobile = null;
    target.edt_mail = null;
    target.edt_detaills = null;

    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
  }
}
