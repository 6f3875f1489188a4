/*
 * Loads the block-rank tabs from the server and builds one pager page per tab. onCreate lightens
 * the status bar and requests the tabs. On success, each entry's title and type become a tab title
 * and a BlockRankFragment for that type. These are handed together to a pager adapter, and the
 * TabLayout is tied to the pager. A failed request shows the server's message as a toast.
 */
package com.ralbedex.shengmo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.kt.bean.InviteRankTabData;
import com.ralbedex.shengmo.kt.bean.InviteRankTabItem;
import com.ralbedex.shengmo.kt.ui.activity.examine.BlockRankFragment;
import com.ralbedex.shengmo.net.HttpCallback;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.StatusBarUtil;
import com.ralbedex.shengmo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The warning lists (预警榜单): the users most often blocked by others, one tab a list as the
 * server names them (the block-rank tabs), each a BlockRankFragment.
 */
public class WarningRankListActivity extends BaseActivity {

    ImageView mWarningReturn;
    TabLayout mWarningTabs;
    ViewPager mWarningViewpager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_warning_rank_list);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.showLightStatusBar(this);
        getRankTab();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public void onViewClicked() {
        finish();
    }

    private void getRankTab() {
        HttpHelper.getInstance().getBlockRankTab(new HttpCallback() {
            @Override
            public void doSucCallback(int code, String msg, String response) {
                InviteRankTabData tabData = GsonUtil.GsonToBean(response, InviteRankTabData.class);
                // Stops if the reply does not parse or has no data. It also stops if the pager
                // field is null, which it is after the unbind in onDestroy when the reply comes
                // late.
                if (tabData == null || tabData.getData() == null || mWarningViewpager == null) {
                    return;
                }
                List<String> titles = new ArrayList<>();
                List<Fragment> fragments = new ArrayList<>();
                for (InviteRankTabItem item : tabData.getData().getList()) {
                    titles.add(item.getTitle());
                    // The tab type arrives as a string and is parsed into the int the fragment
                    // takes, so a type of "3" gives newInstance(3).
                    fragments.add(BlockRankFragment.Companion.newInstance(Integer.parseInt(item.getType())));
                }
                mWarningViewpager.setAdapter(new RankMyPagerAdapter(getSupportFragmentManager(), titles, fragments));
                // Keeps every created tab page alive, so switching tabs does not rebuild a list.
                // With zero tabs the limit stays at 1, the lowest a ViewPager accepts.
                mWarningViewpager.setOffscreenPageLimit(Math.max(1, fragments.size()));
                // Done after setAdapter so the tabs are built from the adapter's pages and titles.
                mWarningTabs.setupWithViewPager(mWarningViewpager);
            }

            @Override
            public void doFailCallback(int code, String msg, String response) {
                ToastUtil.show(WarningRankListActivity.this, msg);
            }
        });
    }
}
