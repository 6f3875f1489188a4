/*
 * Supplies the picture, name, action text, dynamic content and time for each reward record in
 * AllDsData.DataBean. The action text carries the record's bean count. The base adapter builds the
 * rows from these pieces.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.AllDsData;

import java.util.List;

/** Who rewarded the user's dynamics (and how many beans), or whose the user rewarded. */
public class RewardUsAdapter extends DynamicNoticeAdapter<AllDsData.DataBean> {

    public RewardUsAdapter(Context context, List<AllDsData.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String avatar(AllDsData.DataBean item) {
        // Taken as is from the record.
        return item.getHead_pic();
    }

    @Override
    protected String name(AllDsData.DataBean item) {
        return item.getNickname();
    }

    @Override
    protected String action(AllDsData.DataBean item) {
        // The bean count is formatted into the string, and null becomes "" so the text never reads
        // "null".
        return context.getString(R.string.dynamic_notice_reward, item.getBeans() == null ? "" : item.getBeans());
    }

    @Override
    protected String content(AllDsData.DataBean item) {
        // The dynamic's own text.
        return item.getContent();
    }

    @Override
    protected String time(AllDsData.DataBean item) {
        // Shown as the server sent it.
        return item.getAddtime();
    }
}
