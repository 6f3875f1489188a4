/*
 * Wires the AtFansActivity layout into the target activity's fields. The constructor looks up the
 * cancel and confirm text views, the tab strip and the view pager inside source, stores them on
 * the target, and routes taps on both text views to target.onClick(View). unbind undoes this one
 * time only, nulling the target's fields and detaching both click listeners.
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

public class AtFansActivity_ViewBinding<T extends AtFansActivity> implements Unbinder {
  protected T target;

  private View atFansCancelView;

  private View atFansConfirmView;

  @UiThread
  public AtFansActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.mAt_fans_cancel, "field 'mAtFansCancel' and method 'onClick'");
    target.mAtFansCancel = Utils.castView(view, R.id.mAt_fans_cancel, "field 'mAtFansCancel'", TextView.class);
    // The view is kept so unbind can later remove the listener attached below.
    atFansCancelView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Cancel and confirm share one handler, and the passed view lets it tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAt_fans_confirm, "field 'mAtFansConfirm' and method 'onClick'");
    target.mAtFansConfirm = Utils.castView(view, R.id.mAt_fans_confirm, "field 'mAtFansConfirm'", TextView.class);
    atFansConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views get no listener, so no reference to them is kept here;
    // findRequiredViewAsType fails if a view is missing or of another type.
    target.mStampBillTabs = Utils.findRequiredViewAsType(source, R.id.mStampBill_tabs, "field 'mStampBillTabs'", TabLayout.class);
    target.mStampBillViewpager = Utils.findRequiredViewAsType(source, R.id.mStampBill_viewpager, "field 'mStampBillViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAtFansCancel = null;
    target.mAtFansConfirm = null;
    target.mStampBillTabs = null;
    target.mStampBillViewpager = null;

    // Removing the listener stops the view from calling into the released target.
    atFansCancelView.setOnClickListener(null);
    atFansCancelView = null;
    atFansConfirmView.setOnClickListener(null);
    atFansConfirmView = null;

    this.target = null;
  }
}
