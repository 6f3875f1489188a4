/*
 * Stand-in for component.gift.imp.adapter.GiftViewPagerAdapter of Tencent's TUIKit live module (a
 * Tencent demo module that no registry serves): a pager adapter over the given page views.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public GiftViewPagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
