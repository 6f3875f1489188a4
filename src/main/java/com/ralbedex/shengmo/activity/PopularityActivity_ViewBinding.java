/*
 * Connects PopularityActivity's views: a return ImageView with a debounced click listener, plus a
 * TabLayout and a ViewPager. unbind() nulls those three fields, removes the listener and clears
 * target, and calling it a second time throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class PopularityActivity_ViewBinding<T extends PopularityActivity> implements Unbinder {
    protected T target;

    private View returnClickView;

    @UiThread
    public PopularityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A layout without mPopularity_return fails here with an IllegalStateException that names
        // the field and onClick.
        view = Utils.findRequiredView(source, R.id.mPopularity_return, "field 'mPopularityReturn' and method 'onClick'");
        target.mPopularityReturn = Utils.castView(view, R.id.mPopularity_return, "field 'mPopularityReturn'", ImageView.class);

        returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick takes no view. That is enough because only the return image forwards
                // here, and the debouncing drops repeat taps made while a click is still being
                // handled.
                target.onClick();
            }

        });

        target.mPopularityTabs = Utils.findRequiredViewAsType(source, R.id.mPopularity_tabs, "field 'mPopularityTabs'", TabLayout.class);

        target.mPopularityViewpager = Utils.findRequiredViewAsType(source, R.id.mPopularity_viewpager, "field 'mPopularityViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Set to null at the end of unbind(), so a repeat call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mPopularityReturn = null;

        target.mPopularityTabs = null;

        target.mPopularityViewpager = null;


        // The listener holds target, so it is removed before the reference is dropped.
        returnClickView.setOnClickListener(null);
        returnClickView = null;

        this.target = null;
    }
}
