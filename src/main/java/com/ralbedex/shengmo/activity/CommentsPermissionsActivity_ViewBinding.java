/*
 * Binds three radio controls of a comment permission screen onto the target activity and sends
 * taps on the return view to the activity's onClick method. The tapped view is kept in a private
 * field so unbind can detach its listener as well as null the bound fields.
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

public class CommentsPermissionsActivity_ViewBinding<T extends CommentsPermissionsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, since the activity itself gets no field for
   * this view.
   */
  private View editNameReturn;

  @UiThread
  public CommentsPermissionsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mdreviewpermissions_Setting_all = Utils.findRequiredViewAsType(source, R.id.mdreviewpermissions_Setting_all, "field 'mdreviewpermissions_Setting_all'", RadioButton.class);
    target.mdreviewpermissions_Setting_vip = Utils.findRequiredViewAsType(source, R.id.mdreviewpermissions_Setting_vip, "field 'mdreviewpermissions_Setting_vip'", RadioButton.class);
    target.mdreviewpermissions_Setting_group = Utils.findRequiredViewAsType(source, R.id.mdreviewpermissions_Setting_group, "field 'mdreviewpermissions_Setting_group'", RadioGroup.class);
    // The quoted text names the bound method in the error thrown if this id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.mEdit_name_return, "method 'onClick'");
    editNameReturn = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mdreviewpermissions_Setting_all = null;
    target.mdreviewpermissions_Setting_vip = null;
    target.mdreviewpermissions_Setting_group = null;

    // Removing the listener drops the anonymous class's hold on the target, which would otherwise
    // keep the activity reachable through this view.
    editNameReturn.setOnClickListener(null);
    editNameReturn = null;

    this.target = null;
  }
}
