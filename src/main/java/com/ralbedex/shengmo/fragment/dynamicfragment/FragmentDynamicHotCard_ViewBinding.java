/*
 * Binds a FragmentDynamicHotCard's views from a source view: the constructor looks up four
 * required views, casts them into the target's fields and routes a debounced click on the top
 * image to the target's onViewClicked, while unbind reverses all of it. The target and the clicked
 * view are kept so unbind can clear them, and unbind must run at most once per binding.
 */
package com.ralbedex.shengmo.fragment.dynamicfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoLinearLayout;

public class FragmentDynamicHotCard_ViewBinding<T extends FragmentDynamicHotCard> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View topClickView;

  @UiThread
  public FragmentDynamicHotCard_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFragmentDynamicHotCardListview = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_hotCard_listview, "field 'mFragmentDynamicHotCardListview'", PullToRefreshListView.class);
    target.mFragmentDynamicHotCardTv = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_hotCard_tv, "field 'mFragmentDynamicHotCardTv'", TextView.class);
    target.mFragmentDynamicHotCardLlLock = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_hotCard_ll_lock, "field 'mFragmentDynamicHotCardLlLock'", AutoLinearLayout.class);
    // Looked up untyped first because this one view both fills a field and gets a listener.
    View view = Utils.findRequiredView(source, R.id.mFragment_dynamic_hotCard_top, "field 'mFragmentDynamicHotCardTop' and method 'onViewClicked'");
    target.mFragmentDynamicHotCardTop = Utils.castView(view, R.id.mFragment_dynamic_hotCard_top, "field 'mFragmentDynamicHotCardTop'", ImageView.class);
    topClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFragmentDynamicHotCardListview = null;
    target.mFragmentDynamicHotCardTv = null;
    target.mFragmentDynamicHotCardLlLock = null;
    target.mFragmentDynamicHotCardTop = null;

    // Removing the listener drops the anonymous listener's captured reference to the target.
    topClickView.setOnClickListener(null);
    topClickView = null;

    this.target = null;
  }
}
