/*
 * Supplies the picture, name, action text, dynamic content and time for each like record. The type
 * chosen at construction picks the action wording, so one adapter covers both directions. The base
 * adapter builds the rows.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.DynamicDetailBean;

import java.util.List;

/** Who liked the user's dynamics; with type 2, the dynamics the user liked. */
public class ThumbUpUsAdapter extends DynamicNoticeAdapter<DynamicDetailBean.DataBean> {

    /** 1: others liked the user's dynamics; 2: the user liked these. */
    private final int type;

    public ThumbUpUsAdapter(Context context, List<DynamicDetailBean.DataBean> dataList) {
        // Defaults to type 1, the likes others gave.
        this(context, dataList, 1);
    }

    public ThumbUpUsAdapter(Context context, List<DynamicDetailBean.DataBean> dataList, int type) {
        super(context, dataList);
        // Fixed for the adapter's life, so each row uses the same wording.
        this.type = type;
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
        // Only type 2 picks the "mine" wording. Type 1 or any other value uses the default text.
        return context.getString(type == 2 ? R.string.dynamic_notice_thumb_up_mine : R.string.dynamic_notice_thumb_up);
    }

    @Override
    protected String content(DynamicDetailBean.DataBean item) {
        // The liked dynamic's text.
        return item.getContent();
    }

    @Override
    protected String time(DynamicDetailBean.DataBean item) {
        // Shown as the server sent it.
        return item.getAddtime();
    }
}
