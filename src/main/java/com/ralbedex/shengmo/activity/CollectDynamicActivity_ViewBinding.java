/*
 * Binds a required ImageView and a PullToRefreshListView into fields of the target activity and
 * sends debounced clicks on the ImageView to the activity's onViewClicked. unbind nulls both
 * fields, removes the click listener and drops the target, and throws if called a second time.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CollectDynamicActivity_ViewBinding<T extends CollectDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the activity's field for this view is nulled.
   */
  private View collectDynamicReturnView;

  @UiThread
  public CollectDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mCollectDynamic_return, "field 'mCollectDynamicReturn' and method 'onViewClicked'");
    target.mCollectDynamicReturn = Utils.castView(view, R.id.mCollectDynamic_return, "field 'mCollectDynamicReturn'", ImageView.class);
    collectDynamicReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mCollectDynamicListview = Utils.findRequiredViewAsType(source, R.id.mCollectDynamic_listview, "field 'mCollectDynamicListview'", PullToRefreshListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCollectDynamicReturn = null;
    target.mCollectDynamicListview = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // captured target.
    collectDynamicReturnView.setOnClickListener(null);
    collectDynamicReturnView = null;

    this.target = null;
  }
}
