/*
 * Binds one ranking row per entry, numbering each row from its list position after the top places,
 * and opens the user's profile on a tap. The holder caches its views once and display refills them
 * all on each bind.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity;
import com.ralbedex.shengmo.bean.RankPopularityData;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

/**
 * The popularity ranking from its fourth place on (the first three stand above the list): place,
 * head picture, name, sex, age and role, wealth and charm, and the count ranked by. A tap opens
 * the user's profile.
 */
public class PopularityRankRecyclerAdapter extends RecyclerView.Adapter<PopularityRankRecyclerAdapter.RankHolder> {

    /** The places above the list. */
    private static final int TOP = 3;

    /**
     * Used for inflation, image loading and starting the profile.
     */
    private final Context context;
    /**
     * Kept by reference, so the count and rows follow the caller's list.
     */
    private final List<RankPopularityData.DataBean> rankList;

    public PopularityRankRecyclerAdapter(Context context, List<RankPopularityData.DataBean> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and RecyclerView attaches the view.
        return new RankHolder(LayoutInflater.from(context).inflate(R.layout.app_item_popularity_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        // Every entry gets a row. The top places are not part of this list.
        return rankList.size();
    }

    /**
     * Not static, so display can read rankList and context.
     */
    class RankHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found once here and reused on each rebind.
         */
        final TextView tvPlace;
        final ImageView ivHead;
        final TextView tvName;
        final ImageView ivSex;
        final TextView tvAge;
        final TextView tvRole;
        final TextView tvWealth;
        final TextView tvCharm;
        final TextView tvNum;

        RankHolder(View itemView) {
            super(itemView);
            tvPlace = itemView.findViewById(R.id.tv_item_popularity_rank_place);
            ivHead = itemView.findViewById(R.id.iv_item_popularity_rank_head);
            tvName = itemView.findViewById(R.id.tv_item_popularity_rank_name);
            ivSex = itemView.findViewById(R.id.iv_item_popularity_rank_sex);
            tvAge = itemView.findViewById(R.id.tv_item_popularity_rank_age);
            tvRole = itemView.findViewById(R.id.tv_item_popularity_rank_role);
            tvWealth = itemView.findViewById(R.id.tv_item_popularity_rank_wealth);
            tvCharm = itemView.findViewById(R.id.tv_item_popularity_rank_charm);
            tvNum = itemView.findViewById(R.id.tv_item_popularity_rank_num);
        }

        void display(int position) {
            RankPopularityData.DataBean rank = rankList.get(position);
            // The place is the position plus TOP plus 1, so position 0 shows "4" and position 6
            // shows "10".
            tvPlace.setText(String.valueOf(position + TOP + 1));
            // Falls back to the default head when the picture is missing or fails to load.
            ImageLoader.loadCircleImage(context, rank.getHead_pic(), ivHead, R.drawable.default_head);
            tvName.setText(rank.getNickname());
            NormalUtilKt.showSexImg(ivSex, rank.getSex());
            tvAge.setText(rank.getAge());
            // Role text first, then its background from the same value.
            tvRole.setText(rank.getRole());
            NormalUtilKt.showRoleBg(tvRole, rank.getRole());
            tvWealth.setText(rank.getWealth_val());
            tvCharm.setText(rank.getCharm_val());
            // The count the ranking is ordered by.
            tvNum.setText(rank.getAllnum());
            // Opens the profile by uid alone, with no preloaded user data. Replacing the listener
            // on every bind keeps a recycled row from opening the previous user.
            itemView.setOnClickListener(v -> UserInfoActivity.start(context, rank.getUid()));
        }
    }
}
