/*
 * Wires a FragmentTopic's views from an inflated layout and later clears them. The constructor
 * finds the list, the hot-top image and the empty-state layout, image and text by resource id. It
 * assigns each to the target's fields and fails if one is missing. It also gives the hot-top image
 * a debounced click handler that calls the target's onClick. unbind undoes this once.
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

public class FragmentTopic_ViewBinding<T extends FragmentTopic> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been nulled.
   */
  private View mFragmentDynamicHotTopView;

  @UiThread
  public FragmentTopic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFragmentTopicListview = Utils.findRequiredViewAsType(source, R.id.mFragment_topic_listview, "field 'mFragmentTopicListview'", PullToRefreshListView.class);
    // Fetched as a plain View so the same reference serves both the ImageView cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop' and method 'onClick'");
    target.mFragmentDynamicHotTop = Utils.castView(view, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop'", ImageView.class);
    mFragmentDynamicHotTopView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.layoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.layout_normal_empty, "field 'layoutNormalEmpty'", LinearLayout.class);
    target.ivLayoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.iv_layout_normal_empty, "field 'ivLayoutNormalEmpty'", ImageView.class);
    target.tvLayoutNormalEmpty = Utils.findRequiredViewAsType(source, R.id.tv_layout_normal_empty, "field 'tvLayoutNormalEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentTopicListview = null;
    target.mFragmentDynamicHotTop = null;
    target.layoutNormalEmpty = null;
    target.ivLayoutNormalEmpty = null;
    target.tvLayoutNormalEmpty = null;

    // Without detaching, the view would keep referencing the target through the listener's
    // captured variable.
    mFragmentDynamicHotTopView.setOnClickListener(null);
    mFragmentDynamicHotTopView = null;

    this.target = null;
  }
}
