/*
 * Builds a comment dialog anchored to the bottom of the screen. onCreateView binds the views,
 * wires the text watcher and the send button, and applies any hint stored earlier; onStart makes
 * the window transparent and full-screen and shows the keyboard. The hint field links changeHint
 * and onCreateView, so a hint set before the view exists still appears. The send button is enabled
 * only when the text contains more than whitespace, and sending passes the trimmed text to the
 * listener without clearing or closing anything itself.
 */
package com.ralbedex.shengmo.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout;

/**
 * The comment input at the bottom of a dynamic or a comment: a text box with its length count and a
 * send button. Typing "@" asks the host to pick users to mention (onCommentAt); send hands the text
 * to the host (onCommentSend), which posts it and then clears and dismisses this dialog.
 */
public class CommentDialogFragment extends DialogFragment {

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.view_comment_pop_bg)
    View viewCommentPopBg;
    @BindView(R.id.view_dialog_fragment_outside)
    View viewDialogFragmentOutside;
    @BindView(R.id.limit_edit_comment)
    LimitEditLayout limitEditComment;

    private Unbinder unbinder;
    private OnCommentSendListener onCommentSendListener;
    /** The hint asked for before the view exists; shown once it does. */
    private String hint;

    public interface OnCommentSendListener {
        void onCommentAt();

        void onCommentSend(String content);
    }

    public OnCommentSendListener getOnCommentSendListener() {
        return onCommentSendListener;
    }

    public void setOnCommentSendListener(OnCommentSendListener onCommentSendListener) {
        this.onCommentSendListener = onCommentSendListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without a title bar, the inflated layout takes the whole window that onStart sets up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_dialog_fragment_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (hint != null) {
            limitEditComment.setTextHint(hint);
        }
        // The window covers the full screen, so this view over the area outside the input is what
        // closes the dialog on a tap outside.
        viewDialogFragmentOutside.setOnClickListener(v -> dismiss());
        limitEditComment.getContentView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // count is the number of characters just inserted at start, so s.charAt(start) is the
            // new character; a deletion has count 0 and never opens the picker.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One "@" typed (not pasted with more text) opens the mention picker.
                if (count == 1 && s.charAt(start) == '@' && onCommentSendListener != null) {
                    onCommentSendListener.onCommentAt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text keeps the button off; for example, three spaces give a
                // trimmed length of 0.
                btnConfirm.setEnabled(s.toString().trim().length() > 0);
            }
        });
        // The button starts off until afterTextChanged sees text that is not blank.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(v -> {
            String content = limitEditComment.getContent().trim();
            // The trim and empty check repeat the button rule, so a click that gets here with
            // blank text sends nothing.
            if (!TextUtils.isEmpty(content) && onCommentSendListener != null) {
                onCommentSendListener.onCommentSend(content);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            // The transparent background and full-size layout let the inflated layout draw
            // everything, and SOFT_INPUT_STATE_VISIBLE opens the keyboard when the dialog shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Stores the hint for onCreateView and, if the view already exists, shows it at once.
     */
    public void changeHint(String hint) {
        this.hint = hint;
        if (limitEditComment != null) {
            limitEditComment.setTextHint(hint);
        }
    }

    /**
     * Needs the view to exist (between onCreateView and onDestroyView), because unlike changeHint
     * and clearText it does not check limitEditComment for null.
     */
    public EditText getInputText() {
        return limitEditComment.getContentView();
    }

    public void clearText() {
        if (limitEditComment != null) {
            limitEditComment.setContent("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding sets the bound views to null, which is why changeHint and clearText check
            // limitEditComment before use.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
