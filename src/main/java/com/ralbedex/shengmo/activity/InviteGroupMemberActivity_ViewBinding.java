/*
 * Looks up the invite screen's views in the inflated layout, stores them in the activity's fields
 * and routes clicks on the return icon and done text to its onViewClicked. unbind undoes this
 * once, clearing fields, detaching listeners and dropping the target.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class InviteGroupMemberActivity_ViewBinding<T extends InviteGroupMemberActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the return listener; the activity field holds the same view
     * as an ImageView.
     */
    private View inviteReturnView;

    private View inviteDoneView;

    @UiThread
    public InviteGroupMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception thrown when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.mInvite_return, "field 'mInviteReturn' and method 'onViewClicked'");
        target.mInviteReturn = Utils.castView(view, R.id.mInvite_return, "field 'mInviteReturn'", ImageView.class);
        inviteReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both clickable views call the same handler, passing the view that was clicked.
                target.onViewClicked(clicked);
            }
        });
        target.mInviteTabs = Utils.findRequiredViewAsType(source, R.id.mInvite_tabs, "field 'mInviteTabs'", TabLayout.class);
        target.mInviteViewpager = Utils.findRequiredViewAsType(source, R.id.mInvite_viewpager, "field 'mInviteViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.mInvite_done, "field 'mInviteDone' and method 'onViewClicked'");
        target.mInviteDone = Utils.castView(view, R.id.mInvite_done, "field 'mInviteDone'", TextView.class);
        inviteDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mInviteReturn = null;
        target.mInviteTabs = null;
        target.mInviteViewpager = null;
        target.mInviteDone = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        inviteReturnView.setOnClickListener(null);
        inviteReturnView = null;
        inviteDoneView.setOnClickListener(null);
        inviteDoneView = null;

        this.target = null;
    }
}
