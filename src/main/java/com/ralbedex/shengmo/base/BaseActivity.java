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

    /** The server's "VIP only" answer (4002): confirm opens the VIP center. */
    public void showVipTipDialog(String msg) {
        showVipTipDialog(this, msg, 0);
    }

    /** The "VIP only" tip over any screen; confirm opens the VIP center on `page`. */
    public static void showVipTipDialog(Context context, String msg, int page) {
        NormalTipsPop pop = new NormalTipsPop.Builder(context)
                .setTitle(context.getString(R.string.tip))
                .setInfo(msg)
                .build();
        pop.setOnPopClickListener(new NormalTipsPop.OnPopClickListener() {
            @Override
            public void cancelClick() {
                pop.dismiss();
            }

            @Override
            public void confirmClick() {
                pop.dismiss();
                VipMemberCenterActivity.start(context, page);
            }
        });
        pop.showPopupWindow();
    }
}
