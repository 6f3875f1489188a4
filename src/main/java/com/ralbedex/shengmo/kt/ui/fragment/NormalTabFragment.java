package com.ralbedex.shengmo.kt.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter;

import java.util.List;

/**
 * A page of tabs (tabNormal in flTop) over a pager of fragments (vpNormal): the titles and
 * fragments come from getTitleList / getFragmentList, or, for tabs that the server decides
 * (isVaryingTab), from the subclass's own initViewPager call once it has them.
 */
public abstract class NormalTabFragment extends LazyFragment {

    public ViewPager vpNormal;
    public TabLayout tabNormal;
    public FrameLayout flTop;
    /** True once the views are found. */
    public boolean isViewInit;

    public abstract List<String> getTitleList();

    public abstract List<Fragment> getFragmentList();

    /** True: the tabs are not known yet; the subclass calls initViewPager when they are. */
    public boolean isVaryingTab() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.app_fragment_normal_tab;
    }

    @Override
    public void initView(View rootView) {
        vpNormal = rootView.findViewById(R.id.view_pager_normal_tab);
        tabNormal = rootView.findViewById(R.id.tab_normal_tab);
        flTop = rootView.findViewById(R.id.fl_normal_tab_top);
        isViewInit = true;
        if (!isVaryingTab()) {
            initViewPager(getTitleList(), getFragmentList());
        }
    }

    public void initViewPager(List<String> titles, List<Fragment> fragments) {
        vpNormal.setAdapter(new RankMyPagerAdapter(getChildFragmentManager(), titles, fragments));
        vpNormal.setOffscreenPageLimit(Math.max(1, fragments.size()));
        tabNormal.setupWithViewPager(vpNormal);
        initViewPagerComplete();
    }

    /** The pager is set up; a subclass may now choose the page to show. */
    public void initViewPagerComplete() {
    }

    public ViewPager getVpNormal() {
        return vpNormal;
    }
}
