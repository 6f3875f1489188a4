/*
 * Shows red-bag notices in a RecyclerView, one row per NoticePresentData.DataBean, and passes taps
 * on the row's two avatar images and long presses on the row to an optional listener.
 * onCreateViewHolder inflates item_listview_notice_red_bag, and the holder binds its views with
 * ButterKnife. onBindViewHolder passes the position to the holder's display, which reads
 * noticeList at that index and fills in the texts, avatars and listeners. The list is kept by
 * reference rather than copied, so changes the caller makes to it show up in getItemCount and
 * display once RecyclerView is told to rebind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.NoticePresentData;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

public class PublicScreenRedBagAdapter extends RecyclerView.Adapter<PublicScreenRedBagAdapter.PublicScreenGiftHolder> {
    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    Context context;
    List<NoticePresentData.DataBean> noticeList;
    /**
     * May stay null; every click handler checks it before calling, so rows work without a
     * listener.
     */
    OnNoticeItemClick onNoticeItemClick;
    /**
     * Passed to ImageLoader.loadCircleImage for both avatar images in each row.
     */
    Fragment fragment;

    public PublicScreenRedBagAdapter(Context context, List<NoticePresentData.DataBean> noticeList, Fragment fragment) {
        this.context = context;
        this.noticeList = noticeList;
        this.fragment = fragment;
    }

    @Override
    public PublicScreenGiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        View giftView = LayoutInflater.from(context).inflate(R.layout.item_listview_notice_red_bag, parent, false);
        return new PublicScreenGiftHolder(giftView);
    }

    @Override
    public void onBindViewHolder(PublicScreenGiftHolder holder, int position) {
        holder.display(position);
    }

    @Override
    public int getItemCount() {
        // noticeList must not be null, since its size is read directly.
        return noticeList.size();
    }

    class PublicScreenGiftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_listview_notice_present_sendname)
        TextView itemListviewNoticePresentSendname;
        @BindView(R.id.item_listview_notice_present_receivename)
        TextView itemListviewNoticePresentReceivename;
        @BindView(R.id.item_listview_notice_present_place)
        TextView itemListviewNoticePresentPlace;
        @BindView(R.id.ll_item_listview_name)
        LinearLayout llItemListviewName;
        @BindView(R.id.item_listview_notice_present_name)
        TextView itemListviewNoticePresentName;
        @BindView(R.id.ll_item_listview_name2)
        LinearLayout llItemListviewName2;
        @BindView(R.id.item_bg_gift_heart)
        View itemBgGiftHeart;
        @BindView(R.id.item_listview_notice_present_sendicon)
        ImageView itemListviewNoticePresentSendicon;
        @BindView(R.id.item_listview_notice_present_icon)
        ImageView itemListviewNoticePresentIcon;
        @BindView(R.id.item_listview_notice_present_othericon)
        ImageView itemListviewNoticePresentOthericon;
        @BindView(R.id.item_listview_notice_present_sendtime)
        TextView itemListviewNoticePresentSendtime;
        @BindView(R.id.tv_item_content)
        TextView tvItemContent;

        public PublicScreenGiftHolder(final View giftView) {
            super(giftView);
            // Fills every @BindView field from giftView, and fails if the layout lacks any of
            // those ids.
            ButterKnife.bind(this, giftView);
        }

        /**
         * index is the adapter position and is captured by the click listeners below, so a handler
         * reports the position of the row's most recent bind.
         */
        void display(final int index) {
            NoticePresentData.DataBean dataBean = noticeList.get(index);

            // An empty head_pic, or one equal to HttpUrl.NetPic(), sets R.mipmap.morentouxiang
            // directly without calling ImageLoader; any other value goes to loadCircleImage along
            // with that same resource.
            if (dataBean.getHead_pic() .equals("") || dataBean.getHead_pic().equals(HttpUrl.NetPic())) {

                    itemListviewNoticePresentSendicon.setImageResource(R.mipmap.morentouxiang);
                } else {
                    ImageLoader.loadCircleImage(fragment, dataBean.getHead_pic(), itemListviewNoticePresentSendicon, R.mipmap.morentouxiang);
                }

                // Same rule for the other party's picture, fhead_pic, shown in the othericon view.
                if (dataBean.getFhead_pic() .equals("") || dataBean.getFhead_pic(). equals(HttpUrl.NetPic())) {

                    itemListviewNoticePresentOthericon.setImageResource(R.mipmap.morentouxiang);
                } else {
                    ImageLoader.loadCircleImage(fragment, dataBean.getFhead_pic(), itemListviewNoticePresentOthericon, R.mipmap.morentouxiang);
                }

            // Num is compared as text. With num "1" and beans "50" the label reads 红包 (50魔豆); with
            // num "3" it reads 红包x3 (50魔豆).
            if ("1".equals(dataBean.getNum())){
                itemListviewNoticePresentName.setText("红包 (" + dataBean.getBeans()+"魔豆)");
            }else {
                itemListviewNoticePresentName.setText("红包x" + dataBean.getNum()+" (" + dataBean.getBeans()+"魔豆)");
            }

            itemListviewNoticePresentSendname.setText(dataBean.getNickname());
            itemListviewNoticePresentReceivename.setText(dataBean.getFnickname());
            itemListviewNoticePresentSendtime.setText(dataBean.getAddtime());
            itemListviewNoticePresentPlace.setText(dataBean.getSource_type());

            // Listeners are set again on every bind because holders are reused for other rows, and
            // each new listener replaces the one from the previous index.
            itemListviewNoticePresentSendicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoticeItemClick != null) {
                        onNoticeItemClick.doItemSendIconClick(index);
                    }
                }
            });
            itemListviewNoticePresentOthericon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoticeItemClick != null) {
                        onNoticeItemClick.doItemReceiveIconClick(index);
                    }
                }
            });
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

            // content_html is parsed as HTML, so its markup is rendered as styled text rather than
            // shown literally.
            tvItemContent.setText(Html.fromHtml(dataBean.getContent_html()));
        }

    }

    /**
     * Can be called at any time, because each handler reads this field when the click happens, not
     * when the row is bound.
     */
    public void setOnNoticeItemClick(OnNoticeItemClick onNoticeItemClick) {
        this.onNoticeItemClick = onNoticeItemClick;
    }

    /**
     * Each method receives the index that display was last called with for the row that was
     * touched.
     */
    public interface OnNoticeItemClick {
        void doItemSendIconClick(int position);

        void doItemReceiveIconClick(int position);

        void doItemLongClick(int position);
    }

}
