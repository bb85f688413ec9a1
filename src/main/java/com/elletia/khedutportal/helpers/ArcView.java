/*
 * Draws a filled half-ellipse with a gradient between two colours read from the halfcircle
 * styleable. Every constructor goes through init, which creates the Paint and RectF that onDraw
 * reuses on each frame. onDraw then sizes the shape from the current view size and shape_width,
 * and paints its lower half.
 */
package com.elletia.khedutportal.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.elletia.khedutportal.R;

public class ArcView extends View {

    public RectF oval;
    public Paint paint;
    public int startColor;
    public int endColor;
    public int shape_width;

    public ArcView(Context context) {
        super(context);
        init(null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Without attributes, startColor, endColor and shape_width stay 0. That gives transparent colors
     * and a zero-width oval, so nothing shows.
     */
    private void init(AttributeSet set){

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        oval = new RectF();

        if(set == null)
        return;

        TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.halfcircle);

        // Indices 0, 1 and 2 of the halfcircle styleable supply startColor, endColor and
        // shape_width, in that order.
        startColor = a.getColor(0, Color.CYAN);
        endColor = a.getColor(1, Color.LTGRAY);
        shape_width = a.getColor(2, 800);

        // recycle() must come after the last read, because the TypedArray can't be used once it is
        // recycled.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = this.getWidth(); // Store the current width
        float height = this.getHeight(); // Store the current height
        float radius = 0.0f;

        // radius is half the smaller side, so a 400x300 view gives 150.
        if (width > height){ radius = height / 2;} // The radius is selected based on how big in each
        else{ radius = width / 2;} // measurement the circle is.

        Path circle = new Path();
        float x_axis = width / 2;
        float y_axis = height / 2;
        circle.addCircle(x_axis, y_axis, radius, Path.Direction.CW);


        // The gradient spans twice the view height and mirrors beyond that. The 135-degree
        // rotation set below turns it into a diagonal sweep.
        Shader shader = new LinearGradient(0,0,0,this.getHeight()*2,startColor, endColor, Shader.TileMode.MIRROR);

        Matrix matrix = new Matrix();
        matrix.reset();

        matrix.setRotate(135);

        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        paint.setStrokeWidth(15);
        paint.setStyle(Paint.Style.FILL);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Set RectF underneath the half circle.
        oval.set( x_axis - shape_width,
                y_axis - radius,
                x_axis + shape_width,
                y_axis + radius);

        // The oval reaches shape_width either side of the centre and radius above and below it.
        // Starting at 360 (the 3 o'clock position) and sweeping 180 degrees clockwise fills the
        // lower half. For example, with shape_width 100 in a 400x300 view, the oval is
        // (100,0)-(300,300) and the filled part runs from y 150 to 300.
        canvas.drawArc(oval,360,180,false, paint);
    }
}
