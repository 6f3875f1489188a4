/*
 * Binds two radio buttons and their radio group into fields of the target activity and wires a
 * return view to the target's no-argument onClick(). unbind clears the three fields, removes the
 * one listener and drops the target, and it throws if called again.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class AlbumJurisdictionActivity_ViewBinding<T extends AlbumJurisdictionActivity> implements Unbinder {
  protected T target;

  private View view2131299532;

  @UiThread
  public AlbumJurisdictionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAlbum_Setting_all = Utils.findRequiredViewAsType(source, R.id.mAlbum_Setting_all, "field 'mAlbum_Setting_all'", RadioButton.class);
    target.mAlbum_Setting_vip = Utils.findRequiredViewAsType(source, R.id.mAlbum_Setting_vip, "field 'mAlbum_Setting_vip'", RadioButton.class);
    target.mAlbum_Setting_group = Utils.findRequiredViewAsType(source, R.id.mAlbum_Setting_group, "field 'mAlbum_Setting_group'", RadioGroup.class);
    // This view has no field in the target; it is looked up only to attach the click and kept only
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mEdit_name_return, "method 'onClick'");
    view2131299532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check rejects a second unbind instead of failing later
    // on a field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlbum_Setting_all = null;
    target.mAlbum_Setting_vip = null;
    target.mAlbum_Setting_group = null;

    view2131299532.setOnClickListener(null);
    view2131299532 = null;

    this.target = null;
  }
}
