/*
 * Connects PresentBillActivity's views: a return ImageView whose debounced click calls
 * target.onViewClicked(), plus a TabLayout and a ViewPager looked up by id under source. unbind()
 * nulls the three fields, detaches the listener and clears target, and calling it again throws.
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

public class PresentBillActivity_ViewBinding<T extends PresentBillActivity> implements Unbinder {
    protected T target;

    private View returnClickView;

    @UiThread
    public PresentBillActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if mPresentBill_return is missing or is not an ImageView,
        // so the activity never sees a null field after construction.
        view = Utils.findRequiredView(source, R.id.mPresentBill_return, "field 'mPresentBillReturn' and method 'onViewClicked'");
        target.mPresentBillReturn = Utils.castView(view, R.id.mPresentBill_return, "field 'mPresentBillReturn'", ImageView.class);

        returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed, since this is the only clickable view bound here.
                target.onViewClicked();
            }

        });

        target.mPresentBillTabs = Utils.findRequiredViewAsType(source, R.id.mPresentBill_tabs, "field 'mPresentBillTabs'", TabLayout.class);

        target.mPresentBillViewpager = Utils.findRequiredViewAsType(source, R.id.mPresentBill_viewpager, "field 'mPresentBillViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind(), so a second call fails here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mPresentBillReturn = null;

        target.mPresentBillTabs = null;

        target.mPresentBillViewpager = null;


        // Detaching the listener stops the view from keeping the activity reachable through the
        // listener's captured target.
        returnClickView.setOnClickListener(null);
        returnClickView = null;

        this.target = null;
    }
}
