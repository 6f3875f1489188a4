/*
 * Connects PhotoRzActivity's views: a return ImageView with a debounced click listener, plus a
 * TabLayout and a ViewPager found under the mPresentBill_tabs and mPresentBill_viewpager ids.
 * unbind() nulls the three fields, removes the listener and clears target, and calling it twice
 * throws.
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

public class PhotoRzActivity_ViewBinding<T extends PhotoRzActivity> implements Unbinder {
    protected T target;

    private View returnClickView;

    @UiThread
    public PhotoRzActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the id is missing, or the view there is not an ImageView, the lookup throws
        // IllegalStateException with this field in the message.
        view = Utils.findRequiredView(source, R.id.mPhotorz_return, "field 'mPhotorzReturn' and method 'onViewClicked'");
        target.mPhotorzReturn = Utils.castView(view, R.id.mPhotorz_return, "field 'mPhotorzReturn'", ImageView.class);

        returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no arguments, so the clicked view is dropped. Only the
                // return image uses this listener, so nothing needs telling apart.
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
        // A null target means unbind() has already run.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mPhotorzReturn = null;

        target.mPresentBillTabs = null;

        target.mPresentBillViewpager = null;


        // Removing the listener releases the reference to target that the listener holds.
        returnClickView.setOnClickListener(null);
        returnClickView = null;

        this.target = null;
    }
}
