/*
 * Wires a LoginActivity to its layout: it looks up each required view under source, stores it in
 * the matching activity field, and for ten clickable views also installs a debouncing click
 * listener that forwards to target.onClick(v). The clicked view is passed through, so that one
 * handler must tell the ten views apart by their ids. References to the clickable views are also
 * kept here, because unbind() needs them to remove those listeners. unbind() then nulls every
 * activity field, detaches the listeners and drops target, and a second call throws.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field below holds one clickable view, so unbind() can clear its listener.
   * Views bound without a click handler get no such field.
   */
  private View view2131299883;

  private View view2131299880;

  private View view2131299885;

  private View view2131299887;

  private View view2131299886;

  private View view2131299884;

  private View view2131299889;

  private View view2131299882;

  private View view2131299881;

  private View view2131301779;

  /**
   * Must run on the UI thread after the activity's layout is in place. A view that is missing, or
   * that has the wrong type, throws from the Utils lookup, and the quoted string names the field
   * in that error. Fields set before the failing line stay set.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views are fetched and cast in one step and get no listener.
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
    target.mLoginUsername = Utils.findRequiredViewAsType(source, R.id.mLogin_username, "field 'mLoginUsername'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.mLogin_password, "field 'mLoginPassword'", EditText.class);
    // Clickable views take two steps: find the view as a plain View, then cast it for the field.
    // The same untyped reference is then kept and given the listener.
    view = Utils.findRequiredView(source, R.id.mLogin_forPsw, "field 'mLoginForPsw' and method 'onClick'");
    target.mLoginForPsw = Utils.castView(view, R.id.mLogin_forPsw, "field 'mLoginForPsw'", TextView.class);
    view2131299883 = view;
    // DebouncingOnClickListener suppresses a quick repeat tap before calling doClick, so the
    // activity's handler is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as above. Every clickable view forwards to the same target.onClick(v), so
    // adding a view here also needs a matching id case in that handler.
    view = Utils.findRequiredView(source, R.id.mLogin_btn_login, "field 'mLoginBtnLogin' and method 'onClick'");
    target.mLoginBtnLogin = Utils.castView(view, R.id.mLogin_btn_login, "field 'mLoginBtnLogin'", Button.class);
    view2131299880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_iv_qq, "field 'mLoginIvQq' and method 'onClick'");
    target.mLoginIvQq = Utils.castView(view, R.id.mLogin_iv_qq, "field 'mLoginIvQq'", ImageView.class);
    view2131299885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_iv_wx, "field 'mLoginIvWx' and method 'onClick'");
    target.mLoginIvWx = Utils.castView(view, R.id.mLogin_iv_wx, "field 'mLoginIvWx'", ImageView.class);
    view2131299887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_iv_wb, "field 'mLoginIvWb' and method 'onClick'");
    target.mLoginIvWb = Utils.castView(view, R.id.mLogin_iv_wb, "field 'mLoginIvWb'", ImageView.class);
    view2131299886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_help, "field 'mLoginHelp' and method 'onClick'");
    target.mLoginHelp = Utils.castView(view, R.id.mLogin_help, "field 'mLoginHelp'", TextView.class);
    view2131299884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_phoneRegist, "field 'mLoginPhoneRegist' and method 'onClick'");
    target.mLoginPhoneRegist = Utils.castView(view, R.id.mLogin_phoneRegist, "field 'mLoginPhoneRegist'", TextView.class);
    view2131299889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_emailRegist, "field 'mLoginEmailRegist' and method 'onClick'");
    target.mLoginEmailRegist = Utils.castView(view, R.id.mLogin_emailRegist, "field 'mLoginEmailRegist'", TextView.class);
    view2131299882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_clearUsername, "field 'mLoginClearUsername' and method 'onClick'");
    target.mLoginClearUsername = Utils.castView(view, R.id.mLogin_clearUsername, "field 'mLoginClearUsername'", ImageView.class);
    view2131299881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two layouts are bound as PercentLinearLayout, so the layout file must declare that
    // exact class or castView throws.
    target.login_ll = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'login_ll'", PercentLinearLayout.class);
    target.kuai_ll = Utils.findRequiredViewAsType(source, R.id.kuai_ll, "field 'kuai_ll'", PercentLinearLayout.class);
    // The country-code view is the last clickable binding; its reference goes into the tenth
    // listener field.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view2131301779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verify-code views are all display-only, so unbind() nulls their fields but has no
    // listener to remove for them.
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'llVerifyCode'", LinearLayout.class);
    target.ivVerifyImg = Utils.findRequiredViewAsType(source, R.id.iv_verify_img, "field 'ivVerifyImg'", ImageView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", EditText.class);
    target.tvChangeType = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tvChangeType'", TextView.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.tvOneKeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_one_key_login, "field 'tvOneKeyLogin'", TextView.class);
  }

  /**
   * Clears the activity's view fields first, then the listeners, then target. After this the
   * activity must not touch any bound field, since each is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check on target is the only guard against a repeat call; without it the second call
    // would fail with a NullPointerException on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitleName = null;
    target.mLoginUsername = null;
    target.mLoginPassword = null;
    target.mLoginForPsw = null;
    target.mLoginBtnLogin = null;
    target.mLoginIvQq = null;
    target.mLoginIvWx = null;
    target.mLoginIvWb = null;
    target.mLoginHelp = null;
    target.mLoginPhoneRegist = null;
    target.mLoginEmailRegist = null;
    target.mLoginClearUsername = null;
    target.login_ll = null;
    target.kuai_ll = null;
    target.tvCountryCode = null;
    target.llVerifyCode = null;
    target.ivVerifyImg = null;
    target.etVerifyCode = null;
    target.etPicCode = null;
    target.tvChangeType = null;
    target.tvSendCode = null;
    target.tvOneKeyLogin = null;

    // Removing each listener drops the view's reference to the captured target, so the view tree
    // no longer holds the activity through these bindings.
    view2131299883.setOnClickListener(null);
    view2131299883 = null;
    view2131299880.setOnClickListener(null);
    view2131299880 = null;
    view2131299885.setOnClickListener(null);
    view2131299885 = null;
    view2131299887.setOnClickListener(null);
    view2131299887 = null;
    view2131299886.setOnClickListener(null);
    view2131299886 = null;
    view2131299884.setOnClickListener(null);
    view2131299884 = null;
    view2131299889.setOnClickListener(null);
    view2131299889 = null;
    view2131299882.setOnClickListener(null);
    view2131299882 = null;
    view2131299881.setOnClickListener(null);
    view2131299881 = null;
    view2131301779.setOnClickListener(null);
    view2131301779 = null;

    // Clearing target last is what makes the next unbind() call throw at the check above.
    this.target = null;
  }
}
