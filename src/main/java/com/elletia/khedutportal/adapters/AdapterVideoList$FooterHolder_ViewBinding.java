/*
 * Binds the footer's ProgressBar into an AdapterVideoList.FooterHolder and clears it again on
 * unbind, which refuses to run a second time.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterVideoList$FooterHolder_ViewBinding implements Unbinder {
  public AdapterVideoList.FooterHolder target;

  @UiThread
  public AdapterVideoList$FooterHolder_ViewBinding(AdapterVideoList.FooterHolder target, View source) {
    this.target = target;

    // Throws if the view for this id is missing or is not a ProgressBar, so the footer layout must
    // contain one.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterVideoList.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
