/*
 * Connects the charge-email-code screen to its activity. The old-email label and code input are
 * bound as plain fields, and the return image, confirm button and resend button also receive a
 * debouncing listener that forwards to onViewClicked. The three clickable views are kept in
 * private fields for unbind, which may run once; it nulls five target fields, detaches three
 * listeners, then releases the target.
 */
package com.ralbedex.shengmo.activity.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class ChargeEmailCodeActivity_ViewBinding<T extends ChargeEmailCodeActivity> implements Unbinder {
  protected T target;

  private View returnView;

  private View btnConfirmView;

  private View reVercodeView;

  @UiThread
  public ChargeEmailCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChargeEmailCode_return, "field 'mChargeEmailCodeReturn' and method 'onViewClicked'");
    // castView checks the type; if the view at this ID is not an ImageView, it fails with an
    // exception naming the quoted field.
    target.mChargeEmailCodeReturn = Utils.castView(view, R.id.mChargeEmailCode_return, "field 'mChargeEmailCodeReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChargeEmailCodeOldemail = Utils.findRequiredViewAsType(source, R.id.mChargeEmailCode_oldemail, "field 'mChargeEmailCodeOldemail'", TextView.class);
    target.mChargeEmailCodeVercode = Utils.findRequiredViewAsType(source, R.id.mChargeEmailCode_vercode, "field 'mChargeEmailCodeVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mChargeEmailCode_btnConfirm, "field 'mChargeEmailCodeBtnConfirm' and method 'onViewClicked'");
    target.mChargeEmailCodeBtnConfirm = Utils.castView(view, R.id.mChargeEmailCode_btnConfirm, "field 'mChargeEmailCodeBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChargeEmailCode_reVercode, "field 'mChargeEmailCodeReVercode' and method 'onViewClicked'");
    target.mChargeEmailCodeReVercode = Utils.castView(view, R.id.mChargeEmailCode_reVercode, "field 'mChargeEmailCodeReVercode'", Button.class);
    reVercodeView = view;
    // Example: tapping the resend button calls doClick with that button, which passes it to
    // target.onViewClicked, so the activity branches on v.getId() equal to
    // R.id.mChargeEmailCode_reVercode.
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
    // Reached on a repeat call, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChargeEmailCodeReturn = null;
    target.mChargeEmailCodeOldemail = null;
    target.mChargeEmailCodeVercode = null;
    target.mChargeEmailCodeBtnConfirm = null;
    target.mChargeEmailCodeReVercode = null;

    // Each listener is cleared before its saved View is dropped; nulling the reference first would
    // leave no way to detach it.
    returnView.setOnClickListener(null);
    returnView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    reVercodeView.setOnClickListener(null);
    reVercodeView = null;

    // Clearing the target last is what arms the already-cleared check at the top of unbind.
    this.target = null;
  }
}
