/*
 * Stand-in for component.manager.LiveManagerTipPanel of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): mute or unmute a manager on the mic, or take them off it.
 */
package com.tencent.qcloud.tim.tuikit.live.component.manager;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class LiveManagerTipPanel extends Dialog {
    private OnManagerTipListener mListener;

    public LiveManagerTipPanel(Context context, String uid, boolean isMute) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button mute = new Button(context);
        mute.setText(isMute ? "取消静音" : "静音");
        mute.setOnClickListener(v -> { if (mListener != null) mListener.onManagerMute(uid, !isMute); });
        Button kick = new Button(context);
        kick.setText("下麦");
        kick.setOnClickListener(v -> { if (mListener != null) mListener.onManagerKick(uid); });
        root.addView(mute);
        root.addView(kick);
        setContentView(root);
    }

    public void setTipListener(OnManagerTipListener listener) {
        mListener = listener;
    }

    public interface OnManagerTipListener {
        void onManagerMute(String uid, boolean isMute);

        void onManagerKick(String uid);
    }
}
