package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Binds the views of an alert-setting layout into fields of the target activity: a radio group of
 * three mode buttons, a radio group of sound buttons and the root layout. It attaches one click
 * listener, on the return view, which calls the target's no-argument onClick(). unbind clears each
 * field set here, removes that listener and drops the target; a second call throws because target
 * is already null.
 */
public class AlertSettingActivity_ViewBinding<T extends AlertSettingActivity> implements Unbinder {
  protected T target;

  private View view2131299307;

  @UiThread
  public AlertSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The return view is both stored in a field and given a listener, so it is looked up once with
    // findRequiredView and then cast; a missing id or a view of another type throws here.
    view = Utils.findRequiredView(source, R.id.mAlert_Setting_return, "field 'mAlertSettingReturn' and method 'onClick'");
    target.mAlertSettingReturn = Utils.castView(view, R.id.mAlert_Setting_return, "field 'mAlertSettingReturn'", ImageView.class);
    view2131299307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each lookup here is independent by id, so their order does not matter; every id must exist
    // in the layout or construction throws.
    target.mAlertSettingCkRing = Utils.findRequiredViewAsType(source, R.id.mAlert_Setting_ckRing, "field 'mAlertSettingCkRing'", RadioButton.class);
    target.mAlertSettingCkVibrator = Utils.findRequiredViewAsType(source, R.id.mAlert_Setting_ckVibrator, "field 'mAlertSettingCkVibrator'", RadioButton.class);
    target.mAlertSettingCkQuiet = Utils.findRequiredViewAsType(source, R.id.mAlert_Setting_ckQuiet, "field 'mAlertSettingCkQuiet'", RadioButton.class);
    target.mAlertSettingRg = Utils.findRequiredViewAsType(source, R.id.mAlert_Setting_rg, "field 'mAlertSettingRg'", RadioGroup.class);
    // Binds the layout's root to a field, so the activity can reach the whole screen through it.
    target.activityAlertSetting = Utils.findRequiredViewAsType(source, R.id.activity_alert_setting, "field 'activityAlertSetting'", PercentLinearLayout.class);
    target.rbSoundNormal = Utils.findRequiredViewAsType(source, R.id.rb_sound_normal, "field 'rbSoundNormal'", RadioButton.class);
    target.rbSoundDog = Utils.findRequiredViewAsType(source, R.id.rb_sound_dog, "field 'rbSoundDog'", RadioButton.class);
    target.rbSoundCat = Utils.findRequiredViewAsType(source, R.id.rb_sound_cat, "field 'rbSoundCat'", RadioButton.class);
    target.rbSoundWater = Utils.findRequiredViewAsType(source, R.id.rb_sound_water, "field 'rbSoundWater'", RadioButton.class);
    target.rgSound = Utils.findRequiredViewAsType(source, R.id.rg_sound, "field 'rgSound'", RadioGroup.class);
    target.rbSoundWhip = Utils.findRequiredViewAsType(source, R.id.rb_sound_whip, "field 'rbSoundWhip'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlertSettingReturn = null;
    target.mAlertSettingCkRing = null;
    target.mAlertSettingCkVibrator = null;
    target.mAlertSettingCkQuiet = null;
    target.mAlertSettingRg = null;
    target.activityAlertSetting = null;
    target.rbSoundNormal = null;
    target.rbSoundDog = null;
    target.rbSoundCat = null;
    target.rbSoundWater = null;
    target.rgSound = null;
    target.rbSoundWhip = null;

    // Only the return view has a listener to remove; the radio views get none from this binding.
    view2131299307.setOnClickListener(null);
    view2131299307 = null;

    this.target = null;
  }
}
