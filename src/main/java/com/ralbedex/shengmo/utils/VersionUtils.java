package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version name, as the about page and the update check compare it. */
public class VersionUtils {

    public static String getVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
