/*
 * Binds the RedWomenActivity layout: the constructor finds the return button, tab strip, view
 * pager, root PercentLinearLayout and applyService text by id under source and assigns them to the
 * target's fields. Clicks on the return and applyService views both go to target.onViewClicked,
 * which receives the clicked View so it can tell them apart. unbind reverses this by nulling the
 * fields and detaching both listeners, and can run only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class RedWomenActivity_ViewBinding<T extends RedWomenActivity> implements Unbinder {
  protected T target;

  private View mRedWomenReturnClickView;

  private View mRedWomenApplyServiceClickView;

  @UiThread
  public RedWomenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first and cast separately because the same reference is
    // kept in mRedWomenReturnClickView for unbind.
    view = Utils.findRequiredView(source, R.id.mRedWomen_return, "field 'mRedWomenReturn' and method 'onViewClicked'");
    target.mRedWomenReturn = Utils.castView(view, R.id.mRedWomen_return, "field 'mRedWomenReturn'", ImageView.class);
    mRedWomenReturnClickView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread re-enables it,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRedWomenTabs = Utils.findRequiredViewAsType(source, R.id.mRedWomen_tabs, "field 'mRedWomenTabs'", TabLayout.class);
    target.mRedWomenViewpager = Utils.findRequiredViewAsType(source, R.id.mRedWomen_viewpager, "field 'mRedWomenViewpager'", ViewPager.class);
    target.activityRedWomen = Utils.findRequiredViewAsType(source, R.id.activity_red_women, "field 'activityRedWomen'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mRedWomen_applyService, "field 'mRedWomenApplyService' and method 'onViewClicked'");
    target.mRedWomenApplyService = Utils.castView(view, R.id.mRedWomen_applyService, "field 'mRedWomenApplyService'", TextView.class);
    mRedWomenApplyServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled click views
    // and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRedWomenReturn = null;
    target.mRedWomenTabs = null;
    target.mRedWomenViewpager = null;
    target.activityRedWomen = null;
    target.mRedWomenApplyService = null;

    mRedWomenReturnClickView.setOnClickListener(null);
    mRedWomenReturnClickView = null;
    mRedWomenApplyServiceClickView.setOnClickListener(null);
    mRedWomenApplyServiceClickView = null;

    this.target = null;
  }
}
