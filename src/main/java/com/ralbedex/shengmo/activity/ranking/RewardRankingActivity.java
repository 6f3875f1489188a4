/*
 * Keeps two plain RecyclerViews as the wealth and charm pages, and fills both for the chosen time.
 * chooseTime marks the time row and asks for both rankings; each answer replaces the adapter of
 * its own page. getRankData remembers the time it asked for, so an answer that arrives after the
 * user picked another time is dropped. The indicator under the type tabs follows the pager through
 * showType.
 */
package com.ralbedex.shengmo.activity.ranking;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.LiveRankBean;
import com.ralbedex.shengmo.kt.adapter.RecordRewardRankAdapter;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The app's reward ranking: the wealth (who gave most) and charm (who was given most) pages, each
 * for the day, the week or all time.
 */
public class RewardRankingActivity extends BaseActivity {

    ImageView ivRewardRankingReturn;
    LinearLayout llRewardRankingTitleBar;
    TextView tvRewardRankingWealth;
    View viewRewardRankingWealth;
    LinearLayout llRewardRankingWealth;
    TextView tvRewardRankingCharm;
    View viewRewardRankingCharm;
    LinearLayout llRewardRankingCharm;
    LinearLayout llRewardRankingTabType;
    TextView tvRewardRankingTimeDay;
    TextView tvRewardRankingTimeWeek;
    TextView tvRewardRankingTimeAll;
    LinearLayout llRewardRankingTabTime;
    ViewPager viewPagerRewardRanking;

    /** Page 0 wealth (type 1), page 1 charm (type 2). */
    private final RecyclerView[] pages = new RecyclerView[2];
    /** 1 day, 2 week, 3 all. */
    private int time = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_ranking_reward);
        ButterKnife.bind(this);
        // The pages are made in code once; the pager only adds and removes these same views.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new RecyclerView(this);
            pages[i].setLayoutManager(new LinearLayoutManager(this));
        }
        viewPagerRewardRanking.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the kept view and returns it as the page's key, which isViewFromObject
                // compares with the view.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; its adapter and data stay until it is added again.
                container.removeView((View) object);
            }
        });
        viewPagerRewardRanking.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showType(position);
            }
        });
        ivRewardRankingReturn.setOnClickListener(v -> finish());
        llRewardRankingWealth.setOnClickListener(v -> viewPagerRewardRanking.setCurrentItem(0));
        llRewardRankingCharm.setOnClickListener(v -> viewPagerRewardRanking.setCurrentItem(1));
        tvRewardRankingTimeDay.setOnClickListener(v -> chooseTime(1));
        tvRewardRankingTimeWeek.setOnClickListener(v -> chooseTime(2));
        tvRewardRankingTimeAll.setOnClickListener(v -> chooseTime(3));
        // Start state: the wealth page is marked and the day ranking is loaded for both pages.
        showType(0);
        chooseTime(1);
    }

    private void showType(int position) {
        viewRewardRankingWealth.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewRewardRankingCharm.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each call reloads both pages, even for the time already chosen.
     */
    private void chooseTime(int chosen) {
        time = chosen;
        TextView[] tabs = {tvRewardRankingTimeDay, tvRewardRankingTimeWeek, tvRewardRankingTimeAll};
        for (int i = 0; i < tabs.length; i++) {
            // The tabs are in time order, so tab i matches time i + 1.
            boolean selected = i + 1 == chosen;
            tabs[i].setBackgroundResource(selected ? R.drawable.bg_round_ranking_tab_purple : R.color.transparent);
            tabs[i].setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.titleBlack));
        }
        // Type 1 is wealth and fills pages[0]; type 2 is charm and fills pages[1].
        getRankData(1);
        getRankData(2);
    }

    private void getRankData(int type) {
        // Example: the user taps week (2) and then all (3) before the week answer comes. That
        // answer compares asked 2 with time 3 and is dropped.
        int asked = time;
        HttpHelper.getInstance().getRewardRankingList(type, asked, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                LiveRankBean bean = GsonUtil.GsonToBean(response, LiveRankBean.class);
                if (asked != time || bean == null || bean.getData() == null) return;
                // A new adapter on a copy of the list replaces the old one.
                List<LiveRankBean.DataBean> list = new ArrayList<>(bean.getData());
                pages[type - 1].setAdapter(new RecordRewardRankAdapter(RewardRankingActivity.this, list, type));
            }

            @Override
            public void onFail(int code, String msg) {
                // Each type toasts its own failure, so a failed time change can toast twice.
                ToastUtil.show(RewardRankingActivity.this, msg);
            }
        });
    }
}
