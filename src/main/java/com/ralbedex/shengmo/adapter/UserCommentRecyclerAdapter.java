/*
 * Shows comment records in a RecyclerView, one inflated row per entry of the caller's list, which
 * the adapter reads but never changes. onCreateViewHolder builds a UserCommentHolder that sets its
 * click listeners once, and onBindViewHolder hands the entry to display, which fills the row.
 * Every tap goes to the one OnItemCommentListener given to setOnCommentListener. The listener is
 * read when the tap happens, so it may be set before or after rows exist.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.AllCommentData;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

/**
 * One user's comments: the comment (and whom it answers) over the start of the dynamic it was
 * made on, at most previewLength characters of it. A tap opens the dynamic (onItemClick), the
 * answered name its reply (onItemApply), a long press the comment's actions.
 */
public class UserCommentRecyclerAdapter extends RecyclerView.Adapter<UserCommentRecyclerAdapter.UserCommentHolder> {

    /**
     * Callbacks get only the row's adapter position, so the listener looks the comment up in its
     * own copy of the list.
     */
    public interface OnItemCommentListener {
        void onItemClick(int position);

        void onItemApply(int position);

        void onItemLongClick(int position);
    }

    private final Context context;
    /**
     * The caller's list, held by reference: getItemCount and binding read it directly, so after
     * changing it the caller must notify the adapter.
     */
    private final List<AllCommentData.DataBean> commentList;
    /**
     * Characters of the dynamic's text kept before the ellipsis; with 0, any non-empty text shows
     * as just "…".
     */
    private final int previewLength;
    private OnItemCommentListener onItemCommentListener;

    public UserCommentRecyclerAdapter(Context context, List<AllCommentData.DataBean> commentList, int previewLength) {
        this.context = context;
        this.commentList = commentList;
        this.previewLength = previewLength;
    }

    public void setOnCommentListener(OnItemCommentListener listener) {
        this.onItemCommentListener = listener;
    }

    @Override
    public UserCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserCommentHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_comment_record, parent, false));
    }

    @Override
    public void onBindViewHolder(UserCommentHolder holder, int position) {
        holder.display(commentList.get(position));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    class UserCommentHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvComment;
        final TextView tvReplyTo;
        final TextView tvDynamic;

        /**
         * Listeners are set here once per holder rather than on each bind, because they read
         * getAdapterPosition at tap time and need no bound data.
         */
        UserCommentHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_comment_head);
            tvName = itemView.findViewById(R.id.tv_item_comment_name);
            tvTime = itemView.findViewById(R.id.tv_item_comment_time);
            tvComment = itemView.findViewById(R.id.tv_item_comment_content);
            tvReplyTo = itemView.findViewById(R.id.tv_item_comment_reply);
            tvDynamic = itemView.findViewById(R.id.tv_item_comment_dynamic);
            itemView.setOnClickListener(v -> {
                if (onItemCommentListener != null) onItemCommentListener.onItemClick(getAdapterPosition());
            });
            itemView.setOnLongClickListener(v -> {
                if (onItemCommentListener != null) onItemCommentListener.onItemLongClick(getAdapterPosition());
                // Returning true consumes the long press, so the row's click does not also fire
                // when the finger lifts.
                return true;
            });
            // The reply label has its own listener, so a tap on it reports onItemApply instead of
            // the row's onItemClick.
            tvReplyTo.setOnClickListener(v -> {
                if (onItemCommentListener != null) onItemCommentListener.onItemApply(getAdapterPosition());
            });
        }

        void display(AllCommentData.DataBean comment) {
            ImageLoader.loadCircleImage(context, comment.getHead_pic(), ivHead, R.drawable.default_head);
            // Set again on each bind because it captures this entry's uid; it opens the profile
            // directly and does not go through the adapter listener.
            ivHead.setOnClickListener(v -> UserInfoActivity.start(context, comment.getUid()));
            tvName.setText(comment.getNickname());
            tvTime.setText(comment.getAddtime());
            tvComment.setText(comment.getCcontent());
            // A null or empty othernickname means the comment answers the dynamic itself, so the
            // label is hidden and its text cleared, leaving nothing from a recycled row.
            boolean reply = !TextUtils.isEmpty(comment.getOthernickname());
            tvReplyTo.setVisibility(reply ? View.VISIBLE : View.GONE);
            tvReplyTo.setText(reply ? context.getString(R.string.comment_reply_name, comment.getOthernickname()) : "");
            // Null content is treated as empty text. Example with previewLength 10: a 25-character
            // text shows its first 10 characters plus "…", while a 10-character text is shown
            // whole.
            String dynamic = comment.getContent() == null ? "" : comment.getContent();
            tvDynamic.setText(dynamic.length() > previewLength ? dynamic.substring(0, previewLength) + "…" : dynamic);
        }
    }
}
