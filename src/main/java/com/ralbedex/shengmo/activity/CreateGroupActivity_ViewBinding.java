/*
 * Binds the group-creation screen's views onto the target activity and wires three of them to the
 * activity's onClick. Each clickable view is also kept in a private field of the binding, so
 * unbind can detach its listener without relying on the activity's fields, which it nulls first.
 * Every click reaches the same onClick(View), so that method has to tell the return, next and icon
 * views apart by the view it receives.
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

public class CreateGroupActivity_ViewBinding<T extends CreateGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views; they outlive the activity's own field references until
   * unbind detaches their listeners.
   */
  private View createGroupReturnView;

  private View createGroupNextView;

  private View createGroupIconView;

  @UiThread
  public CreateGroupActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept here, apart from the cast, because the listener and the private
    // field use it as a plain View.
    view = Utils.findRequiredView(source, R.id.mCreate_group_return, "field 'mCreateGroupReturn' and method 'onClick'");
    target.mCreateGroupReturn = Utils.castView(view, R.id.mCreate_group_return, "field 'mCreateGroupReturn'", ImageView.class);
    createGroupReturnView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCreate_group_next, "field 'mCreateGroupNext' and method 'onClick'");
    target.mCreateGroupNext = Utils.castView(view, R.id.mCreate_group_next, "field 'mCreateGroupNext'", TextView.class);
    createGroupNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name, introduction and text-count views get no listener, so they are stored only on the
    // activity.
    target.mCreateGroupName = Utils.findRequiredViewAsType(source, R.id.mCreate_group_name, "field 'mCreateGroupName'", EditText.class);
    target.mCreateGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.mCreate_group_introduce, "field 'mCreateGroupIntroduce'", EditText.class);
    target.mCreateGroupTextcount = Utils.findRequiredViewAsType(source, R.id.mCreate_group_textcount, "field 'mCreateGroupTextcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCreate_group_icon, "field 'mCreateGroupIcon' and method 'onClick'");
    target.mCreateGroupIcon = Utils.castView(view, R.id.mCreate_group_icon, "field 'mCreateGroupIcon'", ImageView.class);
    createGroupIconView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCreateGroupReturn = null;
    target.mCreateGroupNext = null;
    target.mCreateGroupName = null;
    target.mCreateGroupIntroduce = null;
    target.mCreateGroupTextcount = null;
    target.mCreateGroupIcon = null;

    // Listeners are removed through the private references before those are nulled; reversing the
    // two steps would throw a NullPointerException.
    createGroupReturnView.setOnClickListener(null);
    createGroupReturnView = null;
    createGroupNextView.setOnClickListener(null);
    createGroupNextView = null;
    createGroupIconView.setOnClickListener(null);
    createGroupIconView = null;

    this.target = null;
  }
}
