/*
 * Wires EditChatroomNameActivity's return image, submit text, name edit field and count label to
 * their layout views. Clicks on the return and submit views both go to target.onClick(v), which
 * must tell them apart by the view passed in. The binding holds each clickable view in its own
 * field for unbind. unbind clears the target's fields, detaches both listeners and then nulls
 * target, so a repeat call throws.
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

public class EditChatroomNameActivity_ViewBinding<T extends EditChatroomNameActivity> implements Unbinder {
  protected T target;

  private View groupNameReturnView;

  private View groupNameTijiaoView;

  @UiThread
  public EditChatroomNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mEdit_group_name_return, "field 'mEditGroupNameReturn' and method 'onClick'");
    target.mEditGroupNameReturn = Utils.castView(view, R.id.mEdit_group_name_return, "field 'mEditGroupNameReturn'", ImageView.class);
    groupNameReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEdit_group_name_Tijiao, "field 'mEditGroupNameTijiao' and method 'onClick'");
    target.mEditGroupNameTijiao = Utils.castView(view, R.id.mEdit_group_name_Tijiao, "field 'mEditGroupNameTijiao'", TextView.class);
    groupNameTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditGroupNameEdittext = Utils.findRequiredViewAsType(source, R.id.mEdit_group_name_edittext, "field 'mEditGroupNameEdittext'", EditText.class);
    // The count label is looked up by mEdit_name_count rather than a group-name id, so this
    // screen's layout must define that id or binding throws here.
    target.mEditNameCount = Utils.findRequiredViewAsType(source, R.id.mEdit_name_count, "field 'mEditNameCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws once target has been nulled by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEditGroupNameReturn = null;
    target.mEditGroupNameTijiao = null;
    target.mEditGroupNameEdittext = null;
    target.mEditNameCount = null;

    groupNameReturnView.setOnClickListener(null);
    groupNameReturnView = null;
    groupNameTijiaoView.setOnClickListener(null);
    groupNameTijiaoView = null;

    this.target = null;
  }
}
