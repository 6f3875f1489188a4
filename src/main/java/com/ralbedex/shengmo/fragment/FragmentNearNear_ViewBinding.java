/*
 * Looks up the pull-to-refresh list view and grid view of a FragmentNearNear layout, stores both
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

public class FragmentNearNear_ViewBinding<T extends FragmentNearNear> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNearNear_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws IllegalStateException at
    // bind time.
    target.mFragmentNearNearListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_near_listview, "field 'mFragmentNearNearListview'", PullToRefreshListView.class);
    target.mFragmentNearNearGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_near_gridview, "field 'mFragmentNearNearGridview'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is nulled as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentNearNearListview = null;
    target.mFragmentNearNearGridview = null;

    this.target = null;
  }
}
