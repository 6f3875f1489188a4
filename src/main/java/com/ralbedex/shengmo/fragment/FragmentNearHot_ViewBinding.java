/*
 * Looks up the pull-to-refresh list view and grid view of a FragmentNearHot layout, stores both
 * into the fragment's fields, and nulls them again in unbind.
 */
package com.ralbedex.shengmo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentNearHot_ViewBinding<T extends FragmentNearHot> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNearHot_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws IllegalStateException at
    // bind time.
    target.mFragmentNearHotListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_hot_listview, "field 'mFragmentNearHotListview'", PullToRefreshListView.class);
    target.mFragmentNearHotGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_hot_gridview, "field 'mFragmentNearHotGridview'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is nulled as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentNearHotListview = null;
    target.mFragmentNearHotGridview = null;

    this.target = null;
  }
}
