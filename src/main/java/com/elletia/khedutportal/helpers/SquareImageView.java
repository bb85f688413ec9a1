/*
 * An image view that becomes square whenever exactly one side has a fixed size, copying that size
 * to the other side. In every other case the normal image view measurement applies.
 */
package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // For example, a width of EXACTLY 200 with a height of AT_MOST 400 measures 200 by 200.
        // When both sides or neither side are exact, measurement falls through to super.
        if (wMode == MeasureSpec.EXACTLY && hMode != MeasureSpec.EXACTLY)
            setMeasuredDimension(wSize, wSize);
        else if (hMode == MeasureSpec.EXACTLY && wMode != MeasureSpec.EXACTLY)
            setMeasuredDimension(hSize, hSize);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
