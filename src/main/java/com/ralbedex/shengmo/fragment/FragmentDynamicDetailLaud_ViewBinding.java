/*
 * Connects FragmentDynamicDetailLaud's list and scroll-view fields to views. The constructor finds
 * each view by id in source and writes it into the target, failing if a view is missing or has the
 * wrong type. unbind nulls both fields and then the target reference.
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

public class FragmentDynamicDetailLaud_ViewBinding<T extends FragmentDynamicDetailLaud> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDynamicDetailLaud_ViewBinding(T target, View source) {
    this.target = target;

    target.mFragmentDynamicdetaillaudlistListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamicdetaillaudlist_listview, "field 'mFragmentDynamicdetaillaudlistListview'", MyListView.class);
    target.mFragmentDynamicdetaillaudlistScrollview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamicdetaillaudlist_scrollview, "field 'mFragmentDynamicdetaillaudlistScrollview'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled as the last step of unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicdetaillaudlistListview = null;
    target.mFragmentDynamicdetaillaudlistScrollview = null;

    this.target = null;
  }
}
