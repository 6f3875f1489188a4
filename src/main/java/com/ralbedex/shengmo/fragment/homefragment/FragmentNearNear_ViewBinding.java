/*
 * Binds a FragmentNearNear to views of an inflated layout. The constructor finds a pull-to-refresh
 * list, a pull-to-refresh grid and an image by id, writes them into the target's fields and sends
 * image clicks to onViewClicked. unbind undoes this and belongs after construction; a second call
 * throws because the target is already cleared.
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

public class FragmentNearNear_ViewBinding<T extends FragmentNearNear> implements Unbinder {
  protected T target;

  private View topView;

  @UiThread
  public FragmentNearNear_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentNearNearListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_near_listview, "field 'mFragmentNearNearListview'", PullToRefreshListView.class);
    target.mFragmentNearNearGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_near_gridview, "field 'mFragmentNearNearGridview'", PullToRefreshGridView.class);
    // The image is kept as a plain View so the same reference can be cast into the field and also
    // stored in topView, which unbind uses to remove the listener.
    View view = Utils.findRequiredView(source, R.id.mFragment_near_near_top, "field 'mFragmentNearNearTop' and method 'onViewClicked'");
    target.mFragmentNearNearTop = Utils.castView(view, R.id.mFragment_near_near_top, "field 'mFragmentNearNearTop'", ImageView.class);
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
    // Guards against unbinding twice, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentNearNearListview = null;
    target.mFragmentNearNearGridview = null;
    target.mFragmentNearNearTop = null;

    topView.setOnClickListener(null);
    topView = null;

    this.target = null;
  }
}
