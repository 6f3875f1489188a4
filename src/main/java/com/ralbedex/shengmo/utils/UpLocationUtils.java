package com.ralbedex.shengmo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.net.HttpHelper;

/**
 * Reports the signed-in user's last known place (MyApp.lat / lng) to the server, which stamps the
 * login time with it; screens call it when they stop. Nothing is sent before sign-in or without
 * a place.
 */
public class UpLocationUtils {

    public static void LogintimeAndLocation(Context context) {
        LogintimeAndLocation();
    }

    public static void LogintimeAndLocation() {
        if (TextUtils.isEmpty(MyApp.uid) || TextUtils.isEmpty(MyApp.lat) || TextUtils.isEmpty(MyApp.lng)) {
            return;
        }
        HttpHelper.getInstance().uploadLocation(MyApp.lat, MyApp.lng);
    }
}
