/*
 * Makes a run of text tappable for an id that opens NewDynamicDetailActivity, and draws it in a
 * fixed colour. A tap with an empty id does nothing.
 */
package com.ralbedex.shengmo.zdyview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ATDynamicSpan extends ClickableSpan {

    private String type = "";

    private String did ;
    public ATDynamicSpan(String value) {
        did = value;
    }



    public String getValue() {
        return did;
    }

    public void setValue(String value) {
        this.did = value;
    }


    /**
     * 点击事件
     *
     * @param widget
     */
    @Override
    public void onClick(View widget) {
        Context mContext = widget.getContext();
        // Guards the start call below so an empty id never opens the detail screen.
        if (TextUtil.isEmpty(did)) {
            return;
        }

        NewDynamicDetailActivity.start(mContext,did);
    }


    /**
     * 设置颜色-
     * 定义@一族的颜色
     * @param ds
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default drawing without calling super, so only the colour is
        // set and no underline is added.
        ds.setColor(Color.parseColor("#b65dff"));
    }

}
