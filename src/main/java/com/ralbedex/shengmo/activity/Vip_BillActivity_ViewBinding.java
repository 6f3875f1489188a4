/*
 * Binds the bill screen's views from an inflated layout onto fields of the activity and routes
 * clicks on the back image to its onClick(), in the ButterKnife pattern. The constructor does all
 * the lookups, and unbind() undoes them once.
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

public class Vip_BillActivity_ViewBinding<T extends Vip_BillActivity> implements Unbinder {
  protected T target;

  private View billReturnView;

  @UiThread
  public Vip_BillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.mBill_return, "field 'mBillReturn' and method 'onClick'");
    target.mBillReturn = Utils.castView(view, R.id.mBill_return, "field 'mBillReturn'", ImageView.class);
    billReturnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
    // onClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRechargeBillTabs = Utils.findRequiredViewAsType(source, R.id.mRechargeBill_tabs, "field 'mRechargeBillTabs'", TabLayout.class);
    target.mRechargeBillViewpager = Utils.findRequiredViewAsType(source, R.id.mRechargeBill_viewpager, "field 'mRechargeBillViewpager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBillReturn = null;
    target.mRechargeBillTabs = null;
    target.mRechargeBillViewpager = null;

    // The view is kept in billReturnView only so that its listener, which holds target, can be
    // cleared here.
    billReturnView.setOnClickListener(null);
    billReturnView = null;

    this.target = null;
  }
}
