/*
 * Looks up eight views from the layout root, casts each to its widget type and writes it into a
 * field on the target activity. Clicks on five of those views are routed into the activity's
 * single onViewClicked method. The constructor does all lookups and listener setup at once and
 * keeps the clickable views in private fields. unbind later nulls the activity's fields, strips
 * those listeners and drops the target. Bind and unbind must be paired one to one, because a
 * second unbind finds the target already null and throws.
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

public class BindingMobileActivity_ViewBinding<T extends BindingMobileActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that it already
   * ran.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; views bound purely as fields, such as the
   * username box, need no such reference.
   */
  private View returnView;

  private View sendVercodeView;

  private View bindingBtnView;

  private View picVercodeView;

  private View countryCodeView;

  @UiThread
  public BindingMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBinding_mobile_return, "field 'mBindingMobileReturn' and method 'onViewClicked'");
    target.mBindingMobileReturn = Utils.castView(view, R.id.mBinding_mobile_return, "field 'mBindingMobileReturn'", ImageView.class);
    returnView = view;
    // The debouncing listener collapses rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, so onViewClicked must tell them apart
        // by the view passed in, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Input fields get no listener, so no view reference is stored for them.
    target.mBindingMobileUsername = Utils.findRequiredViewAsType(source, R.id.mBinding_mobile_username, "field 'mBindingMobileUsername'", EditText.class);
    target.mBindingMobileVercode = Utils.findRequiredViewAsType(source, R.id.mBinding_mobile_vercode, "field 'mBindingMobileVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBinding_mobile_sendVercode, "field 'mBindingMobileSendVercode' and method 'onViewClicked'");
    target.mBindingMobileSendVercode = Utils.castView(view, R.id.mBinding_mobile_sendVercode, "field 'mBindingMobileSendVercode'", Button.class);
    sendVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBinding_mobile_btn, "field 'mBindingMobileBtn' and method 'onViewClicked'");
    target.mBindingMobileBtn = Utils.castView(view, R.id.mBinding_mobile_btn, "field 'mBindingMobileBtn'", Button.class);
    bindingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBindingEtPicVercode = Utils.findRequiredViewAsType(source, R.id.mBinding_etPicVercode, "field 'mBindingEtPicVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBinding_picVercode, "field 'mBindingPicVercode' and method 'onViewClicked'");
    target.mBindingPicVercode = Utils.castView(view, R.id.mBinding_picVercode, "field 'mBindingPicVercode'", ImageView.class);
    picVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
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
    // A second call reaches here with target null and throws instead of dereferencing the views
    // below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBindingMobileReturn = null;
    target.mBindingMobileUsername = null;
    target.mBindingMobileVercode = null;
    target.mBindingMobileSendVercode = null;
    target.mBindingMobileBtn = null;
    target.mBindingEtPicVercode = null;
    target.mBindingPicVercode = null;
    target.tvCountryCode = null;

    // Each anonymous listener captures the final target, so removing them means the activity is no
    // longer reachable through these views.
    returnView.setOnClickListener(null);
    returnView = null;
    sendVercodeView.setOnClickListener(null);
    sendVercodeView = null;
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;
    picVercodeView.setOnClickListener(null);
    picVercodeView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;

    // Cleared last so the check above trips on any later call.
    this.target = null;
  }
}
