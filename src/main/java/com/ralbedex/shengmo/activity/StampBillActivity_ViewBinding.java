/*
 * Connects a StampBillActivity to the views of its inflated layout: the constructor looks up six
 * views by resource id in source and stores them into the activity's fields, and unbind sets those
 * fields back to null. Construction needs the layout already present under source, and unbind can
 * run only once per instance.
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

public class StampBillActivity_ViewBinding<T extends StampBillActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, so a layout
   * missing any of these six views fails here rather than leaving a null field.
   */
  @UiThread
  public StampBillActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    // A second call finds target already null and throws, so a cleared binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNormalTitleBack = null;
    target.tvNormalTitleTitle = null;
    target.ivNormalTitleMore = null;
    target.tvNormalTitleMore = null;
    target.mStampBillTabs = null;
    target.mStampBillViewpager = null;

    this.target = null;
  }
}
