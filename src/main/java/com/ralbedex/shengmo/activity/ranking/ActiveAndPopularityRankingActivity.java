/*
 * Puts one PopularityRankingFragment per ranking measure in a pager, and rebuilds all of them when
 * another time is picked. Each page gets its measure as position + 1 and the time as timeIndex +
 * 1. chooseTime changes timeIndex, marks the time row through showTime and tells the adapter its
 * data changed. Because getItemId includes the time and getItemPosition answers POSITION_NONE,
 * that change drops every page and builds fresh ones with the new time.
 */
package com.ralbedex.shengmo.activity.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.fragment.rank.PopularityRankingFragment;
import com.ralbedex.shengmo.utils.StatusBarUtil;

/**
 * The popularity rankings of users by their dynamics: one page a measure (comments, likes,
 * push-tops; popType 1 to 3), for the time chosen above them (day, week, month, all; type 1 to 4).
 * The tabs fold away while a page is scrolled down (hideRankTab / showRankTab).
 */
public class ActiveAndPopularityRankingActivity extends BaseActivity {

    /**
     * The index in this array is timeIndex, from 0 for day up to 3 for all.
     */
    private static final int[] TIME_VIEWS = {R.id.tv_popularity_ranking_time_day, R.id.tv_popularity_ranking_time_week,
            R.id.tv_popularity_ranking_time_month, R.id.tv_popularity_ranking_time_all};

    private View llRankTab;
    private ViewPager viewPager;
    /**
     * Read by getItem and getItemId, so it must change before notifyDataSetChanged runs.
     */
    private int timeIndex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_active_popularity_ranking);
        StatusBarUtil.showLightStatusBar(this);
        findViewById(R.id.iv_popularity_ranking_return).setOnClickListener(v -> finish());
        llRankTab = findViewById(R.id.ll_popularity_ranking_tab);
        viewPager = findViewById(R.id.view_pager_popularity_ranking);
        String[] types = getResources().getStringArray(R.array.popularity_ranking_types);
        // Every page stays alive, so moving between measures does not reload them; only a time
        // change does.
        viewPager.setOffscreenPageLimit(types.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Example: page 2 with week chosen (timeIndex 1) gets popType "3" and type "2".
                return PopularityRankingFragment.newInstance(String.valueOf(position + 1), String.valueOf(timeIndex + 1));
            }

            // FragmentPagerAdapter finds a kept fragment by this id. Month (timeIndex 2) on page 1
            // gives 21 where week gave 11, so a new fragment is made. The ids stay apart only
            // while there are at most ten pages.
            @Override
            public long getItemId(int position) {
                // Another time makes other pages, not the cached ones.
                return timeIndex * 10L + position;
            }

            @Override
            public int getItemPosition(Object object) {
                // On notifyDataSetChanged every page counts as gone, so all are destroyed and
                // built again.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_popularity_ranking_type)).setupWithViewPager(viewPager);
        for (int i = 0; i < TIME_VIEWS.length; i++) {
            // A copy for the lambda, which needs an effectively final value.
            int index = i;
            findViewById(TIME_VIEWS[i]).setOnClickListener(v -> chooseTime(index));
        }
        showTime();
    }

    private void chooseTime(int index) {
        // Tapping the time already chosen reloads nothing.
        if (index == timeIndex) {
            return;
        }
        timeIndex = index;
        showTime();
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private void showTime() {
        for (int i = 0; i < TIME_VIEWS.length; i++) {
            TextView time = findViewById(TIME_VIEWS[i]);
            time.setSelected(i == timeIndex);
        }
    }

    public void hideRankTab() {
        llRankTab.setVisibility(View.GONE);
    }

    public void showRankTab() {
        llRankTab.setVisibility(View.VISIBLE);
    }
}
