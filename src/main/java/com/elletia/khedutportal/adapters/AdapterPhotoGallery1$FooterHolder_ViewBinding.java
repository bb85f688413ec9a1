/*
 * Binds the gallery adapter's loading-footer holder to the progress bar in its inflated row. The
 * constructor runs when ButterKnife.bind is called from the holder's constructor, and unbind later
 * nulls that field and drops the holder reference.
 */
package com.elletia.khedutportal.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.R;

public class AdapterPhotoGallery1$FooterHolder_ViewBinding implements Unbinder {
  public AdapterPhotoGallery1.FooterHolder target;

  @UiThread
  public AdapterPhotoGallery1$FooterHolder_ViewBinding(AdapterPhotoGallery1.FooterHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterPhotoGallery1.FooterHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
