/*
 * Binds four views of an EditGroupActivity layout to the activity's fields and routes clicks on
 * three of them to target.onClick through debouncing listeners. unbind nulls those fields,
 * detaches the three listeners through saved View references and clears target. A second call to
 * unbind throws.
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

public class EditGroupActivity_ViewBinding<T extends EditGroupActivity> implements Unbinder {
  protected T target;

  private View mEditGroupInfoReturnView;

  private View mEditGroupInfoNicknameView;

  private View mEditGroupInfoIconView;

  /**
   * Must run on the UI thread. A missing id or a mismatched view type throws before the
   * constructor returns.
   */
  @UiThread
  public EditGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mEditGroupInfo_return, "field 'mEditGroupInfoReturn' and method 'onClick'");
    target.mEditGroupInfoReturn = Utils.castView(view, R.id.mEditGroupInfo_return, "field 'mEditGroupInfoReturn'", ImageView.class);
    mEditGroupInfoReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This image is only looked up and stored. It has no listener, so unbind has nothing to detach
    // for it.
    target.editPersonNone = Utils.findRequiredViewAsType(source, R.id.editPerson_none, "field 'editPersonNone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mEditGroupInfo_nickname, "field 'mEditGroupInfoNickname' and method 'onClick'");
    target.mEditGroupInfoNickname = Utils.castView(view, R.id.mEditGroupInfo_nickname, "field 'mEditGroupInfoNickname'", TextView.class);
    mEditGroupInfoNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditGroupInfo_icon, "field 'mEditGroupInfoIcon' and method 'onClick'");
    target.mEditGroupInfoIcon = Utils.castView(view, R.id.mEditGroupInfo_icon, "field 'mEditGroupInfoIcon'", ImageView.class);
    mEditGroupInfoIconView = view;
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
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEditGroupInfoReturn = null;
    target.editPersonNone = null;
    target.mEditGroupInfoNickname = null;
    target.mEditGroupInfoIcon = null;

    // The saved View fields are used here because the typed fields were just nulled. Removing the
    // listeners also drops the reference to target that each listener captured.
    mEditGroupInfoReturnView.setOnClickListener(null);
    mEditGroupInfoReturnView = null;
    mEditGroupInfoNicknameView.setOnClickListener(null);
    mEditGroupInfoNicknameView = null;
    mEditGroupInfoIconView.setOnClickListener(null);
    mEditGroupInfoIconView = null;

    this.target = null;
  }
}
