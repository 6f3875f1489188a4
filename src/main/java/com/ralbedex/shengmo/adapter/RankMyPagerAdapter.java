/*
 * Pairs fragment i with title i for a tab bar. The page count comes from the fragments alone.
 */
package com.ralbedex.shengmo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of a tab bar: one fragment and one title a tab. */
public class RankMyPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<Fragment> mFragments;

    public RankMyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance, so each fragment must be distinct.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragments decide the number of pages.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than fragments, the extra tabs get an empty title instead of
        // an index error.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
