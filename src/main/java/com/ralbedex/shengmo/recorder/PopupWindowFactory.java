/*
 * Wraps a single PopupWindow sized to its content view. show and dismiss each check isShowing
 * first, so a repeated call while recording does nothing instead of showing or dismissing the
 * window a second time.
 */
package com.ralbedex.shengmo.recorder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The recorder's floating window (the microphone and the time) over the screen while recording. */
public class PopupWindowFactory {

    private final PopupWindow popupWindow;

    public PopupWindowFactory(Context context, View view) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable is transparent, so the window gets a background while only the
        // content view's own drawing shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!popupWindow.isShowing()) popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }
}
