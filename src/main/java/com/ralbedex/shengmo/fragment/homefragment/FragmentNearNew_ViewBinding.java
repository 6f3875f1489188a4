/*
 * Links a FragmentNearNew to its layout. The constructor pulls two pull-to-refresh views and an
 * image out of source by id, assigns them to the target, and makes the image call onViewClicked
 * when tapped. unbind clears those fields and the listener, and is meant to run once per binding.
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

public class FragmentNearNew_ViewBinding<T extends FragmentNearNew> implements Unbinder {
  protected T target;

  private View topView;

  @UiThread
  public FragmentNearNew_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type, so the layout must hold all three views.
    target.mFragmentNearNewListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_new_listview, "field 'mFragmentNearNewListview'", PullToRefreshListView.class);
    target.mFragmentNearNewGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_new_gridview, "field 'mFragmentNearNewGridview'", PullToRefreshGridView.class);
    View view = Utils.findRequiredView(source, R.id.mFragment_near_new_top, "field 'mFragmentNearNewTop' and method 'onViewClicked'");
    target.mFragmentNearNewTop = Utils.castView(view, R.id.mFragment_near_new_top, "field 'mFragmentNearNewTop'", ImageView.class);
    topView = view;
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

    target.mFragmentNearNewListview = null;
    target.mFragmentNearNewGridview = null;
    target.mFragmentNearNewTop = null;

    // Removing the listener drops the click handler's reference to the target, so the fragment can
    // be freed.
    topView.setOnClickListener(null);
    topView = null;

    this.target = null;
  }
}
