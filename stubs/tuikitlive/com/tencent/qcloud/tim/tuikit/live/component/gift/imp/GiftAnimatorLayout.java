/*
 * Stand-in for component.gift.imp.GiftAnimatorLayout of Tencent's TUIKit live module (a Tencent
 * demo module that no registry serves): plays no Lottie or SVGA; it shows "who sent which gift x
 * count" (or a note for an animation) for a while and then hides it, one after another.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayDeque;

public class GiftAnimatorLayout extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final long SHOW_MS = 2000;
    private final TextView mGiftView;
    private final ArrayDeque<String> mQueue = new ArrayDeque<>();
    private boolean mShowing;

    public GiftAnimatorLayout(Context context) {
        this(context, null);
    }

    public GiftAnimatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGiftView = new TextView(context);
        mGiftView.setTextColor(Color.YELLOW);
        mGiftView.setVisibility(GONE);
        addView(mGiftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void show(GiftInfo giftInfo) {
        enqueue(giftInfo.sendUser + " 送出 " + giftInfo.title + " x" + giftInfo.count);
    }

    public void showAnmation(String svgaUrl) {
        enqueue("特效动画");
    }

    private void enqueue(String text) {
        mQueue.add(text);
        if (!mShowing) {
            next();
        }
    }

    private void next() {
        String text = mQueue.poll();
        mShowing = text != null;
        if (text == null) {
            mGiftView.setVisibility(GONE);
            return;
        }
        mGiftView.setText(text);
        mGiftView.setVisibility(VISIBLE);
        mHandler.postDelayed(this::next, SHOW_MS);
    }
}
