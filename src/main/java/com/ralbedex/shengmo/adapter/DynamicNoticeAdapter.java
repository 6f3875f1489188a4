/*
 * A generic RecyclerView adapter for notice rows that leaves the mapping from an item to its
 * avatar, name, action, content and time to subclasses. onBindViewHolder asks the five abstract
 * methods for strings and turns null into empty text through nn. It loads the avatar with a
 * default head image as the fallback drawable. Taps are reported by adapter position to
 * OnSimpleItemListener, which is read at click time and so can be set or changed at any point.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

/**
 * The rows of the dynamics notices (who @-mentioned, liked, rewarded or pushed a dynamic, and the
 * same done by the user): the other user's avatar and name, what happened, the dynamic's text and
 * the time. A tap hands the row's position to the item listener, which opens the dynamic.
 */
public abstract class DynamicNoticeAdapter<T> extends RecyclerView.Adapter<DynamicNoticeAdapter.NoticeHolder> {

    protected final Context context;
    /**
     * Supplied by the caller and may be null; a null list counts as empty in getItemCount.
     */
    protected final List<T> dataList;
    private OnSimpleItemListener onSimpleItemListener;

    protected DynamicNoticeAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public OnSimpleItemListener getOnSimpleItemListener() {
        return onSimpleItemListener;
    }

    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    /**
     * Returns the avatar address handed to ImageLoader; the default head drawable is passed along
     * with it as the fallback.
     */
    protected abstract String avatar(T item);

    protected abstract String name(T item);

    /** What happened, e.g. "赞了你的动态". */
    protected abstract String action(T item);

    protected abstract String content(T item);

    protected abstract String time(T item);

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeHolder(LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        T item = dataList.get(position);
        ImageLoader.loadCircleImage(context, avatar(item), holder.ivAvatar, R.mipmap.morentouxiang);
        holder.tvName.setText(nn(name(item)));
        holder.tvAction.setText(nn(action(item)));
        holder.tvContent.setText(nn(content(item)));
        holder.tvTime.setText(nn(time(item)));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one, so rows inserted or
            // removed after binding still report the right index. NO_POSITION, which covers a row
            // being removed or not yet laid out, is ignored.
            int pos = holder.getAdapterPosition();
            if (onSimpleItemListener != null && pos != RecyclerView.NO_POSITION) {
                onSimpleItemListener.onItemListener(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Keeps null strings away from setText; for example, a null name shows as empty text.
     */
    private static String nn(String s) {
        return s == null ? "" : s;
    }

    /**
     * Static, so it holds no reference to the adapter; all binding happens in onBindViewHolder.
     */
    static class NoticeHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvAction;
        final TextView tvContent;
        final TextView tvTime;

        NoticeHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_dynamic_notice_avatar);
            tvName = itemView.findViewById(R.id.tv_dynamic_notice_name);
            tvAction = itemView.findViewById(R.id.tv_dynamic_notice_action);
            tvContent = itemView.findViewById(R.id.tv_dynamic_notice_content);
            tvTime = itemView.findViewById(R.id.tv_dynamic_notice_time);
        }
    }
}
