/*
 * Binds a VerificationActivity's return and send views, its edit text and its count text to the
 * activity's fields, and forwards clicks on the two clickable views to the activity's onClick.
 * Each lookup is by id under source and throws if the view is missing or has another type. The
 * clickable views are kept here so unbind can remove their listeners. unbind then nulls the
 * activity's fields and target, and a repeated call throws.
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

public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared only at the end of unbind, which uses null to detect a
   * second call.
   */
  protected T target;

  private View mVerificationReturnView;

  private View mVerificationSendView;

  @UiThread
  public VerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mVerification_return, "field 'mVerificationReturn' and method 'onClick'");
    target.mVerificationReturn = Utils.castView(view, R.id.mVerification_return, "field 'mVerificationReturn'", ImageView.class);
    mVerificationReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view is reused for the second clickable view; the first one is already saved in
    // mVerificationReturnView, so overwriting the local loses nothing.
    view = Utils.findRequiredView(source, R.id.mVerification_send, "field 'mVerificationSend' and method 'onClick'");
    target.mVerificationSend = Utils.castView(view, R.id.mVerification_send, "field 'mVerificationSend'", TextView.class);
    mVerificationSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit text and count are bound but not clickable, so no listener or private reference is
    // kept for them.
    target.mVerificationEdittext = Utils.findRequiredViewAsType(source, R.id.mVerification_edittext, "field 'mVerificationEdittext'", EditText.class);
    target.mVerificationCount = Utils.findRequiredViewAsType(source, R.id.mVerification_count, "field 'mVerificationCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVerificationReturn = null;
    target.mVerificationSend = null;
    target.mVerificationEdittext = null;
    target.mVerificationCount = null;

    // Removing the listeners matters because each anonymous listener captures target, so the
    // activity would stay reachable through these views.
    mVerificationReturnView.setOnClickListener(null);
    mVerificationReturnView = null;
    mVerificationSendView.setOnClickListener(null);
    mVerificationSendView = null;

    this.target = null;
  }
}
