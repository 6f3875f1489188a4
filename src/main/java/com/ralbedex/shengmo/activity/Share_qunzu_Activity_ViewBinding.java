/*
 * Binds an activity's cancel TextView and pull-to-refresh list from the source view into its
 * fields, and sends debounced cancel clicks to the target's onClick. unbind clears both fields and
 * the listener.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Share_qunzu_Activity_ViewBinding<T extends Share_qunzu_Activity> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind nulls the target's field before detaching the listener from
   * this view.
   */
  private View mAtFansCancelView;

  @UiThread
  public Share_qunzu_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mAt_fans_cancel, "field 'mAt_fans_cancel' and method 'onClick'");
    target.mAt_fans_cancel = Utils.castView(view, R.id.mAt_fans_cancel, "field 'mAt_fans_cancel'", TextView.class);
    mAtFansCancelView = view;
    // The debouncing base class drops rapid repeat taps; doClick ignores the clicked view and
    // calls onClick with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mOtherGroupListview = Utils.findRequiredViewAsType(source, R.id.mOtherGroup_listview, "field 'mOtherGroupListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the final step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAt_fans_cancel = null;
    target.mOtherGroupListview = null;

    mAtFansCancelView.setOnClickListener(null);
    mAtFansCancelView = null;

    this.target = null;
  }
}
