package com.ralbedex.shengmo.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * What the system's app operations say of a permission the user may have switched off for this
 * app (location), and the dialog that sends the user to the app's settings to switch it on.
 */
public class PermissionHelper {

    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * The mode (AppOpsManager.MODE_ALLOWED, MODE_IGNORED, ...) of the operation opString for this
     * app; op only tells apart the callers' two checks (1 in front, 2 in the background), which the
     * system answers alike. MODE_ALLOWED when the system can't tell.
     */
    public static int checkOp(Context context, int op, String opString) {
        if (context == null) {
            return AppOpsManager.MODE_ALLOWED;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return AppOpsManager.MODE_ALLOWED;
        }
        try {
            return manager.checkOpNoThrow(opString, Binder.getCallingUid(), context.getPackageName());
        } catch (IllegalArgumentException e) {
            return AppOpsManager.MODE_ALLOWED;
        }
    }

    /** The location is switched off for the app: the dialog offers the app's settings. */
    public void showLocIgnoredDialog(Context context) {
        Context from = context != null ? context : this.context;
        new AlertDialog.Builder(from)
                .setTitle("提示")
                .setMessage("定位权限已被关闭，请在设置中开启位置权限，以便正常使用全部功能")
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", from.getPackageName(), null));
                    from.startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
