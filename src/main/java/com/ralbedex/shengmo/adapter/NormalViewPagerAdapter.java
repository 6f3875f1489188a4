/*
 * Serves a fixed list of existing views as pages. Each view is added to the pager when its page is
 * created and removed when the page is destroyed, and it is compared by identity.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages that are ready-made views (the gift panel's grids, one a page). */
public class NormalViewPagerAdapter<T extends View> extends PagerAdapter {

    private final List<T> views;

    public NormalViewPagerAdapter(List<T> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The same instance is added every time. Removing it in destroyItem is what lets it be
        // added again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
