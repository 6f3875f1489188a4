/*
 * Makes a run of text tappable for a topic id that opens TopicDynamicActivity, and draws it in a
 * colour that differs from the other @ spans. A tap with an empty id does nothing.
 */
package com.ralbedex.shengmo.zdyview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ATTopicSpan extends ClickableSpan {

    private String type = "";

    private String tid ;
    public ATTopicSpan(String value) {
        tid = value;
    }

    public ATTopicSpan(String value, String type) {
       tid = value;
        this.type=type;
    }

    public String getValue() {
        return tid;
    }

    public void setValue(String value) {
        this.tid = value;
    }


    /**
     * 点击事件
     *
     * @param widget
     */
    @Override
    public void onClick(View widget) {
        Context mContext = widget.getContext();
        // Stops here on an empty id, so no topic screen opens without one.
        if (TextUtil.isEmpty(tid)) {
            return;
        }

        Intent intent = new Intent(mContext, TopicDynamicActivity.class);
        intent.putExtra("tid",tid);
        // The title extra is always empty, so the opened screen receives only the id to identify
        // the topic.
        intent.putExtra("topictitle","");
        mContext.startActivity(intent);

    }


    /**
     * 设置颜色-
     * 定义@一族的颜色
     * @param ds
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Skips super, so no underline or link colour is applied, only this colour.
        ds.setColor(Color.parseColor("#F24F54"));
    }

}
