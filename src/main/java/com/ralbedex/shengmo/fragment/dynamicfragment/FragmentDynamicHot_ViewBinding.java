/*
 * Binds views from an inflated layout onto a FragmentDynamicHot and sends debounced clicks on the
 * top image to the fragment's onClick. The constructor looks up each required view by id and
 * assigns it to a fragment field. Later, unbind nulls those fields and detaches the listener, and
 * it can succeed only once per binding.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class FragmentDynamicHot_ViewBinding<T extends FragmentDynamicHot> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener; it is the same view that is stored in
     * mFragmentDynamicNearTop.
     */
    private View topClickView;

    @UiThread
    public FragmentDynamicHot_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFragmentDynamicNearListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_near_listview, "field 'mFragmentDynamicNearListview'", PullToRefreshListView.class);
        target.mFragmentDynamicNearTv = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_near_tv, "field 'mFragmentDynamicNearTv'", TextView.class);
        target.mFragmentDynamicNearLlLock = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_near_ll_lock, "field 'mFragmentDynamicNearLlLock'", AutoLinearLayout.class);
        View view;
        // This view is looked up as a plain View first because it serves both a field and a click
        // handler, and the description string names both for the failure message if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.mFragment_dynamic_near_top, "field 'mFragmentDynamicNearTop' and method 'onClick'");
        target.mFragmentDynamicNearTop = Utils.castView(view, R.id.mFragment_dynamic_near_top, "field 'mFragmentDynamicNearTop'", ImageView.class);
        topClickView = view;
        // The debouncing listener ignores clicks that come too soon after one it has already
        // handled, and passes the rest to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rvDynamicHot = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_hot, "field 'rvDynamicHot'", RecyclerView.class);
        target.srlDynamicHot = Utils.findRequiredViewAsType(source, R.id.srl_dynamic_hot, "field 'srlDynamicHot'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFragmentDynamicNearListview = null;
        target.mFragmentDynamicNearTv = null;
        target.mFragmentDynamicNearLlLock = null;
        target.mFragmentDynamicNearTop = null;
        target.rvDynamicHot = null;
        target.srlDynamicHot = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the fragment reachable.
        topClickView.setOnClickListener(null);
        topClickView = null;

        this.target = null;
    }
}
