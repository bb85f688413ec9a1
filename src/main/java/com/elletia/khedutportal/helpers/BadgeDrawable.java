package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.elletia.khedutportal.R;

/**
 * Draws a red count badge inside a grey ring in the top-right of its bounds, and shows "99+" once
 * the count has more than two characters. setCount stores the text, decides whether anything is
 * drawn and requests a redraw. draw then works out the circle sizes from the current bounds.
 */
public class BadgeDrawable extends Drawable {

    /**
     * Until setCount runs, mCount is empty and mWillDraw is false, so draw paints nothing.
     */
    public String mCount = "";

    public boolean mWillDraw;

    public Paint mBadgePaint,mRingPaint;
    public Paint mTextPaint;
    public Rect mTxtRect = new Rect();

    public BadgeDrawable(Context context) {
        float mTextSize = context.getResources().getDimension(R.dimen.badge_text_size);

        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.md_grey_600));
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.FILL);


        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        /*Using Math.max rather than Math.min */
        float radius = ((Math.max(width, height) / 2)/2);
        // radius is a quarter of the larger side. For 48x48 bounds it is 12, which puts the centre
        // at (40, 7).
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;

        // With up to two characters, that example gives a ring of (int)(12+0.5+7)=19 and a red
        // disc of 17. Longer counts get 20 and 18 so that "99+" fits.
        if (mCount.length() <= 2) {
            canvas.drawCircle(centerX, centerY, (int) (radius + 0.5 + 7), mRingPaint);
            radius += 5.5;
        } else {
            canvas.drawCircle(centerX, centerY, (int) (radius + 0.5 + 8), mRingPaint);
            radius += 6.5;
        }

        canvas.drawCircle(centerX, centerY, (int) radius, mBadgePaint);

        // Draw the badge count inside the badge circle.
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        // Adding half the measured text height moves the baseline down, so the text sits roughly
        // centred on centerY.
        float textY = centerY + (mTxtRect.bottom - mTxtRect.top) / 2f;
        if (mCount.length() > 2) {
            canvas.drawText("99+", centerX, textY, mTextPaint);
        } else {
            canvas.drawText(mCount, centerX, textY, mTextPaint);
        }
    }

    /**
     * Alpha and colour filters are ignored, so the three paints always keep their fixed colours.
     */
    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * count must be non-null. Exactly "0" (in any case) hides the badge and any other text shows
     * it. invalidateSelf asks the drawable's callback to redraw.
     */
    public void setCount(String count) {
        mCount = count;

        // Only draw a badge if there are notifications.
        mWillDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }
}
