/*
 * Binds RetrievePswActivity's layout views to its fields with Butter Knife and sends clicks on
 * five of them to a single onClick(View) on the activity. The constructor finds each view by id
 * under source, casts it to the field's type and assigns it. It saves the five clickable views in
 * private fields. unbind nulls the target's fields, then removes the five listeners through those
 * saved references, and it may be called only once per binding.
 */
package com.ralbedex.shengmo.activity;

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

public class RetrievePswActivity_ViewBinding<T extends RetrievePswActivity> implements Unbinder {

  /**
   * Null after unbind, which is how unbind detects a repeated call.
   */
  protected T target;

  private View returnView;

  private View sendVercodeView;

  private View confirmView;

  private View picVercodeView;

  private View countryCodeView;

  @UiThread
  public RetrievePswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once if the id is absent. The first missing id therefore
    // stops binding and leaves every later field unset.
    view = Utils.findRequiredView(source, R.id.mRetrievePsw_return, "field 'mRetrievePswReturn' and method 'onClick'");
    target.mRetrievePswReturn = Utils.castView(view, R.id.mRetrievePsw_return, "field 'mRetrievePswReturn'", ImageView.class);
    returnView = view;
    // The debounced listener drops a click that arrives while a previous one is still pending.
    // Every clickable view here feeds the same onClick, which receives the clicked view so it can
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
    target.mRetrievePswUsername = Utils.findRequiredViewAsType(source, R.id.mRetrievePsw_username, "field 'mRetrievePswUsername'", EditText.class);
    target.mRetrievePswVercode = Utils.findRequiredViewAsType(source, R.id.mRetrievePsw_vercode, "field 'mRetrievePswVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRetrievePsw_sendVercode, "field 'mRetrievePswSendVercode' and method 'onClick'");
    target.mRetrievePswSendVercode = Utils.castView(view, R.id.mRetrievePsw_sendVercode, "field 'mRetrievePswSendVercode'", Button.class);
    sendVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field and the id differ here: mRetrievePswRepassword is filled from the view with id
    // mRetrievePsw_password.
    target.mRetrievePswRepassword = Utils.findRequiredViewAsType(source, R.id.mRetrievePsw_password, "field 'mRetrievePswRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRetrievePsw_btn_confirm, "field 'mRetrievePswBtnConfirm' and method 'onClick'");
    target.mRetrievePswBtnConfirm = Utils.castView(view, R.id.mRetrievePsw_btn_confirm, "field 'mRetrievePswBtnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRetrievePswEtPicVercode = Utils.findRequiredViewAsType(source, R.id.mRetrievePsw_etPicVercode, "field 'mRetrievePswEtPicVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRetrievePsw_picVercode, "field 'mRetrievePswPicVercode' and method 'onClick'");
    target.mRetrievePswPicVercode = Utils.castView(view, R.id.mRetrievePsw_picVercode, "field 'mRetrievePswPicVercode'", ImageView.class);
    picVercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCountryCode is clickable too, and follows the same find, cast, save and listener steps.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRetrievePswReturn = null;
    target.itemTitleName = null;
    target.mRetrievePswUsername = null;
    target.mRetrievePswVercode = null;
    target.mRetrievePswSendVercode = null;
    target.mRetrievePswRepassword = null;
    target.mRetrievePswBtnConfirm = null;
    target.mRetrievePswEtPicVercode = null;
    target.mRetrievePswPicVercode = null;
    target.tvCountryCode = null;

    // Uses the saved views because the target fields were nulled above. Each anonymous listener
    // holds target, so removing it stops the view from keeping the activity reachable.
    returnView.setOnClickListener(null);
    returnView = null;
    sendVercodeView.setOnClickListener(null);
    sendVercodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    picVercodeView.setOnClickListener(null);
    picVercodeView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
