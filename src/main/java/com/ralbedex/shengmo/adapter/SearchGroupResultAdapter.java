package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.view.View;

import com.ralbedex.shengmo.bean.GroupData;

import java.util.List;

/**
 * The group lists and search results: the rows of RewardRankGroupAdapter without the rank
 * badges. retcode 2000 shows each group's distance.
 */
public class SearchGroupResultAdapter extends RewardRankGroupAdapter {

    public SearchGroupResultAdapter(Context context, List<GroupData.DataBean> groupList, int retcode) {
        super(context, groupList, retcode);
    }

    @Override
    public void onBindViewHolder(SearchGroupResultHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.ivIndex.setVisibility(View.GONE);
        holder.tvIndex.setVisibility(View.GONE);
    }
}
