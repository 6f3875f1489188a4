/*
 * Wires three radio controls of DynamicdictionActivity to their layout views and sends clicks on
 * the return view to target.onClick(). The return view is found as a plain View and is not stored
 * on the target. Only this binding keeps it, so that unbind can remove its listener.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class DynamicdictionActivity_ViewBinding<T extends DynamicdictionActivity> implements Unbinder {
  protected T target;

  private View editNameReturnView;

  @UiThread
  public DynamicdictionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mdynamicdiction_Setting_all = Utils.findRequiredViewAsType(source, R.id.mdynamicdiction_Setting_all, "field 'mdynamicdiction_Setting_all'", RadioButton.class);
    target.mdynamicdiction_Setting_vip = Utils.findRequiredViewAsType(source, R.id.mdynamicdiction_Setting_vip, "field 'mdynamicdiction_Setting_vip'", RadioButton.class);
    target.mdynamicdiction_Setting_group = Utils.findRequiredViewAsType(source, R.id.mdynamicdiction_Setting_group, "field 'mdynamicdiction_Setting_group'", RadioGroup.class);
    // Unlike the radio controls, this view has no target field, so the error description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.mEdit_name_return, "method 'onClick'");
    editNameReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mdynamicdiction_Setting_all = null;
    target.mdynamicdiction_Setting_vip = null;
    target.mdynamicdiction_Setting_group = null;

    // Detaching the listener drops the view's hold on the anonymous class, which captures target.
    editNameReturnView.setOnClickListener(null);
    editNameReturnView = null;

    this.target = null;
  }
}
