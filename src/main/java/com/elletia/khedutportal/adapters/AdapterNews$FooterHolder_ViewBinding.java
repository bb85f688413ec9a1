/*
 * Binds the loading footer's progress bar into an AdapterNews.FooterHolder when the footer row is
 * created, and clears that field again on unbind.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterNews$FooterHolder_ViewBinding implements Unbinder {
  public AdapterNews.FooterHolder target;

  public AdapterNews$FooterHolder_ViewBinding(AdapterNews.FooterHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdapterNews.FooterHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
