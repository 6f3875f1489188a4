/*
 * Supplies a GridView of recharge packages, one cell per ChongzhiData, each showing its modou and
 * money through formatted string resources. Besides the list, the only state is selectIndex, which
 * getView compares with each position to set that cell's selected state.
 */
package com.ralbedex.shengmo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.ChongzhiData;

import java.util.List;

/**
 * The recharge packages as a grid: the beans (modou) a package gives over its price. The item at
 * setSelectIndex is drawn chosen; -1 (the start) chooses none.
 */
public class CzGridviewAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChongzhiData> list;
    private int selectIndex = -1;

    public CzGridviewAdapter(Context context, List<ChongzhiData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This only stores the index. Cells already drawn change when getView runs again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the GridView offers one. Both texts and the selected state are
        // set below, so nothing carries over from the cell's previous package.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_gridview_chongzhi, parent, false);
        ChongzhiData data = list.get(position);
        ((TextView) view.findViewById(R.id.tv_cz_modou)).setText(context.getString(R.string.money_cz_modou, data.getModou()));
        ((TextView) view.findViewById(R.id.tv_cz_money)).setText(context.getString(R.string.money_cz_money, data.getMoney()));
        view.setSelected(position == selectIndex);
        return view;
    }
}
