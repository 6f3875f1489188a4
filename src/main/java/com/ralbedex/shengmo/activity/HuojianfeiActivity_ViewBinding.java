/*
 * Binds HuojianfeiActivity's three image views and a percent layout by id onto the activity. With
 * no click handlers, unbind only nulls those fields and target, and it throws if called again.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class HuojianfeiActivity_ViewBinding<T extends HuojianfeiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HuojianfeiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not of the given type, so construction
    // succeeds only when all four views exist.
    target.mhuojianfei = Utils.findRequiredViewAsType(source, R.id.huojianfei, "field 'mhuojianfei'", ImageView.class);
    target.mhuojianfei2 = Utils.findRequiredViewAsType(source, R.id.huojianfei2, "field 'mhuojianfei2'", ImageView.class);
    target.mhuojianfei3 = Utils.findRequiredViewAsType(source, R.id.huojianfei3, "field 'mhuojianfei3'", ImageView.class);
    target.feill = Utils.findRequiredViewAsType(source, R.id.feill, "field 'feill'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mhuojianfei = null;
    target.mhuojianfei2 = null;
    target.mhuojianfei3 = null;
    target.feill = null;

    // Clearing target marks the binding as spent for the guard above.
    this.target = null;
  }
}
