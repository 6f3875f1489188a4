/*
 * Stand-in for component.input.InputTextMsgDialog of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): a text field, a danmaku switch and a send button; send hands the
 * text to the delegate.
 */
package com.tencent.qcloud.tim.tuikit.live.component.input;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputTextMsgDialog extends Dialog {
    private final EditText mInput;

    public InputTextMsgDialog(Context context, OnTextSendDelegate delegate) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        CheckBox danmaku = new CheckBox(context);
        danmaku.setText("弹幕");
        mInput = new EditText(context);
        mInput.setHint("说点什么...");
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && delegate != null) {
                delegate.onTextSend(text, danmaku.isChecked());
                mInput.setText("");
                dismiss();
            }
        });
        root.addView(danmaku);
        root.addView(mInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(send);
        setContentView(root);
    }

    public void setText(String text) {
        mInput.setText(text);
        mInput.setSelection(text.length());
    }

    public interface OnTextSendDelegate {
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
