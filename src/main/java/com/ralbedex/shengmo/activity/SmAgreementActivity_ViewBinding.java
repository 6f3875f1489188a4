/*
 * Fills SmAgreementActivity's return icon, title and WebView fields from the layout and sends taps
 * on the return icon to the activity's no-argument onClick. unbind nulls the fields, removes the
 * click listener, and throws IllegalStateException if the bindings were already cleared.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class SmAgreementActivity_ViewBinding<T extends SmAgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Only the return icon gets a listener, so it is the only view that needs its own field for
   * unbind to clear.
   */
  private View registEmailReturnView;

  @UiThread
  public SmAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The icon is looked up once and used for both the field and the listener; an absent id fails
    // immediately with a message naming both.
    view = Utils.findRequiredView(source, R.id.mRegistEmail_return, "field 'mRegistEmailReturn' and method 'onClick'");
    target.mRegistEmailReturn = Utils.castView(view, R.id.mRegistEmail_return, "field 'mRegistEmailReturn'", ImageView.class);
    registEmailReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The title and WebView are bound for display only, with no listener attached.
    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.item_title_name, "field 'itemTitleName'", TextView.class);
    target.smAgreementWebview = Utils.findRequiredViewAsType(source, R.id.sm_agreement_webview, "field 'smAgreementWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail loudly rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegistEmailReturn = null;
    target.itemTitleName = null;
    target.smAgreementWebview = null;

    registEmailReturnView.setOnClickListener(null);
    registEmailReturnView = null;

    this.target = null;
  }
}
