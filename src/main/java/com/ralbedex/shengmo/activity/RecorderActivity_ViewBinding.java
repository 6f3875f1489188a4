/*
 * Connects a RecorderActivity's layout to its fields: the constructor looks up each view by id
 * under source, stores it in the target's field, and routes clicks on the return, bofang and
 * shanchu views to target.onClick. Those three clickable views are also kept here so unbind can
 * detach their listeners, after which unbind clears everything and throws if called again.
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

public class RecorderActivity_ViewBinding<T extends RecorderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, whose anonymous class holds a reference to
   * target.
   */
  private View mRecorderReturnClickView;

  private View mRecorderBofangClickView;

  private View mRecorderShanchuClickView;

  @UiThread
  public RecorderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing from the layout or the view
    // is not a TextView, so binding stops at the first absent view.
    target.mRecorderState = Utils.findRequiredViewAsType(source, R.id.mRecorder_state, "field 'mRecorderState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mRecorder_return, "field 'mRecorderReturn' and method 'onClick'");
    target.mRecorderReturn = Utils.castView(view, R.id.mRecorder_return, "field 'mRecorderReturn'", ImageView.class);
    mRecorderReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRecorder_bofang, "field 'mRecorderBofang' and method 'onClick'");
    target.mRecorderBofang = Utils.castView(view, R.id.mRecorder_bofang, "field 'mRecorderBofang'", ImageView.class);
    mRecorderBofangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mRecorderLuyin is bound without a click listener, so it has no click view field and nothing
    // to detach in unbind.
    target.mRecorderLuyin = Utils.findRequiredViewAsType(source, R.id.mRecorder_luyin, "field 'mRecorderLuyin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRecorder_shanchu, "field 'mRecorderShanchu' and method 'onClick'");
    target.mRecorderShanchu = Utils.castView(view, R.id.mRecorder_shanchu, "field 'mRecorderShanchu'", ImageView.class);
    mRecorderShanchuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecorderState = null;
    target.mRecorderReturn = null;
    target.mRecorderBofang = null;
    target.mRecorderLuyin = null;
    target.mRecorderShanchu = null;

    mRecorderReturnClickView.setOnClickListener(null);
    mRecorderReturnClickView = null;
    mRecorderBofangClickView.setOnClickListener(null);
    mRecorderBofangClickView = null;
    mRecorderShanchuClickView.setOnClickListener(null);
    mRecorderShanchuClickView = null;

    // Nulled last; this is what makes a second unbind call throw at the check above.
    this.target = null;
  }
}
