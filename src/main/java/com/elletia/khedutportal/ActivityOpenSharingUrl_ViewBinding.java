/*
 * Binds the shared-link screen's single web view into ActivityOpenSharingUrl.web and clears it on
 * unbind. ButterKnife.bind in that activity's onCreate creates it, and the bind fails if the
 * webview_common_web view is missing or is not a WebView.
 */
package com.elletia.khedutportal;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ActivityOpenSharingUrl_ViewBinding implements Unbinder {

  public ActivityOpenSharingUrl target;

  public ActivityOpenSharingUrl_ViewBinding(ActivityOpenSharingUrl target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityOpenSharingUrl_ViewBinding(ActivityOpenSharingUrl target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.webview_common_web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    ActivityOpenSharingUrl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
