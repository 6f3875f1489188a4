/*
 * Draws a thin white line that either animates a loading sweep or fills from the left with
 * playback progress, depending on isLoading.
 */
package com.ralbedex.shengmo.videoplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin line under a video: while loading, a bar that widens from the middle and starts over;
 * once playing, the part of the video played so far (0..1).
 */
public class VideoLoadingProgressbar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isLoading = true;
    private float progress;
    private float loadingWidth;

    public VideoLoadingProgressbar(Context context) {
        this(context, null);
    }

    public VideoLoadingProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setIIsLoading(boolean loading) {
        isLoading = loading;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 2dp (for example 6 px at density 3) unless the parent fixes it, and the
        // width is whatever the parent gives.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (isLoading) {
            // Each frame widens the bar by a thirtieth of the width and restarts at 0 once it
            // reaches the full width: at 300 px it grows 10 px a frame and starts over after 30
            // frames.
            loadingWidth = loadingWidth >= width ? 0 : loadingWidth + width / 30f;
            // The bar fades as it widens, from alpha 255 at zero width to 127 at half width;
            // max(1, width) avoids a division by zero before the view has a width.
            paint.setAlpha((int) (255 * (1 - loadingWidth / Math.max(1, width))));
            canvas.drawRect((width - loadingWidth) / 2, 0, (width + loadingWidth) / 2, getHeight(), paint);
            // Schedules the next frame about 16 ms later; the loop stops once isLoading is false,
            // because that branch schedules nothing.
            postInvalidateDelayed(16);
        } else {
            paint.setAlpha(255);
            canvas.drawRect(0, 0, width * progress, getHeight(), paint);
        }
    }
}
