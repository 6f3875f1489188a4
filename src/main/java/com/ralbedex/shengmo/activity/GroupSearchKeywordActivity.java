/*
 * Sends the trimmed search text to the server when the keyboard's search action or Enter fires,
 * and lists each returned group as "name（number）". groups holds the beans in the same order as the
 * rows, so a tapped position reads the group id from it. A new reply replaces the previous
 * results, and a failed request leaves them in place.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.GroupData;
import com.ralbedex.shengmo.customview.MyListView;
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The group square's search: a keyword typed and sent lists the groups whose name or number
 * holds it; a row opens the group's page.
 */
public class GroupSearchKeywordActivity extends BaseActivity {

    TextView mGroupSearchKeyWordCancel;
    MyListView mGroupSearchKeyWordListview;

    private Unbinder unbinder;
    /**
     * Kept at the same index as the adapter's rows, which the click handler relies on.
     */
    private final List<GroupData.DataBean> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search_keyword);
        unbinder = ButterKnife.bind(this);
        EditText keyword = findViewById(R.id.mGroupSearchKeyWord_et_sou);
        keyword.setOnEditorActionListener((v, actionId, event) -> {
            // Also accepts a hardware or soft Enter key event, whatever the action id is;
            // returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });
        mGroupSearchKeyWordListview.setOnItemClickListener((parent, view, position, id) ->
                GroupDetailActivity.start(this, groups.get(position).getGid()));
    }

    private void search(String keyword) {
        // A blank keyword sends no request and keeps the earlier results.
        if (keyword.isEmpty()) return;
        HttpHelper.getInstance().searchGroup(keyword, 0, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                GroupData groupData = GsonUtil.GsonToBean(data, GroupData.class);
                // Cleared only when a reply arrives, so a failed search leaves the previous list
                // in place.
                groups.clear();
                List<String> names = new ArrayList<>();
                if (groupData != null && groupData.getData() != null) {
                    for (GroupData.DataBean group : groupData.getData()) {
                        groups.add(group);
                        names.add(group.getGroupname() + "（" + group.getGroup_num() + "）");
                    }
                }
                // No results still sets an empty adapter, which clears the old rows, and shows a
                // toast.
                if (names.isEmpty()) ToastUtil.show(GroupSearchKeywordActivity.this, getString(R.string.group_search_none));
                mGroupSearchKeyWordListview.setAdapter(new ArrayAdapter<>(GroupSearchKeywordActivity.this,
                        android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(GroupSearchKeywordActivity.this, msg);
            }
        });
    }

    /**
     * Closes the search screen without a result.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
