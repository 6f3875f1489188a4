/*
 * Binds six views of an account-entry layout into the @BindView fields of AddPaypalAccountActivity
 * and routes the return and confirm views to its onClick(View). The constructor looks up each id
 * in the source tree and casts it to the field's type. It keeps the two clickable views so unbind
 * can later detach their listeners. unbind nulls every field set here, then the target, so a
 * second call finds target null and throws.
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

public class AddPaypalAccountActivity_ViewBinding<T extends AddPaypalAccountActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind ends; unbind uses its null state to reject a repeat
   * call.
   */
  protected T target;

  /**
   * Stored only so unbind can remove the listener from the return view; the confirm view below is
   * kept for the same reason.
   */
  private View view2131299293;

  private View view2131299291;

  @UiThread
  public AddPaypalAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without it fails
    // at bind time, not later on a null field.
    view = Utils.findRequiredView(source, R.id.mAddBackCard_return, "field 'mAddBackCardReturn' and method 'onClick'");
    target.mAddBackCardReturn = Utils.castView(view, R.id.mAddBackCard_return, "field 'mAddBackCardReturn'", ImageView.class);
    view2131299293 = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled;
    // onClick then tells return from confirm by the view's id.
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

    // Listeners are removed before the references are dropped, because the views may live on after
    // the binding is cleared.
    view2131299293.setOnClickListener(null);
    view2131299293 = null;
    view2131299291.setOnClickListener(null);
    view2131299291 = null;

    this.target = null;
  }
}
