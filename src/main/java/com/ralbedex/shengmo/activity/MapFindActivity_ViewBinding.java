/*
 * Binds four views of MapFindActivity and wires two of them to click handlers. The return image
 * calls the activity's no-argument onClick(), while mNearSx calls onClick(View) with the clicked
 * view. unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class MapFindActivity_ViewBinding<T extends MapFindActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still reach the view after target.mMapFindReturn has been cleared.
   */
  private View returnClickView;

  private View nearSxClickView;

  @UiThread
  public MapFindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mMap_find_return, "field 'mMapFindReturn' and method 'onClick'");
    target.mMapFindReturn = Utils.castView(view, R.id.mMap_find_return, "field 'mMapFindReturn'", ImageView.class);
    returnClickView = view;
    // Debounced like the other listener; v is not passed on, because target.onClick() here takes
    // no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // A pull-to-refresh grid; the lookup throws if the layout holds a different type under this
    // id.
    target.mMapFindGridview = Utils.findRequiredViewAsType(source, R.id.mMap_find_Gridview, "field 'mMapFindGridview'", PullToRefreshGridView.class);
    target.mMapFindAddrdetail = Utils.findRequiredViewAsType(source, R.id.mMap_find_addrdetail, "field 'mMapFindAddrdetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNear_Sx, "field 'mNearSx' and method 'onClick'");
    target.mNearSx = Utils.castView(view, R.id.mNear_Sx, "field 'mNearSx'", ImageView.class);
    nearSxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this check, a second call would fail with a null pointer on returnClickView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapFindReturn = null;
    target.mMapFindGridview = null;
    target.mMapFindAddrdetail = null;
    target.mNearSx = null;

    returnClickView.setOnClickListener(null);
    returnClickView = null;
    nearSxClickView.setOnClickListener(null);
    nearSxClickView = null;

    this.target = null;
  }
}
