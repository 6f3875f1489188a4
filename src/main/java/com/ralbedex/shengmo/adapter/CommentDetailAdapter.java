/*
 * CommentDetailAdapter turns a list of reply records into rows showing a round avatar, a name
 * line, send time, text and like state. Holders come from one layout, and their click, long-click,
 * avatar and thumb-up listeners are wired once in the holder's constructor. Each tap forwards the
 * row's root view, not a position, to one optional listener. The list is stored without copying,
 * so getItemCount reflects its current size.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.CommentDetailBean;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

/**
 * The replies under a comment's detail: writer, whom the reply answers, text, time and likes.
 * Each tap hands the row's view to the listener, which finds the row's position from it.
 */
public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ReplyHolder> {

    /**
     * Every callback receives the row's root itemView, even when the tap was on the avatar or
     * thumb-up icon.
     */
    public interface OnCommentClickListener {
        void onItemClick(View view);

        void onItemThumbUp(View view);

        void onItemHeadViewClick(View view);

        void onItemLongClick(View view);
    }

    private final Context context;
    private final List<CommentDetailBean.DataBean.TwolevelcommentBean> commentList;
    /**
     * This stays null until set, and each tap checks it, so taps before a listener is set do
     * nothing.
     */
    private OnCommentClickListener onCommentClickListener;

    public CommentDetailAdapter(Context context, List<CommentDetailBean.DataBean.TwolevelcommentBean> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.onCommentClickListener = listener;
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's params apply while the
        // RecyclerView attaches the view itself.
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.app_item_comment_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        // The position indexes commentList directly, so the list must not shrink without the
        // adapter being told.
        holder.display(commentList.get(position));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * The holder is an inner class so that its lambdas read the adapter's current listener at tap
     * time and display can use context.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvContent;
        final ImageView ivThumbUp;
        final TextView tvThumbUp;

        ReplyHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_comment_head);
            tvName = itemView.findViewById(R.id.tv_item_comment_name);
            tvTime = itemView.findViewById(R.id.tv_item_comment_time);
            tvContent = itemView.findViewById(R.id.tv_item_comment_content);
            ivThumbUp = itemView.findViewById(R.id.iv_item_comment_thumb_up);
            tvThumbUp = itemView.findViewById(R.id.tv_item_comment_thumb_up);
            // These listeners are set once per holder rather than in display, so rebinding a
            // recycled row does not register them again.
            itemView.setOnClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemClick(itemView);
            });
            itemView.setOnLongClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemLongClick(itemView);
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            });
            ivHead.setOnClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemHeadViewClick(itemView);
            });
            ivThumbUp.setOnClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemThumbUp(itemView);
            });
        }

        void display(CommentDetailBean.DataBean.TwolevelcommentBean reply) {
            ImageLoader.loadCircleImage(context, reply.getHead_pic(), ivHead, R.drawable.default_head);
            // With nickname "A" and othernickname "B", the comment_reply_to format is filled with
            // A then B; a null or empty othernickname shows just "A".
            tvName.setText(TextUtils.isEmpty(reply.getOthernickname()) ? reply.getNickname()
                    : context.getString(R.string.comment_reply_to, reply.getNickname(), reply.getOthernickname()));
            tvTime.setText(reply.getSendtime());
            tvContent.setText(reply.getContent());
            // Only the string "1" marks a like; null or any other value shows the normal icon, and
            // "1".equals cannot throw on null.
            ivThumbUp.setImageResource("1".equals(reply.getIs_like()) ? R.drawable.thumb_up_done : R.drawable.thumb_up_normal);
            // The text is set to empty rather than left alone, so a recycled row never keeps a
            // previous reply's count.
            tvThumbUp.setText(NormalUtilKt.isNotEmptyNum(reply.getLikenum()) ? reply.getLikenum() : "");
        }
    }
}
