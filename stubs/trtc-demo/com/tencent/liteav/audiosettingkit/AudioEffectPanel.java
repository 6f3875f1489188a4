// Stand-in for the TRTC demo's voice effect panel (com.tencent.liteav.audiosettingkit, Tencent's
// demo source, not served; effects need TRTC's native audio engine). A plain placeholder panel:
// hidden until show(), a tap closes it.
package com.tencent.liteav.audiosettingkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

public class AudioEffectPanel extends FrameLayout {
    public AudioEffectPanel(Context context) {
        this(context, (AttributeSet) null);
    }

    public AudioEffectPanel(Context context, boolean option) {
        this(context, (AttributeSet) null);
    }

    public AudioEffectPanel(Context context, TRTCCloud cloud) {
        this(context, (AttributeSet) null);
    }

    public AudioEffectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("音效（此处不可用）");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> setVisibility(GONE));
        setVisibility(GONE);
    }

    public void setAudioEffectManager(TXAudioEffectManager manager) {
    }

    public void initPanelDefaultBackground() {
        setBackgroundColor(Color.DKGRAY);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
