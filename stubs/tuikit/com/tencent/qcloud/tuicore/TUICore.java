// Stand-in for Tencent's TUIKit (com.tencent.qcloud.tuicore; not served here, and the app's TUIKit is a fork
// of it), written from the app's calls and working over the IM stand-in (stubs/imsdk).
// Starts a TUIKit page by its class's simple name (found among the app's activities) and calls TUIKit services.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class TUICore {
    private static final String TAG = "TUICore";
    static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /** Opens the app's activity whose class is named activityName, with param as extras. */
    public static void startActivity(String activityName, Bundle param) {
        if (appContext == null) {
            Log.w(TAG, "not logged in, cannot start " + activityName);
            return;
        }
        try {
            ActivityInfo[] activities = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                if (info.name.endsWith("." + activityName)) {
                    Intent intent = new Intent().setClassName(appContext, info.name);
                    if (param != null) intent.putExtras(param);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        Log.w(TAG, "no activity named " + activityName);
    }

    /** No TUIKit service plug-in (calling, ...) is part of this app, so no service answers. */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        Log.w(TAG, "no service " + serviceName + " for " + method);
        return null;
    }
}
