/*
 * Binds the fragment's tab strip, view pager, ordering row, tab row and ordering label from an
 * inflated layout onto its fields, then clears them in unbind. The constructor must run before the
 * fragment reads these fields, and unbind may run only once per binding.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class FragmentDynamicNew_ViewBinding<T extends FragmentDynamicNew> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDynamicNew_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout lacking any of these five views fails here.
    target.mVipCenterTabs = Utils.findRequiredViewAsType(source, R.id.mVipCenter_tabs, "field 'mVipCenterTabs'", TabLayout.class);
    target.mVipCenterViewpager = Utils.findRequiredViewAsType(source, R.id.mVipCenter_viewpager, "field 'mVipCenterViewpager'", ViewPager.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.pai_ll, "field 'llOrder'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.pai_tv, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVipCenterTabs = null;
    target.mVipCenterViewpager = null;
    target.llOrder = null;
    target.llTab = null;
    target.tvOrder = null;

    this.target = null;
  }
}
