/*
 * Binds a list of visit records to RecyclerView rows, one VisitUserHolder per entry, with head,
 * name and visit time filled from the bean. A tap on a row goes to one optional
 * OnSimpleItemListener. The listener gets only the index and looks the entry up itself.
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
import com.ralbedex.shengmo.bean.VisitUserDataBean;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

/** The visit lists' rows (who visited, whom the user visited): head picture, name and time. */
public class VisitUserAdapter extends RecyclerView.Adapter<VisitUserAdapter.VisitUserHolder> {

    private final Context context;
    /**
     * The caller's list, read by reference; after changing it the caller must notify the adapter.
     */
    private final List<VisitUserDataBean.VisitUserBean> userList;
    private OnSimpleItemListener onSimpleItemListener;

    public VisitUserAdapter(Context context, List<VisitUserDataBean.VisitUserBean> userList) {
        this.context = context;
        this.userList = userList;
    }

    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    @Override
    public VisitUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VisitUserHolder(LayoutInflater.from(context).inflate(R.layout.app_item_visit_user, parent, false));
    }

    @Override
    public void onBindViewHolder(VisitUserHolder holder, int position) {
        VisitUserDataBean.VisitUserBean user = userList.get(position);
        // This call passes no fallback drawable, unlike the head loads that name one.
        ImageLoader.loadImage(context, user.getHead_pic(), holder.ivHead);
        holder.tvName.setText(user.getNickname());
        holder.tvTime.setText(user.getVisit_time());
        // The lambda captures position as it was at bind time, so the index reported is the one
        // the row had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (onSimpleItemListener != null) onSimpleItemListener.onItemListener(position);
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    static class VisitUserHolder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName;
        final TextView tvTime;

        VisitUserHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_item_visit_head);
            tvName = itemView.findViewById(R.id.tv_item_visit_name);
            tvTime = itemView.findViewById(R.id.tv_item_visit_time);
        }
    }
}
