/*
 * Binds three views of a group message operation screen into GroupMsgOperationActivity fields: a
 * return image, a clear text view and a pull-to-refresh list. This binding attaches no listeners,
 * so unbind only nulls the three fields and clears target. Like the other bindings, it throws on a
 * second unbind.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GroupMsgOperationActivity_ViewBinding<T extends GroupMsgOperationActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no listener closure captures it. Any click handling for the
   * return and clear views is not wired by this binding.
   */
  @UiThread
  public GroupMsgOperationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mGroupOperationReturn = Utils.findRequiredViewAsType(source, R.id.mGroupOperation_return, "field 'mGroupOperationReturn'", ImageView.class);
    target.mGroupOperationClear = Utils.findRequiredViewAsType(source, R.id.mGroupOperation_clear, "field 'mGroupOperationClear'", TextView.class);
    target.mGroupOperationListview = Utils.findRequiredViewAsType(source, R.id.mGroupOperation_listview, "field 'mGroupOperationListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupOperationReturn = null;
    target.mGroupOperationClear = null;
    target.mGroupOperationListview = null;
    this.target = null;
  }
}
