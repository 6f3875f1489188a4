/*
 * Binds sixteen views of the FragmentNear layout into the fragment's fields. Clicks on eight of
 * them go to the fragment's one onClick(View): the find-people and Sx icons, the banner and its
 * close icon, and the four title tabs. The constructor runs once on the UI thread with the
 * fragment's root view. unbind then nulls the fields, detaches the listeners and clears target, so
 * it works only once. Each title tab has a matching dot image bound beside it without a listener.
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

public class FragmentNear_ViewBinding<T extends FragmentNear> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each is set next to its
   * setOnClickListener call and nulled right after that listener is cleared.
   */
  private View view2131690324;

  private View view2131690335;

  private View view2131690337;

  private View view2131690338;

  private View view2131690327;

  private View view2131690328;

  private View view2131690330;

  private View view2131690332;

  @UiThread
  public FragmentNear_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mNear_findPeople, "field 'mNearFindPeople' and method 'onClick'");
    target.mNearFindPeople = Utils.castView(view, R.id.mNear_findPeople, "field 'mNearFindPeople'", ImageView.class);
    view2131690324 = view;
    // Drops a click that arrives before the re-enable posted after the previous click has run. The
    // flag is shared by all such listeners, so quickly tapping two tabs delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners pass the clicked view to the same method, so FragmentNear.onClick
        // has to tell the icons, banner and tabs apart by inspecting that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNear_Sx, "field 'mNearSx' and method 'onClick'");
    target.mNearSx = Utils.castView(view, R.id.mNear_Sx, "field 'mNearSx'", ImageView.class);
    view2131690335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNear_banner, "field 'mNearBanner' and method 'onClick'");
    target.mNearBanner = Utils.castView(view, R.id.mNear_banner, "field 'mNearBanner'", ImageView.class);
    view2131690337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNear_banner_close, "field 'mNearBannerClose' and method 'onClick'");
    target.mNearBannerClose = Utils.castView(view, R.id.mNear_banner_close, "field 'mNearBannerClose'", ImageView.class);
    view2131690338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNearBannerFramlayout = Utils.findRequiredViewAsType(source, R.id.mNear_banner_framlayout, "field 'mNearBannerFramlayout'", PercentFrameLayout.class);
    // Bound as the custom MyViewpager type, so a layout that declares a different pager class here
    // fails at bind time.
    target.mNearViewpager = Utils.findRequiredViewAsType(source, R.id.mNear_viewpager, "field 'mNearViewpager'", MyViewpager.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_near, "field 'mNearTitleNear' and method 'onClick'");
    target.mNearTitleNear = Utils.castView(view, R.id.mNear_title_near, "field 'mNearTitleNear'", TextView.class);
    view2131690327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot images get no listener here; only the title tab bound next to each one is clickable.
    target.mNearNearDian = Utils.findRequiredViewAsType(source, R.id.mNear_near_dian, "field 'mNearNearDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_recommend, "field 'mNearTitleRecommend' and method 'onClick'");
    target.mNearTitleRecommend = Utils.castView(view, R.id.mNear_title_recommend, "field 'mNearTitleRecommend'", TextView.class);
    view2131690328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNearRecommendDian = Utils.findRequiredViewAsType(source, R.id.mNear_recommend_dian, "field 'mNearRecommendDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_hot, "field 'mNearTitleHot' and method 'onClick'");
    target.mNearTitleHot = Utils.castView(view, R.id.mNear_title_hot, "field 'mNearTitleHot'", TextView.class);
    view2131690330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNearHotDian = Utils.findRequiredViewAsType(source, R.id.mNear_hot_dian, "field 'mNearHotDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mNear_title_new, "field 'mNearTitleNew' and method 'onClick'");
    target.mNearTitleNew = Utils.castView(view, R.id.mNear_title_new, "field 'mNearTitleNew'", TextView.class);
    view2131690332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNearNewDian = Utils.findRequiredViewAsType(source, R.id.mNear_new_dian, "field 'mNearNewDian'", ImageView.class);
    target.mNearLeftRedPoint = Utils.findRequiredViewAsType(source, R.id.mNear_LeftRedPoint, "field 'mNearLeftRedPoint'", TextView.class);
    target.mFragmentNearNewCount = Utils.findRequiredViewAsType(source, R.id.mFragment_near_newCount, "field 'mFragmentNearNewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching already-cleared fields; @CallSuper requires
    // any override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the view tree be collected while the fragment object lives on.
    target.mNearFindPeople = null;
    target.mNearSx = null;
    target.mNearBanner = null;
    target.mNearBannerClose = null;
    target.mNearBannerFramlayout = null;
    target.mNearViewpager = null;
    target.mNearTitleNear = null;
    target.mNearNearDian = null;
    target.mNearTitleRecommend = null;
    target.mNearRecommendDian = null;
    target.mNearTitleHot = null;
    target.mNearHotDian = null;
    target.mNearTitleNew = null;
    target.mNearNewDian = null;
    target.mNearLeftRedPoint = null;
    target.mFragmentNearNewCount = null;

    // Each listener holds the final target, so without this a surviving view would keep the
    // fragment reachable and still forward clicks to it.
    view2131690324.setOnClickListener(null);
    view2131690324 = null;
    view2131690335.setOnClickListener(null);
    view2131690335 = null;
    view2131690337.setOnClickListener(null);
    view2131690337 = null;
    view2131690338.setOnClickListener(null);
    view2131690338 = null;
    view2131690327.setOnClickListener(null);
    view2131690327 = null;
    view2131690328.setOnClickListener(null);
    view2131690328 = null;
    view2131690330.setOnClickListener(null);
    view2131690330 = null;
    view2131690332.setOnClickListener(null);
    view2131690332 = null;

    // Cleared last so the guard at the top sees null on any later call.
    this.target = null;
  }
}
