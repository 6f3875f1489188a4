// Stand-in for Qiniu RTC's device info helper (com.qiniu.droid.rtc.utils, not served; the SDK runs
// on native WebRTC code and Qiniu's servers).
package com.qiniu.droid.rtc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfo {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The app's version name; "" when the package manager doesn't know it. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
