/*
 * Stand-in for component.message.ChatLayout of Tencent's TUIKit live module (a Tencent demo module
 * that no registry serves): the room's chat list; each added ChatEntity shows as a line
 * "name: text" (a prompt without a name), and a tap on a line reports its sender.
 */
package com.tencent.qcloud.tim.tuikit.live.component.message;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends FrameLayout {
    private final List<ChatEntity> mMessages = new ArrayList<>();
    private final RecyclerView mListView;
    private OnChatLayoutItemClickListener mListener;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.setAdapter(new Adapter());
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addMessageToList(ChatEntity entity) {
        mMessages.add(entity);
        mListView.getAdapter().notifyItemInserted(mMessages.size() - 1);
        mListView.scrollToPosition(mMessages.size() - 1);
    }

    public void setOnChatLayoutItemClickListener(OnChatLayoutItemClickListener listener) {
        mListener = listener;
    }

    public interface OnChatLayoutItemClickListener {
        void onChatUserItemClick(String uid);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView line = new TextView(parent.getContext());
            line.setTextColor(Color.WHITE);
            line.setBackgroundColor(Color.argb(96, 0, 0, 0));
            line.setPadding(12, 6, 12, 6);
            return new RecyclerView.ViewHolder(line) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatEntity entity = mMessages.get(position);
            String name = entity.getSenderName();
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(name) ? entity.getContent() : name + ": " + entity.getContent());
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null && !TextUtils.isEmpty(entity.getUid())) {
                    mListener.onChatUserItemClick(entity.getUid());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
