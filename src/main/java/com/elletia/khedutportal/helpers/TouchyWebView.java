/*
 * A WebView that, on each touch event, withdraws any earlier request that its parents not
 * intercept touches, then handles the event as a normal WebView.
 */
package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchyWebView extends WebView {

    public TouchyWebView(Context context) {
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Let the parent intercept touch events
        requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(evt);
    }
}
