/*
 * Binds a follow-message screen: the return icon and the clear text send clicks to
 * target.onViewClicked along with the clicked view, while the pull-to-refresh list and the
 * percent-based root layout are only stored in fields. Each lookup throws an exception naming the
 * field if the id is absent or the view has another type, so the layout must contain all four ids.
 * unbind clears the fields, the listeners and the target, once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.PercentLinearLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FollowMsgActivity_ViewBinding<T extends FollowMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's typed field so unbind can still reach this view to remove its
   * listener.
   */
  private View viewFollowMsgReturn;

  private View viewFollowMsgClear;

  @UiThread
  public FollowMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mFollowMsg_return, "field 'mFollowMsgReturn' and method 'onViewClicked'");
    target.mFollowMsgReturn = Utils.castView(view, R.id.mFollowMsg_return, "field 'mFollowMsgReturn'", ImageView.class);
    viewFollowMsgReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFollowMsg_clear, "field 'mFollowMsgClear' and method 'onViewClicked'");
    target.mFollowMsgClear = Utils.castView(view, R.id.mFollowMsg_clear, "field 'mFollowMsgClear'", TextView.class);
    viewFollowMsgClear = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on clear runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFollowMsgListview = Utils.findRequiredViewAsType(source, R.id.mFollowMsg_listview, "field 'mFollowMsgListview'", PullToRefreshListView.class);
    target.activityFollowMsg = Utils.findRequiredViewAsType(source, R.id.activity_follow_msg, "field 'activityFollowMsg'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFollowMsgReturn = null;
    target.mFollowMsgClear = null;
    target.mFollowMsgListview = null;
    target.activityFollowMsg = null;

    // Listeners are removed before the references are set to null; in the reverse order these
    // calls would dereference null.
    viewFollowMsgReturn.setOnClickListener(null);
    viewFollowMsgReturn = null;
    viewFollowMsgClear.setOnClickListener(null);
    viewFollowMsgClear = null;

    this.target = null;
  }
}
