/*
 * Ties a TopicActivity to its layout: the constructor fills four view fields by id and hooks two
 * of those views to the activity's onViewClicked. It keeps those two views in private fields so
 * unbind can detach their listeners. unbind nulls the activity fields, removes both listeners and
 * drops the target, so it works only once after construction.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener after the activity's own field is nulled.
   */
  private View viewReturn;

  private View viewMyTopic;

  @UiThread
  public TopicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first, so one reference can be cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.mTopic_return, "field 'mTopicReturn' and method 'onViewClicked'");
    target.mTopicReturn = Utils.castView(view, R.id.mTopic_return, "field 'mTopicReturn'", ImageView.class);
    viewReturn = view;
    // The debouncing listener drops rapid repeat clicks and then forwards the clicked view, so one
    // onViewClicked serves both the return and my-topic views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopicTabs = Utils.findRequiredViewAsType(source, R.id.mTopic_tabs, "field 'mTopicTabs'", TabLayout.class);
    target.mTopicViewpager = Utils.findRequiredViewAsType(source, R.id.mTopic_viewpager, "field 'mTopicViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mTopic_myTopic, "field 'mTopicMyTopic' and method 'onViewClicked'");
    target.mTopicMyTopic = Utils.castView(view, R.id.mTopic_myTopic, "field 'mTopicMyTopic'", ImageView.class);
    viewMyTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicReturn = null;
    target.mTopicTabs = null;
    target.mTopicViewpager = null;
    target.mTopicMyTopic = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewMyTopic.setOnClickListener(null);
    viewMyTopic = null;

    this.target = null;
  }
}
