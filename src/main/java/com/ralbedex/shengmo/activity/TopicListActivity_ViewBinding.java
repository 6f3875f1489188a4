/*
 * Attaches a TopicListActivity to its layout by filling four view fields from source by id, and
 * clears them again in unbind. No click handlers are set, so the binding keeps no views of its own
 * besides the target.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
  protected T target;

  /**
   * Any id that is not found, or is found with a different view type, throws instead of leaving
   * the field null.
   */
  @UiThread
  public TopicListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTopicList = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'rvTopicList'", RecyclerView.class);
    target.appBarTopList = Utils.findRequiredViewAsType(source, R.id.app_bar_top_list, "field 'appBarTopList'", AppBarLayout.class);
    target.srlTopList = Utils.findRequiredViewAsType(source, R.id.srl_top_list, "field 'srlTopList'", SmartRefreshLayout.class);
    target.coordTopicList = Utils.findRequiredViewAsType(source, R.id.coord_topic_list, "field 'coordTopicList'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTopicList = null;
    target.appBarTopList = null;
    target.srlTopList = null;
    target.coordTopicList = null;

    this.target = null;
  }
}
