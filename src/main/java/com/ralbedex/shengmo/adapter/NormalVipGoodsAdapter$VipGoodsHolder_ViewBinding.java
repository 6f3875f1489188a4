/*
 * Binds the seven view fields of a VipGoodsHolder to views looked up by id inside an inflated item
 * layout, and clears them again on unbind. The constructor searches the given source view for each
 * id and stores the result on the target holder. unbind nulls those same fields and then drops its
 * own target reference, so each instance can be unbound only once.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class NormalVipGoodsAdapter$VipGoodsHolder_ViewBinding<T extends NormalVipGoodsAdapter.VipGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NormalVipGoodsAdapter$VipGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws if the id is absent under source; the quoted field
    // name goes into that error message. The AsType variants below also cast the found view to
    // TextView.
    target.viewItemVipCenterBg = Utils.findRequiredView(source, R.id.view_item_vip_center_bg, "field 'viewItemVipCenterBg'");
    target.tvItemVipCenterName = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_center_name, "field 'tvItemVipCenterName'", TextView.class);
    target.tvItemVipCenterRmb = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_center_rmb, "field 'tvItemVipCenterRmb'", TextView.class);
    target.tvItemVipCenterPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_center_price, "field 'tvItemVipCenterPrice'", TextView.class);
    target.tvItemVipCenterOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_center_original_price, "field 'tvItemVipCenterOriginalPrice'", TextView.class);
    target.tvItemVipCenterInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_center_info, "field 'tvItemVipCenterInfo'", TextView.class);
    target.tvItemVipCenterDiscount = Utils.findRequiredViewAsType(source, R.id.tv_item_vip_center_discount, "field 'tvItemVipCenterDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the last step of a first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewItemVipCenterBg = null;
    target.tvItemVipCenterName = null;
    target.tvItemVipCenterRmb = null;
    target.tvItemVipCenterPrice = null;
    target.tvItemVipCenterOriginalPrice = null;
    target.tvItemVipCenterInfo = null;
    target.tvItemVipCenterDiscount = null;

    this.target = null;
  }
}
