/*
 * Binds a TopicDetailActivity to its layout: the constructor fills fourteen view fields by
 * resource id and wires six of them to the activity's single onViewClicked handler, keeping those
 * six views in private fields. unbind reverses this in a fixed order: it nulls every activity
 * field, detaches each listener through the kept views, and then drops the target. The kept views
 * are set only in the constructor, so unbind depends on construction having finished and can run
 * only once.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds a clickable view only so unbind can clear its listener after
   * the matching activity field has been nulled.
   */
  private View viewReturn;

  private View viewTv01;

  private View viewTv02;

  private View viewJoinTopic;

  private View viewFollowTopic;

  private View viewHotTop;

  /**
   * Lookups run in order, and the first missing or mistyped view throws, so the constructor stops
   * there with the later fields unassigned.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View and then cast, so the one reference is both stored in
    // the activity and given the listener.
    view = Utils.findRequiredView(source, R.id.mTopic_detail_return, "field 'mTopicDetailReturn' and method 'onViewClicked'");
    target.mTopicDetailReturn = Utils.castView(view, R.id.mTopic_detail_return, "field 'mTopicDetailReturn'", ImageView.class);
    viewReturn = view;
    // The listener captures target, which is why the parameter is final; it ignores clicks that
    // arrive before the previous click has been handled, then forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are fetched and cast in a single call.
    target.mTopicDetailProgressbar = Utils.findRequiredViewAsType(source, R.id.mTopic_detail_progressbar, "field 'mTopicDetailProgressbar'", ProgressBar.class);
    target.mTopicDetailLlTitle = Utils.findRequiredViewAsType(source, R.id.mTopic_detail_ll_title, "field 'mTopicDetailLlTitle'", PercentRelativeLayout.class);
    target.mTopicDetailLlTabs = Utils.findRequiredViewAsType(source, R.id.mTopic_detail_ll_tabs, "field 'mTopicDetailLlTabs'", PercentLinearLayout.class);
    target.mTopicDetailFramelayout = Utils.findRequiredViewAsType(source, R.id.mTopic_detail_framelayout, "field 'mTopicDetailFramelayout'", PercentFrameLayout.class);
    // Both text views report through the same handler as the image views; only the view passed in
    // tells the sources apart.
    view = Utils.findRequiredView(source, R.id.mTopic_detail_tv01, "field 'mTopicDetailTv01' and method 'onViewClicked'");
    target.mTopicDetailTv01 = Utils.castView(view, R.id.mTopic_detail_tv01, "field 'mTopicDetailTv01'", TextView.class);
    viewTv01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTopic_detail_tv02, "field 'mTopicDetailTv02' and method 'onViewClicked'");
    target.mTopicDetailTv02 = Utils.castView(view, R.id.mTopic_detail_tv02, "field 'mTopicDetailTv02'", TextView.class);
    viewTv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTopicDetail_joinTopic, "field 'mTopicDetailJoinTopic' and method 'onViewClicked'");
    target.mTopicDetailJoinTopic = Utils.castView(view, R.id.mTopicDetail_joinTopic, "field 'mTopicDetailJoinTopic'", ImageView.class);
    viewJoinTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTopicDetail_followTopic, "field 'mTopicDetailFollowTopic' and method 'onViewClicked'");
    target.mTopicDetailFollowTopic = Utils.castView(view, R.id.mTopicDetail_followTopic, "field 'mTopicDetailFollowTopic'", ImageView.class);
    viewFollowTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field is filled from the join-topic layout id; binding goes by id, so renaming the
    // field alone leaves it pointing at that layout.
    target.mTopicDetailFollowLayout = Utils.findRequiredViewAsType(source, R.id.mTopicDetail_joinTopic_layout, "field 'mTopicDetailFollowLayout'", PercentLinearLayout.class);
    target.mTopicDetailListview = Utils.findRequiredViewAsType(source, R.id.mTopic_detail_listview, "field 'mTopicDetailListview'", ListView.class);
    // Despite their mFragment prefixed ids, this view and the two after it are looked up in source
    // like the rest.
    view = Utils.findRequiredView(source, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop' and method 'onViewClicked'");
    target.mFragmentDynamicHotTop = Utils.castView(view, R.id.mFragment_dynamic_hot_top, "field 'mFragmentDynamicHotTop'", ImageView.class);
    viewHotTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFragmentDynamicLine = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_line, "field 'mFragmentDynamicLine'", TextView.class);
    target.mFragmentDynamicSx = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_Sx, "field 'mFragmentDynamicSx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here also stops the cleanup below from
    // calling methods on kept views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicDetailReturn = null;
    target.mTopicDetailProgressbar = null;
    target.mTopicDetailLlTitle = null;
    target.mTopicDetailLlTabs = null;
    target.mTopicDetailFramelayout = null;
    target.mTopicDetailTv01 = null;
    target.mTopicDetailTv02 = null;
    target.mTopicDetailJoinTopic = null;
    target.mTopicDetailFollowTopic = null;
    target.mTopicDetailFollowLayout = null;
    target.mTopicDetailListview = null;
    target.mFragmentDynamicHotTop = null;
    target.mFragmentDynamicLine = null;
    target.mFragmentDynamicSx = null;

    // The views drop their anonymous listeners, which hold the activity, before this binding
    // releases it.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewTv01.setOnClickListener(null);
    viewTv01 = null;
    viewTv02.setOnClickListener(null);
    viewTv02 = null;
    viewJoinTopic.setOnClickListener(null);
    viewJoinTopic = null;
    viewFollowTopic.setOnClickListener(null);
    viewFollowTopic = null;
    viewHotTop.setOnClickListener(null);
    viewHotTop = null;

    this.target = null;
  }
}
