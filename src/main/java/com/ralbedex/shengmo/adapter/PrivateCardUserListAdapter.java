package com.ralbedex.shengmo.adapter;

import android.content.Context;

import com.ralbedex.shengmo.bean.HomeNewListData;

import java.util.ArrayList;

/**
 * The users who hold a privacy card (PrivateCardUserActivity): the rows of the home page's user
 * list, for the list type of the card users.
 */
public class PrivateCardUserListAdapter extends HomePageUserListAdapter {

    public PrivateCardUserListAdapter(Context context, ArrayList<HomeNewListData.DataBean> userList, boolean isShowTime) {
        super(context, userList, isShowTime);
    }
}
