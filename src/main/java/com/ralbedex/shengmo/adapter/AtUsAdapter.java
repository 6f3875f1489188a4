/*
 * AtUsAdapter fills DynamicNoticeAdapter's per-item hooks from AtUserData.DataBean records,
 * returning each record's avatar, nickname, content and add time as strings. The action text is
 * one fixed string resource, the same for every row.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.AtUserData;

import java.util.List;

/** The dynamics that @-mention the user, or that the user @-mentioned others in. */
public class AtUsAdapter extends DynamicNoticeAdapter<AtUserData.DataBean> {

    public AtUsAdapter(Context context, List<AtUserData.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String avatar(AtUserData.DataBean item) {
        return item.getHead_pic();
    }

    @Override
    protected String name(AtUserData.DataBean item) {
        return item.getNickname();
    }

    @Override
    protected String action(AtUserData.DataBean item) {
        return context.getString(R.string.dynamic_notice_at);
    }

    @Override
    protected String content(AtUserData.DataBean item) {
        return item.getContent();
    }

    @Override
    protected String time(AtUserData.DataBean item) {
        return item.getAddtime();
    }
}
