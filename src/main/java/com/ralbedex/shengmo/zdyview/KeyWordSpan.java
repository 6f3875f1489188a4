/*
 * Colours keyword text without calling super, so no underline is drawn, and its empty onClick
 * makes a tap do nothing.
 */
package com.ralbedex.shengmo.zdyview;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class KeyWordSpan extends ClickableSpan{
    /**
     * 点击事件
     * @param widget
     */
    @Override
    public void onClick(View widget) {

    }

    /**
     * 设置颜色
     * 定义关键词的颜色
     * @param ds
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FFA500"));
    }
}
