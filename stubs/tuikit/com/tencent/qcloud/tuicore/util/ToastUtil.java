// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore.util; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Toasts in the application of the login.
package com.tencent.qcloud.tuicore.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUICore;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(String message, int duration) {
        if (TUICore.getAppContext() == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(TUICore.getAppContext(), message, duration).show());
    }
}
