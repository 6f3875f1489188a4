/*
 * Looks up six required views under the source view, namely the title bar's back, title and two
 * more views, a TabLayout and a ViewPager, and stores them in the target activity's fields. No
 * click listeners are attached. unbind nulls those fields and then the target, and calling it
 * again throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class Ejection_mingxi_Activity_ViewBinding<T extends Ejection_mingxi_Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Ejection_mingxi_Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // lacking any of these views fails during construction.
    target.ivNormalTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_back, "field 'ivNormalTitleBack'", ImageView.class);
    target.tvNormalTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_title, "field 'tvNormalTitleTitle'", TextView.class);
    target.ivNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_more, "field 'ivNormalTitleMore'", ImageView.class);
    target.tvNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_more, "field 'tvNormalTitleMore'", TextView.class);
    target.mStampBillTabs = Utils.findRequiredViewAsType(source, R.id.mStampBill_tabs, "field 'mStampBillTabs'", TabLayout.class);
    target.mStampBillViewpager = Utils.findRequiredViewAsType(source, R.id.mStampBill_viewpager, "field 'mStampBillViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so the call fails fast instead of releasing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNormalTitleBack = null;
    target.tvNormalTitleTitle = null;
    target.ivNormalTitleMore = null;
    target.tvNormalTitleMore = null;
    target.mStampBillTabs = null;
    target.mStampBillViewpager = null;

    // Clearing target makes the binding single-use, because any later unbind is rejected by the
    // check above.
    this.target = null;
  }
}
