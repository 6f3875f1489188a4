/*
 * Binds each match's head picture, name and introduction, and shows the introduction only when
 * type is "1". A tap reports the row's current adapter position to the listener set through
 * setOnSimpleItemListener. It opens nothing itself.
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
import com.ralbedex.shengmo.eventbus.RedWomenIntroData;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

/**
 * The users the matchmaking service matched to a high-end user: head picture and name; type "1"
 * also shows each one's introduction. A tap tells the position to the listener.
 */
public class RedwomenNewListAdapter extends RecyclerView.Adapter<RedwomenNewListAdapter.RedwomenHolder> {

    /**
     * Used for inflation and image loading.
     */
    private final Context context;
    /**
     * Kept by reference, so the caller must notify the adapter after changing the list.
     */
    private final List<RedWomenIntroData.DataBean> list;
    /**
     * Compared as a string, so null or any value other than "1" hides the introductions.
     */
    private final String type;
    /**
     * Optional. While it is null, taps do nothing.
     */
    private OnSimpleItemListener onSimpleItemListener;

    public RedwomenNewListAdapter(Context context, List<RedWomenIntroData.DataBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Read at tap time, so it can be set after binding.
     */
    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    @Override
    public RedwomenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and RecyclerView attaches the view.
        return new RedwomenHolder(LayoutInflater.from(context).inflate(R.layout.app_item_high_user, parent, false));
    }

    @Override
    public void onBindViewHolder(RedwomenHolder holder, int position) {
        RedWomenIntroData.DataBean bean = list.get(position);
        // Loaded with no placeholder here.
        ImageLoader.loadImage(context, bean.getHead_pic(), holder.ivHead);
        holder.tvName.setText(bean.getNickname());
        // The text is set even when the view is hidden, so switching type would need no rebind of
        // the text.
        holder.tvIntroduce.setText(bean.getIntroduce());
        // Set on every bind, so recycled rows never keep the other state.
        holder.tvIntroduce.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after moves. RecyclerView gives
            // NO_POSITION (-1) for a row that is being removed.
            if (onSimpleItemListener != null) onSimpleItemListener.onItemListener(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // One row per match.
        return list.size();
    }

    /**
     * Static, so it holds only its three views.
     */
    static class RedwomenHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvIntroduce;

        RedwomenHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_head);
            tvName = itemView.findViewById(R.id.tv_item_name);
            tvIntroduce = itemView.findViewById(R.id.tv_item_introduce);
        }
    }
}
