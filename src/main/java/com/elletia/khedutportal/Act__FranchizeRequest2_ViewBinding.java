/*
 * Copies three views from a layout into an Act__FranchizeRequest2's fields and later clears them.
 * The one-argument constructor looks the views up under the activity's window decor view, and
 * unbind sets the same three fields back to null.
 */
package com.elletia.khedutportal;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elletia.khedutportal.web.NestedWebView;

public class Act__FranchizeRequest2_ViewBinding implements Unbinder {
  public Act__FranchizeRequest2 target;

  public Act__FranchizeRequest2_ViewBinding(Act__FranchizeRequest2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Act__FranchizeRequest2_ViewBinding(Act__FranchizeRequest2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type, naming the field in its
    // message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout_of_home, "field 'mainLayout'", CoordinatorLayout.class);
    target.mySwipeRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_home, "field 'mySwipeRefreshLayout2'", SwipeRefreshLayout.class);
    target.web_home = Utils.findRequiredViewAsType(source, R.id.webview_home, "field 'web_home'", NestedWebView.class);
  }

  @Override
  public void unbind() {
    Act__FranchizeRequest2 target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.mySwipeRefreshLayout2 = null;
    target.web_home = null;
  }
}
