/*
 * A RecyclerView adapter that shows live playbacks as poster-and-title cards, one per entry of the
 * given list. The list is held, not copied, so whoever owns it must call notify after changing it.
 * A tap calls the optional OnSimpleItemListener with the bound position, and LiveLogListAdapter2
 * builds on the binding done here.
 */
package com.ralbedex.shengmo.timlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LiveLogBean;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

/**
 * Live playbacks as cards: the poster over the title; a tap tells the listener the position.
 */
public class LiveLogListAdapter extends RecyclerView.Adapter<LiveLogListAdapter.LiveLogHolder> {

    /**
     * Protected so that LiveLogListAdapter2 can read the context and entries when it restyles a
     * bound card.
     */
    protected final Context context;
    protected final List<LiveLogBean.DataBean> liveLogList;
    /**
     * Optional. It may be set at any time, because it is read when the tap happens, not when the
     * row is bound.
     */
    private OnSimpleItemListener onSimpleItemListener;

    public LiveLogListAdapter(Context context, List<LiveLogBean.DataBean> liveLogList) {
        this.context = context;
        this.liveLogList = liveLogList;
    }

    public void setOnSimpleItemListener(OnSimpleItemListener listener) {
        onSimpleItemListener = listener;
    }

    @Override
    public LiveLogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the card itself with the
        // parent's layout params.
        return new LiveLogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_live_log, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveLogHolder holder, int position) {
        LiveLogBean.DataBean item = liveLogList.get(position);
        ImageLoader.loadImage(context, item.getLive_poster(), holder.ivPoster);
        holder.tvTitle.setText(item.getLive_title());
        // the list's own position: the adapter may sit behind a header
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onSimpleItemListener != null) onSimpleItemListener.onItemListener(position);
        });
    }

    @Override
    public int getItemCount() {
        return liveLogList.size();
    }

    public static class LiveLogHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final TextView tvTitle;

        LiveLogHolder(View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.iv_item_live_log_poster);
            tvTitle = itemView.findViewById(R.id.tv_item_live_log_title);
        }
    }
}
