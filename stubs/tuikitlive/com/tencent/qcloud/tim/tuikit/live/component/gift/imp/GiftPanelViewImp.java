/*
 * Stand-in for component.gift.imp.GiftPanelViewImp of Tencent's TUIKit live module (a Tencent demo
 * module that no registry serves): a dialog with the balance, the gifts loaded from the panel's URL
 * (a tap sends one through the delegate) and the charge, red-envelope and level buttons.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.tuikit.live.component.gift.GiftPanelDelegate;

import java.util.List;

public class GiftPanelViewImp extends Dialog {
    private final String mUrl;
    private final String mToken;
    private final LinearLayout mGiftList;
    private final TextView mBalance;
    private GiftInfoDataHandler mHandler;
    private DefaultGiftAdapterImp mAdapter;
    private GiftPanelDelegate mDelegate;
    private OnGiftPanelOperateListener mOperateListener;
    private OnNewGiftListener mNewGiftListener;

    public GiftPanelViewImp(Context context, String url, String token, String anchorId, String roomId, boolean isAnchor) {
        super(context);
        mUrl = url;
        mToken = token;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mBalance = new TextView(context);
        root.addView(mBalance);
        root.addView(button(context, "等级", () -> { if (mOperateListener != null) mOperateListener.OnGiftLevelClick(); }));
        root.addView(button(context, "红包", () -> { if (mNewGiftListener != null) mNewGiftListener.OnClickRedEnvelop(); }));
        root.addView(button(context, "充值", () -> { if (mDelegate != null) mDelegate.onChargeClick(); }));
        mGiftList = new LinearLayout(context);
        mGiftList.setOrientation(LinearLayout.VERTICAL);
        root.addView(mGiftList);
        setContentView(root);
    }

    private static Button button(Context context, String text, Runnable action) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    public void init(GiftInfoDataHandler handler, DefaultGiftAdapterImp adapter) {
        mHandler = handler;
        mAdapter = adapter;
    }

    @Override
    public void show() {
        super.show();
        if (mOperateListener != null) {
            mOperateListener.OnGiftPanel();
        }
        if (mAdapter != null && mHandler != null) {
            mAdapter.queryGiftList(mUrl, mToken, body -> showGifts(mHandler.parse(body)));
        }
    }

    private void showGifts(List<GiftInfo> gifts) {
        mGiftList.removeAllViews();
        for (GiftInfo gift : gifts) {
            mGiftList.addView(button(getContext(), giftText(gift), () -> { if (mDelegate != null) mDelegate.onGiftItemClick(gift); }));
        }
    }

    private static String giftText(GiftInfo gift) {
        return gift.num == null || gift.num.isEmpty() ? gift.title : gift.title + " x" + gift.num;
    }

    public void refreshBalance(String balance) {
        mBalance.setText("余额 " + balance);
    }

    public void refreshUserLevelProgress() {
        if (mOperateListener != null) {
            mOperateListener.OnGiftPanel();
        }
    }

    /** A knapsack gift was sent: its count left is newNum. */
    public void notifyGiftController(int newNum, GiftInfo giftInfo) {
        giftInfo.num = String.valueOf(newNum);
        for (int i = 0; i < mGiftList.getChildCount(); i++) {
            Button button = (Button) mGiftList.getChildAt(i);
            if (button.getText().toString().startsWith(giftInfo.title)) {
                button.setText(giftText(giftInfo));
            }
        }
    }

    public void setGiftPanelDelegate(GiftPanelDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnGiftPanelOperateListener(OnGiftPanelOperateListener listener) {
        mOperateListener = listener;
    }

    public void setOnCoinNumberChangeListener(OnCoinNumberChangeListener listener) {
        listener.onCoinNumberChanged(mBalance);
    }

    public void setOnNewGiftListener(OnNewGiftListener listener) {
        mNewGiftListener = listener;
    }

    public interface OnGiftPanelOperateListener {
        void OnGiftLevelClick();

        void OnGiftPanel();
    }

    public interface OnCoinNumberChangeListener {
        void onCoinNumberChanged(TextView coinNumber);
    }

    public interface OnNewGiftListener {
        void OnClickRedEnvelop();
    }
}
