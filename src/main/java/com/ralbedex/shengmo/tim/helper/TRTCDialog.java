/*
 * Builds a non-cancelable TUIKit dialog at three quarters of the screen width that can show above
 * other apps as a system overlay window. showSystemDialog checks the overlay permission first. If
 * that permission is missing, it opens the system settings page instead of showing the dialog.
 */
package com.ralbedex.shengmo.tim.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.tencent.qcloud.tuicore.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class TRTCDialog extends TUIKitDialog {

    private Context mContext;

    public TRTCDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;

        // builder() has to run before the dialog's window attributes are read below.
        builder();

        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for overlay windows, so older
        // versions fall back to TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        this.dialog.getWindow().setAttributes(params);
        this.setCancelable(false);
        this.setCancelOutside(false);
        this.setDialogWidth(0.75f);
    }

    /**
     * Returns true only when this call shows the dialog. It returns false when the overlay
     * permission is missing on Android 6.0 and later, or when the dialog is already showing.
     */
    public boolean showSystemDialog() {
        // 这句就是判断是否已经授予权限绘制 overlay
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                ToastUtil.toastLongMessage("请打开设置“允许显示在其他应用的上层”选项");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // NEW_TASK is required when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return false;
            } else if(!dialog.isShowing()) {
                super.show();
                return true;
            }
        } else if(!dialog.isShowing()){
            super.show();
            return true;
        }

        return false;
    }
}
