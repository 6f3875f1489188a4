/*
 * Binds views from a fragment's inflated layout to the fragment's fields and routes clicks on the
 * top image to the fragment's onClick, then undoes all of it on unbind. The constructor looks up
 * each view by id in the source view and fails if one is absent or of the wrong type. It keeps the
 * clickable view so that unbind can detach its listener. unbind runs once after construction, and
 * a second call throws.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class FragmentDynamicVideo_ViewBinding<T extends FragmentDynamicVideo> implements Unbinder {
  protected T target;

  private View nearTopView;

  @UiThread
  public FragmentDynamicVideo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFragmentDynamicNearTv = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_near_tv, "field 'mFragmentDynamicNearTv'", TextView.class);
    target.mFragmentDynamicNearLlLock = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_near_ll_lock, "field 'mFragmentDynamicNearLlLock'", AutoLinearLayout.class);
    // The view is fetched untyped first so the same reference can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.mFragment_dynamic_near_top, "field 'mFragmentDynamicNearTop' and method 'onClick'");
    target.mFragmentDynamicNearTop = Utils.castView(view, R.id.mFragment_dynamic_near_top, "field 'mFragmentDynamicNearTop'", ImageView.class);
    nearTopView = view;
    // Debouncing drops repeat clicks that arrive before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rvDynamicHot = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_hot, "field 'rvDynamicHot'", RecyclerView.class);
    target.srlDynamicHot = Utils.findRequiredViewAsType(source, R.id.srl_dynamic_hot, "field 'srlDynamicHot'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a repeat call fails here instead of on the
    // already-null nearTopView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicNearTv = null;
    target.mFragmentDynamicNearLlLock = null;
    target.mFragmentDynamicNearTop = null;
    target.rvDynamicHot = null;
    target.srlDynamicHot = null;

    nearTopView.setOnClickListener(null);
    nearTopView = null;

    this.target = null;
  }
}
