package com.ralbedex.shengmo.customview;

import android.app.AlertDialog;
import android.content.Context;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;

/**
 * Shown, as it is made, where the server answers that a feature needs VIP (4015): the server's
 * message, and a button to the VIP center.
 */
public class VipDialog {

    private final AlertDialog dialog;

    public VipDialog(Context context, String msg) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.money_vip_dialog_title)
                .setMessage(msg)
                .setPositiveButton(R.string.money_vip_open, (d, which) -> VipMemberCenterActivity.start(context, 0))
                .setNegativeButton(R.string.money_cancel, null)
                .create();
        dialog.show();
    }
}
