/*
 * Wires DynamicNoticeActivity's fields to views in its layout and sends clicks on the return image
 * to target.onViewClicked(). The constructor finds each required view in source, casts it to the
 * field's type and stores it on the target. It keeps the clickable view in its own field so unbind
 * can later detach its listener. unbind clears all of this and may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class DynamicNoticeActivity_ViewBinding<T extends DynamicNoticeActivity> implements Unbinder {
  protected T target;

  private View dynamicNoticeReturnView;

  @UiThread
  public DynamicNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mDynamic_notice_return, "field 'mDynamicNoticeReturn' and method 'onViewClicked'");
    target.mDynamicNoticeReturn = Utils.castView(view, R.id.mDynamic_notice_return, "field 'mDynamicNoticeReturn'", ImageView.class);
    dynamicNoticeReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mDynamicNoticeTabs = Utils.findRequiredViewAsType(source, R.id.mDynamic_notice_tabs, "field 'mDynamicNoticeTabs'", TabLayout.class);
    target.mDynamicNoticeViewpager = Utils.findRequiredViewAsType(source, R.id.mDynamic_notice_viewpager, "field 'mDynamicNoticeViewpager'", ViewPager.class);
    target.activityDynamicNotice = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_notice, "field 'activityDynamicNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target last, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mDynamicNoticeReturn = null;
    target.mDynamicNoticeTabs = null;
    target.mDynamicNoticeViewpager = null;
    target.activityDynamicNotice = null;

    dynamicNoticeReturnView.setOnClickListener(null);
    dynamicNoticeReturnView = null;

    this.target = null;
  }
}
