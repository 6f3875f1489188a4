/*
 * Binds a CommentDialogFragment's four view fields to views found by id under a source view, and
 * clears them again. The constructor looks each view up as required, so ButterKnife throws if an
 * id is missing or, for typed lookups, of the wrong class. unbind nulls the same fields and drops
 * the target.
 */
package com.ralbedex.shengmo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout;

public class CommentDialogFragment_ViewBinding<T extends CommentDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommentDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.viewCommentPopBg = Utils.findRequiredView(source, R.id.view_comment_pop_bg, "field 'viewCommentPopBg'");
    target.viewDialogFragmentOutside = Utils.findRequiredView(source, R.id.view_dialog_fragment_outside, "field 'viewDialogFragmentOutside'");
    target.limitEditComment = Utils.findRequiredViewAsType(source, R.id.limit_edit_comment, "field 'limitEditComment'", LimitEditLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record that binding is live, so a second unbind finds it
    // null and throws; call unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.viewCommentPopBg = null;
    target.viewDialogFragmentOutside = null;
    target.limitEditComment = null;

    this.target = null;
  }
}
