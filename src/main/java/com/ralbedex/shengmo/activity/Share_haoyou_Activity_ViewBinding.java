/*
 * Wires an activity's layout views into its fields. The constructor finds the cancel TextView, the
 * tab strip and the pager inside the given source view, assigns them to the target, and routes
 * cancel clicks to the target's onViewClicked through a debouncing listener. unbind reverses this
 * and may run only once per binding.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class Share_haoyou_Activity_ViewBinding<T extends Share_haoyou_Activity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the cancel view after the target's field has
   * been cleared.
   */
  private View mAtFansCancelView;

  @UiThread
  public Share_haoyou_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mAt_fans_cancel, "field 'mAtFansCancel' and method 'onViewClicked'");
    target.mAtFansCancel = Utils.castView(view, R.id.mAt_fans_cancel, "field 'mAtFansCancel'", TextView.class);
    mAtFansCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mStampBillTabs = Utils.findRequiredViewAsType(source, R.id.mStampBill_tabs, "field 'mStampBillTabs'", TabLayout.class);
    target.mStampBillViewpager = Utils.findRequiredViewAsType(source, R.id.mStampBill_viewpager, "field 'mStampBillViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtFansCancel = null;
    target.mStampBillTabs = null;
    target.mStampBillViewpager = null;

    mAtFansCancelView.setOnClickListener(null);
    mAtFansCancelView = null;

    this.target = null;
  }
}
