/*
 * Binds a feedback screen by looking up four views in the source hierarchy and storing them in the
 * target's fields: the return icon, the submit text, a content editor and a count label. The
 * return icon and the submit text share one handler, target.onClick, which receives the clicked
 * view so it can tell them apart. unbind reverses this once, clearing the four fields and both
 * listeners.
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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View viewFeedbackReturn;

  private View viewFeedbackTijiao;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. Before the next lookup overwrites it, each result is copied
    // into its own field so unbind can detach that view's listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mFeedback_return, "field 'mFeedbackReturn' and method 'onClick'");
    target.mFeedbackReturn = Utils.castView(view, R.id.mFeedback_return, "field 'mFeedbackReturn'", ImageView.class);
    viewFeedbackReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFeedback_Tijiao, "field 'mFeedbackTijiao' and method 'onClick'");
    target.mFeedbackTijiao = Utils.castView(view, R.id.mFeedback_Tijiao, "field 'mFeedbackTijiao'", TextView.class);
    viewFeedbackTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views get no listener, so unbind only nulls their fields.
    target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.mFeedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackCount = Utils.findRequiredViewAsType(source, R.id.mFeedback_count, "field 'mFeedbackCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFeedbackReturn = null;
    target.mFeedbackTijiao = null;
    target.mFeedbackContent = null;
    target.mFeedbackCount = null;

    viewFeedbackReturn.setOnClickListener(null);
    viewFeedbackReturn = null;
    viewFeedbackTijiao.setOnClickListener(null);
    viewFeedbackTijiao = null;

    this.target = null;
  }
}
