/*
 * Lets the user pick one group member from a list that the search box filters, and returns that
 * member's uid and nickname with RESULT_OK. onCreate may first put a made-up "everyone" entry into
 * members, then asks the server for the group's members and appends them. showMembers rebuilds two
 * matching lists from members: shown holds the beans and the adapter holds their labels. It runs
 * each time the keyword changes or the data arrives, so a tapped row's position always maps back
 * to its bean.
 */
package com.ralbedex.shengmo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.GroupInfoMemberData;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Picks a member of the group ("groupId") to @ in its chat; a manager ("showAll" "1") may pick
 * everyone. The search box filters by name. Gives "uid" and "nickname" back (RESULT_OK).
 */
public class AtGroupMemberActivity extends BaseActivity {

    /**
     * The uid put in the result when the "everyone" entry is picked, in place of a real member's
     * uid.
     */
    public static final String AT_ALL = "__kImSDK_MesssageAtALL__";

    ImageView mAtGroupMemberReturn;
    EditText mAtGroupMemberSearch;
    PullToRefreshListView mAtGroupMemberListview;
    PercentLinearLayout activityAtGroupMember;

    private Unbinder unbinder;
    /**
     * The full list in arrival order: the "everyone" entry first when present, then the server's
     * members.
     */
    private final List<GroupInfoMemberData.DataBean> members = new ArrayList<>();
    /**
     * The members now listed, kept at the same index as the adapter's labels; the click handler
     * relies on that match.
     */
    private final List<GroupInfoMemberData.DataBean> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_group_member);
        unbinder = ButterKnife.bind(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mAtGroupMemberListview.setAdapter(adapter);
        mAtGroupMemberListview.setOnItemClickListener((parent, view, position, id) -> {
            // The pull-to-refresh list counts its header views in position, so they are subtracted
            // to index shown; with one header, a tap at position 1 gives index 0.
            int index = position - mAtGroupMemberListview.getRefreshableView().getHeaderViewsCount();
            GroupInfoMemberData.DataBean member = shown.get(index);
            setResult(RESULT_OK, new Intent().putExtra("uid", member.getUid()).putExtra("nickname", member.getNickname()));
            finish();
        });
        mAtGroupMemberSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is filtered again on every edit, so emptying the box lists everyone
                // again.
                showMembers(s.toString());
            }
        });
        // Added before the request, so the "everyone" entry stays at the top once the server's
        // members are appended after it.
        if ("1".equals(getIntent().getStringExtra("showAll"))) {
            GroupInfoMemberData.DataBean all = new GroupInfoMemberData.DataBean();
            all.setUid(AT_ALL);
            all.setNickname(getString(R.string.at_all));
            members.add(all);
        }
        HttpHelper.getInstance().getGroupMember(getIntent().getStringExtra("groupId"), new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                GroupInfoMemberData memberData = GsonUtil.GsonToBean(data, GroupInfoMemberData.class);
                if (memberData != null && memberData.getData() != null) members.addAll(memberData.getData());
                // The keyword already typed is applied, so text entered before the reply arrived
                // still filters the list.
                showMembers(mAtGroupMemberSearch.getText().toString());
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure showMembers never runs, so the list stays empty, even of the
                // "everyone" entry.
                ToastUtil.show(AtGroupMemberActivity.this, msg);
            }
        });
    }

    private void showMembers(String keyword) {
        // Both lists are cleared together so their indexes stay matched.
        shown.clear();
        adapter.clear();
        for (GroupInfoMemberData.DataBean member : members) {
            // The label falls back to the uid when there is no nickname. The match is a
            // case-sensitive substring test: "an" matches "Dan" but not "DAN".
            String name = member.getNickname() == null ? member.getUid() : member.getNickname();
            if (keyword.isEmpty() || name.contains(keyword)) {
                shown.add(member);
                adapter.add(name);
            }
        }
    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
