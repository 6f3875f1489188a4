/*
 * Reports whether WeChat, QQ or Weibo is installed, looked up by package name. Each check asks the
 * PackageManager for that package's info with no flags, and a NameNotFoundException means the app
 * is not installed.
 */
package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the apps the share pops hand a share to are installed. */
public class AppIsInstallUtils {

    public static boolean isWeChatAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiBoAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
