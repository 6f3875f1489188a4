/*
 * A ConstraintLayout that hands its corner-radius and stroke settings, its size and its drawing to
 * one RoundHelper. The helper is set up in the three-argument constructor and gets each new size
 * from onSizeChanged. Every draw pass is wrapped with preDraw before and drawPath after the
 * layout's normal drawing. Each RoundMethodInterface setter forwards its arguments unchanged, so
 * all of that state lives in the helper.
 */
package com.ralbedex.shengmo.view.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.ralbedex.shengmo.view.roundview.core.RoundHelper;
import com.ralbedex.shengmo.view.roundview.core.RoundHelperImpl;
import com.ralbedex.shengmo.view.roundview.core.RoundMethodInterface;

/**
 * 圆角ConstraintLayout
 */

public class RoundConstraintLayout extends ConstraintLayout implements RoundMethodInterface {
    /**
     * Created when the fields are initialized, so it exists before the constructor body calls init
     * on it.
     */
    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so the helper always receives this view and the
        // attributes, which may be null.
        mHelper.init(context, attrs, this);
    }

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        // The two-argument form reaches the helper through the three-argument constructor with a
        // default style of -1.
        this(context, attrs, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Runs after the superclass update, and the helper receives only the new width and height,
        // not the old ones.
        mHelper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // preDraw runs before super.draw and drawPath after it, so background, content and
        // children all fall between the two helper calls.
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
        // The four radii are passed in clockwise order starting at top-left, matching the helper's
        // parameter order.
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
