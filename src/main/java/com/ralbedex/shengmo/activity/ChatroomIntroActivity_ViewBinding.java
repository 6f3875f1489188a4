/*
 * Binds five required views of the target activity and routes clicks on the mGroupIntro_return and
 * mGroupIntro_Tijiao views to the activity's onClick. The two clickable views are also kept in
 * fields of this binding, so unbind can detach their listeners after the activity's own fields are
 * nulled. Construction binds everything at once; unbind releases it and may only run once.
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
import com.zhy.android.percent.support.PercentLinearLayout;

public class ChatroomIntroActivity_ViewBinding<T extends ChatroomIntroActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference kept here because the matching activity field is nulled first in unbind,
   * yet the listener must still be removed from this view.
   */
  private View groupIntroReturnView;

  private View groupIntroTijiaoView;

  @UiThread
  public ChatroomIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps so the raw view stays at hand for storing and registering the
    // listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.mGroupIntro_return, "field 'mGroupIntroReturn' and method 'onClick'");
    target.mGroupIntroReturn = Utils.castView(view, R.id.mGroupIntro_return, "field 'mGroupIntroReturn'", ImageView.class);
    groupIntroReturnView = view;
    // The debouncing listener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views call the same onClick with the tapped view, so the activity has to tell them
        // apart by that view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGroupIntro_Tijiao, "field 'mGroupIntroTijiao' and method 'onClick'");
    target.mGroupIntroTijiao = Utils.castView(view, R.id.mGroupIntro_Tijiao, "field 'mGroupIntroTijiao'", TextView.class);
    groupIntroTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGroupIntroEdittext = Utils.findRequiredViewAsType(source, R.id.mGroupIntro_edittext, "field 'mGroupIntroEdittext'", EditText.class);
    target.mGroupIntroCount = Utils.findRequiredViewAsType(source, R.id.mGroupIntro_count, "field 'mGroupIntroCount'", TextView.class);
    target.activityGroupIntro = Utils.findRequiredViewAsType(source, R.id.activity_group_intro, "field 'activityGroupIntro'", PercentLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupIntroReturn = null;
    target.mGroupIntroTijiao = null;
    target.mGroupIntroEdittext = null;
    target.mGroupIntroCount = null;
    target.activityGroupIntro = null;

    // Clearing the listeners means these views no longer hold listeners that capture the activity.
    groupIntroReturnView.setOnClickListener(null);
    groupIntroReturnView = null;
    groupIntroTijiaoView.setOnClickListener(null);
    groupIntroTijiaoView = null;

    this.target = null;
  }
}
