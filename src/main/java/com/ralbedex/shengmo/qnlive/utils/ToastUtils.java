/*
 * Shows short toasts through the application context and does nothing for a null context.
 */
package com.ralbedex.shengmo.qnlive.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the live rooms. */
public class ToastUtils {
    public static void showShortToast(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
