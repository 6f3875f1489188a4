/*
 * Connects a fragment to the views of its inflated layout and later disconnects it again. The
 * constructor looks up each view by resource ID in the given source view and stores it in a field
 * of the target. On four PercentLinearLayout rows it also sets a click listener that forwards taps
 * to the target's onViewClicked. The constructor must run once, and then unbind once to reverse
 * it. A second unbind throws an exception.
 */
package com.ralbedex.shengmo.fragment.vipcenterfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * T accepts the fragment class or any subclass, so the bound fields and onViewClicked are reached
 * through the subtype.
 */
public class FragmentSvip_ViewBinding<T extends FragmentSvip> implements Unbinder {
  /**
   * The four clickable rows are kept here only so unbind can remove their listeners without
   * looking the views up again.
   */
  private View buy01ClickView;
  private View buy02ClickView;
  private View buy03ClickView;
  private View buy04ClickView;
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each required lookup fails with an exception whose message includes the quoted description, so
   * a layout missing an ID or holding the wrong view type stops binding at once rather than
   * leaving a null field.
   */
  @UiThread
  public FragmentSvip_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row, because the untyped view is needed for the listener and the
    // click-view field as well as for the typed target field.
    View view;
    target.mSvipCenterBuy01TvMoney = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy01_tv_money, "field 'mSvipCenterBuy01TvMoney'", TextView.class);
    target.mSvipCenterBuy01 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy01, "field 'mSvipCenterBuy01'", ImageView.class);
    // The row is found untyped first and then cast, so a single lookup feeds both the
    // PercentLinearLayout field and the listener.
    view = Utils.findRequiredView(source, R.id.mSvipCenter_ll_buy_01, "field 'mSvipCenterLlBuy01' and method 'onViewClicked'");
    target.mSvipCenterLlBuy01 = Utils.castView(view, R.id.mSvipCenter_ll_buy_01, "field 'mSvipCenterLlBuy01'", PercentLinearLayout.class);
    buy01ClickView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its earlier click has
    // been processed, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one handler on the target serves all four rows and
        // must tell them apart by the view.
        target.onViewClicked(clicked);
      }
    });
    target.mSvipCenterBuy02TvMoney = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy02_tv_money, "field 'mSvipCenterBuy02TvMoney'", TextView.class);
    target.mSvipCenterBuy02 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy02, "field 'mSvipCenterBuy02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mSvipCenter_ll_buy_02, "field 'mSvipCenterLlBuy02' and method 'onViewClicked'");
    target.mSvipCenterLlBuy02 = Utils.castView(view, R.id.mSvipCenter_ll_buy_02, "field 'mSvipCenterLlBuy02'", PercentLinearLayout.class);
    buy02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSvipCenterBuy03TvMoney = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy03_tv_money, "field 'mSvipCenterBuy03TvMoney'", TextView.class);
    target.mSvipCenterBuy03 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy03, "field 'mSvipCenterBuy03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mSvipCenter_ll_buy_03, "field 'mSvipCenterLlBuy03' and method 'onViewClicked'");
    target.mSvipCenterLlBuy03 = Utils.castView(view, R.id.mSvipCenter_ll_buy_03, "field 'mSvipCenterLlBuy03'", PercentLinearLayout.class);
    buy03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSvipCenterBuy04TvMoney = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy04_tv_money, "field 'mSvipCenterBuy04TvMoney'", TextView.class);
    target.mSvipCenterBuy04 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_buy04, "field 'mSvipCenterBuy04'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mSvipCenter_ll_buy_04, "field 'mSvipCenterLlBuy04' and method 'onViewClicked'");
    target.mSvipCenterLlBuy04 = Utils.castView(view, R.id.mSvipCenter_ll_buy_04, "field 'mSvipCenterLlBuy04'", PercentLinearLayout.class);
    buy04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are plain TextViews with no listeners; zs11 is looked up after zs15,
    // which is harmless because every lookup is independent.
    target.mSvipCenterBottomTv = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_bottomTv, "field 'mSvipCenterBottomTv'", TextView.class);
    target.mSvipCenterZs01 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs01, "field 'mSvipCenterZs01'", TextView.class);
    target.mSvipCenterZs02 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs02, "field 'mSvipCenterZs02'", TextView.class);
    target.mSvipCenterZs03 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs03, "field 'mSvipCenterZs03'", TextView.class);
    target.mSvipCenterZs04 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs04, "field 'mSvipCenterZs04'", TextView.class);
    target.mSvipCenterZs05 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs05, "field 'mSvipCenterZs05'", TextView.class);
    target.mSvipCenterZs06 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs06, "field 'mSvipCenterZs06'", TextView.class);
    target.mSvipCenterZs07 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs07, "field 'mSvipCenterZs07'", TextView.class);
    target.mSvipCenterZs08 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs08, "field 'mSvipCenterZs08'", TextView.class);
    target.mSvipCenterZs09 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs09, "field 'mSvipCenterZs09'", TextView.class);
    target.mSvipCenterZs10 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs10, "field 'mSvipCenterZs10'", TextView.class);
    target.mSvipCenterZs12 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs12, "field 'mSvipCenterZs12'", TextView.class);
    target.mSvipCenterZs13 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs13, "field 'mSvipCenterZs13'", TextView.class);
    target.mSvipCenterZs14 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs14, "field 'mSvipCenterZs14'", TextView.class);
    target.mSvipCenterZs15 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs15, "field 'mSvipCenterZs15'", TextView.class);
    target.mSvipCenterZs11 = Utils.findRequiredViewAsType(source, R.id.mSvipCenter_zs11, "field 'mSvipCenterZs11'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this must still call it to clear these fields
   * and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so calling unbind twice fails here
    // instead of dereferencing nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the fragment's references to views from the layout, so they
    // can be collected once the view hierarchy is gone.
    target.mSvipCenterBuy01TvMoney = null;
    target.mSvipCenterBuy01 = null;
    target.mSvipCenterLlBuy01 = null;
    target.mSvipCenterBuy02TvMoney = null;
    target.mSvipCenterBuy02 = null;
    target.mSvipCenterLlBuy02 = null;
    target.mSvipCenterBuy03TvMoney = null;
    target.mSvipCenterBuy03 = null;
    target.mSvipCenterLlBuy03 = null;
    target.mSvipCenterBuy04TvMoney = null;
    target.mSvipCenterBuy04 = null;
    target.mSvipCenterLlBuy04 = null;
    target.mSvipCenterBottomTv = null;
    target.mSvipCenterZs01 = null;
    target.mSvipCenterZs02 = null;
    target.mSvipCenterZs03 = null;
    target.mSvipCenterZs04 = null;
    target.mSvipCenterZs05 = null;
    target.mSvipCenterZs06 = null;
    target.mSvipCenterZs07 = null;
    target.mSvipCenterZs08 = null;
    target.mSvipCenterZs09 = null;
    target.mSvipCenterZs10 = null;
    target.mSvipCenterZs12 = null;
    target.mSvipCenterZs13 = null;
    target.mSvipCenterZs14 = null;
    target.mSvipCenterZs15 = null;
    target.mSvipCenterZs11 = null;

    // Each anonymous listener captures the target, so removing it breaks the link from a
    // still-attached view back to the fragment.
    buy01ClickView.setOnClickListener(null);
    buy01ClickView = null;
    buy02ClickView.setOnClickListener(null);
    buy02ClickView = null;
    buy03ClickView.setOnClickListener(null);
    buy03ClickView = null;
    buy04ClickView.setOnClickListener(null);
    buy04ClickView = null;

    // Done last so the guard above sees null on any later call.
    this.target = null;
  }
}
