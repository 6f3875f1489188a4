/*
 * Draws a stroked ring, a progress arc over it running clockwise from the top, and the percentage
 * text centred in the view. All three come from mProgress, which is clamped before it is stored.
 */
package com.ralbedex.shengmo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A round upload progress: a grey ring, a coloured arc for the part done and the percentage in
 * the middle. setmProgress takes 0..100.
 */
public class CirclePgBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int mProgress;

    public CirclePgBar(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setColor(Color.parseColor("#B65DFF"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Asks for at least 120dp of height so that the ring has room.
        setMinimumHeight((int) (120 * density));
    }

    public void setmProgress(int progress) {
        // Values outside 0..100 are clamped, so 130 shows as 100%; postInvalidate lets this be
        // called off the UI thread.
        mProgress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getmProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The circle fits the shorter side minus two stroke widths, so the stroke, drawn centred
        // on the oval's edge, stays inside the view. For example, a 300 x 240 view at density 2
        // has a 12 px stroke and a 216 px oval at (42, 12).
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise: 25% gives 90
        // degrees and ends at the right.
        canvas.drawArc(oval, -90, 360f * mProgress / 100, false, arcPaint);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down far
        // enough to centre the text vertically.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
