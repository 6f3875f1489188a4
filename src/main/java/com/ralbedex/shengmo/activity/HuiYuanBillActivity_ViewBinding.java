/*
 * Binds HuiYuanBillActivity's return button, tab strip and view pager from source onto the
 * activity, and sends return-button clicks to its no-argument onClick(). unbind nulls those
 * fields, detaches the listener and clears target, so it works once and throws on a second call.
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

public class HuiYuanBillActivity_ViewBinding<T extends HuiYuanBillActivity> implements Unbinder {
  protected T target;

  private View viewReturn;

  @UiThread
  public HuiYuanBillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBill_return, "field 'mBillReturn' and method 'onClick'");
    target.mBillReturn = Utils.castView(view, R.id.mBill_return, "field 'mBillReturn'", ImageView.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      // This onClick takes no view, unlike the filter screen's handler, since only this one button
      // is wired to it.
      target.onClick();
      }
    });
    target.mRechargeBillTabs = Utils.findRequiredViewAsType(source, R.id.mRechargeBill_tabs, "field 'mRechargeBillTabs'", TabLayout.class);
    target.mRechargeBillViewpager = Utils.findRequiredViewAsType(source, R.id.mRechargeBill_viewpager, "field 'mRechargeBillViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBillReturn = null;
    target.mRechargeBillTabs = null;
    target.mRechargeBillViewpager = null;

    // Detaching releases the listener's captured reference to target.
    viewReturn.setOnClickListener(null);
    viewReturn = null;

    this.target = null;
  }
}
