/*
 * Lets a WebView share vertical drags with a nested scrolling parent. onTouchEvent works on a copy
 * of each touch event: a down starts a vertical nested scroll, a move first offers the drag to the
 * parent, then lets the WebView scroll, then tells the parent what is left, and an up or cancel
 * stops the nested scroll. Because the parent can move this view during a drag, the running shift
 * is kept in mNestedOffsetY and added to each event, so the WebView sees steady coordinates. The
 * nested scrolling methods hand everything to one NestedScrollingChildHelper.
 */
package com.elletia.khedutportal.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Finger y of the previous event, less any movement of the view itself, used to find the next
     * drag distance.
     */
    public int mLastY;

    public final int[] mScrollOffset = new int[2];
    public final int[] mScrollConsumed = new int[2];
    /**
     * Total shift of this view by the parent since the last down, reset to zero on each down.
     */
    public int mNestedOffsetY;
    public NestedScrollingChildHelper mChildHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the copy is shifted and recycled, so the caller's event keeps its own coordinates.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = trackedEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        int y = (int) trackedEvent.getY();
        // With mNestedOffsetY at 30, a touch at y 200 reaches the WebView as 230.
        trackedEvent.offsetLocation(0, mNestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int totalScrollOffset = 0;
                // Positive when the finger moves up: last 500 and now 480 gives 20.
                int dy = mLastY - y;
                // The parent gets the first share of the drag; its consumed part leaves dy, and
                // the view's movement in the window is taken out of the event and added to the
                // running offset.
                if (dispatchNestedPreScroll(0, dy, mScrollConsumed, mScrollOffset)) {
                    totalScrollOffset += mScrollOffset[1];
                    dy -= mScrollConsumed[1];
                    trackedEvent.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }

                boolean returnValue = super.onTouchEvent(trackedEvent);
                // After the WebView scrolls, the parent hears what remains of dy, and any further
                // view movement is applied the same way.
                if (dispatchNestedScroll(0, mScrollOffset[1], 0, dy, mScrollOffset)) {
                    totalScrollOffset += mScrollOffset[1];
                    trackedEvent.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                // E.g. y 480 with a total offset of -20 stores 500, so the next distance counts
                // only the finger.
                mLastY = y - totalScrollOffset;
                trackedEvent.recycle();
                return returnValue;
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(trackedEvent);
                mLastY = y;
                // Starts the nested scroll that later moves report to.
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                trackedEvent.recycle();
                return returnValue;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                returnValue = super.onTouchEvent(trackedEvent);
                stopNestedScroll();
                trackedEvent.recycle();
                return returnValue;
        }
        // Other actions, such as extra pointers of a pinch, go to the WebView as they are.
        boolean handled = super.onTouchEvent(trackedEvent);
        trackedEvent.recycle();
        return handled;
    }

    // Nested Scroll implements

    public void setNestedScrollingEnabled(boolean enabled) {
        // All nested scrolling state lives in the helper; these methods only forward to it.
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
