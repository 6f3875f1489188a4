/*
 * Looks up the pull-to-refresh list view and grid view of a FragmentNearRecommend layout, stores
 * both into the fragment's fields, and nulls them again in unbind.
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

public class FragmentNearRecommend_ViewBinding<T extends FragmentNearRecommend> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNearRecommend_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws IllegalStateException at
    // bind time, naming the field.
    target.mFragmentNearRecommendListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_recommend_listview, "field 'mFragmentNearRecommendListview'", PullToRefreshListView.class);
    target.mFragmentNearRecommendGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_recommend_gridview, "field 'mFragmentNearRecommendGridview'", PullToRefreshGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is nulled as the final step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentNearRecommendListview = null;
    target.mFragmentNearRecommendGridview = null;

    this.target = null;
  }
}
