/*
 * Connects a BillActivity's view fields to views found in a source layout, and later clears them.
 * The constructor looks up the return icon, two radio buttons, a view pager and a radio group by
 * id, and assigns each to the target. It also wires a debounced click on the return icon to
 * target.onClick(). unbind() nulls every bound field, removes that click listener and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the return icon view so unbind() can still detach its click listener after the target's
   * field has been cleared.
   */
  private View view2131689686;

  @UiThread
  public BillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view can be reported by
    // name.
    view = Utils.findRequiredView(source, R.id.mBill_return, "field 'mBillReturn' and method 'onClick'");
    target.mBillReturn = Utils.castView(view, R.id.mBill_return, "field 'mBillReturn'", ImageView.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mBillTixianRecorder = Utils.findRequiredViewAsType(source, R.id.mBill_tixianRecorder, "field 'mBillTixianRecorder'", RadioButton.class);
    target.mBillXiaofeiRecorder = Utils.findRequiredViewAsType(source, R.id.mBill_xiaofeiRecorder, "field 'mBillXiaofeiRecorder'", RadioButton.class);
    target.mBillViewpager = Utils.findRequiredViewAsType(source, R.id.mBill_viewpager, "field 'mBillViewpager'", ViewPager.class);
    target.mBillRg = Utils.findRequiredViewAsType(source, R.id.mBill_rg, "field 'mBillRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBillReturn = null;
    target.mBillTixianRecorder = null;
    target.mBillXiaofeiRecorder = null;
    target.mBillViewpager = null;
    target.mBillRg = null;

    view2131689686.setOnClickListener(null);
    view2131689686 = null;

    this.target = null;
  }
}
