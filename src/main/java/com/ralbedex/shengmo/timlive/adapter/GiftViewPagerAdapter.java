/*
 * Binds gift ranking rows into the shared live-room user layout. SimpleRecyclerAdapter supplies
 * the list and context, and each holder fills its views from the entry at its index. A tap hands
 * the caller's listener both the position and the entry.
 */
package com.ralbedex.shengmo.timlive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter;
import com.ralbedex.shengmo.timlive.bean.GiftCoinListInfo;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

/**
 * The rows of a gift ranking page: place, avatar, name and the beans given; a tap hands the row
 * to the click listener.
 */
public class GiftViewPagerAdapter extends SimpleRecyclerAdapter<GiftCoinListInfo.DataBean.RankingListBean> {

    public interface OnItemClickListener {
        void onItemClick(int position, GiftCoinListInfo.DataBean.RankingListBean bean);
    }

    private final OnItemClickListener listener;

    public GiftViewPagerAdapter(Context context, List<GiftCoinListInfo.DataBean.RankingListBean> list,
                                OnItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int itemView() {
        return R.layout.app_item_live_room_user;
    }

    @Override
    public SimpleHolder createItemHolder(View itemView) {
        return new SimpleHolder(itemView) {
            // The views are looked up once per holder and reused each time display runs.
            final TextView tvRank = itemView.findViewById(R.id.tv_item_live_user_rank);
            final ImageView ivIcon = itemView.findViewById(R.id.iv_item_live_user_icon);
            final TextView tvName = itemView.findViewById(R.id.tv_item_live_user_name);
            final TextView tvInfo = itemView.findViewById(R.id.tv_item_live_user_info);

            @Override
            public void display(int index) {
                GiftCoinListInfo.DataBean.RankingListBean bean = getDataList().get(index);
                // The place comes from the list index, not from the data: index 0 shows "1".
                tvRank.setText(String.valueOf(index + 1));
                ImageLoader.loadImage(getContext(), bean.getHead_pic(), ivIcon);
                tvName.setText(bean.getNickname());
                // The amount is a string and is shown as the server sent it.
                tvInfo.setText(bean.getCoin());
                // This layout also has an action button, which is hidden for ranking rows.
                itemView.findViewById(R.id.tv_item_live_user_action).setVisibility(View.GONE);
                // The click listener is set again on each display, so a reused holder reports its
                // current index and entry.
                itemView.setOnClickListener(v -> listener.onItemClick(index, bean));
            }
        };
    }
}
