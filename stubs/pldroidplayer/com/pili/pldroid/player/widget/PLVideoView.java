// Stand-in for PLDroidPlayer's video view (com.pili.pldroid.player.widget, not served; it plays
// through native decoders). No media: a plain dark placeholder naming the stream; pausing and
// stopping report their state to the info listener.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;

import java.util.HashMap;

public class PLVideoView extends FrameLayout {
    private final TextView label;
    private PLOnInfoListener infoListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        label = new TextView(context);
        label.setTextColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setVideoPath(String path) {
        label.setText(path);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void start() {
    }

    public void pause() {
        report(PLOnInfoListener.STATE_PAUSED);
    }

    public void stopPlayback() {
        label.setText(null);
        report(PLOnInfoListener.STATE_RELEASED);
    }

    private void report(int what) {
        if (infoListener != null) {
            infoListener.onInfo(what, 0, null);
        }
    }

    /** The stream's metadata: none, nothing is decoded. */
    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    public String getResponseInfo() {
        return "";
    }
}
