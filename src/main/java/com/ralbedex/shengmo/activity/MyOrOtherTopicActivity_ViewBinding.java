/*
 * Binds views of a MyOrOtherTopicActivity-typed target by resource id and clears them again. The
 * constructor fills the target's return image, title text and pull-to-refresh list fields, and
 * routes debounced clicks on the return image to the target's onViewClicked. unbind nulls those
 * fields and detaches the listener.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyOrOtherTopicActivity_ViewBinding<T extends MyOrOtherTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's field is nulled.
   */
  private View returnView;

  @UiThread
  public MyOrOtherTopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw; the found view is also captured for listener wiring.
    target.mMyOrOtherTopicReturn = Utils.castView(view = Utils.findRequiredView(source, R.id.mMyOrOtherTopic_return, "field 'mMyOrOtherTopicReturn' and method 'onViewClicked'"), R.id.mMyOrOtherTopic_return, "field 'mMyOrOtherTopicReturn'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMyOrOtherTopicTitle = Utils.findRequiredViewAsType(source, R.id.mMyOrOtherTopic_title, "field 'mMyOrOtherTopicTitle'", TextView.class);
    target.mFragmentTopicListview = Utils.findRequiredViewAsType(source, R.id.mFragment_topic_listview, "field 'mFragmentTopicListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyOrOtherTopicReturn = null;
    target.mMyOrOtherTopicTitle = null;
    target.mFragmentTopicListview = null;

    returnView.setOnClickListener(null);
    returnView = null;

    // Clearing target last is what makes a later unbind fail.
    this.target = null;
  }
}
