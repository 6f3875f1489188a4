/*
 * Binds six views of an account-entry layout into fields of the target activity and routes the
 * return and confirm views to its onClick(View). The constructor looks up each view by id in the
 * source tree and casts it to the field's type. It keeps the two clickable views so that unbind
 * can detach their listeners later. unbind clears every field it set and then drops the target, so
 * it can run once per binding: a second call finds target null and throws.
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

public class AddPayPayAccountActivity_ViewBinding<T extends AddPayPayAccountActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind's null check on it is what
   * rejects a second call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener it attached to the return view; the confirm view
   * below is kept for the same reason.
   */
  private View view2131299293;

  private View view2131299291;

  @UiThread
  public AddPayPayAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout that drops this
    // id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.mAddBackCard_return, "field 'mAddBackCardReturn' and method 'onClick'");
    target.mAddBackCardReturn = Utils.castView(view, R.id.mAddBackCard_return, "field 'mAddBackCardReturn'", ImageView.class);
    view2131299293 = view;
    // Both clickable views forward to the same onClick, which must tell them apart by the view's
    // id; the debouncing listener drops a repeat click that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddBackCardName = Utils.findRequiredViewAsType(source, R.id.mAddBackCard_name, "field 'mAddBackCardName'", EditText.class);
    target.mAddBackCardCard = Utils.findRequiredViewAsType(source, R.id.mAddBackCard_card, "field 'mAddBackCardCard'", EditText.class);
    target.mAddBackCardBank = Utils.findRequiredViewAsType(source, R.id.mAddBackCard_bank, "field 'mAddBackCardBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAddBackCard_confirm, "field 'mAddBackCardConfirm' and method 'onClick'");
    target.mAddBackCardConfirm = Utils.castView(view, R.id.mAddBackCard_confirm, "field 'mAddBackCardConfirm'", Button.class);
    view2131299291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddBackCardTitleName = Utils.findRequiredViewAsType(source, R.id.mAddBackCard_title_name, "field 'mAddBackCardTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddBackCardReturn = null;
    target.mAddBackCardName = null;
    target.mAddBackCardCard = null;
    target.mAddBackCardBank = null;
    target.mAddBackCardConfirm = null;
    target.mAddBackCardTitleName = null;

    // Listeners are detached before the references are dropped, because the views themselves can
    // outlive this binding.
    view2131299293.setOnClickListener(null);
    view2131299293 = null;
    view2131299291.setOnClickListener(null);
    view2131299291 = null;

    this.target = null;
  }
}
