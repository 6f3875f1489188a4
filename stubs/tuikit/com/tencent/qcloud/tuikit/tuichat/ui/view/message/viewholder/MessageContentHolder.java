// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// A row with a sender: avatars, name, and the bubble (msgArea) around the content frame; subclasses fill the frame in layoutVariableViews.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

public abstract class MessageContentHolder extends MessageBaseHolder {
    static final String TAG_REVOKE = "tuikit_revoke", TAG_ROW = "tuikit_row", TAG_LEFT = "tuikit_left_icon",
            TAG_RIGHT = "tuikit_right_icon", TAG_NAME = "tuikit_name", TAG_AREA = "tuikit_area", TAG_COLUMN = "tuikit_column";

    public final TextView revokeText;
    public final ImageView leftUserIcon;
    public final ImageView rightUserIcon;
    public final TextView usernameText;
    public final LinearLayout msgArea;
    private final View contentRow;
    private final LinearLayout column;

    public static View createItemView(Context context) {
        LinearLayout root = column(context);
        TextView revoke = new TextView(context);
        revoke.setTag(TAG_REVOKE);
        revoke.setGravity(Gravity.CENTER);
        revoke.setTextSize(12);
        revoke.setTextColor(Color.parseColor("#999999"));
        root.addView(revoke, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setTag(TAG_ROW);
        root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int size = ScreenUtil.dip2px(40);
        row.addView(avatar(context, TAG_LEFT), new LinearLayout.LayoutParams(size, size));
        LinearLayout column = new LinearLayout(context);
        column.setTag(TAG_COLUMN);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtil.dip2px(8);
        column.setPadding(pad, 0, pad, 0);
        row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView name = new TextView(context);
        name.setTag(TAG_NAME);
        name.setTextSize(12);
        name.setTextColor(Color.parseColor("#999999"));
        column.addView(name);
        LinearLayout area = new LinearLayout(context);
        area.setTag(TAG_AREA);
        column.addView(area, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(context);
        frame.setTag(TAG_FRAME);
        area.addView(frame);
        row.addView(avatar(context, TAG_RIGHT), new LinearLayout.LayoutParams(size, size));
        return root;
    }

    private static ImageView avatar(Context context, String tag) {
        ImageView v = new ImageView(context);
        v.setTag(tag);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        v.setBackgroundColor(Color.parseColor("#D8D8D8"));
        return v;
    }

    public MessageContentHolder(View itemView) {
        super(itemView);
        revokeText = itemView.findViewWithTag(TAG_REVOKE);
        contentRow = itemView.findViewWithTag(TAG_ROW);
        leftUserIcon = itemView.findViewWithTag(TAG_LEFT);
        rightUserIcon = itemView.findViewWithTag(TAG_RIGHT);
        usernameText = itemView.findViewWithTag(TAG_NAME);
        msgArea = itemView.findViewWithTag(TAG_AREA);
        column = itemView.findViewWithTag(TAG_COLUMN);
    }

    /** Fills the content frame for msg. */
    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        boolean revoked = msg.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE;
        revokeText.setVisibility(revoked ? View.VISIBLE : View.GONE);
        contentRow.setVisibility(revoked ? View.GONE : View.VISIBLE);
        if (revoked) {
            layoutRevoked(msg, position, self);
            return;
        }
        ImageView icon = self ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
        icon.setImageDrawable(null);
        if (msg.getFaceUrl() != null && !msg.getFaceUrl().isEmpty()) GlideEngine.loadImage(icon, msg.getFaceUrl());
        column.setGravity(self ? Gravity.END : Gravity.START);
        usernameText.setVisibility(msg.isGroup() ? View.VISIBLE : View.GONE);
        usernameText.setText(msg.getUserDisplayName());
        int pad = ScreenUtil.dip2px(10);
        msgArea.setPadding(pad, pad, pad, pad);
        msgArea.setAlpha(1f);
        msgArea.setBackgroundColor(self ? Color.parseColor("#4F7CFF") : Color.WHITE);
        msgContentFrame.setVisibility(View.VISIBLE);
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        icon.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconLongClick(v, position, msg);
            return true;
        });
        usernameText.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserNameClick(v, position, msg);
        });
        msgContentFrame.setOnClickListener(null);
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            else mAdapter.getMessageLayout().showItemPopMenu(position - 1, msg, v);
            return true;
        });
        layoutVariableViews(msg, position);
    }

    private void layoutRevoked(TUIMessageBean msg, int position, boolean self) {
        String who = self ? "你" : msg.isGroup() ? "\"" + msg.getUserDisplayName() + "\"" : "对方";
        String tip = who + "撤回了一条消息";
        if (self && msg instanceof TextMessageBean) {
            SpannableString s = new SpannableString(tip + " 重新编辑");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4F7CFF")), tip.length() + 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            revokeText.setText(s);
            revokeText.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onReEditRevokeMessage(v, position, msg);
            });
        } else {
            revokeText.setText(tip);
            revokeText.setOnClickListener(null);
        }
    }
}
