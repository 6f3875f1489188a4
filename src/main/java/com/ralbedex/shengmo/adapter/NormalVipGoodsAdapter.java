/*
 * Fills a RecyclerView with purchasable package rows, one per GoodsBean.DataBean, and keeps at
 * most one row highlighted as the current choice. onBindViewHolder passes the position to
 * VipGoodsHolder.setData, which writes the name, info and price, shows the original price and
 * discount only when their text is non-empty, and picks the row background from currentIndex and
 * type. A tap on an unselected row moves currentIndex, rebinds the old and new rows, and reports
 * the position to an optional OnSimpleItemListener. clearSelect removes the highlight from every
 * row.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.GoodsBean;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Vip购买礼包适配器
 */

public class NormalVipGoodsAdapter extends RecyclerView.Adapter<NormalVipGoodsAdapter.VipGoodsHolder> {

    /**
     * Used by onCreateViewHolder to get a LayoutInflater, so it must be set before rows are
     * created.
     */
    Context context;

    private List<GoodsBean.DataBean> vipGoodsList;

    /**
     * 当前选择
     */
    int currentIndex = 0;

    /**
     * 0 钻石会员
     * 1 VIP会员
     * 2 SVIP会员
     */
    int type = 0;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<GoodsBean.DataBean> getVipGoodsList() {
        return vipGoodsList;
    }

    /**
     * Only the reference changes; no notify call is made, so shown rows update only after the
     * caller refreshes the adapter.
     */
    public void setVipGoodsList(List<GoodsBean.DataBean> vipGoodsList) {
        this.vipGoodsList = vipGoodsList;
    }

    /**
     * Leaves currentIndex at 0, so the first row starts highlighted.
     */
    public NormalVipGoodsAdapter(Context context, List<GoodsBean.DataBean> vipGoodsList, int type) {
        this.context = context;
        this.vipGoodsList = vipGoodsList;
        this.type = type;
    }

    /**
     * Lets the caller pick the initially highlighted row; a value matching no position starts with
     * no highlight.
     */
    public NormalVipGoodsAdapter(Context context, List<GoodsBean.DataBean> vipGoodsList, int type, int currentIndex) {
        this.context = context;
        this.vipGoodsList = vipGoodsList;
        this.type = type;
        this.currentIndex = currentIndex;
    }

    @Override
    public VipGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item's layout params resolve against the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_center_package,parent,false);

        return new VipGoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(VipGoodsHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, or the size call throws NullPointerException.
        return vipGoodsList.size();
    }

    OnSimpleItemListener onSimpleItemListener;

    public void setOnSimpleItemListener(OnSimpleItemListener onSimpleItemListener) {
        this.onSimpleItemListener = onSimpleItemListener;
    }

    class VipGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_item_vip_center_bg)
        View viewItemVipCenterBg;
        @BindView(R.id.tv_item_vip_center_name)
        TextView tvItemVipCenterName;
        @BindView(R.id.tv_item_vip_center_rmb)
        TextView tvItemVipCenterRmb;
        @BindView(R.id.tv_item_vip_center_price)
        TextView tvItemVipCenterPrice;
        @BindView(R.id.tv_item_vip_center_original_price)
        TextView tvItemVipCenterOriginalPrice;
        @BindView(R.id.tv_item_vip_center_info)
        TextView tvItemVipCenterInfo;
        @BindView(R.id.tv_item_vip_center_discount)
        TextView tvItemVipCenterDiscount;


        public VipGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position) {
            // The selected row gets a type-specific background; any type other than 1 or 2,
            // including the default 0, gets the third one.
            if (currentIndex == position) {
                if (type == 1) {
                    viewItemVipCenterBg.setBackgroundResource(R.drawable.bg_vip_center_item_choose);
                } else if (type == 2) {
                    viewItemVipCenterBg.setBackgroundResource(R.drawable.bg_svip_center_item_choose);
                } else {
                    viewItemVipCenterBg.setBackgroundResource(R.drawable.bg_diamond_vip_center_item_choose);
                }
            } else {
                viewItemVipCenterBg.setBackgroundResource(R.drawable.bg_vip_center_item_normal);
            }

            tvItemVipCenterName.setText(vipGoodsList.get(position).getBag_name());
            tvItemVipCenterInfo.setText(vipGoodsList.get(position).getBag_mark());
            tvItemVipCenterPrice.setText(vipGoodsList.get(position).getBag_total_jg());
            // An empty or null original-price text hides the view with GONE, so it takes no space
            // in the row.
            if (!TextUtil.isEmpty(vipGoodsList.get(position).getBag_original_desc())) {
                tvItemVipCenterOriginalPrice.setText(vipGoodsList.get(position).getBag_original_desc());
                tvItemVipCenterOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                tvItemVipCenterOriginalPrice.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vipGoodsList.get(position).getBag_discount_desc())) {
                tvItemVipCenterDiscount.setText(vipGoodsList.get(position).getBag_discount_desc());
                tvItemVipCenterDiscount.setVisibility(View.VISIBLE);
            } else {
                tvItemVipCenterDiscount.setVisibility(View.GONE);
            }

            // A fresh listener replaces the previous one on every bind, so position is the one
            // from this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentIndex == position) {
                        return;
                    }
                    // With row 0 selected and row 2 tapped, lastIndex becomes 0 and currentIndex
                    // 2; both rows are rebound so 0 loses and 2 gains the highlight.
                    int lastIndex = currentIndex;
                    currentIndex = position;
                    notifyItemChanged(currentIndex);
                    notifyItemChanged(lastIndex);
                    if (onSimpleItemListener != null) {
                        onSimpleItemListener.onItemListener(position);
                    }
                }
            });
        }
    }

    public void clearSelect() {
        int lastIndex = currentIndex;
        // -1 matches no position, so every rebound row draws the normal background.
        currentIndex = -1;
        // After an earlier clear, lastIndex is already -1 and no row is notified.
        if (lastIndex >= 0) {
            notifyItemChanged(lastIndex);
        }
    }
}
