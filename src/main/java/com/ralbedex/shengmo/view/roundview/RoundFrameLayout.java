/*
 * A FrameLayout that hands its corner-radius and stroke settings, its size and its drawing to one
 * RoundHelper. init runs in the three-argument constructor, onSizeChanged passes each new size on,
 * and every draw pass calls preDraw before and drawPath after the frame's own drawing. Each
 * RoundMethodInterface setter forwards its arguments as they are, so the helper holds all of that
 * state.
 */
package com.ralbedex.shengmo.view.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralbedex.shengmo.view.roundview.core.RoundHelper;
import com.ralbedex.shengmo.view.roundview.core.RoundHelperImpl;
import com.ralbedex.shengmo.view.roundview.core.RoundMethodInterface;

/**
 * 圆角FrameLayout
 */

public class RoundFrameLayout extends FrameLayout implements RoundMethodInterface {
    /**
     * One helper per view, built during field initialization so it is ready when the constructor
     * body calls init.
     */
    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors end up here, so the helper is always given this view and the
        // attributes, which may be null.
        mHelper.init(context, attrs, this);
    }

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        // Uses -1 as the default style attribute when delegating to the three-argument
        // constructor.
        this(context, attrs, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Called after the superclass has updated its size; only the new width and height reach
        // the helper.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bracketing super.draw with preDraw and drawPath puts the background, content and
        // children between the two helper calls.
        mHelper.preDraw(canvas);

        super.draw(canvas);

        mHelper.drawPath(canvas);
    }

    @Override
    public void setRadius(float radius) {
        mHelper.setRadius(radius);
    }


    @Override
    public void setRadius(float radiusTopLeft, float radiusTopRight, float radiusBottomRight, float radiusBottomLeft) {
        // Radii go in clockwise order from top-left, the same order the helper takes.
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
