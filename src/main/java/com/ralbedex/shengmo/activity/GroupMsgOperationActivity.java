/*
 * Lists and clears one system account's one-to-one history through FollowMsgActivity's static
 * helpers. The account comes from the "targetId" extra, and the click handlers are attached here
 * in code.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The group notices (joins, applications, removals) that the system account "targetId" ("4")
 * sent, newest first; "clear" deletes them.
 */
public class GroupMsgOperationActivity extends BaseActivity {

    ImageView mGroupOperationReturn;
    TextView mGroupOperationClear;
    PullToRefreshListView mGroupOperationListview;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_msg_operation);
        unbinder = ButterKnife.bind(this);
        String targetId = getIntent().getStringExtra("targetId");
        // Falls back to "4" when the extra is absent; the same account is used for both listing
        // and clearing.
        final String account = targetId == null ? "4" : targetId;
        mGroupOperationReturn.setOnClickListener(v -> finish());
        mGroupOperationClear.setOnClickListener(v -> FollowMsgActivity.clearNotices(this, account, mGroupOperationListview));
        FollowMsgActivity.showNotices(this, account, mGroupOperationListview);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
