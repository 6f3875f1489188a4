/*
 * Finds the email registration screen's views in a source view hierarchy, casts each to its widget
 * type and stores it in a field of the target activity. Clicks on four of those views are routed
 * to the target's single onClick method, which must tell them apart by the clicked view. The
 * constructor must run before the activity touches these fields. unbind reverses the work by
 * nulling the fields, removing the listeners and dropping the target, so it may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class RegistEmailActivity_ViewBinding<T extends RegistEmailActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without looking them up
   * again.
   */
  private View returnView;

  private View xieyiView;

  private View btnRegistView;

  private View sendVercodeView;

  @UiThread
  public RegistEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is absent from the
    // source hierarchy.
    view = Utils.findRequiredView(source, R.id.mRegistEmail_return, "field 'mRegistEmailReturn' and method 'onClick'");
    target.mRegistEmailReturn = Utils.castView(view, R.id.mRegistEmail_return, "field 'mRegistEmailReturn'", ImageView.class);
    returnView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and cast in one step.
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
    target.mRegistEmailEmail = Utils.findRequiredViewAsType(source, R.id.mRegistEmail_email, "field 'mRegistEmailEmail'", EditText.class);
    target.mRegistEmailPassword = Utils.findRequiredViewAsType(source, R.id.mRegistEmail_password, "field 'mRegistEmailPassword'", EditText.class);
    target.mRegistEmailCheckbox = Utils.findRequiredViewAsType(source, R.id.mRegistEmail_checkbox, "field 'mRegistEmailCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mRegistEmail_xieyi, "field 'mRegistEmailXieyi' and method 'onClick'");
    target.mRegistEmailXieyi = Utils.castView(view, R.id.mRegistEmail_xieyi, "field 'mRegistEmailXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegistEmail_btn_regist, "field 'mRegistEmailBtnRegist' and method 'onClick'");
    target.mRegistEmailBtnRegist = Utils.castView(view, R.id.mRegistEmail_btn_regist, "field 'mRegistEmailBtnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRegistEmailVercode = Utils.findRequiredViewAsType(source, R.id.mRegistEmail_vercode, "field 'mRegistEmailVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRegistEmail_sendVercode, "field 'mRegistEmailSendVercode' and method 'onClick'");
    target.mRegistEmailSendVercode = Utils.castView(view, R.id.mRegistEmail_sendVercode, "field 'mRegistEmailSendVercode'", Button.class);
    sendVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRegistInviteCode = Utils.findRequiredViewAsType(source, R.id.mRegist_invite_code, "field 'mRegistInviteCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegistEmailReturn = null;
    target.itemTitleName = null;
    target.mRegistEmailEmail = null;
    target.mRegistEmailPassword = null;
    target.mRegistEmailCheckbox = null;
    target.mRegistEmailXieyi = null;
    target.mRegistEmailBtnRegist = null;
    target.mRegistEmailVercode = null;
    target.mRegistEmailSendVercode = null;
    target.mRegistInviteCode = null;

    // Clearing the listeners drops the anonymous listeners' references to the target, so the views
    // no longer keep the activity reachable.
    returnView.setOnClickListener(null);
    returnView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    sendVercodeView.setOnClickListener(null);
    sendVercodeView = null;

    // The target is cleared last so any later unbind hits the guard above.
    this.target = null;
  }
}
