package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.bean.HomeNewListData;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.ArrayList;

/**
 * A plain list of users (the block list, the relations): the home page's user rows. A tap goes to
 * the OnSimpleItemListener (without one the profile opens), a long press to the long-item one.
 */
public class NormalUserAdapter extends HomePageUserListAdapter {

    private OnSimpleItemListener onSimpleLongItemListener;

    public NormalUserAdapter(Context context, ArrayList<HomeNewListData.DataBean> userList) {
        super(context, userList, false);
    }

    @Override
    public void onBindViewHolder(HomePageUserHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(v -> {
            if (onSimpleLongItemListener == null) return false;
            onSimpleLongItemListener.onItemListener(position);
            return true;
        });
    }

    public void setOnSimpleLongItemListener(OnSimpleItemListener onSimpleLongItemListener) {
        this.onSimpleLongItemListener = onSimpleLongItemListener;
    }
}
