/*
 * Binds the views of an inflated FragmentNear layout into the fragment's fields and routes clicks
 * on six of them to the fragment's onClick(View). unbind reverses both steps. Clickable views are
 * found with findRequiredView, cast into their target field and remembered in a private View
 * field, while the others are bound directly with findRequiredViewAsType. Construction belongs on
 * the UI thread after inflation. unbind may run only once, because it nulls target and a second
 * call throws.
 */
package com.ralbedex.shengmo.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class FragmentNear_ViewBinding<T extends FragmentNear> implements Unbinder {
  protected T target;

  /**
   * These six fields hold the clickable views only so unbind can detach their listeners and drop
   * the references.
   */
  private View sxView;

  private View rlFindPeopleView;

  private View titleNearView;

  private View titleRecommendView;

  private View titleHotView;

  private View titleHighView;

  /**
   * Every id is required. A missing view, or one not of the named class, makes Utils throw
   * IllegalStateException quoting the field description, so a layout edit shows up as a failure at
   * bind time.
   */
  @UiThread
  public FragmentNear_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNearFindPeople = Utils.findRequiredViewAsType(source, R.id.mNear_findPeople, "field 'mNearFindPeople'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mNear_Sx, "field 'mNearSx' and method 'onClick'");
    target.mNearSx = Utils.castView(view, R.id.mNear_Sx, "field 'mNearSx'", RelativeLayout.class);
    sxView = view;
    // All six listeners forward to the same target.onClick, which must distinguish them by v's id.
    // The debouncing wrapper drops a click that arrives while an earlier one from any debouncing
    // listener is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_findPeople, "field 'rlFindPeople' and method 'onClick'");
    target.rlFindPeople = Utils.castView(view, R.id.rl_findPeople, "field 'rlFindPeople'", RelativeLayout.class);
    rlFindPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNear_title_near, "field 'mNearTitleNear' and method 'onClick'");
    target.mNearTitleNear = Utils.castView(view, R.id.mNear_title_near, "field 'mNearTitleNear'", TextView.class);
    titleNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The dian image views are bound without listeners, so only their fields are cleared in
    // unbind.
    target.mNearNearDian = Utils.findRequiredViewAsType(source, R.id.mNear_near_dian, "field 'mNearNearDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_recommend, "field 'mNearTitleRecommend' and method 'onClick'");
    target.mNearTitleRecommend = Utils.castView(view, R.id.mNear_title_recommend, "field 'mNearTitleRecommend'", TextView.class);
    titleRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNearRecommendDian = Utils.findRequiredViewAsType(source, R.id.mNear_recommend_dian, "field 'mNearRecommendDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_hot, "field 'mNearTitleHot' and method 'onClick'");
    target.mNearTitleHot = Utils.castView(view, R.id.mNear_title_hot, "field 'mNearTitleHot'", TextView.class);
    titleHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNearHotDian = Utils.findRequiredViewAsType(source, R.id.mNear_hot_dian, "field 'mNearHotDian'", ImageView.class);
    target.mNearViewpager = Utils.findRequiredViewAsType(source, R.id.mNear_viewpager, "field 'mNearViewpager'", ViewPager.class);
    target.ivNearSx = Utils.findRequiredViewAsType(source, R.id.iv_near_sx, "field 'ivNearSx'", ImageView.class);
    target.ivHomeNoticeHorn = Utils.findRequiredViewAsType(source, R.id.iv_home_notice_horn, "field 'ivHomeNoticeHorn'", ImageView.class);
    target.tvHomeNoticeHorn = Utils.findRequiredViewAsType(source, R.id.tv_home_notice_horn, "field 'tvHomeNoticeHorn'", TextView.class);
    target.rlHomeNoticeHorn = Utils.findRequiredViewAsType(source, R.id.rl_home_notice_horn, "field 'rlHomeNoticeHorn'", RelativeLayout.class);
    target.tvNearRule = Utils.findRequiredViewAsType(source, R.id.tv_near_rule, "field 'tvNearRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_high, "field 'mNearTitleHigh' and method 'onClick'");
    target.mNearTitleHigh = Utils.castView(view, R.id.mNear_title_high, "field 'mNearTitleHigh'", TextView.class);
    titleHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNearHighDian = Utils.findRequiredViewAsType(source, R.id.mNear_high_dian, "field 'mNearHighDian'", ImageView.class);
  }

  /**
   * Nulls every bound field, removes the six listeners and finally clears target. The null check
   * makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNearFindPeople = null;
    target.mNearSx = null;
    target.rlFindPeople = null;
    target.mNearTitleNear = null;
    target.mNearNearDian = null;
    target.mNearTitleRecommend = null;
    target.mNearRecommendDian = null;
    target.mNearTitleHot = null;
    target.mNearHotDian = null;
    target.mNearViewpager = null;
    target.ivNearSx = null;
    target.ivHomeNoticeHorn = null;
    target.tvHomeNoticeHorn = null;
    target.rlHomeNoticeHorn = null;
    target.tvNearRule = null;
    target.mNearTitleHigh = null;
    target.mNearHighDian = null;

    // Setting each listener to null drops the target reference captured by the anonymous listener
    // the view was holding.
    sxView.setOnClickListener(null);
    sxView = null;
    rlFindPeopleView.setOnClickListener(null);
    rlFindPeopleView = null;
    titleNearView.setOnClickListener(null);
    titleNearView = null;
    titleRecommendView.setOnClickListener(null);
    titleRecommendView = null;
    titleHotView.setOnClickListener(null);
    titleHotView = null;
    titleHighView.setOnClickListener(null);
    titleHighView = null;

    this.target = null;
  }
}
