/*
 * Binds RichesListActivity's return image, tab layout and view pager to its fields with Butter
 * Knife. Only the return view gets a click listener, which is kept in returnView so unbind can
 * remove it after nulling the fields.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class RichesListActivity_ViewBinding<T extends RichesListActivity> implements Unbinder {

  protected T target;

  private View returnView;

  @UiThread
  public RichesListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mRichesList_return, "field 'mRichesListReturn' and method 'onClick'");
    target.mRichesListReturn = Utils.castView(view, R.id.mRichesList_return, "field 'mRichesListReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity's no-argument onClick, so the clicked view is not passed. Only this
        // one view reaches it.
        target.onClick();
      }
    });
    target.mRichesListTabs = Utils.findRequiredViewAsType(source, R.id.mRichesList_tabs, "field 'mRichesListTabs'", TabLayout.class);
    target.mRichesListViewpager = Utils.findRequiredViewAsType(source, R.id.mRichesList_viewpager, "field 'mRichesListViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRichesListReturn = null;
    target.mRichesListTabs = null;
    target.mRichesListViewpager = null;

    // Goes through returnView because the target's field for this view is already null.
    returnView.setOnClickListener(null);
    returnView = null;

    this.target = null;
  }
}
