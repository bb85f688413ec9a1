/*
 * Binds the photo-list adapter's loading-footer holder to the progress bar in its row. The
 * constructor finds and stores the view when ButterKnife.bind runs in the holder's constructor,
 * and unbind nulls it, throwing on a second call because target is already cleared.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterPhotoList$FooterHolder_ViewBinding implements Unbinder {
  public AdapterPhotoList.FooterHolder target;

  @UiThread
  public AdapterPhotoList$FooterHolder_ViewBinding(AdapterPhotoList.FooterHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPhotoList.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
