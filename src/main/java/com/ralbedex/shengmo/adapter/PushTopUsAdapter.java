/*
 * Supplies the picture, name, action text, dynamic content and time for each push-to-top record,
 * read from DynamicDetailBean.DataBean. The base adapter builds the rows from these.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.DynamicDetailBean;

import java.util.List;

/** Who pushed the user's dynamics to the top, or whose the user pushed. */
public class PushTopUsAdapter extends DynamicNoticeAdapter<DynamicDetailBean.DataBean> {

    public PushTopUsAdapter(Context context, List<DynamicDetailBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String avatar(DynamicDetailBean.DataBean item) {
        // Taken as is from the record.
        return item.getHead_pic();
    }

    @Override
    protected String name(DynamicDetailBean.DataBean item) {
        return item.getNickname();
    }

    @Override
    protected String action(DynamicDetailBean.DataBean item) {
        // Each row gets the same action text, whatever the record holds.
        return context.getString(R.string.dynamic_notice_push_top);
    }

    @Override
    protected String content(DynamicDetailBean.DataBean item) {
        // The dynamic's own text.
        return item.getContent();
    }

    @Override
    protected String time(DynamicDetailBean.DataBean item) {
        // Shown as the server sent it.
        return item.getAddtime();
    }
}
