/*
 * Loads up to 100 one-to-one history messages from a system account through the IM SDK and lists
 * each one as a line of text. Clearing deletes that history and then loads it again. The static
 * showNotices and clearNotices take the account and the list view as arguments, which lets
 * GroupMsgOperationActivity reuse them. showNotices installs a pull-to-refresh listener that calls
 * showNotices again, and clearNotices reloads once the delete succeeds.
 */
package com.ralbedex.shengmo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.customview.PercentLinearLayout;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The follow notices: what the system account "9" sent, newest first; "clear" deletes them.
 * GroupMsgOperationActivity shows the group notices of account "4" the same way.
 */
public class FollowMsgActivity extends BaseActivity {

    /**
     * The IM user ID whose one-to-one history is listed here.
     */
    static final String FOLLOW_ACCOUNT = "9";

    ImageView mFollowMsgReturn;
    TextView mFollowMsgClear;
    PullToRefreshListView mFollowMsgListview;
    PercentLinearLayout activityFollowMsg;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_msg);
        unbinder = ButterKnife.bind(this);
        // Wires pull-to-refresh and starts the first load in one call.
        showNotices(this, FOLLOW_ACCOUNT, mFollowMsgListview);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.mFollowMsg_return) {
            finish();
        } else if (view.getId() == R.id.mFollowMsg_clear) {
            clearNotices(this, FOLLOW_ACCOUNT, mFollowMsgListview);
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /** Lists the account's messages as text; a pull loads them again. */
    static void showNotices(final Activity activity, final String account, final PullToRefreshListView listView) {
        // Each load installs this listener again; it replaces the previous one, so later pulls
        // keep reloading the same account.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<android.widget.ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                showNotices(activity, account, listView);
            }
        });
        // A null last message starts from the newest message, so at most the latest 100 are
        // fetched.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(account, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<String> notices = new ArrayList<>();
                for (V2TIMMessage message : messages) {
                    // Text messages show their text. Custom messages show their description, or
                    // their raw data decoded with the platform charset when the description is
                    // empty. Messages of any other kind are skipped.
                    if (message.getTextElem() != null) {
                        notices.add(message.getTextElem().getText());
                    } else if (message.getCustomElem() != null) {
                        String description = message.getCustomElem().getDescription();
                        notices.add(description != null && !description.isEmpty() ? description : new String(message.getCustomElem().getData()));
                    }
                }
                // A new adapter on every load replaces the previous rows entirely.
                listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, notices));
                // The refresh ends on both success and error, so the pull spinner does not keep
                // turning.
                listView.onRefreshComplete();
            }

            @Override
            public void onError(int code, String desc) {
                listView.onRefreshComplete();
                ToastUtil.show(activity, desc);
            }
        });
    }

    static void clearNotices(final Activity activity, final String account, final PullToRefreshListView listView) {
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(account, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Reloads after the delete, so the list shows whatever history remains.
                showNotices(activity, account, listView);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.show(activity, desc);
            }
        });
    }
}
