/*
 * Shared base for the one-tap login page configurations built on UMVerifyHelper. The static
 * factory picks a concrete config by UI type, and the concrete constructor applies its page
 * settings at once. Subclasses can build a centered label with initSwitchView. release detaches
 * the listeners and the registered custom views from the helper when the page is done.
 */
package com.ralbedex.shengmo.utils.um.AuthConfig;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nirvana.tools.core.AppUtils;
import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseUIConfig implements AuthPageConfig {
    public int mScreenWidthDp;
    public int mScreenHeightDp;
    public UMVerifyHelper mAuthHelper;
    public Context mContext;
    public Activity mActivity;

    /**
     * Only FULL_PORT yields a config; every other UI type returns null, so callers must check the
     * result.
     */
    public static AuthPageConfig init(Constant.UI_TYPE uiType, Activity activity, UMVerifyHelper mAuthHelper) {
        AuthPageConfig config = null;
        switch (uiType) {
            case FULL_PORT:
                config = new FullPortConfig(activity, mAuthHelper);
                break;

        }

        return config;
    }


    public BaseUIConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        // Keeps the application context rather than the activity, so views and toasts built later
        // are tied to the application.
        mContext = activity.getApplicationContext();
        this.mAuthHelper = mAuthHelper;
    }

    /**
     * Builds a wrap-width, 50dp-tall, black 13sp label centered horizontally and pushed down by
     * offsetY dp; for example, an offsetY of 300 puts its top 300dp below the parent's top.
     */
    protected View initSwitchView(int offsetY) {
        TextView mainBack = new TextView(mContext);
        RelativeLayout.LayoutParams mainBackParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(mContext, 50));
        mainBackParams.setMargins(0, AppUtils.dp2px(mContext, offsetY), 0, 0);
        mainBackParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mainBack.setTextColor(Color.BLACK);
        mainBack.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        mainBack.setLayoutParams(mainBackParams);
        return mainBack;
    }

    @Override
    public void release() {
        mAuthHelper.releasePreLoginResultListener();
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    @Override
    public void onResume() {

    }
}
