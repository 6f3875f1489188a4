/*
 * Binds the password-editing layout's views into fields of an EditPwdActivity and sends clicks on
 * the return image and the confirm button to its onClick. The constructor must run before the
 * activity reads those fields. unbind undoes the binding exactly once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class EditPwdActivity_ViewBinding<T extends EditPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the return view so unbind can detach its listener, because the local view variable is
   * reused for the next lookup.
   */
  private View view2131299605;

  private View view2131299602;

  @UiThread
  public EditPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id, so a layout without it fails at bind time instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.mEditpwd_return, "field 'mEditpwdReturn' and method 'onClick'");
    target.mEditpwdReturn = Utils.castView(view, R.id.mEditpwd_return, "field 'mEditpwdReturn'", ImageView.class);
    view2131299605 = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEditpwdOldpwd = Utils.findRequiredViewAsType(source, R.id.mEditpwd_oldpwd, "field 'mEditpwdOldpwd'", EditText.class);
    target.mEditpwdOnewpwd = Utils.findRequiredViewAsType(source, R.id.mEditpwd_onewpwd, "field 'mEditpwdOnewpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mEditpwd_confirm, "field 'mEditpwdConfirm' and method 'onClick'");
    target.mEditpwdConfirm = Utils.castView(view, R.id.mEditpwd_confirm, "field 'mEditpwdConfirm'", Button.class);
    view2131299602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tvPwdTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here before it dereferences view fields that the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditpwdReturn = null;
    target.mEditpwdOldpwd = null;
    target.mEditpwdOnewpwd = null;
    target.mEditpwdConfirm = null;
    target.tvPwdTitle = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which captures
    // target.
    view2131299605.setOnClickListener(null);
    view2131299605 = null;
    view2131299602.setOnClickListener(null);
    view2131299602 = null;

    this.target = null;
  }
}
