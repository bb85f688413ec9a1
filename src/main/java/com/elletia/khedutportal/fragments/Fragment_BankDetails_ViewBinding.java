/*
 * Fills Fragment_BankDetails's seven text-view fields from the inflated layout by ID, throwing if
 * any is missing or not a TextView. unbind nulls them all and refuses a second call.
 */
package com.elletia.khedutportal.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class Fragment_BankDetails_ViewBinding implements Unbinder {
  public Fragment_BankDetails target;

  public Fragment_BankDetails_ViewBinding(Fragment_BankDetails target, View source) {
    this.target = target;

    target.txt_company_name = Utils.findRequiredViewAsType(source, R.id.id_con_company_name, "field 'txt_company_name'", TextView.class);
    target.txt_b_gst = Utils.findRequiredViewAsType(source, R.id.id_bank_gst, "field 'txt_b_gst'", TextView.class);
    target.txt_b_pan = Utils.findRequiredViewAsType(source, R.id.id_bank_pan, "field 'txt_b_pan'", TextView.class);
    target.txt_b_bank = Utils.findRequiredViewAsType(source, R.id.id_bank_name, "field 'txt_b_bank'", TextView.class);
    target.txt_b_bank_acc = Utils.findRequiredViewAsType(source, R.id.id_bank_acc_no, "field 'txt_b_bank_acc'", TextView.class);
    target.txt_b_bank_ifsc = Utils.findRequiredViewAsType(source, R.id.id_bank_fsc, "field 'txt_b_bank_ifsc'", TextView.class);
    target.txt_bank_address = Utils.findRequiredViewAsType(source, R.id.id_bank_address, "field 'txt_bank_address'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_BankDetails target = this.target;
    // The first unbind sets target to null, so a repeat call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_company_name = null;
    target.txt_b_gst = null;
    target.txt_b_pan = null;
    target.txt_b_bank = null;
    target.txt_b_bank_acc = null;
    target.txt_b_bank_ifsc = null;
    target.txt_bank_address = null;
  }
}
