/*
 * Binds views from a fragment's layout into fields of the target fragment, then releases them. The
 * constructor finds each required view by id under the given root, casts it to the field's type,
 * and wires a debounced click on the top image to the fragment's onClick. A single later call to
 * unbind nulls every bound field and detaches that listener.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class FragmentDynamicFollow_ViewBinding<T extends FragmentDynamicFollow> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the target's typed field alone is cleared there.
   */
  private View mFragmentDynamicFollowTopView;

  @UiThread
  public FragmentDynamicFollow_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentDynamicFollowListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_follow_listview, "field 'mFragmentDynamicFollowListview'", PullToRefreshListView.class);
    target.mFragmentDynamicFollowTv = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_follow_tv, "field 'mFragmentDynamicFollowTv'", TextView.class);
    target.mFragmentDynamicFollowLlLock = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_follow_ll_lock, "field 'mFragmentDynamicFollowLlLock'", AutoLinearLayout.class);
    View view;
    // The quoted text names the field and method in the error Butterknife raises when this id is
    // not found under the root view.
    view = Utils.findRequiredView(source, R.id.mFragment_dynamic_follow_top, "field 'mFragmentDynamicFollowTop' and method 'onClick'");
    target.mFragmentDynamicFollowTop = Utils.castView(view, R.id.mFragment_dynamic_follow_top, "field 'mFragmentDynamicFollowTop'", ImageView.class);
    mFragmentDynamicFollowTopView = view;
    // Debouncing drops repeat taps arriving in quick succession, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.rvDynamicFollow = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_follow, "field 'rvDynamicFollow'", RecyclerView.class);
    target.srlDynamicFollow = Utils.findRequiredViewAsType(source, R.id.srl_dynamic_follow, "field 'srlDynamicFollow'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicFollowListview = null;
    target.mFragmentDynamicFollowTv = null;
    target.mFragmentDynamicFollowLlLock = null;
    target.mFragmentDynamicFollowTop = null;
    target.rvDynamicFollow = null;
    target.srlDynamicFollow = null;

    // The listener captures target, so detaching it keeps the view from holding the fragment.
    mFragmentDynamicFollowTopView.setOnClickListener(null);
    mFragmentDynamicFollowTopView = null;

    this.target = null;
  }
}
