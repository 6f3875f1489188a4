/*
 * Stand-in for component.bottombar.BottomToolBarLayout of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): a "say something" field that opens the text input, and the
 * room's own buttons on the right.
 */
package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog;

import java.util.List;

public class BottomToolBarLayout extends LinearLayout {
    private final LinearLayout mRightButtons;
    private InputTextMsgDialog.OnTextSendDelegate mTextSendDelegate;

    public BottomToolBarLayout(Context context) {
        this(context, null);
    }

    public BottomToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView say = new TextView(context);
        say.setText("说点什么...");
        say.setTextColor(Color.WHITE);
        say.setBackgroundColor(Color.argb(96, 0, 0, 0));
        say.setPadding(24, 12, 24, 12);
        say.setOnClickListener(v -> showInputDialog(""));
        addView(say, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightButtons = new LinearLayout(context);
        addView(mRightButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTextSendListener(InputTextMsgDialog.OnTextSendDelegate delegate) {
        mTextSendDelegate = delegate;
    }

    public void setRightButtonsLayout(List<View> buttons) {
        mRightButtons.removeAllViews();
        for (View button : buttons) {
            mRightButtons.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Opens the text input with the text (an "@name") already typed. */
    public void onAt(String text) {
        showInputDialog(text);
    }

    private void showInputDialog(String text) {
        InputTextMsgDialog dialog = new InputTextMsgDialog(getContext(), mTextSendDelegate);
        dialog.setText(text);
        dialog.show();
    }
}
