/*
 * Shows special-effect options in a horizontal list and sends the tapped option's id to the shared
 * MhDataManager singleton. init filters two candidate beans through MHSDK, appends a third
 * unconditionally, then binds the adapter. clearBeauty resets the effect and needs init to have
 * run first.
 */
package com.tormeria.beauty.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tormeria.beauty.R;
import com.tormeria.beauty.adapter.MhTeXiaoSpecialAdapter;
import com.tormeria.beauty.bean.TeXiaoSpecialBean;
import com.tormeria.beauty.interfaces.OnItemClickListener;
import com.tormeria.beauty.utils.MhDataManager;
import com.tormeria.beautylibrary.MHSDK;
import com.tormeria.beautylibrary.bean.MHCommonBean;

import java.util.ArrayList;
import java.util.List;

public class MhTeXiaoSpecialViewHolder extends MhTeXiaoChildViewHolder implements OnItemClickListener<TeXiaoSpecialBean> {

    /**
     * Assigned only in init, so it is null before then.
     */
    MhTeXiaoSpecialAdapter adapter;

    public MhTeXiaoSpecialViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    @Override
    public void init() {
        List<MHCommonBean> item5Ge = new ArrayList<>();
        item5Ge.add(new TeXiaoSpecialBean(7, R.string.beauty_mh_texiao_msk_yuan, R.mipmap.ic_tx_msk_yuan, "马赛克2"));
        item5Ge.add(new TeXiaoSpecialBean(9, R.string.beauty_mh_texiao_msk_liu, R.mipmap.ic_tx_msk_liu, "马赛克4"));
        // keep only the items enabled for this SDK build
        item5Ge = MHSDK.getFunctionItems(item5Ge, "特效", "特效");
        // The cast below requires every filtered element to be a TeXiaoSpecialBean, otherwise it
        // throws ClassCastException.
        List<TeXiaoSpecialBean> item5GeTemp = new ArrayList<>();
        for (int i = 0; i < item5Ge.size(); i++) {
            TeXiaoSpecialBean teXiaoSpecialBean = (TeXiaoSpecialBean) item5Ge.get(i);
            item5GeTemp.add(teXiaoSpecialBean);
        }

        // Added after filtering, so this option is listed whatever getFunctionItems returns.
        item5GeTemp.add(new TeXiaoSpecialBean(10, R.string.beauty_mh_haha_mao, R.mipmap.ic_texiao_maoboli, "左右镜像"));

        // Relies on the parent's content view being a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) mContentView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MhTeXiaoSpecialAdapter(mContext, item5GeTemp);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(TeXiaoSpecialBean item, int selectPosition) {
        // Tapping the first candidate bean, if kept, sets effect id 7.
        MhDataManager.getInstance().setTeXiao(item.getId());
    }

    void clearBeauty() {
        // Id 0 is the value this class uses to reset the effect.
        MhDataManager.getInstance().setTeXiao(0);
        adapter.clearChoose();
    }
}
