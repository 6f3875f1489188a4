/*
 * Attaches four views from the fragment's layout to its fields when built from the root view, and
 * clears them on unbind. A missing id or a view of the wrong type fails the lookup.
 */
package com.ralbedex.shengmo.timlive.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentLiveNew_ViewBinding<T extends FragmentLiveNew> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLiveNew_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches under source and casts to the given class, and the quoted field name
    // appears in the error when the view is absent.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_new_swipe_refresh_layout_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'ivNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_anchor_no_data, "field 'tvNoData'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_live_new, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to these views.
    target.smartRefreshLayout = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.mRecycleView = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
