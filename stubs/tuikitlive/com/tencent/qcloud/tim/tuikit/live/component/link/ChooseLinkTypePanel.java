/*
 * Stand-in for component.link.ChooseLinkTypePanel of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): choose a user link-mic or a manager link-mic.
 */
package com.tencent.qcloud.tim.tuikit.live.component.link;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class ChooseLinkTypePanel extends Dialog {
    private OnChooseLinkTypeListener mListener;

    public ChooseLinkTypePanel(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button user = new Button(context);
        user.setText("用户连麦");
        user.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onChooseUserLink();
        });
        Button manager = new Button(context);
        manager.setText("场控连麦");
        manager.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onChooseManagerLink();
        });
        root.addView(user);
        root.addView(manager);
        setContentView(root);
    }

    public void setPkStopListener(OnChooseLinkTypeListener listener) {
        mListener = listener;
    }

    public interface OnChooseLinkTypeListener {
        void onChooseUserLink();

        void onChooseManagerLink();
    }
}
