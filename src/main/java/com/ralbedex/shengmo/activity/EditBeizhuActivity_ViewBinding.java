/*
 * Wires EditBeizhuActivity's return image, submit text, edit field and count label to their layout
 * views. Both clickable views forward to the same target.onClick(v) and pass the clicked view, so
 * the activity must tell them apart by that argument. The binding keeps its own reference to each
 * clickable view so unbind can detach both listeners before clearing target. The constructor stops
 * at the first missing or mistyped id, so later fields are left unset.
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

public class EditBeizhuActivity_ViewBinding<T extends EditBeizhuActivity> implements Unbinder {
  protected T target;

  private View editNameReturnView;

  private View editNameTijiaoView;

  @UiThread
  public EditBeizhuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mEdit_name_return, "field 'mEditNameReturn' and method 'onClick'");
    target.mEditNameReturn = Utils.castView(view, R.id.mEdit_name_return, "field 'mEditNameReturn'", ImageView.class);
    editNameReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the return view here; the submit listener below passes its own view to the same
        // method.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao' and method 'onClick'");
    target.mEditNameTijiao = Utils.castView(view, R.id.mEdit_name_Tijiao, "field 'mEditNameTijiao'", TextView.class);
    editNameTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditNameEdittext = Utils.findRequiredViewAsType(source, R.id.mEdit_name_edittext, "field 'mEditNameEdittext'", EditText.class);
    target.mEditNameCount = Utils.findRequiredViewAsType(source, R.id.mEdit_name_count, "field 'mEditNameCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEditNameReturn = null;
    target.mEditNameTijiao = null;
    target.mEditNameEdittext = null;
    target.mEditNameCount = null;

    // Each listener is removed before its reference is dropped, since after the null the view can
    // no longer be reached from here.
    editNameReturnView.setOnClickListener(null);
    editNameReturnView = null;
    editNameTijiaoView.setOnClickListener(null);
    editNameTijiaoView = null;

    this.target = null;
  }
}
