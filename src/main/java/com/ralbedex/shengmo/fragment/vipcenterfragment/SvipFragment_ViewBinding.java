/*
 * Binds an SvipFragment to its layout by looking up two RecyclerViews, a TextView and a plain View
 * by id into the fragment's fields; unbind nulls them and drops target, with no click listeners
 * involved.
 */
package com.ralbedex.shengmo.fragment.vipcenterfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class SvipFragment_ViewBinding<T extends SvipFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SvipFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFragmentSvip = Utils.findRequiredViewAsType(source, R.id.rv_fragment_svip, "field 'rvFragmentSvip'", RecyclerView.class);
    target.rvPrivilegeVip = Utils.findRequiredViewAsType(source, R.id.rv_privilege_vip, "field 'rvPrivilegeVip'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // No cast is needed since the field is a plain View, but a missing id still throws.
    target.viewPrivilege = Utils.findRequiredView(source, R.id.view_privilege, "field 'viewPrivilege'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFragmentSvip = null;
    target.rvPrivilegeVip = null;
    target.tvTips = null;
    target.viewPrivilege = null;

    this.target = null;
  }
}
