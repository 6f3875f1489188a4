/*
 * Binds the views of a group introduction screen into GroupIntroActivity fields. Clicks on the
 * return image and on the mGroupIntro_Tijiao text view go to the activity's onClick through
 * debouncing listeners. The other four views (an edit text, a counter, the root layout and a check
 * box) are only looked up and cast. unbind nulls all six fields, detaches both listeners and
 * clears target, and it throws if called a second time.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class GroupIntroActivity_ViewBinding<T extends GroupIntroActivity> implements Unbinder {
  protected T target;

  private View viewGroupIntroReturn;

  private View viewGroupIntroTijiao;

  @UiThread
  public GroupIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGroupIntro_return, "field 'mGroupIntroReturn' and method 'onClick'");
    target.mGroupIntroReturn = Utils.castView(view, R.id.mGroupIntro_return, "field 'mGroupIntroReturn'", ImageView.class);
    viewGroupIntroReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A TextView used as a click target: the cast is to TextView, yet it shares the same onClick
    // as the return image above.
    view = Utils.findRequiredView(source, R.id.mGroupIntro_Tijiao, "field 'mGroupIntroTijiao' and method 'onClick'");
    target.mGroupIntroTijiao = Utils.castView(view, R.id.mGroupIntro_Tijiao, "field 'mGroupIntroTijiao'", TextView.class);
    viewGroupIntroTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGroupIntroEdittext = Utils.findRequiredViewAsType(source, R.id.mGroupIntro_edittext, "field 'mGroupIntroEdittext'", EditText.class);
    target.mGroupIntroCount = Utils.findRequiredViewAsType(source, R.id.mGroupIntro_count, "field 'mGroupIntroCount'", TextView.class);
    // The root must be a PercentLinearLayout from the imported percent support library; a root of
    // any other class fails the required cast.
    target.activityGroupIntro = Utils.findRequiredViewAsType(source, R.id.activity_group_intro, "field 'activityGroupIntro'", PercentLinearLayout.class);
    target.cbGroupIntroduceZd = Utils.findRequiredViewAsType(source, R.id.cb_group_introduce_zd, "field 'cbGroupIntroduceZd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupIntroReturn = null;
    target.mGroupIntroTijiao = null;
    target.mGroupIntroEdittext = null;
    target.mGroupIntroCount = null;
    target.activityGroupIntro = null;
    target.cbGroupIntroduceZd = null;

    // Only the two clickable views were stored, so only they have listeners to remove.
    viewGroupIntroReturn.setOnClickListener(null);
    viewGroupIntroReturn = null;
    viewGroupIntroTijiao.setOnClickListener(null);
    viewGroupIntroTijiao = null;
    this.target = null;
  }
}
