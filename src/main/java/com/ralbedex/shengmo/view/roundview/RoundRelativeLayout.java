/*
 * Hands the layout's rounded corners and stroke to one helper: the constructor gives it the
 * attributes, each size change gives it the new width and height, and draw() wraps the layout's
 * own drawing between the helper's clip and its stroke. Every radius and stroke setter goes to the
 * helper unchanged.
 */
package com.ralbedex.shengmo.view.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralbedex.shengmo.view.roundview.core.RoundHelper;
import com.ralbedex.shengmo.view.roundview.core.RoundHelperImpl;
import com.ralbedex.shengmo.view.roundview.core.RoundMethodInterface;

/**
 * 圆角RelativeLayout
 */

public class RoundRelativeLayout extends RelativeLayout implements RoundMethodInterface {
    /**
     * The helper owns all radius and stroke state; this RelativeLayout just relays size, drawing and
     * setters to it.
     */
    private final RoundHelper mHelper = new RoundHelperImpl();

    /**
     * Both shorter constructors end here, passing null attributes or -1 as the style, so the
     * helper is set up once whichever constructor builds the layout.
     */
    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(context, attrs, this);
    }

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs after the layout has taken its new size, so the helper builds its shape for the
        // width and height it will be drawn at.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // The order matters: the clip must be in place before super.draw paints the background and
        // children, and the stroke comes after so it lies on top of them; swapped, the children
        // would cover the stroke or be drawn unclipped.
        mHelper.preDraw(canvas);

        super.draw(canvas);

        mHelper.drawPath(canvas);
    }

    /**
     * None of the setters calls invalidate here, so whether the layout redraws after a change is
     * up to the helper.
     */
    @Override
    public void setRadius(float radius) {
        mHelper.setRadius(radius);
    }


    @Override
    public void setRadius(float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        mHelper.setRadius(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft);
    }

    @Override
    public void setRadiusLeft(float radiusLeft) {
        mHelper.setRadiusLeft(radiusLeft);
    }

    @Override
    public void setRadiusRight(float radiusRight) {
        mHelper.setRadiusRight(radiusRight);
    }

    @Override
    public void setRadiusTop(float radiusTop) {
        mHelper.setRadiusTop(radiusTop);
    }

    @Override
    public void setRadiusBottom(float radiusBottom) {
        mHelper.setRadiusBottom(radiusBottom);
    }

    @Override
    public void setRadiusTopLeft(float radiusTopLeft) {
        mHelper.setRadiusTopLeft(radiusTopLeft);
    }

    @Override
    public void setRadiusTopRight(float radiusTopRight) {
        mHelper.setRadiusTopRight(radiusTopRight);
    }

    @Override
    public void setRadiusBottomLeft(float radiusBottomLeft) {
        mHelper.setRadiusBottomLeft(radiusBottomLeft);
    }

    @Override
    public void setRadiusBottomRight(float radiusBottomRight) {
        mHelper.setRadiusBottomRight(radiusBottomRight);
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        mHelper.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        mHelper.setStrokeColor(strokeColor);
    }

    @Override
    public void setStrokeWidthColor(float strokeWidth, int strokeColor) {
        mHelper.setStrokeWidthColor(strokeWidth, strokeColor);
    }
}
