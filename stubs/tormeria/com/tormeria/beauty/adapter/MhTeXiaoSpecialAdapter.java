// Stand-in for the MH/Tormeria beauty SDK (com.tormeria.beauty, not served; it renders with native
// code). The special effects list: icon and name per item, the chosen one highlighted.
package com.tormeria.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormeria.beauty.bean.TeXiaoSpecialBean;
import com.tormeria.beauty.interfaces.OnItemClickListener;

import java.util.List;

public class MhTeXiaoSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TeXiaoSpecialBean> items;
    private OnItemClickListener<TeXiaoSpecialBean> listener;
    private int chosen = -1;

    public MhTeXiaoSpecialAdapter(Context context, List<TeXiaoSpecialBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<TeXiaoSpecialBean> listener) {
        this.listener = listener;
    }

    public void clearChoose() {
        chosen = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 8, 16, 8);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeXiaoSpecialBean item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getNameRes());
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
        view.setTextColor(position == chosen ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            chosen = at;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(items.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
