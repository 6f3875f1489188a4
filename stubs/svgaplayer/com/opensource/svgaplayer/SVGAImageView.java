// Stand-in for SVGAPlayer's view (com.opensource.svgaplayer; not served here): a renderer is not
// rebuilt. While "playing" the view shows a plain frame (a coloured border over what is under it);
// it plays loops times the movie's length (frames / fps), then stops, clears and calls
// onFinished, so the code that waits on the end runs; loops <= 0 plays until stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private final Runnable finish = () -> {
        stopAnimation(true);
        if (callback != null) callback.onFinished();
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) return;
        removeCallbacks(finish);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.rgb(0xff, 0xb3, 0x00));
        setImageDrawable(frame);
        animating = true;
        if (loops > 0) postDelayed(finish, videoItem.durationMillis() * loops);
    }

    public void pauseAnimation() {
        removeCallbacks(finish);
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) clear();
    }

    /** Takes the frame off the view. */
    public void clear() {
        setImageDrawable(null);
    }
}
