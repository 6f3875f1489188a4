/*
 * Binds a FragmentVip to the views of its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's field and gives the four purchase rows a debounced click
 * listener that forwards to the fragment's onViewClicked. Those four row views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind nulls every bound
 * field, clears the listeners and drops target, so a second call throws; the fields are usable
 * only between construction and unbind.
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

public class FragmentVip_ViewBinding<T extends FragmentVip> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here is what marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Held apart from the fragment's own field because unbind nulls that field before it detaches
   * listeners, and it needs this reference to do so.
   */
  private View viewLlBuy01;

  private View viewLlBuy02;

  private View viewLlBuy03;

  private View viewLlBuy04;

  /**
   * Every lookup throws if the id is absent or the view has another type, naming the quoted field
   * in the message, so a layout change fails here rather than at first use.
   */
  @UiThread
  public FragmentVip_ViewBinding(T target, View source) {
    this.target = target;

    // Reused in turn for the four purchase rows, each needing both a field and a listener.
    View view;
    target.mVipCenterBuy01 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy01, "field 'mVipCenterBuy01'", ImageView.class);
    target.mVipCenterBuy02 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy02, "field 'mVipCenterBuy02'", ImageView.class);
    target.mVipCenterBuy03 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy03, "field 'mVipCenterBuy03'", ImageView.class);
    target.mVipCenterBuy04Tv = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy04_tv, "field 'mVipCenterBuy04Tv'", TextView.class);
    target.mVipCenterBuy04 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy04, "field 'mVipCenterBuy04'", ImageView.class);
    target.mVipCenterZs01 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs01, "field 'mVipCenterZs01'", TextView.class);
    target.mVipCenterZs02 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs02, "field 'mVipCenterZs02'", TextView.class);
    target.mVipCenterZs03 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs03, "field 'mVipCenterZs03'", TextView.class);
    target.mVipCenterZs04 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs04, "field 'mVipCenterZs04'", TextView.class);
    target.mVipCenterZs05 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs05, "field 'mVipCenterZs05'", TextView.class);
    target.mVipCenterZs06 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs06, "field 'mVipCenterZs06'", TextView.class);
    target.mVipCenterZs07 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs07, "field 'mVipCenterZs07'", TextView.class);
    target.mVipCenterZs08 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs08, "field 'mVipCenterZs08'", TextView.class);
    target.mVipCenterZs09 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs09, "field 'mVipCenterZs09'", TextView.class);
    target.mVipCenterZs10 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs10, "field 'mVipCenterZs10'", TextView.class);
    target.mVipCenterZs11 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs11, "field 'mVipCenterZs11'", TextView.class);
    target.mVipCenterZs12 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs12, "field 'mVipCenterZs12'", TextView.class);
    target.mVipCenterZs13 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs13, "field 'mVipCenterZs13'", TextView.class);
    target.mVipCenterZs14 = Utils.findRequiredViewAsType(source, R.id.mVipCenter_zs14, "field 'mVipCenterZs14'", TextView.class);
    target.mVipCenterBuy01TvMoney = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy01_tv_money, "field 'mVipCenterBuy01TvMoney'", TextView.class);
    target.mVipCenterBuy02TvMoney = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy02_tv_money, "field 'mVipCenterBuy02TvMoney'", TextView.class);
    target.mVipCenterBuy03TvMoney = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy03_tv_money, "field 'mVipCenterBuy03TvMoney'", TextView.class);
    target.mVipCenterBuy04TvMoney = Utils.findRequiredViewAsType(source, R.id.mVipCenter_buy04_tv_money, "field 'mVipCenterBuy04TvMoney'", TextView.class);
    // Found as a plain View first, then cast, because the same view is also given a click
    // listener; the description names both uses so an error points at both.
    view = Utils.findRequiredView(source, R.id.mVipCenter_ll_buy_01, "field 'mVipCenterLlBuy01' and method 'onViewClicked'");
    target.mVipCenterLlBuy01 = Utils.castView(view, R.id.mVipCenter_ll_buy_01, "field 'mVipCenterLlBuy01'", PercentLinearLayout.class);
    viewLlBuy01 = view;
    // The clicked view is passed on, so the fragment's single onViewClicked must tell the four
    // rows apart by the view it receives. The debouncing base class ignores repeat clicks that
    // arrive too close together, which guards against a double purchase tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVipCenter_ll_buy_02, "field 'mVipCenterLlBuy02' and method 'onViewClicked'");
    target.mVipCenterLlBuy02 = Utils.castView(view, R.id.mVipCenter_ll_buy_02, "field 'mVipCenterLlBuy02'", PercentLinearLayout.class);
    viewLlBuy02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVipCenter_ll_buy_03, "field 'mVipCenterLlBuy03' and method 'onViewClicked'");
    target.mVipCenterLlBuy03 = Utils.castView(view, R.id.mVipCenter_ll_buy_03, "field 'mVipCenterLlBuy03'", PercentLinearLayout.class);
    viewLlBuy03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVipCenter_ll_buy_04, "field 'mVipCenterLlBuy04' and method 'onViewClicked'");
    target.mVipCenterLlBuy04 = Utils.castView(view, R.id.mVipCenter_ll_buy_04, "field 'mVipCenterLlBuy04'", PercentLinearLayout.class);
    viewLlBuy04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must be called once after the views are gone; the guard below rejects a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views of a layout that no longer
    // exists.
    target.mVipCenterBuy01 = null;
    target.mVipCenterBuy02 = null;
    target.mVipCenterBuy03 = null;
    target.mVipCenterBuy04Tv = null;
    target.mVipCenterBuy04 = null;
    target.mVipCenterZs01 = null;
    target.mVipCenterZs02 = null;
    target.mVipCenterZs03 = null;
    target.mVipCenterZs04 = null;
    target.mVipCenterZs05 = null;
    target.mVipCenterZs06 = null;
    target.mVipCenterZs07 = null;
    target.mVipCenterZs08 = null;
    target.mVipCenterZs09 = null;
    target.mVipCenterZs10 = null;
    target.mVipCenterZs11 = null;
    target.mVipCenterZs12 = null;
    target.mVipCenterZs13 = null;
    target.mVipCenterZs14 = null;
    target.mVipCenterBuy01TvMoney = null;
    target.mVipCenterBuy02TvMoney = null;
    target.mVipCenterBuy03TvMoney = null;
    target.mVipCenterBuy04TvMoney = null;
    target.mVipCenterLlBuy01 = null;
    target.mVipCenterLlBuy02 = null;
    target.mVipCenterLlBuy03 = null;
    target.mVipCenterLlBuy04 = null;

    // Each anonymous listener captured target, so leaving it on the view would keep the fragment
    // reachable through the view; detaching here breaks that link.
    viewLlBuy01.setOnClickListener(null);
    viewLlBuy01 = null;
    viewLlBuy02.setOnClickListener(null);
    viewLlBuy02 = null;
    viewLlBuy03.setOnClickListener(null);
    viewLlBuy03 = null;
    viewLlBuy04.setOnClickListener(null);
    viewLlBuy04 = null;

    // Cleared last, so the null check at the top catches any repeat call.
    this.target = null;
  }
}
