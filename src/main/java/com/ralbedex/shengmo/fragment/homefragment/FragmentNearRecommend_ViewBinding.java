/*
 * Attaches a FragmentNearRecommend to its layout. The constructor locates a pull-to-refresh list,
 * a pull-to-refresh grid and an image inside source, assigns them to the target and sends image
 * taps to onViewClicked. The binding holds the target and the image until unbind clears the
 * target's fields, removes the listener and forgets both; a second unbind throws.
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

public class FragmentNearRecommend_ViewBinding<T extends FragmentNearRecommend> implements Unbinder {
  protected T target;

  private View topView;

  /**
   * Must run on the UI thread after the layout is inflated; any absent or mistyped view stops
   * binding with an exception.
   */
  @UiThread
  public FragmentNearRecommend_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentNearRecommendListview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_recommend_listview, "field 'mFragmentNearRecommendListview'", PullToRefreshListView.class);
    target.mFragmentNearRecommendGridview = Utils.findRequiredViewAsType(source, R.id.mFragment_near_recommend_gridview, "field 'mFragmentNearRecommendGridview'", PullToRefreshGridView.class);
    View view = Utils.findRequiredView(source, R.id.mFragment_near_recommend_top, "field 'mFragmentNearRecommendTop' and method 'onViewClicked'");
    target.mFragmentNearRecommendTop = Utils.castView(view, R.id.mFragment_near_recommend_top, "field 'mFragmentNearRecommendTop'", ImageView.class);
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

    target.mFragmentNearRecommendListview = null;
    target.mFragmentNearRecommendGridview = null;
    target.mFragmentNearRecommendTop = null;

    // Detaching the listener first stops a late click from reaching a fragment whose fields are
    // already null.
    topView.setOnClickListener(null);
    topView = null;

    this.target = null;
  }
}
