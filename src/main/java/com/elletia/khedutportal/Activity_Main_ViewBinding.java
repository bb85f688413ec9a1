/*
 * Connects Activity_Main's video gallery button to onVideoGalleryClick and removes that link on
 * unbind.
 */
package com.elletia.khedutportal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Main_ViewBinding implements Unbinder {
  public Activity_Main target;

  public View videoGalleryButton;

  @UiThread
  public Activity_Main_ViewBinding(Activity_Main target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Main_ViewBinding(final Activity_Main target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the text names the bound method for
    // that error.
    view = Utils.findRequiredView(source, R.id.id_button_video_gallery, "method 'onVideoGalleryClick'");
    videoGalleryButton = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
      target.onVideoGalleryClick();
    }
});
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Main target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    videoGalleryButton.setOnClickListener(null);
    videoGalleryButton = null;
  }
}
