/*
 * Looks up seven views in a fragment's layout by resource id and stores them in the fragment's
 * fields, then clears them again on unbind. The constructor does every lookup at once. Unbind
 * nulls each field and then the stored target, so a second call to unbind throws instead of
 * running twice.
 */
package com.ralbedex.shengmo.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView;

/**
 * T lets a subclass of RechargeFragment be bound, and the protected target stays reachable from
 * subclasses of this binding.
 */
public class RechargeFragment_ViewBinding<T extends RechargeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view has another type; the quoted text names the field
    // in that error.
    target.tvFragmentRechargeBalance = Utils.findRequiredViewAsType(source, R.id.tv_fragment_recharge_balance, "field 'tvFragmentRechargeBalance'", TextView.class);
    target.rvFragmentRecharge = Utils.findRequiredViewAsType(source, R.id.rv_fragment_recharge, "field 'rvFragmentRecharge'", RecyclerView.class);
    target.tvFragmentRechargeBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_fragment_recharge_buy_money, "field 'tvFragmentRechargeBuyMoney'", TextView.class);
    target.tvFragmentRechargeBuyCustom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_recharge_buy_custom, "field 'tvFragmentRechargeBuyCustom'", TextView.class);
    target.etFragmentRechargeBuyCustom = Utils.findRequiredViewAsType(source, R.id.et_fragment_recharge_buy_custom, "field 'etFragmentRechargeBuyCustom'", TextView.class);
    target.llCustomPay = Utils.findRequiredViewAsType(source, R.id.ll_custom_pay, "field 'llCustomPay'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdvertisementView.class);
  }

  /**
   * Overrides must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFragmentRechargeBalance = null;
    target.rvFragmentRecharge = null;
    target.tvFragmentRechargeBuyMoney = null;
    target.tvFragmentRechargeBuyCustom = null;
    target.etFragmentRechargeBuyCustom = null;
    target.llCustomPay = null;
    target.adView = null;

    // Clearing target last lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
