/*
 * Binds the return button, pull-to-refresh list and empty-state layout from source into fields on
 * the target activity, and routes return-button clicks to the target's onClick; unbind reverses
 * this and may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllZanActivity_ViewBinding<T extends AllZanActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still detach the click listener after the target's field is cleared.
   */
  private View allZanReturnView;

  @UiThread
  public AllZanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if source lacks the view.
    view = Utils.findRequiredView(source, R.id.mAllZan_return, "field 'mAllZanReturn' and method 'onClick'");
    target.mAllZanReturn = Utils.castView(view, R.id.mAllZan_return, "field 'mAllZanReturn'", ImageView.class);
    allZanReturnView = view;
    // The debouncing listener forwards a click to doClick but drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mAllZanListview = Utils.findRequiredViewAsType(source, R.id.mAllZan_listview, "field 'mAllZanListview'", PullToRefreshListView.class);
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllZanReturn = null;
    target.mAllZanListview = null;
    target.layoutNormalEmpty = null;

    // Removing the listener drops its captured reference to the target.
    allZanReturnView.setOnClickListener(null);
    allZanReturnView = null;

    this.target = null;
  }
}
