/*
 * Binds three views of the target activity. A return image and a button both forward clicks to
 * onViewClicked, and a text view is only assigned. unbind reverses this: it nulls the three
 * fields, detaches both listeners and clears the target, and it throws if called a second time.
 */
package com.ralbedex.shengmo.activity.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class ChangeBindingEmailActivity_ViewBinding<T extends ChangeBindingEmailActivity> implements Unbinder {
  protected T target;

  private View returnView;

  /**
   * Holds the button only so that unbind can remove its listener.
   */
  private View btnView;

  @UiThread
  public ChangeBindingEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChange_Binding_email_return, "field 'mChangeBindingEmailReturn' and method 'onViewClicked'");
    target.mChangeBindingEmailReturn = Utils.castView(view, R.id.mChange_Binding_email_return, "field 'mChangeBindingEmailReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field binding with no listener; the lookup still fails if the id is absent under
    // source.
    target.mChangeBindingEmailEmail = Utils.findRequiredViewAsType(source, R.id.mChange_Binding_email_email, "field 'mChangeBindingEmailEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mChange_Binding_email_btn, "field 'mChangeBindingEmailBtn' and method 'onViewClicked'");
    target.mChangeBindingEmailBtn = Utils.castView(view, R.id.mChange_Binding_email_btn, "field 'mChangeBindingEmailBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views land in this one method, so the activity must branch on the view it
        // receives.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangeBindingEmailReturn = null;
    target.mChangeBindingEmailEmail = null;
    target.mChangeBindingEmailBtn = null;

    // Each listener captures the final target, so detaching it stops these views from keeping the
    // activity alive.
    returnView.setOnClickListener(null);
    returnView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    // Nulling the target last makes the null check at the top throw on a repeat unbind.
    this.target = null;
  }
}
