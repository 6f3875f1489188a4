/*
 * Binds FragmentDynamic's views and click handlers. The constructor looks up each view by id in
 * source and casts it into the matching target field. For the ten clickable views, it also keeps
 * the view in a private field and installs a listener that forwards to target.onClick. The nine
 * others, namely the four dot images, the left point, the view pager, the banner frame and the two
 * new-item texts, are bound without a listener. unbind reverses this: it nulls all nineteen target
 * fields, detaches the ten listeners through the saved views, and clears target.
 */
package com.ralbedex.shengmo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.MyViewpager;
import com.zhy.android.percent.support.PercentFrameLayout;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FragmentDynamic_ViewBinding<T extends FragmentDynamic> implements Unbinder {
  protected T target;

  /**
   * These fields keep the clickable views so that unbind can still reach them after it has nulled
   * the target's own fields.
   */
  private View view2131690282;

  private View view2131690285;

  private View view2131690287;

  private View view2131690289;

  private View view2131690291;

  private View view2131690295;

  private View view2131690296;

  private View view2131690280;

  private View view2131690293;

  private View view2131690294;

  @UiThread
  public FragmentDynamic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view also receives a listener
    // below. The description names both the field and the method, so a missing-view error points
    // at both.
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_hot, "field 'mFragmentDynamicTitleHot' and method 'onClick'");
    target.mFragmentDynamicTitleHot = Utils.castView(view, R.id.mFragmentDynamic_title_hot, "field 'mFragmentDynamicTitleHot'", TextView.class);
    view2131690282 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once. All ten listeners call the same target.onClick, which
    // therefore has to tell views apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot image is bound for the fragment's own use and takes no click.
    target.mFragmentDynamicHotDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_hot_dian, "field 'mFragmentDynamicHotDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_near, "field 'mFragmentDynamicTitleNear' and method 'onClick'");
    target.mFragmentDynamicTitleNear = Utils.castView(view, R.id.mFragmentDynamic_title_near, "field 'mFragmentDynamicTitleNear'", TextView.class);
    view2131690285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFragmentDynamicNearDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_near_dian, "field 'mFragmentDynamicNearDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_follow, "field 'mFragmentDynamicTitleFollow' and method 'onClick'");
    target.mFragmentDynamicTitleFollow = Utils.castView(view, R.id.mFragmentDynamic_title_follow, "field 'mFragmentDynamicTitleFollow'", TextView.class);
    view2131690287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFragmentDynamicFollowDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_follow_dian, "field 'mFragmentDynamicFollowDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_title_my, "field 'mFragmentDynamicTitleMy' and method 'onClick'");
    target.mFragmentDynamicTitleMy = Utils.castView(view, R.id.mFragmentDynamic_title_my, "field 'mFragmentDynamicTitleMy'", TextView.class);
    view2131690289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFragmentDynamicMyDian = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_my_dian, "field 'mFragmentDynamicMyDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_send, "field 'mFragmentDynamicSend' and method 'onClick'");
    target.mFragmentDynamicSend = Utils.castView(view, R.id.mFragmentDynamic_send, "field 'mFragmentDynamicSend'", ImageView.class);
    view2131690291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole layout is clickable, not only its text, so a tap anywhere in it reaches onClick.
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_moreTalk, "field 'mFragmentDynamicMoreTalk' and method 'onClick'");
    target.mFragmentDynamicMoreTalk = Utils.castView(view, R.id.mFragmentDynamic_moreTalk, "field 'mFragmentDynamicMoreTalk'", PercentLinearLayout.class);
    view2131690295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_ll_new, "field 'mFragmentDynamicLlNew' and method 'onClick'");
    target.mFragmentDynamicLlNew = Utils.castView(view, R.id.mFragmentDynamic_ll_new, "field 'mFragmentDynamicLlNew'", PercentLinearLayout.class);
    view2131690296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener.
    target.mFragmentDynamicLeftpoint = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_leftpoint, "field 'mFragmentDynamicLeftpoint'", ImageView.class);
    // The clickable view here is a relative layout, so its required type is PercentRelativeLayout.
    // A layout of any other type makes castView fail.
    view = Utils.findRequiredView(source, R.id.mFragmentDynamic_ckpinglun, "field 'mFragmentDynamicCkpinglun' and method 'onClick'");
    target.mFragmentDynamicCkpinglun = Utils.castView(view, R.id.mFragmentDynamic_ckpinglun, "field 'mFragmentDynamicCkpinglun'", PercentRelativeLayout.class);
    view2131690280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view pager is bound only; the fragment itself drives it.
    target.mFragmentDynamicViewpager = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_viewpager, "field 'mFragmentDynamicViewpager'", MyViewpager.class);
    view = Utils.findRequiredView(source, R.id.mDynamic_banner, "field 'mDynamicBanner' and method 'onClick'");
    target.mDynamicBanner = Utils.castView(view, R.id.mDynamic_banner, "field 'mDynamicBanner'", ImageView.class);
    view2131690293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button is handled by the same shared onClick as the banner image, so onClick must
    // tell the two apart.
    view = Utils.findRequiredView(source, R.id.mDynamic_banner_close, "field 'mDynamicBannerClose' and method 'onClick'");
    target.mDynamicBannerClose = Utils.castView(view, R.id.mDynamic_banner_close, "field 'mDynamicBannerClose'", ImageView.class);
    view2131690294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are bound without listeners.
    target.mdynamicBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mdynamic_banner_framlayout, "field 'mdynamicBannerFramlayout'", PercentFrameLayout.class);
    target.mFragmentDynamicNewContent = Utils.findRequiredViewAsType(source, R.id.mFragmentDynamic_newContent, "field 'mFragmentDynamicNewContent'", TextView.class);
    target.mFragmentDynamicNewCount = Utils.findRequiredViewAsType(source, R.id.mFragment_dynamic_newCount, "field 'mFragmentDynamicNewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to every bound view, clickable or not.
    target.mFragmentDynamicTitleHot = null;
    target.mFragmentDynamicHotDian = null;
    target.mFragmentDynamicTitleNear = null;
    target.mFragmentDynamicNearDian = null;
    target.mFragmentDynamicTitleFollow = null;
    target.mFragmentDynamicFollowDian = null;
    target.mFragmentDynamicTitleMy = null;
    target.mFragmentDynamicMyDian = null;
    target.mFragmentDynamicSend = null;
    target.mFragmentDynamicMoreTalk = null;
    target.mFragmentDynamicLlNew = null;
    target.mFragmentDynamicLeftpoint = null;
    target.mFragmentDynamicCkpinglun = null;
    target.mFragmentDynamicViewpager = null;
    target.mDynamicBanner = null;
    target.mDynamicBannerClose = null;
    target.mdynamicBannerFramlayout = null;
    target.mFragmentDynamicNewContent = null;
    target.mFragmentDynamicNewCount = null;

    // Listeners are removed through the saved views because the target fields are already null at
    // this point. Each listener captures target, so removing it also releases that reference.
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
    view2131690285.setOnClickListener(null);
    view2131690285 = null;
    view2131690287.setOnClickListener(null);
    view2131690287 = null;
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
    view2131690291.setOnClickListener(null);
    view2131690291 = null;
    view2131690295.setOnClickListener(null);
    view2131690295 = null;
    view2131690296.setOnClickListener(null);
    view2131690296 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
    view2131690293.setOnClickListener(null);
    view2131690293 = null;
    view2131690294.setOnClickListener(null);
    view2131690294 = null;

    // This is cleared last, which makes the null check above detect a second unbind.
    this.target = null;
  }
}
