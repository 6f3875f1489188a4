package com.ralbedex.shengmo.application;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.activity.AccountStateSubscriber;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.um.UMHelper;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the signed-in user's session as the screens read it (uid, token, admin,
 * the live room's anchor, the last location) and the shared Volley queue, and starts the SDKs.
 * The session is kept in SharedPreferences (SharedPreferencesUtils) and read back at start.
 */
public class MyApp extends Application {

    /** Tencent IM / TRTC SDKAppID of the test application; this build runs on it. */
    public static final int TEST_SDK_APP_ID = 0;
    public static final int USE_SDK_APP_ID = TEST_SDK_APP_ID;

    public static MyApp instance;
    public static RequestQueue mQueue;

    public static String uid = "";
    public static String token = "";
    public static String isAdmin = "0";
    public static String anchor_id = "";
    public static String lat = "";
    public static String lng = "";
    /** chat translation: the switch is shown / every message is translated */
    public static boolean showTrans = true;
    public static boolean autoTrans = false;
    /** 1 while the admin examine float window is up */
    public static int adminFloatView = 0;
    public static Uri resultUri;

    public static MyApp getInstance() {
        return instance;
    }

    public static MyApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initHosts(this);
        readSession(this);
        mQueue = Volley.newRequestQueue(this);
        UMHelper.Companion.preInit(this);
        UMHelper.Companion.init(this);
        UMHelper.Companion.initAuth(this);
        TUIKitLive.init(this);
        // A ban, lock or limit that the server answers opens its notice over whatever screen runs.
        if (!EventBus.getDefault().isRegistered(AccountStateSubscriber.INSTANCE)) {
            EventBus.getDefault().register(AccountStateSubscriber.INSTANCE);
        }
    }

    /**
     * The server addresses are settings: a system property (shengmo.api_host, ...) or else the
     * resource value, written into the preferences where they are unset.
     */
    private static void initHosts(Context context) {
        setHostIfUnset(context, SpKey.API_HOST, R.string.api_host);
        setHostIfUnset(context, SpKey.IMAGE_HOST, R.string.image_host);
        setHostIfUnset(context, SpKey.PULL_HOST, R.string.pull_host);
    }

    private static void setHostIfUnset(Context context, String key, int resId) {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.geParam(context, key, ""))) {
            return;
        }
        String value = System.getProperty("shengmo." + key);
        if (TextUtils.isEmpty(value)) {
            value = context.getString(resId);
        }
        SharedPreferencesUtils.setParam(context, key, value);
    }

    private static void readSession(Context context) {
        uid = SharedPreferencesUtils.geParam(context, "uid", "");
        token = SharedPreferencesUtils.geParam(context, "token", "");
        isAdmin = SharedPreferencesUtils.geParam(context, SpKey.ADMIN, "0");
        lat = SharedPreferencesUtils.geParam(context, "lat", "");
        lng = SharedPreferencesUtils.geParam(context, "lng", "");
    }

    /** Signs out: forgets the stored session and settings, keeping only the server addresses. */
    public static void clearSharedPreference() {
        SharedPreferencesUtils.clear(instance);
        initHosts(instance);
        readSession(instance);
        anchor_id = "";
    }
}
