/*
 * Binds the AtGroupMemberActivity layout to its target. The constructor finds the return image,
 * search field, pull-to-refresh list and root layout under source, assigns them to target fields,
 * and sends taps on the return image to the no-argument target.onClick(). unbind clears those
 * fields and the listener, and can succeed only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class AtGroupMemberActivity_ViewBinding<T extends AtGroupMemberActivity> implements Unbinder {
  protected T target;

  private View atGroupMemberReturnView;

  @UiThread
  public AtGroupMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the return view is absent from source; the description string feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.mAtGroup_member_return, "field 'mAtGroupMemberReturn' and method 'onClick'");
    target.mAtGroupMemberReturn = Utils.castView(view, R.id.mAtGroup_member_return, "field 'mAtGroupMemberReturn'", ImageView.class);
    // Kept only so unbind can detach the click listener.
    atGroupMemberReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument because the return image is the only view wired to
        // it.
        target.onClick();
      }
    });
    // The search field, list and root layout are looked up and type-checked but get no listener,
    // so no reference to them is stored here.
    target.mAtGroupMemberSearch = Utils.findRequiredViewAsType(source, R.id.mAtGroup_member_search, "field 'mAtGroupMemberSearch'", EditText.class);
    target.mAtGroupMemberListview = Utils.findRequiredViewAsType(source, R.id.mAtGroup_member_listview, "field 'mAtGroupMemberListview'", PullToRefreshListView.class);
    target.activityAtGroupMember = Utils.findRequiredViewAsType(source, R.id.activity_at_group_member, "field 'activityAtGroupMember'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: after one unbind it is null and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtGroupMemberReturn = null;
    target.mAtGroupMemberSearch = null;
    target.mAtGroupMemberListview = null;
    target.activityAtGroupMember = null;

    // The listener is detached before the reference is dropped, so later taps cannot reach the
    // cleared target.
    atGroupMemberReturnView.setOnClickListener(null);
    atGroupMemberReturnView = null;

    this.target = null;
  }
}
