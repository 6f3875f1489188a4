/*
 * Connects a GrouptoaddActivity's layout views to its fields with ButterKnife, and sends clicks on
 * the return and done views to the activity's onViewClicked method. The constructor finds each
 * required view by id in source, casts it and stores it on the target. It also keeps the two
 * clickable views privately so unbind can detach their listeners. unbind clears everything it set
 * and then drops the target.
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

public class GrouptoaddActivity_ViewBinding<T extends GrouptoaddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as target.mInviteReturn, but only so unbind can still reach it to remove
   * the listener.
   */
  private View inviteReturnView;

  private View inviteDoneView;

  @UiThread
  public GrouptoaddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mInvite_return, "field 'mInviteReturn' and method 'onViewClicked'");
    target.mInviteReturn = Utils.castView(view, R.id.mInvite_return, "field 'mInviteReturn'", ImageView.class);
    inviteReturnView = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInviteTabs = Utils.findRequiredViewAsType(source, R.id.mInvite_tabs, "field 'mInviteTabs'", TabLayout.class);
    target.mInviteViewpager = Utils.findRequiredViewAsType(source, R.id.mInvite_viewpager, "field 'mInviteViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mInvite_done, "field 'mInviteDone' and method 'onViewClicked'");
    target.mInviteDone = Utils.castView(view, R.id.mInvite_done, "field 'mInviteDone'", TextView.class);
    inviteDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteReturn = null;
    target.mInviteTabs = null;
    target.mInviteViewpager = null;
    target.mInviteDone = null;

    // Removing the listeners matters because each anonymous listener captures target, and a view
    // that keeps one would keep the activity reachable.
    inviteReturnView.setOnClickListener(null);
    inviteReturnView = null;
    inviteDoneView.setOnClickListener(null);
    inviteDoneView = null;

    this.target = null;
  }
}
