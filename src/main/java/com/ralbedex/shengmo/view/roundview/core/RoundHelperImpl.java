/*
 * Keeps four corner radii and a stroke for one view and rebuilds a rounded-rectangle Path whenever
 * the size or any of these values change, then asks the view to redraw. The view calls init once
 * and onSizeChanged on each new size, then brackets every draw with preDraw and drawPath: the
 * first saves the canvas and clips it to the path, the second restores it and strokes the same
 * path.
 */
package com.ralbedex.shengmo.view.roundview.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Clips a view to a rectangle with rounded corners and draws an optional stroke around it. */
public class RoundHelperImpl implements RoundHelper {

    /**
     * Null until init runs, so setters called before init only store their values and updatePath
     * skips the invalidate.
     */
    private View mView;
    /** top-left, top-right, bottom-right, bottom-left */
    private final float[] mRadii = new float[4];
    private float mStrokeWidth;
    private int mStrokeColor;
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void init(Context context, AttributeSet attrs, View view) {
        mView = view;
        // A ViewGroup with no background skips draw() by default; clearing this flag makes the
        // view's draw() run, and with it preDraw and drawPath.
        mView.setWillNotDraw(false);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        mRect.set(0, 0, width, height);
        updatePath();
    }

    private void updatePath() {
        mPath.reset();
        // Each corner takes its x and y radius from the same entry, so corners are circular; radii
        // {10, 0, 0, 10} become {10,10, 0,0, 0,0, 10,10}, which rounds only the left corners.
        mPath.addRoundRect(mRect, new float[]{mRadii[0], mRadii[0], mRadii[1], mRadii[1],
                mRadii[2], mRadii[2], mRadii[3], mRadii[3]}, Path.Direction.CW);
        if (mView != null) {
            mView.invalidate();
        }
    }

    @Override
    public void preDraw(Canvas canvas) {
        // This save must pair with the restore in drawPath; without it the clip would stay on the
        // canvas after the view has drawn.
        canvas.save();
        canvas.clipPath(mPath);
    }

    @Override
    public void drawPath(Canvas canvas) {
        // Restoring first lifts the clip, so the stroke is not cut down to the inside of the
        // rounded shape.
        canvas.restore();
        if (mStrokeWidth > 0) {
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setColor(mStrokeColor);
            canvas.drawPath(mPath, mStrokePaint);
        }
    }

    @Override
    public void setStrokeColor(int color) {
        // The path does not use stroke values; updatePath is called here for its invalidate, so
        // the new stroke shows.
        mStrokeColor = color;
        updatePath();
    }

    @Override
    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        updatePath();
    }

    @Override
    public void setStrokeWidthColor(float width, int color) {
        mStrokeWidth = width;
        mStrokeColor = color;
        updatePath();
    }

    @Override
    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    @Override
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        mRadii[0] = topLeftRadius;
        mRadii[1] = topRightRadius;
        mRadii[2] = bottomRightRadius;
        mRadii[3] = bottomLeftRadius;
        updatePath();
    }

    @Override
    public void setRadiusTop(float radius) {
        // Side setters pass the current values of the other two corners back through setRadius;
        // with radii {2, 2, 5, 5}, setRadiusTop(8) gives {8, 8, 5, 5}.
        setRadius(radius, radius, mRadii[2], mRadii[3]);
    }

    @Override
    public void setRadiusBottom(float radius) {
        setRadius(mRadii[0], mRadii[1], radius, radius);
    }

    @Override
    public void setRadiusLeft(float radius) {
        setRadius(radius, mRadii[1], mRadii[2], radius);
    }

    @Override
    public void setRadiusRight(float radius) {
        setRadius(mRadii[0], radius, radius, mRadii[3]);
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        setRadius(radius, mRadii[1], mRadii[2], mRadii[3]);
    }

    @Override
    public void setRadiusTopRight(float radius) {
        setRadius(mRadii[0], radius, mRadii[2], mRadii[3]);
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        setRadius(mRadii[0], mRadii[1], mRadii[2], radius);
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        setRadius(mRadii[0], mRadii[1], radius, mRadii[3]);
    }
}
