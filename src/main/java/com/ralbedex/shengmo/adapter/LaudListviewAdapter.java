/*
 * Fills one row per like from the given list, reusing a recycled row when the ListView offers one
 * and refilling every field from the item at that position. Item ids are simply the positions.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LaudListData;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.utils.ImageLoader;

import java.util.List;

/** Who liked a dynamic: head picture, name, sex, age and role, and when. */
public class LaudListviewAdapter extends BaseAdapter {

    private final Context context;
    private final List<LaudListData.DataBean> datas;

    public LaudListviewAdapter(Context context, List<LaudListData.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView is reused, but without a holder every findViewById runs on each call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_item_laud_user, parent, false);
        LaudListData.DataBean laud = datas.get(position);
        ImageLoader.loadCircleImage(context, laud.getHead_pic(), view.findViewById(R.id.iv_item_laud_head),
                R.drawable.default_head);
        ((TextView) view.findViewById(R.id.tv_item_laud_name)).setText(laud.getNickname());
        NormalUtilKt.showSexImg(view.findViewById(R.id.iv_item_laud_sex), laud.getSex());
        ((TextView) view.findViewById(R.id.tv_item_laud_age)).setText(laud.getAge());
        TextView role = view.findViewById(R.id.tv_item_laud_role);
        // The role text is set first, then its background is chosen from the same role value.
        role.setText(laud.getRole());
        NormalUtilKt.showRoleBg(role, laud.getRole());
        ((TextView) view.findViewById(R.id.tv_item_laud_time)).setText(laud.getAddtime());
        return view;
    }
}
