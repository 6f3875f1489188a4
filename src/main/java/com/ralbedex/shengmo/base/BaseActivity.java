package com.ralbedex.shengmo.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;
import com.ralbedex.shengmo.utils.FinishActivityManager;
import com.ralbedex.shengmo.view.NormalTipsPop;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * The base of the app's screens: registers each open screen with FinishActivityManager, keeps
 * mContext, and holds the tips that many screens show.
 */
public class BaseActivity extends BaseNetActivity {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        FinishActivityManager.getManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        FinishActivityManager.getManager().finishActivity(this);
        super.onDestroy();
    }

    /** A lazy value for the screen's own thread: `val x by defaultLazy { ... }`. */
    protected <T> Lazy<T> defaultLazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Permissions were refused for good: the tip says which, and its button opens the app's
     * settings page, where they can be granted by hand.
     */
    public void showPermissionTipDialog(String tip, List<String> permissions) {
        NormalTipsPop pop = new NormalTipsPop.Builder(this)
                .setTitle(getString(R.string.core_permission_tip_title))
                .setInfo(tip)
                .setConfirmStr(getString(R.string.core_go_setting))
                .build();
        pop.setOnPopClickListener(new NormalTipsPop.OnPopClickListener() {
            @Override
            public void cancelClick() {
                pop.dismiss();
            }

            @Override
            public void confirmClick() {
                pop.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        pop.showPopupWindow();
    }

    /** A job needs VIP (answer 4002): the tip's button opens the VIP center. */
    public void showVipTipDialog(String msg) {
        showGoTipDialog(msg, getString(R.string.core_go_vip), () -> VipMemberCenterActivity.start(this));
    }

    /** A tip whose confirm button closes it and runs go. */
    protected void showGoTipDialog(String msg, String confirm, Runnable go) {
        NormalTipsPop pop = new NormalTipsPop.Builder(this)
                .setTitle(getString(R.string.tip))
                .setInfo(msg)
                .setConfirmStr(confirm)
                .build();
        pop.setOnPopClickListener(new NormalTipsPop.OnPopClickListener() {
            @Override
            public void cancelClick() {
                pop.dismiss();
            }

            @Override
            public void confirmClick() {
                pop.dismiss();
                go.run();
            }
        });
        pop.showPopupWindow();
    }
}
