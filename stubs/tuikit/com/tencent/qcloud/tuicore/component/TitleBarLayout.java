// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore.component; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The title bar of a chat page: back, title with the peer's role icon and a tip, and a right group (grouping, privacy card, more).
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

public class TitleBarLayout extends LinearLayout {
    public final TextView mLeftTitle;
    public final TextView mCenterTitle;
    public final ImageView mCenterRole;
    public final TextView mTvTip;
    public final ImageView mIvGrouping;
    public final ImageView mPrivacyCard;
    public final TextView mRightTitle;
    private final LinearLayout rightGroup;

    /**
     * This stub has only the Context constructor, so it can be built in code but not inflated from
     * an XML layout, which needs a (Context, AttributeSet) constructor; TUIKit's TitleBarLayout
     * has one and is declared in its layouts.
     */
    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(ScreenUtil.dip2px(48));
        int pad = ScreenUtil.dip2px(12);
        setPadding(pad, 0, pad, 0);
        mLeftTitle = text(context, "返回");
        addView(mLeftTitle);
        LinearLayout middle = new LinearLayout(context);
        middle.setGravity(Gravity.CENTER);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCenterTitle = text(context, "");
        mCenterTitle.setTextSize(17);
        mCenterTitle.setSingleLine(true);
        middle.addView(mCenterTitle);
        mCenterRole = icon(context, 0);
        middle.addView(mCenterRole);
        mTvTip = text(context, "");
        mTvTip.setVisibility(GONE);
        middle.addView(mTvTip);
        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightGroup);
        mIvGrouping = icon(context, R.drawable.tuikit_ic_grouping);
        mIvGrouping.setVisibility(GONE);
        rightGroup.addView(mIvGrouping);
        mPrivacyCard = icon(context, R.drawable.tuikit_ic_privacy_card);
        mPrivacyCard.setVisibility(GONE);
        rightGroup.addView(mPrivacyCard);
        mRightTitle = text(context, "···");
        rightGroup.addView(mRightTitle);
    }

    private static TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.parseColor("#131415"));
        t.setTextSize(15);
        t.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
        return t;
    }

    private static ImageView icon(Context context, int res) {
        ImageView v = new ImageView(context);
        if (res != 0) v.setImageResource(res);
        int size = ScreenUtil.dip2px(24);
        v.setLayoutParams(new LayoutParams(size, size));
        return v;
    }

    public void setTitle(CharSequence title) {
        mCenterTitle.setText(title);
    }

    public TextView getMiddleTitle() {
        return mCenterTitle;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftTitle.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightTitle.setOnClickListener(listener);
    }
}
