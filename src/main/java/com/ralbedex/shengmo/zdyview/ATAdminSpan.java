/*
 * Makes a run of text tappable for a user id plus a type code, and draws it in a fixed colour. A
 * tap with a non-empty id and a type of "-1", "-2" or "-3" opens LiveSealDetailActivity with the
 * id as "uid" and a mapped "type" extra; any other type makes the tap do nothing.
 */
package com.ralbedex.shengmo.zdyview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralbedex.shengmo.kt.ui.activity.LiveSealDetailActivity;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ATAdminSpan extends ClickableSpan {

    /**
     * Defaults to an empty string, so a span built with the one-argument constructor matches no
     * branch in onClick and a tap opens nothing.
     */
    private String type = "";

    private String userId ;
    public ATAdminSpan(String value) {
        userId = value;
    }

    /**
     * type must be non-null, because onClick calls type.equals on it.
     */
    public ATAdminSpan(String value, String type) {
        userId = value;
        this.type=type;
    }

    public String getValue() {
        return userId;
    }

    public void setValue(String value) {
        this.userId = value;
    }


    /**
     * 点击事件
     *
     * @param widget
     */
    @Override
    public void onClick(View widget) {
        Context mContext = widget.getContext();
        // An empty id ends the tap before the type is checked.
        if (TextUtil.isEmpty(userId)) {
            return;
        }
        // The mapping is not in order: "-1" sends "1", "-2" sends "3" and "-3" sends "2".
        if(type.equals("-1")){
            Intent intent = new Intent(mContext, LiveSealDetailActivity.class);
            intent.putExtra("uid",userId);
            intent.putExtra("type","1");
            mContext.startActivity(intent);

        }else if(type.equals("-2")){
            Intent intent = new Intent(mContext, LiveSealDetailActivity.class);
            intent.putExtra("uid",userId);
            intent.putExtra("type","3");
            mContext.startActivity(intent);
        } else if(type.equals("-3")){
            Intent intent = new Intent(mContext, LiveSealDetailActivity.class);
            intent.putExtra("uid",userId);
            intent.putExtra("type","2");
            mContext.startActivity(intent);
        }

    }


    /**
     * 设置颜色-
     * 定义@一族的颜色
     * @param ds
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour and underline are not
        // applied; the alpha FF makes this the same opaque colour as "#b65dff" in the other spans.
        ds.setColor(Color.parseColor("#FFb65dff"));
    }

}
