/*
 * Looks up the activity's falling view and root layout in the given source hierarchy, stores them
 * in the target's fields, and makes a click on the root layout call the target's no-argument
 * onViewClicked. The constructor runs first. unbind may then run only once: it nulls the same
 * fields and detaches the listener the constructor attached.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.dingmouren.fallingview.FallingView;

public class FallingViewActivity_ViewBinding<T extends FallingViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the root layout to remove its click listener, since the
   * target's typed field is cleared first.
   */
  private View viewActivityFallingView;

  @UiThread
  public FallingViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFallingView = Utils.findRequiredViewAsType(source, R.id.mFalling_view, "field 'mFallingView'", FallingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_falling_view, "field 'activityFallingView' and method 'onViewClicked'");
    target.activityFallingView = Utils.castView(view, R.id.activity_falling_view, "field 'activityFallingView'", LinearLayout.class);
    viewActivityFallingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFallingView = null;
    target.activityFallingView = null;

    viewActivityFallingView.setOnClickListener(null);
    viewActivityFallingView = null;

    this.target = null;
  }
}
