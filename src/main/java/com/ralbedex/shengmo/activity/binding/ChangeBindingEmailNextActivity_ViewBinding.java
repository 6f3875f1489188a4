/*
 * Wires the activity's return image, username EditText and next button from the layout root into
 * its fields. Clicks on the image and the button go through a debouncing listener to
 * onViewClicked. unbind must follow exactly once: it nulls the three fields, removes both
 * listeners so they stop holding the activity, and then clears the target.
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

public class ChangeBindingEmailNextActivity_ViewBinding<T extends ChangeBindingEmailNextActivity> implements Unbinder {
  protected T target;

  private View returnView;

  /**
   * Reference kept only for detaching the listener; the username field has no listener and so
   * needs none.
   */
  private View nextBtnView;

  @UiThread
  public ChangeBindingEmailNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChange_Binding_email_next_return, "field 'mChangeBindingEmailNextReturn' and method 'onViewClicked'");
    target.mChangeBindingEmailNextReturn = Utils.castView(view, R.id.mChange_Binding_email_next_return, "field 'mChangeBindingEmailNextReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChangeBindingEmailNextUsername = Utils.findRequiredViewAsType(source, R.id.mChange_Binding_email_next_username, "field 'mChangeBindingEmailNextUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mChange_Binding_next_btn, "field 'mChangeBindingNextBtn' and method 'onViewClicked'");
    // The cast fails if the view under this id is not a Button, so the layout and the field type
    // must agree.
    target.mChangeBindingNextBtn = Utils.castView(view, R.id.mChange_Binding_next_btn, "field 'mChangeBindingNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shares onViewClicked with the return image, so the handler has to branch on the clicked
        // view.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference views that were already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangeBindingEmailNextReturn = null;
    target.mChangeBindingEmailNextUsername = null;
    target.mChangeBindingNextBtn = null;

    // Removing the listener releases the activity that each anonymous listener captured.
    returnView.setOnClickListener(null);
    returnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
