/*
 * Shows the start screen for three seconds with a skip countdown, while it fetches the system
 * configuration and stores its values as preferences. The timer's finish and a tap on the
 * countdown both call goOn. goOn acts once: it cancels the timer, opens the home screen when MyApp
 * holds both a uid and a token, or the login screen otherwise, and closes this screen. The
 * configuration request is not waited for, so its values may be stored after the next screen has
 * opened.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.SystemConfigBean;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;

import butterknife.ButterKnife;

/**
 * The launcher: the start picture with a skip countdown. Meanwhile it loads the app-wide settings
 * (getSystemConfig) into the preferences, where the screens read them. Then it goes on to the
 * login, or with a stored session straight to the main screen.
 */
public class WelcomBannerActivity extends BaseActivity {

    /**
     * Display time in milliseconds; the timer ticks once a second.
     */
    private static final long SHOW_MILLIS = 3000;

    ImageView mWelcomBannerIv;
    TextView mWelcomBannerCountDown;

    private CountDownTimer timer;
    private boolean goneOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom_banner);
        ButterKnife.bind(this);
        getSystemConfig();
        timer = new CountDownTimer(SHOW_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds. With 2400 ms left, (2400 + 999) /
                // 1000 = 3, so the label never shows 0 while time remains.
                mWelcomBannerCountDown.setText(getString(R.string.start_skip, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                goOn();
            }
        }.start();
    }

    /** The skip button goes on at once; the picture carries no link here. */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mWelcom_banner_count_down) {
            goOn();
        }
    }

    private void goOn() {
        // Stops a second navigation when the timer's finish and a skip tap both arrive.
        if (goneOn) {
            return;
        }
        goneOn = true;
        // Cancelled here so that after a skip the timer cannot reach onFinish later.
        timer.cancel();
        boolean signedIn = !TextUtils.isEmpty(MyApp.uid) && !TextUtils.isEmpty(MyApp.token);
        startActivity(new Intent(this, signedIn ? HomePageActivity.class : LoginActivity.class));
        finish();
    }

    private void getSystemConfig() {
        HttpHelper.getInstance().getSystemConfig(new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                SystemConfigBean bean = GsonUtil.GsonToBean(data, SystemConfigBean.class);
                if (bean == null || bean.getData() == null) {
                    return;
                }
                SystemConfigBean.DataBean config = bean.getData();
                // The first four keys are SpKey constants and the rest are plain strings, which
                // the screens reading them must match exactly.
                saveConfig(SpKey.DEFAULT_HOME_PAGE, config.getDefault_home_position_type());
                saveConfig(SpKey.DEFAULT_HOME_PAGE_ID, config.getDefault_home_position_id());
                saveConfig(SpKey.SHOW_LIVE, config.getLive_is_show());
                saveConfig(SpKey.GROUP_SQUARE_INDEX, config.getGroup_position());
                saveConfig("showLiveRank", config.getShowLiveRank());
                saveConfig("liveTypeLimit", config.getLiveTypeLimit());
                saveConfig("liveTypeLimitTip", config.getLiveTypeLimitTip());
                saveConfig("live_duration_time", config.getLive_duration_time());
                saveConfig("private_chatpic_status", config.getPrivate_chatpic_status());
                saveConfig("group_chatpic_status", config.getGroup_chatpic_status());
            }

            // On failure the values stored earlier stay in place and the start goes on.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /** A setting the reply leaves out keeps its stored value. */
    private static void saveConfig(String key, String value) {
        if (value != null) {
            NormalUtilKt.saveSpValue(key, value);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, a screen left by back before the countdown ends would still call goOn and
        // open the next screen.
        timer.cancel();
        super.onDestroy();
    }
}
