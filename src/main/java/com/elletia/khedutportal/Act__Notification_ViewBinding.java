/*
 * Binds the notification screen's layout, swipe-refresh container and web view into the fields of
 * an Act__Notification, and clears them again on unbind. ButterKnife.bind on that activity finds
 * this class by its name and runs the constructor once per bind, so unbind may run at most once
 * after it.
 */
package com.elletia.khedutportal;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class Act__Notification_ViewBinding implements Unbinder {
    public Act__Notification target;

    public Act__Notification_ViewBinding(Act__Notification target) {
        this(target, target.getWindow().getDecorView());
    }

    public Act__Notification_ViewBinding(Act__Notification target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the inflated
        // views or the view is of another class.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout_of_notification, "field 'mainLayout'", RelativeLayout.class);
        target.mySwipeRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_notification, "field 'mySwipeRefreshLayout2'", SwipeRefreshLayout.class);
        target.web_home = Utils.findRequiredViewAsType(source, R.id.webview_notification, "field 'web_home'", WebView.class);
    }

    @Override
    public void unbind() {
        Act__Notification target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.mySwipeRefreshLayout2 = null;
        target.web_home = null;
    }
}
