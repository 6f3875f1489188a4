/*
 * Marks the playback now playing among the anchor's cards. It lets the parent bind each card, then
 * colours the title by comparing the entry's id with the given playBackId.
 */
package com.ralbedex.shengmo.timlive.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.bean.LiveLogBean;

import java.util.List;

/**
 * The anchor's playbacks beside the one playing: its card (playBackId) is marked.
 */
public class LiveLogListAdapter2 extends LiveLogListAdapter {

    private final String playBackId;

    public LiveLogListAdapter2(Context context, List<LiveLogBean.DataBean> liveLogList, String playBackId) {
        super(context, liveLogList);
        this.playBackId = playBackId;
    }

    @Override
    public void onBindViewHolder(LiveLogHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A null playBackId marks no card. Both colours are set in every bind, so a recycled card
        // never keeps the playing colour.
        boolean playing = playBackId != null && playBackId.equals(liveLogList.get(position).getId());
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, playing ? R.color.live_tab_playing : R.color.live_tab_card_text));
    }
}
