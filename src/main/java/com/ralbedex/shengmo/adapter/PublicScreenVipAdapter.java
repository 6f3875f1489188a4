/*
 * Shows VIP notices in a RecyclerView, one row per NoticePresentData.DataBean, and reports avatar
 * taps and row long presses to an optional listener. The flow matches the red-bag adapter:
 * onCreateViewHolder inflates item_listview_notice_vip, the holder binds its views with
 * ButterKnife, and onBindViewHolder passes the position to display, which fills that row from
 * noticeList. Unlike the red-bag rows, these rows show a gift name and gift image instead of a
 * place and count label. The list is kept by reference, so the caller's changes show up after
 * RecyclerView rebinds.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.NoticePresentData;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PublicScreenVipAdapter extends RecyclerView.Adapter<PublicScreenVipAdapter.PublicScreenGiftHolder> {
    Context context;
    List<NoticePresentData.DataBean> noticeList;
    /**
     * Null until setOnNoticeItemClick is called; each handler checks it first.
     */
    OnNoticeItemClick onNoticeItemClick;
    /**
     * Used for the circular avatar loads, while the gift image is loaded with context instead.
     */
    Fragment fragment;

    public PublicScreenVipAdapter(Context context, List<NoticePresentData.DataBean> noticeList, Fragment fragment) {
        this.context = context;
        this.noticeList = noticeList;
        this.fragment = fragment;
    }

    @Override
    public PublicScreenGiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View giftView = LayoutInflater.from(context).inflate(R.layout.item_listview_notice_vip, parent, false);
        return new PublicScreenGiftHolder(giftView);
    }

    @Override
    public void onBindViewHolder(PublicScreenGiftHolder holder, int position) {
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        // noticeList must not be null.
        return noticeList.size();
    }

    class PublicScreenGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_listview_notice_vip_sendname)
        TextView itemListviewNoticeVipSendname;
        @BindView(R.id.item_listview_notice_vip_receivename)
        TextView itemListviewNoticeVipReceivename;
        @BindView(R.id.item_listview_notice_vip_name)
        TextView itemListviewNoticeVipName;
        @BindView(R.id.ll_item_listview_name)
        AutoLinearLayout llItemListviewName;
        @BindView(R.id.item_listview_notice_vip_sendicon)
        ImageView itemListviewNoticeVipSendicon;
        @BindView(R.id.item_listview_notice_vip_icon)
        ImageView itemListviewNoticeVipIcon;
        @BindView(R.id.item_listview_notice_vip_othericon)
        ImageView itemListviewNoticeVipOthericon;
        @BindView(R.id.item_listview_notice_vip_sendtime)
        TextView itemListviewNoticeVipSendtime;
        @BindView(R.id.tv_item_content)
        TextView tvItemContent;

        public PublicScreenGiftHolder(final View giftView) {
            super(giftView);
            // Fills the @BindView fields from giftView, and fails if the layout lacks any of those
            // ids.
            ButterKnife.bind(this, giftView);
        }

        /**
         * index is captured by the listeners below, so a click reports the position from this
         * row's latest bind.
         */
        void display(final int index) {
            NoticePresentData.DataBean dataBean = noticeList.get(index);


            // An empty head_pic, or one equal to HttpUrl.NetPic(), sets R.mipmap.morentouxiang
            // directly and skips ImageLoader; any other value goes to loadCircleImage with that
            // same resource.
            if (dataBean.getHead_pic() .equals("") || dataBean.getHead_pic().equals(HttpUrl.NetPic())) {

                        itemListviewNoticeVipSendicon.setImageResource(R.mipmap.morentouxiang);
                    } else {
                        ImageLoader.loadCircleImage(fragment, dataBean.getHead_pic(), itemListviewNoticeVipSendicon, R.mipmap.morentouxiang);
                    }

                    // Same rule for fhead_pic in the othericon view.
                    if (dataBean.getFhead_pic() .equals("") || dataBean.getFhead_pic(). equals(HttpUrl.NetPic())) {

                        itemListviewNoticeVipOthericon.setImageResource(R.mipmap.morentouxiang);
                    } else {
                        ImageLoader.loadCircleImage(fragment, dataBean.getFhead_pic(), itemListviewNoticeVipOthericon, R.mipmap.morentouxiang);
                    }


            itemListviewNoticeVipSendname.setText(dataBean.getNickname());
            itemListviewNoticeVipReceivename.setText(dataBean.getFnickname());
            itemListviewNoticeVipSendtime.setText(dataBean.getAddtime());

            // Listeners are replaced on each bind because holders are reused for other positions.
            itemListviewNoticeVipSendicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoticeItemClick != null) {
                        onNoticeItemClick.doItemSendIconClick(index);
                    }
                }
            });
            itemListviewNoticeVipOthericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoticeItemClick != null) {
                        onNoticeItemClick.doItemReceiveIconClick(index);
                    }
                }
            });

            // Gift name and image come straight from the bean, and loadImage here takes context
            // rather than fragment.
            itemListviewNoticeVipName.setText(dataBean.getGift_name());
            ImageLoader.loadImage(context, itemListviewNoticeVipIcon, dataBean.getGift_image());

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onNoticeItemClick != null) {
                        onNoticeItemClick.doItemLongClick(index);
                    }
                    // Returning false marks the long press as not consumed.
                    return false;
                }
            });

            // content_html is rendered as styled HTML text.
            tvItemContent.setText(Html.fromHtml(dataBean.getContent_html()));
        }

    }

    /**
     * Can be changed at any time, since handlers read the field when a click happens.
     */
    public void setOnNoticeItemClick(OnNoticeItemClick onNoticeItemClick) {
        this.onNoticeItemClick = onNoticeItemClick;
    }

    /**
     * Each method receives the index from the row's most recent display call.
     */
    public interface OnNoticeItemClick {
        void doItemSendIconClick(int position);

        void doItemReceiveIconClick(int position);

        void doItemLongClick(int position);
    }

}
