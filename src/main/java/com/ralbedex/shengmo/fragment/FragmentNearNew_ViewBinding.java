/*
 * Looks up the pull-to-refresh list view and grid view of a FragmentNearNew layout, stores both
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

public class FragmentNearNew_ViewBinding<T extends FragmentNearNew> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNearNew_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws IllegalStateException at
    // bind time.
    target.mFragmentNearNewListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_new_listview, "field 'mFragmentNearNewListview'", PullToRefreshListView.class);
    target.mFragmentNearNewGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_new_gridview, "field 'mFragmentNearNewGridview'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is nulled as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentNearNewListview = null;
    target.mFragmentNearNewGridview = null;

    this.target = null;
  }
}
