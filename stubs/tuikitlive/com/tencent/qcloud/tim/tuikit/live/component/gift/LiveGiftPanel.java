/*
 * Stand-in for component.gift.LiveGiftPanel of the app's fork of Tencent's TUIKit live module (a
 * Tencent demo module that no registry serves): a bottom dialog with the panel's actions (red
 * envelope, recharge, level progress, the three rules) reported to the room's listener, and the
 * gifts: the app's own live gift pages (LiveGiftBottomPop) for the room's anchor.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralbedex.shengmo.kt.ui.view.LiveGiftBottomPop;

public class LiveGiftPanel extends Dialog {
    private OnNewGiftListener mListener;

    public LiveGiftPanel(Activity activity, String roomId, String anchorId) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button gifts = new Button(activity);
        gifts.setText("礼物");
        gifts.setOnClickListener(v -> {
            dismiss();
            new LiveGiftBottomPop((FragmentActivity) activity, anchorId).showPopupWindow();
        });
        root.addView(gifts);
        add(root, "红包", () -> mListener.doClickRedEnvelop());
        add(root, "充值", () -> mListener.doRecharge());
        add(root, "等级进度", () -> mListener.doClickProgress());
        add(root, "粉丝团规则", () -> mListener.doOnclickRule(1));
        add(root, "特权礼物规则", () -> mListener.doOnclickRule(2));
        add(root, "盲盒规则", () -> mListener.doOnclickRule(3));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void add(LinearLayout root, String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (mListener != null) {
                action.run();
            }
        });
        root.addView(button);
    }

    public void setOnNewGiftListener(OnNewGiftListener listener) {
        mListener = listener;
    }

    public interface OnNewGiftListener {
        void doClickRedEnvelop();

        void doRecharge();

        void doClickProgress();

        void doOnclickRule(int ruleType);
    }
}
