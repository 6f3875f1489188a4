/*
 * Connects the next-one change-binding screen's layout to its activity. The constructor finds each
 * required view by ID, casts it to the field's widget type and assigns it, attaching a debouncing
 * listener to the return image and the button that forwards clicks to onViewClicked. The mobile
 * text and the prefix label are bound without listeners. unbind reverses this once, nulling the
 * four fields, removing both listeners and releasing the target.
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

public class ChangeBindingNextOneActivity_ViewBinding<T extends ChangeBindingNextOneActivity> implements Unbinder {
  protected T target;

  private View returnView;

  private View btnView;

  @UiThread
  public ChangeBindingNextOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the layout lacks the ID, so a missing
    // view fails at bind time rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.mChange_Binding_next_one_return, "field 'mChangeBindingNextOneReturn' and method 'onViewClicked'");
    target.mChangeBindingNextOneReturn = Utils.castView(view, R.id.mChange_Binding_next_one_return, "field 'mChangeBindingNextOneReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChangeBindingNextOneMobile = Utils.findRequiredViewAsType(source, R.id.mChange_Binding_next_one_mobile, "field 'mChangeBindingNextOneMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mChange_Binding_next_one_btn, "field 'mChangeBindingNextOneBtn' and method 'onViewClicked'");
    target.mChangeBindingNextOneBtn = Utils.castView(view, R.id.mChange_Binding_next_one_btn, "field 'mChangeBindingNextOneBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last and without a listener, so unbind only nulls this field and has no matching saved
    // View to clear.
    target.tvMobilePrefix = Utils.findRequiredViewAsType(source, R.id.tv_mobile_prefix, "field 'tvMobilePrefix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangeBindingNextOneReturn = null;
    target.mChangeBindingNextOneMobile = null;
    target.mChangeBindingNextOneBtn = null;
    target.tvMobilePrefix = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable through them.
    returnView.setOnClickListener(null);
    returnView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    this.target = null;
  }
}
