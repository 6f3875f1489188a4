package com.ralbedex.shengmo.zdyview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralbedex.shengmo.activity.user.UserInfoActivity;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * An @-mention in a text: tapping it opens the mentioned user's page. The value is the user's id;
 * type marks a mention that names no one user ("群" the whole group, "高端" the high-end users),
 * which opens nothing.
 */
public class ATSpan extends ClickableSpan {

    private String type = "";

    private String uid;

    public ATSpan(String value) {
        uid = value;
    }

    public ATSpan(String value, String type) {
        uid = value;
        this.type = type;
    }

    public String getValue() {
        return uid;
    }

    public void setValue(String value) {
        this.uid = value;
    }

    public String getType() {
        return type;
    }

    @Override
    public void onClick(View widget) {
        Context mContext = widget.getContext();
        if (TextUtil.isEmpty(uid) || !TextUtil.isEmpty(type)) {
            return;
        }
        UserInfoActivity.start(mContext, uid);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#9B4DFF"));
    }
}
