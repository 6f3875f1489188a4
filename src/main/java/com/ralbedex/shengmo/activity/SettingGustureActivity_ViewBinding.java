/*
 * Binds the views of a gesture-setting screen onto fields of the target activity, looking each one
 * up by id under the source view and casting it to the expected widget type. The return icon and
 * the reset-password row get debounced click listeners that both call the activity's onClick. The
 * checkbox, the root layout and the set-password label are bound without handlers. unbind nulls
 * every bound field and removes both listeners, and it throws if it is called after the bindings
 * were cleared.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class SettingGustureActivity_ViewBinding<T extends SettingGustureActivity> implements Unbinder {
  protected T target;

  private View returnView;

  /**
   * Held so that unbind can remove the listener set on the reset-password row.
   */
  private View resetPasswordView;

  @UiThread
  public SettingGustureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGusture_return, "field 'mGustureReturn' and method 'onClick'");
    // The view is cast to ImageView here, and a wrong type in the layout fails at bind time.
    target.mGustureReturn = Utils.castView(view, R.id.mGusture_return, "field 'mGustureReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves the reset-password row, so onClick must branch on the view's id.
        target.onClick(v);
      }
    });
    // The checkbox only gets its field set; any check-state listening happens in the activity
    // itself.
    target.mGustureIsopen = Utils.findRequiredViewAsType(source, R.id.mGusture_isopen, "field 'mGustureIsopen'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mGusture_reset_password, "field 'mGustureResetPassword' and method 'onClick'");
    target.mGustureResetPassword = Utils.castView(view, R.id.mGusture_reset_password, "field 'mGustureResetPassword'", PercentLinearLayout.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activitySettingGusture = Utils.findRequiredViewAsType(source, R.id.activity_setting_gusture, "field 'activitySettingGusture'", PercentLinearLayout.class);
    target.mGustureSetPassword = Utils.findRequiredViewAsType(source, R.id.mGusture_set_password, "field 'mGustureSetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGustureReturn = null;
    target.mGustureIsopen = null;
    target.mGustureResetPassword = null;
    target.activitySettingGusture = null;
    target.mGustureSetPassword = null;

    returnView.setOnClickListener(null);
    returnView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;

    // Cleared last, which marks this binding as spent for the check above.
    this.target = null;
  }
}
