// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuikit.tuiconversation.ui.view; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// The rows of one part of the conversation list, and the counts of the other parts (high-end chats, folded chats) for the main list's entries.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuiconversation.util.UserGroupingUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    public static final int SHOW_NORMAL = 1, SHOW_HIGH = 2, SHOW_FOLD = 3;

    private final List<ConversationInfo> all = new ArrayList<>();
    private final List<ConversationInfo> shown = new ArrayList<>();
    private int showMessageType = SHOW_NORMAL;
    private boolean showFoldedStyle = true;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemIconClickListener onItemIconClickListener;
    private OnMessageUnreadListener onMessageUnreadListener;
    private OnHighConversationInfoListener onHighConversationInfoListener;

    /** High-end chats are the groups of the high-end chat ("top" in their ID). */
    static boolean isHigh(ConversationInfo info) {
        return info.isGroup() && info.getId() != null && info.getId().contains("top");
    }

    /** Folded chats: nothing in this app folds a conversation (it sets no receive option or mark). */
    static boolean isFolded(ConversationInfo info) {
        return false;
    }

    public int getShowMessageType() {
        return showMessageType;
    }

    public void setShowMessageType(int showMessageType) {
        this.showMessageType = showMessageType;
        refresh();
    }

    /** true: folded chats stay out of the main list (behind its fold entry); false: they are listed. */
    public void setShowFoldedStyle(boolean showFoldedStyle) {
        this.showFoldedStyle = showFoldedStyle;
        refresh();
    }

    public void setDataSource(List<ConversationInfo> list) {
        all.clear();
        all.addAll(list);
        refresh();
    }

    public ConversationInfo getItem(int position) {
        return shown.get(position);
    }

    private void refresh() {
        shown.clear();
        int normalUnread = 0, highUnread = 0, highCount = 0, foldUnread = 0, foldCount = 0;
        for (ConversationInfo info : all) {
            boolean high = isHigh(info), folded = isFolded(info);
            if (high) {
                highCount++;
                highUnread += info.getUnRead();
            } else if (folded) {
                foldCount++;
                foldUnread += info.getUnRead();
            } else {
                normalUnread += info.getUnRead();
            }
            boolean show = showMessageType == SHOW_HIGH ? high
                    : showMessageType == SHOW_FOLD ? folded && !high
                    : !high && !(folded && showFoldedStyle);
            if (show) shown.add(info);
        }
        notifyDataSetChanged();
        if (onMessageUnreadListener != null) {
            onMessageUnreadListener.onNormalMessageUnread(normalUnread);
            onMessageUnreadListener.onHighMessageUnread(highUnread);
            onMessageUnreadListener.onHighMessageState(highCount);
            onMessageUnreadListener.onFoldMessageState(foldCount);
            onMessageUnreadListener.onFoldMessageUnread(foldUnread);
        }
        if (onHighConversationInfoListener != null) onHighConversationInfoListener.onHighConversationInfo(highCount);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        ConversationInfo info = shown.get(position);
        h.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F3F4F5") : Color.WHITE);
        h.icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(info.getIconPath())) GlideEngine.loadImage(h.icon, info.getIconPath());
        String grouping = info.isGroup() ? "" : UserGroupingUtil.getGroupingStr(info.getId());
        h.title.setText(info.getTitle() + grouping);
        boolean draft = info.getDraft() != null;
        h.message.setText(draft ? "[草稿]" + info.getDraft().getDraftText() : info.getLastMessageText());
        long time = draft ? Math.max(info.getDraft().getDraftTime(), info.getLastMessageTime()) : info.getLastMessageTime();
        h.time.setText(time > 0 ? DateTimeUtil.getTimeFormatText(new Date(time * 1000)) : "");
        h.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
        h.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        h.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, h.getAdapterPosition(), info);
        });
        h.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(v, h.getAdapterPosition(), info);
            return onItemLongClickListener != null;
        });
        h.icon.setOnClickListener(v -> {
            if (onItemIconClickListener != null) onItemIconClickListener.onItemIconClick(info);
            else if (onItemClickListener != null) onItemClickListener.onItemClick(h.itemView, h.getAdapterPosition(), info);
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemIconClickListener(OnItemIconClickListener listener) {
        onItemIconClickListener = listener;
    }

    /** Told the unread counts and sizes of the parts each time the list changes. */
    public void setOnMessageUnreadListener(OnMessageUnreadListener listener) {
        onMessageUnreadListener = listener;
    }

    public void setOnHighConversationInfoListener(OnHighConversationInfoListener listener) {
        onHighConversationInfoListener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView time;
        final TextView message;
        final TextView unread;

        Holder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = ScreenUtil.dip2px(12);
            row.setPadding(pad, pad, pad, pad);
            icon = new ImageView(parent.getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setBackgroundColor(Color.parseColor("#D8D8D8"));
            int size = ScreenUtil.dip2px(48);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            LinearLayout column = new LinearLayout(parent.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, 0, 0);
            row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout top = new LinearLayout(parent.getContext());
            column.addView(top);
            title = text(parent, 16, "#131415");
            title.setSingleLine(true);
            top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            time = text(parent, 12, "#999999");
            top.addView(time);
            LinearLayout bottom = new LinearLayout(parent.getContext());
            column.addView(bottom);
            message = text(parent, 14, "#888888");
            message.setSingleLine(true);
            bottom.addView(message, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            unread = text(parent, 12, "#FFFFFF");
            unread.setBackgroundColor(Color.parseColor("#F44336"));
            unread.setPadding(ScreenUtil.dip2px(5), 0, ScreenUtil.dip2px(5), 0);
            bottom.addView(unread);
        }

        private static TextView text(ViewGroup parent, int sp, String color) {
            TextView t = new TextView(parent.getContext());
            t.setTextSize(sp);
            t.setTextColor(Color.parseColor(color));
            return t;
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo info);
    }

    public interface OnItemIconClickListener {
        void onItemIconClick(ConversationInfo info);
    }

    public interface OnHighConversationInfoListener {
        /** The number of high-end chats. */
        void onHighConversationInfo(int count);
    }

    public interface OnMessageUnreadListener {
        void onNormalMessageUnread(int unRead);

        void onHighMessageUnread(int unRead);

        /** The number of folded chats (0: no fold entry). */
        void onFoldMessageState(int foldState);

        /** The number of high-end chats (0: no high-end entry). */
        void onHighMessageState(int highState);

        void onFoldMessageUnread(int unRead);
    }
}
