/*
 * Binds the edit screen's return image, submit text and edit box into an EditRedWomenJSActivity
 * and sends both clicks to onViewClicked. Binding happens in the constructor. Calling unbind
 * reverses it and leaves this object unusable.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class EditRedWomenJSActivity_ViewBinding<T extends EditRedWomenJSActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the submit view.
   */
  private View view2131299529;

  private View view2131299527;

  @UiThread
  public EditRedWomenJSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mEditRedWomenJs_return, "field 'mEditRedWomenJsReturn' and method 'onViewClicked'");
    target.mEditRedWomenJsReturn = Utils.castView(view, R.id.mEditRedWomenJs_return, "field 'mEditRedWomenJsReturn'", ImageView.class);
    view2131299529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // castView throws if the view found for this id is not a TextView, so a mismatched layout
    // fails here.
    view = Utils.findRequiredView(source, R.id.mEditRedWomenJs_Tijiao, "field 'mEditRedWomenJsTijiao' and method 'onViewClicked'");
    target.mEditRedWomenJsTijiao = Utils.castView(view, R.id.mEditRedWomenJs_Tijiao, "field 'mEditRedWomenJsTijiao'", TextView.class);
    view2131299527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The edit box gets no listener, so unbind only nulls its field and has no stored view to
    // clear.
    target.mEditRedWomenJsEdittext = Utils.findRequiredViewAsType(source, R.id.mEditRedWomenJs_edittext, "field 'mEditRedWomenJsEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target first lets a repeated unbind fail with a clear message rather than a
    // NullPointerException on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditRedWomenJsReturn = null;
    target.mEditRedWomenJsTijiao = null;
    target.mEditRedWomenJsEdittext = null;

    view2131299529.setOnClickListener(null);
    view2131299529 = null;
    view2131299527.setOnClickListener(null);
    view2131299527 = null;

    // Cleared last, so that any later unbind hits the check above.
    this.target = null;
  }
}
