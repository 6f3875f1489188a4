/*
 * Connects the views of a VipCenterActivity layout to seventeen fields of the activity and routes
 * clicks on four of them to its single onClick. Those four are the return image, the xieyi text,
 * the buy button and rl_up_lb. The constructor resolves every id under source, checks each view's
 * type, and keeps the four clickable views in private fields. unbind reverses this: it nulls all
 * seventeen activity fields, removes the four listeners, and finally clears target so that a
 * second call throws. Each field set in the constructor has a matching clear in unbind.
 */
package com.ralbedex.shengmo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.SlideCustomViewpager;
import com.zhy.android.percent.support.PercentLinearLayout;

public class VipCenterActivity_ViewBinding<T extends VipCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the activity holds its own typed reference in
   * mVipCenterReturn.
   */
  private View mVipCenterReturnView;

  private View mVipCenterXieyiView;

  private View mVipCenterBtnVipBuyView;

  private View rlUpLbView;

  @UiThread
  public VipCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mVipCenter_return, "field 'mVipCenterReturn' and method 'onClick'");
    target.mVipCenterReturn = Utils.castView(view, R.id.mVipCenter_return, "field 'mVipCenterReturn'", ImageView.class);
    mVipCenterReturnView = view;
    // All four listeners call the same target.onClick, which has to tell the views apart by id;
    // the debouncing base class ignores a repeat click that arrives before the earlier one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVipCenterDate = Utils.findRequiredViewAsType(source, R.id.mVipCenter_date, "field 'mVipCenterDate'", TextView.class);
    target.mVipCenterSvipDate = Utils.findRequiredViewAsType(source, R.id.mVipCenter_svip_date, "field 'mVipCenterSvipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mVipCenter_xieyi, "field 'mVipCenterXieyi' and method 'onClick'");
    target.mVipCenterXieyi = Utils.castView(view, R.id.mVipCenter_xieyi, "field 'mVipCenterXieyi'", TextView.class);
    mVipCenterXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVipCenterIcon = Utils.findRequiredViewAsType(source, R.id.mVipCenter_icon, "field 'mVipCenterIcon'", ImageView.class);
    // PercentLinearLayout comes from the percent support library; the cast throws if the layout
    // declares another class at this id.
    target.mVipCenterHeaderMy = Utils.findRequiredViewAsType(source, R.id.mVipCenter_header_my, "field 'mVipCenterHeaderMy'", PercentLinearLayout.class);
    target.mVipCenterIconMy = Utils.findRequiredViewAsType(source, R.id.mVipCenter_icon_my, "field 'mVipCenterIconMy'", ImageView.class);
    target.mVipCenterIconOther = Utils.findRequiredViewAsType(source, R.id.mVipCenter_icon_other, "field 'mVipCenterIconOther'", ImageView.class);
    target.mVipCenterHeaderSendVip = Utils.findRequiredViewAsType(source, R.id.mVipCenter_header_sendVip, "field 'mVipCenterHeaderSendVip'", PercentLinearLayout.class);
    target.mVipCenterTabs = Utils.findRequiredViewAsType(source, R.id.mVipCenter_tabs, "field 'mVipCenterTabs'", TabLayout.class);
    // The layout must use SlideCustomViewpager at this id for the typed lookup to succeed.
    target.mVipCenterViewpager = Utils.findRequiredViewAsType(source, R.id.mVipCenter_viewpager, "field 'mVipCenterViewpager'", SlideCustomViewpager.class);
    view = Utils.findRequiredView(source, R.id.mVipCenter_btn_vip_buy, "field 'mVipCenterBtnVipBuy' and method 'onClick'");
    target.mVipCenterBtnVipBuy = Utils.castView(view, R.id.mVipCenter_btn_vip_buy, "field 'mVipCenterBtnVipBuy'", Button.class);
    mVipCenterBtnVipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVipCenterBottomTvMoney = Utils.findRequiredViewAsType(source, R.id.mVipCenter_bottom_tvMoney, "field 'mVipCenterBottomTvMoney'", TextView.class);
    // mMypurse_zhangdan is looked up in this same layout despite its different prefix; a missing
    // id still throws here.
    target.mMypurse_zhangdan = Utils.findRequiredViewAsType(source, R.id.mMypurse_zhangdan, "field 'mMypurse_zhangdan'", TextView.class);
    target.mVipCenterBottomTvMoDou = Utils.findRequiredViewAsType(source, R.id.mVipCenter_bottom_tvMoDou, "field 'mVipCenterBottomTvMoDou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_up_lb, "field 'rl_up_lb' and method 'onClick'");
    // rl_up_lb is both a typed PercentLinearLayout field and a click source, so the same View is
    // cast for the field and stored in rlUpLbView for unbind.
    target.rl_up_lb = Utils.castView(view, R.id.rl_up_lb, "field 'rl_up_lb'", PercentLinearLayout.class);
    rlUpLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_up_lb = Utils.findRequiredViewAsType(source, R.id.iv_up_lb, "field 'iv_up_lb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVipCenterReturn = null;
    target.mVipCenterDate = null;
    target.mVipCenterSvipDate = null;
    target.mVipCenterXieyi = null;
    target.mVipCenterIcon = null;
    target.mVipCenterHeaderMy = null;
    target.mVipCenterIconMy = null;
    target.mVipCenterIconOther = null;
    target.mVipCenterHeaderSendVip = null;
    target.mVipCenterTabs = null;
    target.mVipCenterViewpager = null;
    target.mVipCenterBtnVipBuy = null;
    target.mVipCenterBottomTvMoney = null;
    target.mMypurse_zhangdan = null;
    target.mVipCenterBottomTvMoDou = null;
    target.rl_up_lb = null;
    target.iv_up_lb = null;

    // Listener removal goes through the saved views because the activity's fields were already
    // nulled above.
    mVipCenterReturnView.setOnClickListener(null);
    mVipCenterReturnView = null;
    mVipCenterXieyiView.setOnClickListener(null);
    mVipCenterXieyiView = null;
    mVipCenterBtnVipBuyView.setOnClickListener(null);
    mVipCenterBtnVipBuyView = null;
    rlUpLbView.setOnClickListener(null);
    rlUpLbView = null;

    // Cleared last so the guard at the top trips on any later call.
    this.target = null;
  }
}
