/*
 * Binds the recharge-bill screen's return image, tab strip and view pager to fields of a
 * RechargeBillActivity, and sends taps on the return image to the activity's no-argument onClick.
 * Each lookup by id in source fails through Utils if the view is missing or has the wrong type.
 * The clickable view is held in view2131299327 so that unbind can remove its listener. unbind
 * nulls every bound field and then throws IllegalStateException on any later call.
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

public class RechargeBillActivity_ViewBinding<T extends RechargeBillActivity> implements Unbinder {
  protected T target;

  private View view2131299327;

  @UiThread
  public RechargeBillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBill_return, "field 'mBillReturn' and method 'onClick'");
    target.mBillReturn = Utils.castView(view, R.id.mBill_return, "field 'mBillReturn'", ImageView.class);
    view2131299327 = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps on
    // return call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    // The listener is cleared first because it captures target, and leaving it on the view would
    // keep the activity reachable after unbind.
    view2131299327.setOnClickListener(null);
    view2131299327 = null;

    this.target = null;
  }
}
