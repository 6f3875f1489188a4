/*
 * Binds the change-mobile screen's views from a layout root onto its activity's fields and wires
 * two click handlers, then undoes all of it on unbind. The constructor looks up each required view
 * by ID, casts it, assigns it to the target and attaches a debouncing listener that forwards to
 * the target's single onViewClicked method. unbind later clears the fields, detaches both
 * listeners and drops the target, so it may run only once.
 */
package com.ralbedex.shengmo.activity.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class ChangeBindingMobileActivity_ViewBinding<T extends ChangeBindingMobileActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener even after the target's own field has been nulled.
   */
  private View returnView;

  private View btnView;

  @UiThread
  public ChangeBindingMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChange_Binding_mobile_return, "field 'mChangeBindingMobileReturn' and method 'onViewClicked'");
    target.mChangeBindingMobileReturn = Utils.castView(view, R.id.mChange_Binding_mobile_return, "field 'mChangeBindingMobileReturn'", ImageView.class);
    returnView = view;
    // Both clickable views share target.onViewClicked, so the activity tells them apart by v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChangeBindingMobileMobile = Utils.findRequiredViewAsType(source, R.id.mChange_Binding_mobile_mobile, "field 'mChangeBindingMobileMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mChange_Binding_mobile_btn, "field 'mChangeBindingMobileBtn' and method 'onViewClicked'");
    target.mChangeBindingMobileBtn = Utils.castView(view, R.id.mChange_Binding_mobile_btn, "field 'mChangeBindingMobileBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first one set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangeBindingMobileReturn = null;
    target.mChangeBindingMobileMobile = null;
    target.mChangeBindingMobileBtn = null;

    returnView.setOnClickListener(null);
    returnView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
