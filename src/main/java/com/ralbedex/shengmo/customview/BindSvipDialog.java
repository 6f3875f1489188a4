package com.ralbedex.shengmo.customview;

import android.app.AlertDialog;
import android.content.Context;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity;

/** Tells that a feature is for SVIP (the tip) and leads to the SVIP page of the VIP center. */
public class BindSvipDialog {

    /** The VIP center's page of the diamond (SVIP) packages. */
    private static final int SVIP_PAGE = 1;

    public static void bindAlertDialog(Context context, String tip) {
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setMessage(tip)
                .setPositiveButton(R.string.money_svip_open, (d, which) -> VipMemberCenterActivity.start(context, SVIP_PAGE))
                .setNegativeButton(R.string.money_cancel, null)
                .show();
    }
}
