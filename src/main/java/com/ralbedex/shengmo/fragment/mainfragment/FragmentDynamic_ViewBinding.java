/*
 * Binds views of a FragmentDynamic layout to the fragment's fields and sends clicks on ten of them
 * to the fragment's onClick, then reverses this in unbind. The constructor looks up twenty-three
 * ids in the given root view and mixes plain bindings with clickable ones. Each clickable view is
 * also saved in a private field and given a debounced listener. unbind nulls all twenty-three
 * target fields, detaches the ten listeners through the saved views, and then clears target, so a
 * second unbind call throws.
 */
package com.ralbedex.shengmo.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FragmentDynamic_ViewBinding<T extends FragmentDynamic> implements Unbinder {
  /**
   * The bound fragment; unbind resets it to null and uses that null as its already-cleared marker.
   */
  protected T target;

  /**
   * One private field per clickable view; unbind needs these because it has already nulled the
   * matching target fields by the time it removes listeners.
   */
  private View llFragmentDynamicHornView;

  private View mFragmentDynamicTitleHotView;

  private View mFragmentDynamicTitleFollowView;

  private View mFragmentDynamicTitleMyView;

  private View mFragmentDynamicSxView;

  private View mFragmentDynamicLlNewView;

  private View mFragmentDynamicSendDynamicView;

  private View mFragmentDynamicTitleTopicView;

  private View mFragmentDynamicMyOrJoinTopicView;

  private View flHomeNoticeActiveView;

  /**
   * Runs on the main thread. Each required lookup throws IllegalStateException on a missing id or
   * a wrong view type, so the constructor either sets all twenty-three fields or throws without
   * returning a binding, and fields assigned before the failure stay set on the fragment.
   */
  @UiThread
  public FragmentDynamic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The horn icon and its RelativeLayout container are separate fields; only the container gets
    // a listener, and the icon is bound only for field access.
    target.mFragmentDynamicHorn = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_horn, "field 'mFragmentDynamicHorn'", ImageView.class);
    // The message names both the field and onClick, so a layout without ll_FragmentDynamic_horn
    // fails with an error that points at both bindings depending on it.
    view = Utils.findRequiredView(source, R.id.ll_FragmentDynamic_horn, "field 'llFragmentDynamicHorn' and method 'onClick'");
    target.llFragmentDynamicHorn = Utils.castView(view, R.id.ll_FragmentDynamic_horn, "field 'llFragmentDynamicHorn'", RelativeLayout.class);
    llFragmentDynamicHornView = view;
    // The anonymous listener captures the final constructor parameter instead of reading
    // this.target, which is why unbind must detach it; its debouncing base drops a repeat tap
    // delivered before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Count and dot views beside the titles are bound without listeners and have no private copy,
    // since unbind has nothing to detach from them.
    target.mFragmentDynamicLabaPoint = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_labaPoint, "field 'mFragmentDynamicLabaPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_hot, "field 'mFragmentDynamicTitleHot' and method 'onClick'");
    target.mFragmentDynamicTitleHot = Utils.castView(view, R.id.mFragmentDynamic_title_hot, "field 'mFragmentDynamicTitleHot'", TextView.class);
    mFragmentDynamicTitleHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFragmentDynamicHotDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_hot_dian, "field 'mFragmentDynamicHotDian'", ImageView.class);
    target.mFragmentDynamicNewCount = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_newCount, "field 'mFragmentDynamicNewCount'", TextView.class);
    // Each title tab (hot, follow, my, topic) takes the same three steps: find and type-check the
    // view, save it privately, and attach a listener that hands the clicked View to onClick, the
    // one entry point for all ten sources.
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_follow, "field 'mFragmentDynamicTitleFollow' and method 'onClick'");
    target.mFragmentDynamicTitleFollow = Utils.castView(view, R.id.mFragmentDynamic_title_follow, "field 'mFragmentDynamicTitleFollow'", TextView.class);
    mFragmentDynamicTitleFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFragmentDynamicFollowDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_follow_dian, "field 'mFragmentDynamicFollowDian'", ImageView.class);
    target.mFragmentDynamicFollowCount = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_followCount, "field 'mFragmentDynamicFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_my, "field 'mFragmentDynamicTitleMy' and method 'onClick'");
    target.mFragmentDynamicTitleMy = Utils.castView(view, R.id.mFragmentDynamic_title_my, "field 'mFragmentDynamicTitleMy'", TextView.class);
    mFragmentDynamicTitleMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFragmentDynamicMyDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_my_dian, "field 'mFragmentDynamicMyDian'", ImageView.class);
    // mFragmentDynamic_Sx is bound as an ImageView; castView throws naming field
    // 'mFragmentDynamicSx' if the layout holds another view type under that id.
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_Sx, "field 'mFragmentDynamicSx' and method 'onClick'");
    target.mFragmentDynamicSx = Utils.castView(view, R.id.mFragmentDynamic_Sx, "field 'mFragmentDynamicSx'", ImageView.class);
    mFragmentDynamicSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFragmentDynamicCkpinglun = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_ckpinglun, "field 'mFragmentDynamicCkpinglun'", PercentRelativeLayout.class);
    target.mFragmentDynamicLine = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_line, "field 'mFragmentDynamicLine'", TextView.class);
    target.mFragmentDynamicNewContent = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_newContent, "field 'mFragmentDynamicNewContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_ll_new, "field 'mFragmentDynamicLlNew' and method 'onClick'");
    target.mFragmentDynamicLlNew = Utils.castView(view, R.id.mFragmentDynamic_ll_new, "field 'mFragmentDynamicLlNew'", PercentLinearLayout.class);
    mFragmentDynamicLlNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ViewPager is bound for field access only, and no listener of any kind is attached to it
    // here.
    target.mFragmentDynamicViewpager = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_viewpager, "field 'mFragmentDynamicViewpager'", ViewPager.class);
    target.mFragmentDynamicRecommendCount = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_recommendCount, "field 'mFragmentDynamicRecommendCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_sendDynamic, "field 'mFragmentDynamicSendDynamic' and method 'onClick'");
    target.mFragmentDynamicSendDynamic = Utils.castView(view, R.id.mFragmentDynamic_sendDynamic, "field 'mFragmentDynamicSendDynamic'", ImageView.class);
    mFragmentDynamicSendDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_topic, "field 'mFragmentDynamicTitleTopic' and method 'onClick'");
    target.mFragmentDynamicTitleTopic = Utils.castView(view, R.id.mFragmentDynamic_title_topic, "field 'mFragmentDynamicTitleTopic'", TextView.class);
    mFragmentDynamicTitleTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFragmentDynamicTopicDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_topic_dian, "field 'mFragmentDynamicTopicDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_myOrJoinTopic, "field 'mFragmentDynamicMyOrJoinTopic' and method 'onClick'");
    target.mFragmentDynamicMyOrJoinTopic = Utils.castView(view, R.id.mFragmentDynamic_myOrJoinTopic, "field 'mFragmentDynamicMyOrJoinTopic'", ImageView.class);
    mFragmentDynamicMyOrJoinTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This is the last clickable view. Once it is set, all ten private fields are non-null, which
    // unbind relies on because it calls setOnClickListener on each one without a null check.
    view = Utils.findRequiredView(source, R.id.fl_home_notice_active, "field 'flHomeNoticeActive' and method 'onClick'");
    target.flHomeNoticeActive = Utils.castView(view, R.id.fl_home_notice_active, "field 'flHomeNoticeActive'", FrameLayout.class);
    flHomeNoticeActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a repeated call stops here with no view
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing all twenty-three fields leaves the fragment holding no views from this layout, so
    // any later read of them in the fragment yields null.
    target.mFragmentDynamicHorn = null;
    target.llFragmentDynamicHorn = null;
    target.mFragmentDynamicLabaPoint = null;
    target.mFragmentDynamicTitleHot = null;
    target.mFragmentDynamicHotDian = null;
    target.mFragmentDynamicNewCount = null;
    target.mFragmentDynamicTitleFollow = null;
    target.mFragmentDynamicFollowDian = null;
    target.mFragmentDynamicFollowCount = null;
    target.mFragmentDynamicTitleMy = null;
    target.mFragmentDynamicMyDian = null;
    target.mFragmentDynamicSx = null;
    target.mFragmentDynamicCkpinglun = null;
    target.mFragmentDynamicLine = null;
    target.mFragmentDynamicNewContent = null;
    target.mFragmentDynamicLlNew = null;
    target.mFragmentDynamicViewpager = null;
    target.mFragmentDynamicRecommendCount = null;
    target.mFragmentDynamicSendDynamic = null;
    target.mFragmentDynamicTitleTopic = null;
    target.mFragmentDynamicTopicDian = null;
    target.mFragmentDynamicMyOrJoinTopic = null;
    target.flHomeNoticeActive = null;

    // For each clickable view the listener is removed before the private reference is dropped;
    // reversing that pair would throw a NullPointerException on the now-null field.
    llFragmentDynamicHornView.setOnClickListener(null);
    llFragmentDynamicHornView = null;
    mFragmentDynamicTitleHotView.setOnClickListener(null);
    mFragmentDynamicTitleHotView = null;
    mFragmentDynamicTitleFollowView.setOnClickListener(null);
    mFragmentDynamicTitleFollowView = null;
    mFragmentDynamicTitleMyView.setOnClickListener(null);
    mFragmentDynamicTitleMyView = null;
    mFragmentDynamicSxView.setOnClickListener(null);
    mFragmentDynamicSxView = null;
    mFragmentDynamicLlNewView.setOnClickListener(null);
    mFragmentDynamicLlNewView = null;
    mFragmentDynamicSendDynamicView.setOnClickListener(null);
    mFragmentDynamicSendDynamicView = null;
    mFragmentDynamicTitleTopicView.setOnClickListener(null);
    mFragmentDynamicTitleTopicView = null;
    mFragmentDynamicMyOrJoinTopicView.setOnClickListener(null);
    mFragmentDynamicMyOrJoinTopicView = null;
    flHomeNoticeActiveView.setOnClickListener(null);
    flHomeNoticeActiveView = null;

    // Cleared last, so the guard at the top trips only after all fields and listeners above have
    // been reset.
    this.target = null;
  }
}
