/*
 * Every method ends in toast, which drops a null context or a null or empty message. The toast is
 * made on the application context, so any Context, or none through MyApp, works as the source.
 */
package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbedex.shengmo.application.MyApp;

/** Short and long toasts; an empty message shows nothing. */
public class ToastUtil {

    public static void show(String msg) {
        show(MyApp.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The same as show(String): a short toast.
     */
    public static void toastShortMessage(String msg) {
        show(MyApp.getInstance(), msg);
    }

    public static void toastLongMessage(String msg) {
        toast(MyApp.getInstance(), msg, Toast.LENGTH_LONG);
    }

    private static void toast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
