/*
 * Shows, as soon as it is built, how many stamps the wallet holds and the three basic stamp
 * counts, and lets the user spend one to open a chat with uid. The constructor stores the values
 * and calls show(), which runs onCreate to fill the texts. The use button calls useStamp, which
 * asks the server; on success it tells the item listener with position 0 and then dismisses. Every
 * dismissal, whether by cancel, success or the back key, reaches the pop-dismiss listener.
 */
package com.ralbedex.shengmo.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.net.HttpCallback;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;
import com.ralbedex.shengmo.utils.ToastUtil;

/**
 * The paid message stamp (retcode 3001): a chat with this user opens only with a stamp. Shows the
 * wallet's stamps and the three basic stamp counts; "使用邮票" spends one on the server
 * (useStampOpenChat) and, when the server takes it, tells the listener (position 0). With no stamp
 * in the wallet the button stays off. Shows itself when made; dismissing tells the dismiss listener.
 */
public class StampDialogNew extends Dialog {
    private final String uid;
    private final String nickname;
    private final String walletStamp;
    private final String basicStampX;
    private final String basicStampY;
    private final String basicStampZ;
    private final String sex;
    private OnSimpleItemListener onSimpleItemListener;
    private OnPopDismissListener onPopDismissListener;

    public StampDialogNew(Context context, String uid, String nickname, String walletStamp,
                          String basicStampX, String basicStampY, String basicStampZ, String sex) {
        super(context);
        this.uid = uid;
        this.nickname = nickname;
        this.walletStamp = walletStamp;
        this.basicStampX = basicStampX;
        this.basicStampY = basicStampY;
        this.basicStampZ = basicStampZ;
        this.sex = sex;
        // The listener field is read only when the dialog closes, so a listener set after the
        // constructor has returned still gets the call.
        setOnDismissListener(dialog -> {
            if (onPopDismissListener != null) onPopDismissListener.doPopDismiss();
        });
        // Showing from the constructor runs onCreate here, so every field the views read must
        // already be assigned above this line.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stamp_new);
        // Sex "2" picks the feminine pronoun for the title; any other value, null included, picks
        // the masculine one.
        String who = "2".equals(sex) ? "她" : "他";
        ((TextView) findViewById(R.id.tv_stamp_title)).setText(
                getContext().getString(R.string.stamp_dialog_title, nickname == null ? "" : nickname, who));
        ((TextView) findViewById(R.id.tv_stamp_wallet)).setText(
                getContext().getString(R.string.stamp_dialog_wallet, stampCount(walletStamp)));
        ((TextView) findViewById(R.id.tv_stamp_basic)).setText(
                getContext().getString(R.string.stamp_dialog_basic, basicStampX, basicStampY, basicStampZ));
        TextView tvUse = findViewById(R.id.tv_stamp_use);
        // The button stays off whenever there is no usable stamp count: a wallet of "0", null, or
        // text that is not a whole number.
        tvUse.setEnabled(stampCount(walletStamp) > 0);
        tvUse.setOnClickListener(v -> useStamp(v));
        findViewById(R.id.tv_stamp_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Trims the value and parses it as a whole number, giving 0 for null or unparsable input; " 3
     * " gives 3, while "3.5" or "" give 0.
     */
    private static int stampCount(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void useStamp(View button) {
        if (stampCount(walletStamp) <= 0) return;
        // The button is off while the request runs, so a second tap cannot spend a second stamp;
        // the failure path turns it back on.
        button.setEnabled(false);
        HttpHelper.getInstance().useStampOpenChat(uid, new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                if (onSimpleItemListener != null) onSimpleItemListener.onItemListener(0);
                dismiss();
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                button.setEnabled(true);
                ToastUtil.show(getContext(), msg);
            }
        });
    }

    public void setOnSimpleItemListener(OnSimpleItemListener listener) {
        onSimpleItemListener = listener;
    }

    public void setOnPopDismissListener(OnPopDismissListener listener) {
        onPopDismissListener = listener;
    }

    public interface OnPopDismissListener {
        void doPopDismiss();
    }
}
