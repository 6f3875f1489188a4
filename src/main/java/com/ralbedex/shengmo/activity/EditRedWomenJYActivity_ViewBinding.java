/*
 * Connects an EditRedWomenJYActivity to its layout. It stores the return image, submit text and
 * edit box in the activity's fields and forwards both clicks to onViewClicked. unbind clears the
 * fields and listeners in one call, which is valid only once.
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

public class EditRedWomenJYActivity_ViewBinding<T extends EditRedWomenJYActivity> implements Unbinder {
  protected T target;

  /**
   * Stores the return view so its listener can be detached during unbind.
   */
  private View view2131299532;

  private View view2131299530;

  @UiThread
  public EditRedWomenJYActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mEditRedWomenJy_return, "field 'mEditRedWomenJyReturn' and method 'onViewClicked'");
    target.mEditRedWomenJyReturn = Utils.castView(view, R.id.mEditRedWomenJy_return, "field 'mEditRedWomenJyReturn'", ImageView.class);
    view2131299532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Uses the same lookup-then-cast sequence as the return view. The shared local view is then
    // stored in the field below before being overwritten.
    view = Utils.findRequiredView(source, R.id.mEditRedWomenJy_Tijiao, "field 'mEditRedWomenJyTijiao' and method 'onViewClicked'");
    target.mEditRedWomenJyTijiao = Utils.castView(view, R.id.mEditRedWomenJy_Tijiao, "field 'mEditRedWomenJyTijiao'", TextView.class);
    view2131299530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only, because no click handler is attached to the edit box.
    target.mEditRedWomenJyEdittext = Utils.findRequiredViewAsType(source, R.id.mEditRedWomenJy_edittext, "field 'mEditRedWomenJyEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran, so the bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditRedWomenJyReturn = null;
    target.mEditRedWomenJyTijiao = null;
    target.mEditRedWomenJyEdittext = null;

    view2131299532.setOnClickListener(null);
    view2131299532 = null;
    view2131299530.setOnClickListener(null);
    view2131299530 = null;

    // Dropping target releases the activity from this binding object once its fields are cleared.
    this.target = null;
  }
}
