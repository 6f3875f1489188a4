/*
 * Makes a run of text tappable for a playback id that opens PlayBackVideoActivity, and draws it in
 * a fixed colour. A tap with an empty id does nothing.
 */
package com.ralbedex.shengmo.zdyview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ATLivePlaybackSpan extends ClickableSpan {

    private String type = "";

    private String playbackId;
    public ATLivePlaybackSpan(String value) {
        playbackId = value;
    }

    public String getValue() {
        return playbackId;
    }

    public void setValue(String value) {
        this.playbackId = value;
    }

    /**
     * 点击事件
     *
     * @param widget
     */
    @Override
    public void onClick(View widget) {
        Context mContext = widget.getContext();
        // An empty id returns here, so the activity is never started without one.
        if (TextUtil.isEmpty(playbackId)) {
            return;
        }
        // Only the id varies; the other two arguments are fixed as "" and "1" for every span of
        // this class.
        PlayBackVideoActivity.Companion.start(mContext,playbackId,"","1");

    }

    /**
     * 设置颜色-
     * 定义@一族的颜色
     * @param ds
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // No super call, so the default link colour and underline are skipped and only this colour
        // is used.
        ds.setColor(Color.parseColor("#b65dff"));
    }

}
