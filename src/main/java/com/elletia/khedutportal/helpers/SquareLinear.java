/*
 * A LinearLayout that always measures itself square, using the smaller of the two sizes it is
 * given.
 */
package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLinear extends LinearLayout {

    public SquareLinear(Context context) {
        super(context);
    }

    public SquareLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the width spec on both axes. A width of 300 and a height of
        // 500 then set the layout to 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int min = Math.min(mWidth, mHeight);
        setMeasuredDimension(min, min);
    }

}
