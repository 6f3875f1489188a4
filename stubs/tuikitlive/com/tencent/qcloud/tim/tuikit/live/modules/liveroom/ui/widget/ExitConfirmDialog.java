/*
 * Stand-in for modules.liveroom.ui.widget.ExitConfirmDialog of Tencent's TUIKit live module (a
 * Tencent demo module that no registry serves): the message with a confirm button and, when a
 * listener for it is set, a cancel button; each reports to its listener.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ExitConfirmDialog extends DialogFragment {
    private String mMessage;
    private PositiveClickListener mPositiveListener;
    private NegativeClickListener mNegativeListener;

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setPositiveClickListener(PositiveClickListener listener) {
        mPositiveListener = listener;
    }

    public void setNegativeClickListener(NegativeClickListener listener) {
        mNegativeListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(mMessage)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mPositiveListener != null) mPositiveListener.onClick();
                });
        if (mNegativeListener != null) {
            builder.setNegativeButton("取消", (dialog, which) -> mNegativeListener.onClick());
        }
        return builder.create();
    }

    public interface PositiveClickListener {
        void onClick();
    }

    public interface NegativeClickListener {
        void onClick();
    }
}
