package com.ralbedex.shengmo.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.activity.AddClaimListener;
import com.ralbedex.shengmo.net.HttpHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * Claims a group that has lost its owner ("gid"): the reason goes to the admins for review; the
 * pop closes once the claim is sent (AddClaimListener).
 */
public class GroupClaimPop extends BasePopupWindow {

    public GroupClaimPop(Context context, String gid) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        EditText etReason = findViewById(R.id.et_pop_claim_reason);
        findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_pop_confirm).setOnClickListener(v ->
                HttpHelper.getInstance().addClaim(gid, etReason.getText().toString(), new AddClaimListener(this)));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.app_pop_group_claim);
    }
}
