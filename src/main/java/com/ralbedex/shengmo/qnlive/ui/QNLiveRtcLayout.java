package com.ralbedex.shengmo.qnlive.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrack;
import com.ralbedex.shengmo.application.MyApp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The link-mic videos of a Qiniu room while this user is linked: the anchor's, this user's and
 * those of the other linked users, side by side. Each new surface is handed to the room to render
 * its track; a tap on one asks for that user's card.
 */
public class QNLiveRtcLayout extends LinearLayout {

    public interface OnQNLiveRtcListener {
        void showCard(String uid);

        void doSurfaceRender(QNTrack track, QNSurfaceView surfaceView);
    }

    private static final String ANCHOR = "anchor";
    private final Map<String, QNSurfaceView> surfaces = new LinkedHashMap<>();
    private OnQNLiveRtcListener listener;

    public QNLiveRtcLayout(Context context) {
        this(context, null);
    }

    public QNLiveRtcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
    }

    public void setOnQNLiveRtcListener(OnQNLiveRtcListener listener) {
        this.listener = listener;
    }

    public void showRtcView() {
        setVisibility(VISIBLE);
    }

    /** The link ended: all surfaces go. */
    public void hideRtcView() {
        setVisibility(GONE);
        removeAllViews();
        surfaces.clear();
    }

    public void initAnchorSurface(QNTrack track) {
        addSurface(ANCHOR, track);
    }

    public void initUsSurface(QNTrack track) {
        addSurface(MyApp.uid, track);
    }

    public void addOtherSurface(String userId, QNTrack track) {
        addSurface(userId, track);
    }

    public void removeOtherSurface(String userId, QNTrack track) {
        QNSurfaceView surface = surfaces.remove(userId);
        if (surface != null) removeView(surface);
    }

    private void addSurface(String userId, QNTrack track) {
        QNSurfaceView surface = surfaces.get(userId);
        if (surface == null) {
            surface = new QNSurfaceView(getContext());
            surface.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            surface.setOnClickListener(v -> {
                if (listener != null && !ANCHOR.equals(userId)) listener.showCard(userId);
            });
            surfaces.put(userId, surface);
            addView(surface);
        }
        if (listener != null && track != null) listener.doSurfaceRender(track, surface);
    }
}
