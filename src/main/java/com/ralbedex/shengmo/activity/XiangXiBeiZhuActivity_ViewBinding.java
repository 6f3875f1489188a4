/*
 * Generated ButterKnife binder for XiangXiBeiZhuActivity: the constructor looks up four required
 * views into the activity's fields and attaches a debouncing listener to the return view that
 * calls its onClick; unbind nulls those fields, detaches the listener and refuses a second call.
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

public class XiangXiBeiZhuActivity_ViewBinding<T extends XiangXiBeiZhuActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View view2131299532;

  @UiThread
  public XiangXiBeiZhuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.mEdit_name_return, "field 'mEditNameReturn' and method 'onClick'");
    target.mEditNameReturn = Utils.castView(view, R.id.mEdit_name_return, "field 'mEditNameReturn'", ImageView.class);
    view2131299532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEditNameTijiao = Utils.findRequiredViewAsType(source, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao'", TextView.class);
    target.mEditNameEdittext = Utils.findRequiredViewAsType(source, R.id.mEdit_name_edittext, "field 'mEditNameEdittext'", EditText.class);
    target.mEditNameCount = Utils.findRequiredViewAsType(source, R.id.mEdit_name_count, "field 'mEditNameCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditNameReturn = null;
    target.mEditNameTijiao = null;
    target.mEditNameEdittext = null;
    target.mEditNameCount = null;

    // Removing the listener drops the anonymous class's reference to target.
    view2131299532.setOnClickListener(null);
    view2131299532 = null;

    this.target = null;
  }
}
