/*
 * Builds a full-width popup holding a radio group whose selection changes go straight to the
 * owning SecretActivity. The constructor inflates the layout, wires the listener and configures
 * the window, leaving the caller to put it on screen.
 */
package com.ralbedex.shengmo.popuwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.SecretActivity;

public class SuozaidiPopupWindow extends PopupWindow{

    private View mMenuView;
    RadioGroup rg;

    public SuozaidiPopupWindow (SecretActivity  activity) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_xinxizhongduan, null);
        rg =  mMenuView.findViewById(R.id.rg_suozaidi);
        // SecretActivity must implement RadioGroup.OnCheckedChangeListener, so the popup only
        // relays choices and keeps no selection of its own.
        rg.setOnCheckedChangeListener(activity);
        show();
    }

    /**
     * Sets only the content, size and touch behaviour; nothing appears until a PopupWindow display
     * method such as showAsDropDown is called.
     */
    public  void show() {
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
    }
}
