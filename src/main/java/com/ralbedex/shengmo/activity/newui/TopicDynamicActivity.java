/*
 * Shows one topic's head and its dynamics in two tabbed lists, with follow and join actions.
 * onCreate resolves the topic id from "tid" or "id" and shows any passed title. It then wires the
 * buttons, builds the two list fragments and loads the head. Pull-to-refresh reloads the head and
 * only the tab on screen. The follow state is kept here and flipped only after the server
 * confirms. Public methods let other code show or hide the go-top button and the bottom bar.
 */
package com.ralbedex.shengmo.activity.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.SendDynamicActivity;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.TopicDetailData;
import com.ralbedex.shengmo.kt.ui.fragment.normallist.TopicDynamicFragment;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.DisallowViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic: its head (picture, title, introduction, visits, dynamics, joined) with a follow
 * button, and its dynamics in two tabs, the hot ones and the newest (TopicDynamicFragment, types
 * "1" and "2"); joining it opens the publishing screen in it. The topic comes as the extra "tid" (a shared topic brings it as "id"), its title as
 * "topictitle" until the head loads.
 */
public class TopicDynamicActivity extends BaseActivity {

    ImageView ivNormalTitleBack;
    TextView tvNormalTitleTitle;
    ImageView ivNormalTitleMore;
    ImageView ivActivityTopicIcon;
    TextView tvActivityTopic;
    TabLayout tabLayoutActivityTopic;
    AppBarLayout appBarTopic;
    DisallowViewPager viewPagerActivityTopic;
    CoordinatorLayout crlActivityTopic;
    SmartRefreshLayout srlActivityTopic;
    TextView tvActivityTopicTitle;
    TextView tvActivityTopicVisit;
    TextView tvActivityTopicDynamic;
    TextView tvActivityTopicJoin;
    ImageView ivActivityTopicFollow;
    ImageView ivActivityTopicJoin;
    LinearLayout llActivityTopicBottom;
    ImageView ivActivityTopicGoTop;
    RecyclerView rvActivityTopicTop;
    View viewActivityTopicTop;
    View llSort;
    TextView tvLayoutSort;
    TextView tvNameTip;
    LinearLayout llUserFollow;
    TextView tvUserFollow;

    /**
     * Never null after onCreate; it is the key for the head request, both lists and the join
     * intent.
     */
    private String tid = "";
    /**
     * Keeps the last non-empty title, which the join button hands to the publishing screen.
     */
    private String topicTitle = "";
    private boolean isFollow = false;
    /**
     * Indexed by tab position; instantiateItem swaps in restored instances, so currentFragment
     * returns the one on screen.
     */
    private final List<TopicDynamicFragment> fragments = new ArrayList<>();

    public static void start(Context context, String tid, String title) {
        Intent intent = new Intent(context, TopicDynamicActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("topictitle", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_dynamic);
        ButterKnife.bind(this);
        tid = getIntent().getStringExtra("tid");
        // Falls back to "id" only when "tid" is null or empty; if both are missing, tid becomes an
        // empty string.
        if (TextUtils.isEmpty(tid)) tid = getIntent().getStringExtra("id");
        if (tid == null) tid = "";
        String title = getIntent().getStringExtra("topictitle");
        showTitle(title);
        ivNormalTitleBack.setOnClickListener(v -> finish());
        ivActivityTopicFollow.setOnClickListener(v -> followTopic());
        // Joining the topic is posting a dynamic in it.
        ivActivityTopicJoin.setOnClickListener(v -> startActivity(new Intent(this, SendDynamicActivity.class)
                .putExtra("topicid", tid)
                .putExtra("topictitle", topicTitle)));
        ivActivityTopicGoTop.setOnClickListener(v -> {
            // Scrolls the visible list and expands the app bar, so the head is seen again.
            currentFragment().gotoTop();
            appBarTopic.setExpanded(true);
        });
        ivActivityTopicGoTop.setVisibility(View.GONE);
        srlActivityTopic.setEnableLoadMore(false);
        srlActivityTopic.setOnRefreshListener(refreshLayout -> {
            getTopicDetail();
            // Only the current tab's list is refreshed; the other keeps its data.
            currentFragment().refreshData();
        });
        initPages();
        getTopicDetail();
    }

    private void initPages() {
        fragments.add(TopicDynamicFragment.Companion.newInstance("1", tid));
        fragments.add(TopicDynamicFragment.Companion.newInstance("2", tid));
        final String[] titles = {getString(R.string.topic_tab_hot), getString(R.string.topic_tab_new)};
        viewPagerActivityTopic.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a configuration change this replaces the list entry with the restored
                // fragment; the cast holds because both pages are TopicDynamicFragment.
                TopicDynamicFragment fragment = (TopicDynamicFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayoutActivityTopic.setupWithViewPager(viewPagerActivityTopic);
    }

    private TopicDynamicFragment currentFragment() {
        // The current item doubles as the list index: 0 is the hot tab, 1 the newest.
        return fragments.get(viewPagerActivityTopic.getCurrentItem());
    }

    private void showTitle(String title) {
        // An empty title blanks both views but leaves the saved topicTitle, e.g. "cats" shows
        // "#cats#".
        if (!TextUtils.isEmpty(title)) topicTitle = title;
        String shown = TextUtils.isEmpty(title) ? "" : "#" + title + "#";
        tvNormalTitleTitle.setText(shown);
        tvActivityTopicTitle.setText(shown);
    }

    private void getTopicDetail() {
        HttpHelper.getInstance().getTopicDetail(tid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                srlActivityTopic.finishRefresh();
                TopicDetailData detail = GsonUtil.GsonToBean(data, TopicDetailData.class);
                // The spinner is already stopped; a bad body just leaves the head unchanged.
                if (detail == null || detail.getData() == null) return;
                TopicDetailData.DataBean bean = detail.getData();
                showTitle(bean.getTitle());
                NormalUtilKt.loadUrlPic(ivActivityTopicIcon, bean.getPic());
                // The introduction shows only when it has text and its switch is not "0"; a null
                // switch counts as on.
                boolean intro = !TextUtils.isEmpty(bean.getIntroduce()) && !"0".equals(bean.getIntroduce_switch());
                tvActivityTopic.setVisibility(intro ? View.VISIBLE : View.GONE);
                tvActivityTopic.setText(intro ? bean.getIntroduce() : "");
                tvActivityTopicVisit.setText(getString(R.string.topic_visit_num, nn(bean.getReadtimes())));
                tvActivityTopicDynamic.setText(getString(R.string.topic_dynamic_num, nn(bean.getDynamicnum())));
                tvActivityTopicJoin.setText(getString(R.string.topic_join_num, nn(bean.getPartaketimes())));
                // Only "1" counts as followed, so a null or other value shows the unfollowed
                // state.
                isFollow = "1".equals(bean.getIs_follow());
                ivActivityTopicFollow.setSelected(isFollow);
            }

            @Override
            public void onFail(int code, String msg) {
                srlActivityTopic.finishRefresh();
                ToastUtil.show(TopicDynamicActivity.this, msg);
            }
        });
    }

    private void followTopic() {
        // The wanted state is fixed before the request, and isFollow changes only when the server
        // accepts it.
        final boolean follow = !isFollow;
        HttpHelper.getInstance().followTopic(follow, tid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                isFollow = follow;
                ivActivityTopicFollow.setSelected(isFollow);
                ToastUtil.show(TopicDynamicActivity.this, getString(follow ? R.string.topic_followed : R.string.topic_unfollowed));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(TopicDynamicActivity.this, msg);
            }
        });
    }

    public void showTopIcon() {
        ivActivityTopicGoTop.setVisibility(View.VISIBLE);
    }

    public void hideTopIcon() {
        ivActivityTopicGoTop.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        llActivityTopicBottom.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        llActivityTopicBottom.setVisibility(View.GONE);
    }

    /**
     * Null counts become "0" for the format strings.
     */
    private static String nn(String s) {
        return s == null ? "0" : s;
    }
}
