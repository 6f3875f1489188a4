/*
 * Binds a pull-to-refresh list and a top image onto the fragment and sends debounced clicks on the
 * image to the fragment's onClick. Unbind clears both fields, detaches that listener and may run
 * only once.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentDynamicNew_tuijian_ViewBinding<T extends FragmentDynamicNew_tuijian> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, which captures target and would otherwise keep the
   * fragment reachable from the view.
   */
  private View hotTopView;

  @UiThread
  public FragmentDynamicNew_tuijian_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the list id is missing from source or the view is not a PullToRefreshListView.
    target.mFragmentDynamicHotListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_hot_listview, "field 'mFragmentDynamicHotListview'", PullToRefreshListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop' and method 'onClick'");
    target.mFragmentDynamicHotTop = Utils.castView(view, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop'", ImageView.class);
    hotTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the target's no-argument onClick, so the clicked view v is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind before hotTopView, already null by then, is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicHotListview = null;
    target.mFragmentDynamicHotTop = null;

    hotTopView.setOnClickListener(null);
    hotTopView = null;

    this.target = null;
  }
}
