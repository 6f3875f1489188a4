/*
 * Connects FragmentDynamicDetailCom's two annotated fields to views. The constructor finds the
 * list and the scroll view by id in source and writes them into the target, failing if either is
 * missing or has the wrong type. unbind nulls both fields and then the target reference.
 */
package com.ralbedex.shengmo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FragmentDynamicDetailCom_ViewBinding<T extends FragmentDynamicDetailCom> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDynamicDetailCom_ViewBinding(T target, View source) {
    this.target = target;

    target.mFragmentDynamicdetailcomlistListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamicdetailcomlist_listview, "field 'mFragmentDynamicdetailcomlistListview'", MyListView.class);
    target.mFragmentDynamicdetailcomlistScrollview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamicdetailcomlist_scrollview, "field 'mFragmentDynamicdetailcomlistScrollview'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicdetailcomlistListview = null;
    target.mFragmentDynamicdetailcomlistScrollview = null;

    this.target = null;
  }
}
