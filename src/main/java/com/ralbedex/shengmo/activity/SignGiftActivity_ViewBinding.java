/*
 * Looks up SignGiftActivity's image, text and root ConstraintLayout in the inflated layout, stores
 * them in the activity's fields, and sends taps on the root layout to the activity's no-argument
 * onViewClicked. The constructor is marked to run on the UI thread. Calling unbind after the
 * bindings have already been cleared throws IllegalStateException.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class SignGiftActivity_ViewBinding<T extends SignGiftActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the root layout separately from the activity's field so that unbind can still reach the
   * view and remove its listener.
   */
  private View activitySignGiftView;

  @UiThread
  public SignGiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mSignGiftIv = Utils.findRequiredViewAsType(source, R.id.mSign_gift_iv, "field 'mSignGiftIv'", ImageView.class);
    target.mSignGiftTv = Utils.findRequiredViewAsType(source, R.id.mSign_gift_tv, "field 'mSignGiftTv'", TextView.class);
    // The view is fetched as a plain View because it is used as both a field and a click source;
    // findRequiredView throws if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.activity_sign_gift, "field 'activitySignGift' and method 'onViewClicked'");
    target.activitySignGift = Utils.castView(view, R.id.activity_sign_gift, "field 'activitySignGift'", ConstraintLayout.class);
    activitySignGiftView = view;
    // The debouncing listener drops a second tap that arrives in the same frame, so onViewClicked
    // is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignGiftIv = null;
    target.mSignGiftTv = null;
    target.activitySignGift = null;

    // Removing the listener drops the view's reference to the anonymous class, which captures the
    // activity.
    activitySignGiftView.setOnClickListener(null);
    activitySignGiftView = null;

    this.target = null;
  }
}
