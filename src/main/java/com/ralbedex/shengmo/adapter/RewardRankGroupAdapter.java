/*
 * Shows a ranked list of groups in a RecyclerView, one row per entry of the supplied list.
 * onCreateViewHolder inflates a row and binds its views through ButterKnife, then onBindViewHolder
 * hands the position to the holder's display. display picks a medal image or a number for the
 * rank, fills the name, member count, introduction and icon, and toggles the distance, claim and
 * VIP markers. The retcode given at construction decides for every row whether distance is shown,
 * and the item listener is read only when a row is clicked and receives that row's position.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.GroupData;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class RewardRankGroupAdapter extends RecyclerView.Adapter<RewardRankGroupAdapter.SearchGroupResultHolder> {

    Context context;
    List<GroupData.DataBean> groupList;
    OnSimpleItemListener onSimpleItemListener;
    int retcode;

    /**
     * The list is stored by reference, not copied, so later changes to it show up only after the
     * adapter is notified.
     */
    public RewardRankGroupAdapter(Context context, List<GroupData.DataBean> groupList, int retcode) {
        this.context = context;
        this.groupList = groupList;
        this.retcode = retcode;
    }

    @Override
    public SearchGroupResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves RecyclerView to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.app_item_reward_rank_group, parent, false);
        return new SearchGroupResultHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchGroupResultHolder holder, int position) {
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    class SearchGroupResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_group_listview_icon)
        ImageView itemGroupListviewIcon;
        @BindView(R.id.item_group_listview_vip)
        ImageView itemGroupListviewVip;
        @BindView(R.id.item_group_listview_name)
        TextView itemGroupListviewName;
        @BindView(R.id.item_group_listview_sign)
        TextView itemGroupListviewSign;
        @BindView(R.id.item_group_listview_peoplecount)
        TextView itemGroupListviewPeoplecount;
        @BindView(R.id.item_group_listview_distance)
        TextView itemGroupListviewDistance;
        @BindView(R.id.item_group_listview_claim)
        TextView itemGroupListviewClaim;
        @BindView(R.id.iv_index)
        ImageView ivIndex;
        @BindView(R.id.tv_index)
        TextView tvIndex;

        public SearchGroupResultHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void display(final int index) {
            // Positions 0 to 2 get a medal image and hide the text, and any later position shows
            // its one-based rank, so position 3 reads 4. Both views are set on every bind because
            // recycled rows keep the state of the row they last showed.
            if (index == 0) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_one);
            } else if (index == 1) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_two);
            } else if (index == 2) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                ivIndex.setImageResource(R.drawable.ic_reward_ranking_top_three);
            } else {
                ivIndex.setVisibility(View.GONE);
                tvIndex.setVisibility(View.VISIBLE);
                tvIndex.setText(String.valueOf(index + 1));
            }
            GroupData.DataBean group = groupList.get(index);
            // Distance appears only when retcode equals 2000; otherwise it is INVISIBLE and keeps
            // its space in the layout. A distance of 1.5 reads "1.5km".
            if (retcode == 2000) {
                itemGroupListviewDistance.setVisibility(View.VISIBLE);
                String distance = group.getDistance() + "km";
                itemGroupListviewDistance.setText(distance);
            } else {
                itemGroupListviewDistance.setVisibility(View.INVISIBLE);
            }
            // The server sends its bare base URL when a group has no picture
            if (group.getGroup_pic().equals("http://app.example/")) {
                itemGroupListviewIcon.setImageResource(R.mipmap.qunmorentouxiang);
            } else {
                GlideImgManager.glideLoader(context, group.getGroup_pic(), R.mipmap.qunmorentouxiang, R.mipmap.qunmorentouxiang, itemGroupListviewIcon, 0);

            }
            itemGroupListviewName.setText(group.getGroupname());
            // With a maximum set, a group of 12 out of 50 reads "12/50"; without one it reads
            // "12人".
            if (!TextUtil.isEmpty(group.getMax_member())) {
                itemGroupListviewPeoplecount.setText(group.getMember() + "/" + group.getMax_member());
            } else {
                itemGroupListviewPeoplecount.setText(group.getMember() + "人");
            }
            if (!group.getIntroduce().equals("")) {
                itemGroupListviewSign.setText(group.getIntroduce());
            } else {
                itemGroupListviewSign.setText("(该群未填写群介绍)");
            }
            if ("1".equals(group.getIs_claim())) {
                itemGroupListviewClaim.setVisibility(View.VISIBLE);
            } else {
                itemGroupListviewClaim.setVisibility(View.GONE);
            }
            // A group number of five characters or fewer shows the VIP badge, so "12345" shows it
            // and "123456" hides it.
            if (group.getGroup_num().length() <= 5) {
                itemGroupListviewVip.setVisibility(View.VISIBLE);
            } else {
                itemGroupListviewVip.setVisibility(View.GONE);
            }
            // A new listener replaces the old one on every bind, so a recycled row reports the
            // position it was last bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSimpleItemListener != null) {
                        onSimpleItemListener.onItemListener(index);
                    }
                }
            });
        }
    }

    /**
     * Can be set after rows are bound, since each click reads this field at the moment it happens.
     */
    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;

    }
}
