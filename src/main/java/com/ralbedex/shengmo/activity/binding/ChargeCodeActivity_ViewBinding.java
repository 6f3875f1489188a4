/*
 * Wires the charge-code screen to its activity. The two text inputs and the old-mobile label are
 * bound as plain fields, while the return image, confirm button, resend button and picture image
 * each also get a debouncing click listener that calls onViewClicked. Each clickable view is kept
 * in a private field so unbind can detach its listener. unbind may run once: it nulls all seven
 * target fields, removes the four listeners in the order they were attached, and sets target to
 * null.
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

public class ChargeCodeActivity_ViewBinding<T extends ChargeCodeActivity> implements Unbinder {
  protected T target;

  private View returnView;

  private View btnConfirmView;

  private View reVercodeView;

  private View picVercodeView;

  @UiThread
  public ChargeCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup; it is reassigned before each cast, so each
    // private field saves the view it held at that moment.
    View view;
    view = Utils.findRequiredView(source, R.id.mChargeCode_return, "field 'mChargeCodeReturn' and method 'onViewClicked'");
    target.mChargeCodeReturn = Utils.castView(view, R.id.mChargeCode_return, "field 'mChargeCodeReturn'", ImageView.class);
    returnView = view;
    // DebouncingOnClickListener drops clicks that arrive after a handled click but before its
    // posted re-enable runs on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChargeCodeOldmobile = Utils.findRequiredViewAsType(source, R.id.mChargeCode_oldmobile, "field 'mChargeCodeOldmobile'", TextView.class);
    target.mChargeCodeVercode = Utils.findRequiredViewAsType(source, R.id.mChargeCode_vercode, "field 'mChargeCodeVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mChargeCode_btnConfirm, "field 'mChargeCodeBtnConfirm' and method 'onViewClicked'");
    target.mChargeCodeBtnConfirm = Utils.castView(view, R.id.mChargeCode_btnConfirm, "field 'mChargeCodeBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChargeCode_reVercode, "field 'mChargeCodeReVercode' and method 'onViewClicked'");
    target.mChargeCodeReVercode = Utils.castView(view, R.id.mChargeCode_reVercode, "field 'mChargeCodeReVercode'", Button.class);
    reVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the picture image below gets a listener; this picture-code input is just a field the
    // activity reads.
    target.mChargeCodeEtPicVercode = Utils.findRequiredViewAsType(source, R.id.mChargeCode_etPicVercode, "field 'mChargeCodeEtPicVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mChargeCode_picVercode, "field 'mChargeCodePicVercode' and method 'onViewClicked'");
    target.mChargeCodePicVercode = Utils.castView(view, R.id.mChargeCode_picVercode, "field 'mChargeCodePicVercode'", ImageView.class);
    picVercodeView = view;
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
    // Throwing instead of returning makes a duplicate unbind visible; the check depends on target
    // being nulled as the final step below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChargeCodeReturn = null;
    target.mChargeCodeOldmobile = null;
    target.mChargeCodeVercode = null;
    target.mChargeCodeBtnConfirm = null;
    target.mChargeCodeReVercode = null;
    target.mChargeCodeEtPicVercode = null;
    target.mChargeCodePicVercode = null;

    // Listeners are removed through the saved Views, not the target's fields, because those fields
    // were nulled just above.
    returnView.setOnClickListener(null);
    returnView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    reVercodeView.setOnClickListener(null);
    reVercodeView = null;
    picVercodeView.setOnClickListener(null);
    picVercodeView = null;

    this.target = null;
  }
}
