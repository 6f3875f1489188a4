/*
 * Binds six views from a fragment's inflated layout onto the fragment's fields, and later clears
 * them. The constructor looks up each view by id under source and stores it in the target. unbind
 * sets those same fields to null and then drops the target.
 */
package com.ralbedex.shengmo.timlive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FragmentLiveRedHot_ViewBinding<T extends FragmentLiveRedHot> implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind; once it is null, the binding counts
     * as cleared.
     */
    protected T target;

    @UiThread
    public FragmentLiveRedHot_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if source lacks the id or the
        // view is not of the given class, so a layout missing any of these ids stops binding at
        // that line.
        target.mMyBanner = Utils.findRequiredViewAsType(source, R.id.mMy_banner, "field 'mMyBanner'", Banner.class);
        target.mMyBannerClose = Utils.findRequiredViewAsType(source, R.id.mMy_banner_close, "field 'mMyBannerClose'", ImageView.class);
        target.mMyBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mMy_banner_framlayout, "field 'mMyBannerFramlayout'", FrameLayout.class);
        target.rvLivePartition = Utils.findRequiredViewAsType(source, R.id.rv_live_partition, "field 'rvLivePartition'", RecyclerView.class);
        target.clLiveHeader = Utils.findRequiredViewAsType(source, R.id.cl_live_header, "field 'clLiveHeader'", ConstraintLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_hot_swipe_refresh_layout_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws here instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMyBanner = null;
        target.mMyBannerClose = null;
        target.mMyBannerFramlayout = null;
        target.rvLivePartition = null;
        target.clLiveHeader = null;
        target.smartRefreshLayout = null;

        this.target = null;
    }
}
