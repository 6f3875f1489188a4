/*
 * Generated ButterKnife binder for BindingEmailActivity: it looks up five required views, two text
 * fields plus three clickable views, and routes clicks on the return view, submit button and
 * send-code button to the same onViewClicked method, which must tell them apart by view id. The
 * clickable views are kept in private fields so unbind can detach their listeners after nulling
 * the activity's fields.
 */
package com.ralbedex.shengmo.activity.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class BindingEmailActivity_ViewBinding<T extends BindingEmailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per view that gets a listener; the two EditText fields need none.
   */
  private View view2131299334;

  private View view2131299328;

  private View view2131299329;

  @UiThread
  public BindingEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBinding_mobile_return, "field 'mBindingMobileReturn' and method 'onViewClicked'");
    target.mBindingMobileReturn = Utils.castView(view, R.id.mBinding_mobile_return, "field 'mBindingMobileReturn'", ImageView.class);
    view2131299334 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBinding_email_btn, "field 'mBindingEmailBtn' and method 'onViewClicked'");
    target.mBindingEmailBtn = Utils.castView(view, R.id.mBinding_email_btn, "field 'mBindingEmailBtn'", Button.class);
    view2131299328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two fields are bound by type only and get no listener.
    target.mBindingEmailUsername = Utils.findRequiredViewAsType(source, R.id.mBinding_email_username, "field 'mBindingEmailUsername'", EditText.class);
    target.mBindingEmailVercode = Utils.findRequiredViewAsType(source, R.id.mBinding_email_vercode, "field 'mBindingEmailVercode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBinding_email_sendVercode, "field 'mBindingEmailSendVercode' and method 'onViewClicked'");
    target.mBindingEmailSendVercode = Utils.castView(view, R.id.mBinding_email_sendVercode, "field 'mBindingEmailSendVercode'", Button.class);
    view2131299329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBindingMobileReturn = null;
    target.mBindingEmailBtn = null;
    target.mBindingEmailUsername = null;
    target.mBindingEmailVercode = null;
    target.mBindingEmailSendVercode = null;

    // Each stored view's listener is cleared before its field is nulled, releasing the captured
    // target.
    view2131299334.setOnClickListener(null);
    view2131299334 = null;
    view2131299328.setOnClickListener(null);
    view2131299328 = null;
    view2131299329.setOnClickListener(null);
    view2131299329 = null;

    this.target = null;
  }
}
