/*
 * Binds a dynamic's first-level comments into RecyclerView rows and turns taps into callbacks or
 * actions. Each bind calls CommentHolder.display, which sets all ten views of the row from one
 * comment, so a recycled row keeps nothing from its last comment. Row, long-press, avatar and like
 * taps go to OnCommentClickListener. The reply count and the pass button are handled here: the
 * first starts NewCommentDetailActivity, and the second calls passComment, which updates the
 * comment in place and gives the new reward line to OnCommentExtListener.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.CommentData;
import com.ralbedex.shengmo.kt.bean.PassRewardBean;
import com.ralbedex.shengmo.kt.ui.activity.normallist.NewCommentDetailActivity;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.ToastUtil;

import java.util.List;

/**
 * The comments on a dynamic (its first level): writer, time, text, likes and the number of
 * replies, which opens the comment's detail with its replies. A top comment ("神评") and a hidden
 * one are marked; a reward comment that the viewer may pay out (can_pass "1") has a pass button.
 * Each tap hands the row's view to the listener, which finds the row's position from it.
 */
public class CommentLevelOneAdapter extends RecyclerView.Adapter<CommentLevelOneAdapter.CommentHolder> {

    /**
     * Each callback receives the whole row view (itemView), not the child that was tapped, so the
     * implementer maps it back to a position itself, for example through its RecyclerView.
     */
    public interface OnCommentClickListener {
        void onItemClick(View view);

        void onItemThumbUp(View view);

        void onItemHeadViewClick(View view);

        void onItemLongClick(View view);
    }

    public interface OnCommentExtListener {
        /** A reward comment was paid out; rewardTip is the dynamic's reward line now. */
        void doCommentPassPay(String rewardTip);
    }

    private final Context context;
    private final List<CommentData.DataBean> commentList;
    /**
     * The id of the dynamic the comments belong to. It is sent with each pass request and handed
     * to the comment detail as "did".
     */
    private final String did;
    /** 1: the comments under a dynamic's detail. */
    private final int type;
    /**
     * Both listeners may stay null; every call site checks for null before using them.
     */
    private OnCommentClickListener onCommentClickListener;
    private OnCommentExtListener onCommentExtListener;

    public CommentLevelOneAdapter(Context context, List<CommentData.DataBean> commentList, String did, int type) {
        this.context = context;
        this.commentList = commentList;
        this.did = did;
        this.type = type;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.onCommentClickListener = listener;
    }

    public void setOnCommentExtListener(OnCommentExtListener listener) {
        this.onCommentExtListener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and the RecyclerView adds the row itself.
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.app_item_comment_level_one, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.display(commentList.get(position));
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /** Pays the reward of the comment to its writer. */
    void passComment(CommentData.DataBean comment) {
        // The request carries the dynamic id and the comment's cmid. Both outcomes show the
        // server's message as a toast.
        HttpHelper.getInstance().passRewardComment(did, comment.getCmid(), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(context, msg);
                // Marking the comment as no longer passable hides its pass button at the next bind
                // without reloading the list.
                comment.setCan_pass("0");
                // The position is looked up again by identity because rows may have moved while
                // the request was running.
                notifyItemChanged(commentList.indexOf(comment));
                PassRewardBean bean = GsonUtil.GsonToBean(data, PassRewardBean.class);
                // The reward line is forwarded only when data parses into a bean that has a data
                // part; otherwise the host keeps its old line.
                if (onCommentExtListener != null && bean != null && bean.getData() != null) {
                    onCommentExtListener.doCommentPassPay(bean.getData().getReward_tip());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    /**
     * An inner class, so its click lambdas can reach the adapter's listeners and context.
     * Listeners that do not depend on the comment are set once here; display rebinds the
     * per-comment ones.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvContent;
        final ImageView ivThumbUp;
        final TextView tvThumbUp;
        final TextView tvRecommend;
        final TextView tvHidden;
        final TextView tvReply;
        final TextView tvPass;

        CommentHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_comment_head);
            tvName = itemView.findViewById(R.id.tv_item_comment_name);
            tvTime = itemView.findViewById(R.id.tv_item_comment_time);
            tvContent = itemView.findViewById(R.id.tv_item_comment_content);
            ivThumbUp = itemView.findViewById(R.id.iv_item_comment_thumb_up);
            tvThumbUp = itemView.findViewById(R.id.tv_item_comment_thumb_up);
            tvRecommend = itemView.findViewById(R.id.tv_item_comment_recommend);
            tvHidden = itemView.findViewById(R.id.tv_item_comment_hidden);
            tvReply = itemView.findViewById(R.id.tv_item_comment_reply);
            tvPass = itemView.findViewById(R.id.tv_item_comment_pass);
            itemView.setOnClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemClick(itemView);
            });
            itemView.setOnLongClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemLongClick(itemView);
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                return true;
            });
            ivHead.setOnClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemHeadViewClick(itemView);
            });
            ivThumbUp.setOnClickListener(v -> {
                if (onCommentClickListener != null) onCommentClickListener.onItemThumbUp(itemView);
            });
        }

        /**
         * Called on every bind with the comment now at this holder's position.
         */
        void display(CommentData.DataBean comment) {
            ImageLoader.loadCircleImage(context, comment.getHead_pic(), ivHead, R.drawable.default_head);
            tvName.setText(comment.getNickname());
            tvTime.setText(comment.getSendtime());
            tvContent.setText(comment.getContent());
            // A comment counts as liked only when is_like is exactly "1"; null or any other value
            // draws the normal thumb.
            boolean liked = "1".equals(comment.getIs_like());
            ivThumbUp.setImageResource(liked ? R.drawable.thumb_up_done : R.drawable.thumb_up_normal);
            // A like count that isNotEmptyNum rejects leaves the label blank rather than showing
            // the raw value.
            tvThumbUp.setText(NormalUtilKt.isNotEmptyNum(comment.getLikenum()) ? comment.getLikenum() : "");
            NormalUtilKt.showWith(tvRecommend, NormalUtilKt.isNotEmptyNum(comment.getComment_recommend()));
            NormalUtilKt.showWith(tvHidden, "1".equals(comment.getIs_lock()));
            // Reply counts show only in the detail list (type 1); for other types the label is
            // hidden and emptied. For example, type 1 with replynum "5" fills comment_reply_num
            // with "5".
            boolean replies = type == 1 && NormalUtilKt.isNotEmptyNum(comment.getReplynum());
            NormalUtilKt.showWith(tvReply, replies);
            tvReply.setText(replies ? context.getString(R.string.comment_reply_num, comment.getReplynum()) : "");
            // Set on every bind, so a recycled holder always opens the comment it now shows. The
            // extras are the comment's cmid as "id" and the dynamic as "did".
            tvReply.setOnClickListener(v -> context.startActivity(new Intent(context, NewCommentDetailActivity.class)
                    .putExtra("id", comment.getCmid()).putExtra("did", did)));
            NormalUtilKt.showWith(tvPass, "1".equals(comment.getCan_pass()));
            // Also rebound for each comment. The button is visible only while can_pass is "1", and
            // passComment sets it to "0" on success.
            tvPass.setOnClickListener(v -> passComment(comment));
        }
    }
}
