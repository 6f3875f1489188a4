package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.bean.GroupData;

import java.util.List;

/** The user's groups to share into: the rows of the group lists, without distance. */
public class ShareGroupRecyclerAdapter extends SearchGroupResultAdapter {

    public ShareGroupRecyclerAdapter(Context context, List<GroupData.DataBean> groupList) {
        super(context, groupList, 0);
    }
}
