/*
 * Wires a FragmentNearOnline to an inflated layout. The constructor binds the mFragment_near_hot
 * list and grid ids and the mFragment_near_online_top image into the target's fields, and forwards
 * image clicks to onViewClicked. unbind nulls the fields and the listener; calling it again
 * throws.
 */
package com.ralbedex.shengmo.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FragmentNearOnline_ViewBinding<T extends FragmentNearOnline> implements Unbinder {
  protected T target;

  private View topView;

  @UiThread
  public FragmentNearOnline_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentNearHotListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_hot_listview, "field 'mFragmentNearHotListview'", PullToRefreshListView.class);
    target.mFragmentNearHotGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_hot_gridview, "field 'mFragmentNearHotGridview'", PullToRefreshGridView.class);
    // The image is fetched uncast first so that one reference serves the field, the listener and
    // the listener's later removal.
    View view = Utils.findRequiredView(source, R.id.mFragment_near_online_top, "field 'mFragmentNearOnlineTop' and method 'onViewClicked'");
    target.mFragmentNearOnlineTop = Utils.castView(view, R.id.mFragment_near_online_top, "field 'mFragmentNearOnlineTop'", ImageView.class);
    topView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentNearHotListview = null;
    target.mFragmentNearHotGridview = null;
    target.mFragmentNearOnlineTop = null;

    topView.setOnClickListener(null);
    topView = null;

    // Clearing target last leaves this binding inert and lets the check above reject a repeated
    // unbind.
    this.target = null;
  }
}
