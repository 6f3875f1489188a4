/*
 * Lists who took a red envelope on top of SimpleRecyclerAdapter, one row per entry. Each row shows
 * the avatar, the name and the bean count. A tap passes the row's index to the base class's simple
 * click listener, if one is set.
 */
package com.ralbedex.shengmo.timlive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LiveRedEnvelopesReceiveBean;
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter;
import com.ralbedex.shengmo.utils.ImageLoader;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;

import java.util.List;

/**
 * Who took a red envelope and how many beans each got; a tap on a row goes to the simple click
 * listener with its position.
 */
public class RedEnvelopesReceiveAdapter extends SimpleRecyclerAdapter<LiveRedEnvelopesReceiveBean.DataBean.ListBean> {

    public RedEnvelopesReceiveAdapter(Context context, List<LiveRedEnvelopesReceiveBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public int itemView() {
        return R.layout.app_item_red_envelopes_receive;
    }

    @Override
    public SimpleHolder createItemHolder(View itemView) {
        return new SimpleHolder(itemView) {
            final ImageView ivIcon = itemView.findViewById(R.id.iv_item_red_receive_icon);
            final TextView tvName = itemView.findViewById(R.id.tv_item_red_receive_name);
            // Looked up once per holder and reused on every display.
            final TextView tvBeans = itemView.findViewById(R.id.tv_item_red_receive_beans);

            @Override
            public void display(int index) {
                LiveRedEnvelopesReceiveBean.DataBean.ListBean bean = getDataList().get(index);
                ImageLoader.loadImage(getContext(), bean.getHead_pic(), ivIcon);
                tvName.setText(bean.getNickname());
                // The bean count is a string and is shown unchanged.
                tvBeans.setText(bean.getBeans());
                itemView.setOnClickListener(v -> {
                    // The listener is read at tap time into a local, so one set after binding
                    // still applies. With none set, the tap is ignored.
                    OnSimpleItemListener listener = simpleClickListener;
                    if (listener != null) listener.onItemListener(index);
                });
            }
        };
    }
}
