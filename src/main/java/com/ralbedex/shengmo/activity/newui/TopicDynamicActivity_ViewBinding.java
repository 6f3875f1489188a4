/*
 * Fills TopicDynamicActivity's view fields from a root view by resource ID and clears them again
 * in unbind, with both sharing one target reference. The constructor assigns 25 fields in order,
 * and unbind nulls the same 25 and then target, so a second unbind fails. Several field names do
 * not match the IDs they are read from. The ID in each call, not the field name, decides which
 * view a field holds.
 */
package com.ralbedex.shengmo.activity.newui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.view.DisallowViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Works for TopicDynamicActivity and its subclasses. The fields it writes must be non-private so
 * this class can assign them.
 */
public class TopicDynamicActivity_ViewBinding<T extends TopicDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * Expects to run on the main thread with source already holding every ID below. A missing or
   * mistyped view throws IllegalStateException and leaves the earlier fields assigned.
   */
  @UiThread
  public TopicDynamicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivNormalTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_back, "field 'ivNormalTitleBack'", ImageView.class);
    target.tvNormalTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_title, "field 'tvNormalTitleTitle'", TextView.class);
    target.ivNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_more, "field 'ivNormalTitleMore'", ImageView.class);
    // ivActivityTopicIcon is read from iv_topic_cover, and several fields after it also use IDs
    // unlike their own names. If an ID is renamed in the layout, edit the call here rather than
    // searching by field name.
    target.ivActivityTopicIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_cover, "field 'ivActivityTopicIcon'", ImageView.class);
    target.tvActivityTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvActivityTopic'", TextView.class);
    target.tabLayoutActivityTopic = Utils.findRequiredViewAsType(source, R.id.tab_topic, "field 'tabLayoutActivityTopic'", TabLayout.class);
    target.appBarTopic = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarTopic'", AppBarLayout.class);
    // The class argument is DisallowViewPager, so the view at vp_topic must be an instance of that
    // class. A plain ViewPager there fails the type check.
    target.viewPagerActivityTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'viewPagerActivityTopic'", DisallowViewPager.class);
    target.crlActivityTopic = Utils.findRequiredViewAsType(source, R.id.crl_activity_topic, "field 'crlActivityTopic'", CoordinatorLayout.class);
    target.srlActivityTopic = Utils.findRequiredViewAsType(source, R.id.srl_activity_topic, "field 'srlActivityTopic'", SmartRefreshLayout.class);
    target.tvActivityTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvActivityTopicTitle'", TextView.class);
    target.tvActivityTopicVisit = Utils.findRequiredViewAsType(source, R.id.tv_topic_watch, "field 'tvActivityTopicVisit'", TextView.class);
    target.tvActivityTopicDynamic = Utils.findRequiredViewAsType(source, R.id.tv_topic_dynamic, "field 'tvActivityTopicDynamic'", TextView.class);
    target.tvActivityTopicJoin = Utils.findRequiredViewAsType(source, R.id.tv_topic_join, "field 'tvActivityTopicJoin'", TextView.class);
    target.ivActivityTopicFollow = Utils.findRequiredViewAsType(source, R.id.iv_activity_topic_follow, "field 'ivActivityTopicFollow'", ImageView.class);
    target.ivActivityTopicJoin = Utils.findRequiredViewAsType(source, R.id.iv_activity_topic_join, "field 'ivActivityTopicJoin'", ImageView.class);
    target.llActivityTopicBottom = Utils.findRequiredViewAsType(source, R.id.ll_activity_topic_bottom, "field 'llActivityTopicBottom'", LinearLayout.class);
    target.ivActivityTopicGoTop = Utils.findRequiredViewAsType(source, R.id.iv_activity_topic_go_top, "field 'ivActivityTopicGoTop'", ImageView.class);
    target.rvActivityTopicTop = Utils.findRequiredViewAsType(source, R.id.rv_topic_top, "field 'rvActivityTopicTop'", RecyclerView.class);
    // These two use findRequiredView, which checks only that the view exists and returns a plain
    // View. These fields therefore get no type check, and the layout may put any view class at
    // these IDs.
    target.viewActivityTopicTop = Utils.findRequiredView(source, R.id.ll_topic_top, "field 'viewActivityTopicTop'");
    target.llSort = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.tvLayoutSort = Utils.findRequiredViewAsType(source, R.id.tv_layout_sort, "field 'tvLayoutSort'", TextView.class);
    target.tvNameTip = Utils.findRequiredViewAsType(source, R.id.tv_name_tip, "field 'tvNameTip'", TextView.class);
    target.llUserFollow = Utils.findRequiredViewAsType(source, R.id.ll_user_follow, "field 'llUserFollow'", LinearLayout.class);
    target.tvUserFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'tvUserFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. Throwing here makes a double unbind visible
    // instead of letting it pass as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field set in the constructor so the views are not held after unbinding. Any new
    // binding above needs a line here too.
    target.ivNormalTitleBack = null;
    target.tvNormalTitleTitle = null;
    target.ivNormalTitleMore = null;
    target.ivActivityTopicIcon = null;
    target.tvActivityTopic = null;
    target.tabLayoutActivityTopic = null;
    target.appBarTopic = null;
    target.viewPagerActivityTopic = null;
    target.crlActivityTopic = null;
    target.srlActivityTopic = null;
    target.tvActivityTopicTitle = null;
    target.tvActivityTopicVisit = null;
    target.tvActivityTopicDynamic = null;
    target.tvActivityTopicJoin = null;
    target.ivActivityTopicFollow = null;
    target.ivActivityTopicJoin = null;
    target.llActivityTopicBottom = null;
    target.ivActivityTopicGoTop = null;
    target.rvActivityTopicTop = null;
    target.viewActivityTopicTop = null;
    target.llSort = null;
    target.tvLayoutSort = null;
    target.tvNameTip = null;
    target.llUserFollow = null;
    target.tvUserFollow = null;

    // Set to null only after the fields, which is what lets the check at the top reject the next
    // call.
    this.target = null;
  }
}
