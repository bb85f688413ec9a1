/*
 * Connects AdapterEvents.FooterHolder to its row view. ButterKnife.bind in the holder's
 * constructor creates this binding, which stores the progress bar. unbind releases the binding and
 * can run only once.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

@SuppressWarnings("unchecked")
public class AdapterEvents$FooterHolder_ViewBinding implements Unbinder {
  public AdapterEvents.FooterHolder target;

  public AdapterEvents$FooterHolder_ViewBinding(AdapterEvents.FooterHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AdapterEvents.FooterHolder target = this.target;
    // After the first unbind, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
