/*
 * Binds a pull-to-refresh list, a top image, an ordering row and its label onto the fragment, and
 * sends debounced clicks on the top image to the fragment's onClick. The clicked view is kept
 * apart so unbind can detach its listener after clearing the fields, and unbind is valid once per
 * binding.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentDynamicNew_tuiding_ViewBinding<T extends FragmentDynamicNew_tuiding> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind: the listener captures target, so leaving it attached would keep the
   * fragment reachable through the view.
   */
  private View hotTopView;

  @UiThread
  public FragmentDynamicNew_tuiding_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentDynamicHotListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_hot_listview, "field 'mFragmentDynamicHotListview'", PullToRefreshListView.class);
    View view;
    // Fetched untyped because the same view is both stored as an ImageView and given a listener;
    // castView then throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop' and method 'onClick'");
    target.mFragmentDynamicHotTop = Utils.castView(view, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop'", ImageView.class);
    hotTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.pai_ll = Utils.findRequiredViewAsType(source, R.id.pai_ll, "field 'pai_ll'", LinearLayout.class);
    target.pai_tv = Utils.findRequiredViewAsType(source, R.id.pai_tv, "field 'pai_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check comes first, so a repeated call fails with this message before it can reach the
    // listener removal with hotTopView already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicHotListview = null;
    target.mFragmentDynamicHotTop = null;
    target.pai_ll = null;
    target.pai_tv = null;

    hotTopView.setOnClickListener(null);
    hotTopView = null;

    this.target = null;
  }
}
