/*
 * Lists the topic titles of one user and opens the dynamics of a tapped topic. getTopics posts the
 * user id and the logged-in id to the server, both on create and on each pull. Its callbacks post
 * through handler, so showTopics rebuilds titles and tids on the main thread. titles and tids are
 * filled in the same order, so a row index gives both a topic's title and its id. The title reads
 * as the user's own topics when uid matches the logged-in one.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.DynamicAndTopicCountData;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.net.IRequestCallback;
import com.ralbedex.shengmo.net.RequestFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The topics a user (extra "uid") started and then those joined, from the counts of the user's
 * dynamics; a tap opens the topic's dynamics, a pull reloads.
 */
public class MyOrOtherTopicActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<android.widget.ListView> {

    ImageView mMyOrOtherTopicReturn;
    TextView mMyOrOtherTopicTitle;
    PullToRefreshListView mFragmentTopicListview;

    /**
     * Bound to the main looper so network answers reach the views only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Parallel to tids: titles.get(i) and tids.get(i) belong to the same topic, and only titles
     * feeds the adapter.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> tids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Unbinder unbinder;
    private String uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_or_other_topic);
        unbinder = ButterKnife.bind(this);
        // A missing extra becomes "" so the request and the title comparison get a non-null id.
        uid = getIntent().getStringExtra("uid");
        if (uid == null) {
            uid = "";
        }
        mMyOrOtherTopicTitle.setText(MyApp.uid.equals(uid) ? R.string.my_topic_title : R.string.other_topic_title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        mFragmentTopicListview.setAdapter(adapter);
        mFragmentTopicListview.setOnRefreshListener(this);
        mFragmentTopicListview.setOnItemClickListener((parent, view, position, id) -> {
            // The pull header counts as the list's first row.
            int index = position - mFragmentTopicListview.getRefreshableView().getHeaderViewsCount();
            // Example: with one header row, tapping position 1 opens index 0; a position outside
            // the loaded ids is ignored.
            if (index >= 0 && index < tids.size()) {
                TopicDynamicActivity.start(this, tids.get(index), titles.get(index));
            }
        });
        getTopics();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
        getTopics();
    }

    private void getTopics() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("login_uid", MyApp.uid);
        RequestFactory.getRequestManager().post(HttpUrl.GetDynamicAndTopicCount, map, new IRequestCallback() {
            @Override
            public void onSuccess(String json) {
                // Hands the text to the main thread before it is parsed and the list is touched.
                handler.post(() -> showTopics(json));
            }

            @Override
            public void onFailure(Throwable throwable) {
                handler.post(() -> {
                    // On failure only the refresh spinner stops; the list keeps what it showed.
                    if (mFragmentTopicListview != null) mFragmentTopicListview.onRefreshComplete();
                });
            }
        });
    }

    private void showTopics(String json) {
        // The bound views are null after unbinding in onDestroy, so an answer arriving later is
        // dropped.
        if (mFragmentTopicListview == null) {
            return;
        }
        mFragmentTopicListview.onRefreshComplete();
        // Cleared before parsing, so a malformed answer leaves an empty list rather than the old
        // one.
        titles.clear();
        tids.clear();
        try {
            DynamicAndTopicCountData.DataBean data = new Gson().fromJson(json, DynamicAndTopicCountData.class).getData();
            if (data != null && data.getC_topic() != null) {
                for (DynamicAndTopicCountData.DataBean.C_topicBean topic : data.getC_topic()) {
                    // Started topics come first; a title "travel" is shown as "#travel#".
                    titles.add("#" + topic.getTitle() + "#");
                    tids.add(topic.getTid());
                }
            }
            // Joined topics are appended after the started ones, so their rows come later in the
            // list.
            if (data != null && data.getJ_topic() != null) {
                for (DynamicAndTopicCountData.DataBean.J_topicBean topic : data.getJ_topic()) {
                    titles.add("#" + topic.getTitle() + "#");
                    tids.add(topic.getTid());
                }
            }
        } catch (JsonSyntaxException e) {
            // A JSON syntax error is only logged; the adapter is still told to refresh below.
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
