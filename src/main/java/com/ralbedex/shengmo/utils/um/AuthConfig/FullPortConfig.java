/*
 * Builds the full-screen portrait style of the one-tap login authorization page. Constructing it
 * immediately calls configAuthPage. That method installs a click listener that reacts to page
 * control events and clears any earlier custom views. It then assembles a UMAuthUIConfig with the
 * two agreement links, colors, texts, drawables and orientation, and hands it to the helper. The
 * base class factory creates it, and release in the base class undoes the listener and view
 * registrations.
 */
package com.ralbedex.shengmo.utils.um.AuthConfig;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
        // Configuration runs inside the constructor, so the helper passed in must already be
        // usable, and the page is styled as soon as the object exists.
        configAuthPage();


    }

    @Override
    public void configAuthPage() {
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String s, Context context, String jsonString) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    String token = null;
                    switch (s) {
                        case "700000":
                            Log.e(TAG, "点击了授权页默认返回按钮");
                            // Closes the authorization page directly in response to this code.
                            mAuthHelper.quitLoginPage();
                            break;
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            // getBoolean throws when isChecked is missing, which sends control to
                            // the empty catch.
                            boolean isChecked = jsonObj.getBoolean("isChecked");
                            // A toast appears only when the agreement box is unchecked; a checked
                            // box does nothing here.
                            if (!isChecked) {
                                Toast.makeText(mContext, "请勾选同意后再进行登录", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "700004":
                            String name = jsonObj.getString("name");
                            // The url field is read into token only for the log line below.
                            token = jsonObj.getString("url");
                            Log.e(TAG, "点击协议，name: " + name + ", url: " + token);
                            break;
                        case "700003":
                            Log.e(TAG, "checkbox状态变为" + jsonObj.getBoolean("isChecked"));
                            break;

                    }
                } catch (JSONException e) {
                }
            }
        });


        // 移除之前的自定义View
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // Portrait follows the sensor except on API level 26, where the page instead takes the
        // orientation of the activity behind it.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Both agreement links are complete URLs built by SpKey.getCompleteUrl from HttpUrl
        // values, and the privacy box starts checked only when isStoreExamine returns false.
        UMAuthUIConfig.Builder uiBuilder = new UMAuthUIConfig.Builder()
                //设置两个协议名称
                .setAppPrivacyOne("《用户协议》", SpKey.Companion.getCompleteUrl(HttpUrl.userRuleHtml))
                .setAppPrivacyTwo("《隐私政策》", SpKey.Companion.getCompleteUrl(HttpUrl.SecretHtml))
                //设置协议颜色
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#fc7e3a"))
                //设置切换账号是否隐藏
                .setSwitchAccHidden(false)
                //设置导航栏标题文字
                .setNavText("")
                //设置手机号大小
                .setNumberSize(18)
                .setLogBtnToastHidden(true)
                //设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮大小
                .setLogBtnTextSizeDp(16)
                //设置登录按钮背景
                .setLogBtnBackgroundDrawable(MyApp.instance().getDrawable(R.drawable.bg_round_login_btn))
                // 隐私条款左边的前置文本
                .setPrivacyBefore("同意")
                .setPrivacyEnd("并授权身入获取本机号码")
                // 隐私条款默认勾选状态
                .setPrivacyState(!SpKey.Companion.isStoreExamine())


                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                // 设置状态栏文字是否为暗色，设置了状态栏背景色后有效，true-->暗色，false-->亮色
                .setLightColor(true)
                // 设置导航栏是否隐藏
                .setNavHidden(false)
                // 设置导航栏背景色
                .setNavColor(Color.TRANSPARENT)
                // 设置导航栏文字的大小
                .setWebNavTextSizeDp(20)

                // 设置进入授权页的Activity动画
                .setAuthPageActIn("in_activity", "out_activity")
                // 设置退出授权页的Activity动画
                .setAuthPageActOut("in_activity", "out_activity")

                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // 设置切换其他方式文本及大小
                .setSwitchAccText("其它方式登录")
                .setSwitchAccTextSizeDp(16)

                //设置授权页面旋转状态
                .setScreenOrientation(orientation);



        // Images are loaded from the application context's resources and added after the chained
        // builder setup, before create is called.
        uiBuilder.setLogoImgDrawable(mContext.getResources().getDrawable(R.drawable.smallapplogo));
        uiBuilder.setUncheckedImgDrawable(mContext.getResources().getDrawable(R.drawable.ic_normal_check));
        uiBuilder.setCheckedImgDrawable(mContext.getResources().getDrawable(R.drawable.ic_normal_check_done));
        uiBuilder.setNavReturnImgDrawable(mContext.getResources().getDrawable(R.drawable.close));

        // None of the builder settings reach the helper until this call passes it the created
        // config.
        mAuthHelper.setAuthUIConfig(uiBuilder.create());
    }

}
