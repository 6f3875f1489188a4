/*
 * Connects views in a ModificationChatActivity layout to its fields and routes clicks on three of
 * them to the activity's onClick. The constructor looks up each view by id, casts it to its
 * field's type and attaches listeners. unbind reverses this and can run only once, because the
 * cleared target marks it as done.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class ModificationChatActivity_ViewBinding<T extends ModificationChatActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewReturn;

  private View viewNickname;

  private View viewIcon;

  @UiThread
  public ModificationChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes this throw, with the description naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.mEditGroupInfo_return, "field 'mEditGroupInfoReturn' and method 'onClick'");
    target.mEditGroupInfoReturn = Utils.castView(view, R.id.mEditGroupInfo_return, "field 'mEditGroupInfoReturn'", ImageView.class);
    viewReturn = view;
    // The debouncing listener ignores a repeat click until the main thread has handled the
    // previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so unbind only nulls this field.
    target.editPersonNone = Utils.findRequiredViewAsType(source, R.id.editPerson_none, "field 'editPersonNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mEditGroupInfo_nickname, "field 'mEditGroupInfoNickname' and method 'onClick'");
    target.mEditGroupInfoNickname = Utils.castView(view, R.id.mEditGroupInfo_nickname, "field 'mEditGroupInfoNickname'", TextView.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditGroupInfo_icon, "field 'mEditGroupInfoIcon' and method 'onClick'");
    target.mEditGroupInfoIcon = Utils.castView(view, R.id.mEditGroupInfo_icon, "field 'mEditGroupInfoIcon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditGroupInfoReturn = null;
    target.editPersonNone = null;
    target.mEditGroupInfoNickname = null;
    target.mEditGroupInfoIcon = null;

    // Removing the listeners drops their hold on the target, so the views no longer keep the
    // activity alive.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;

    this.target = null;
  }
}
