/*
 * Looks up views by resource id in a given source view and assigns them to fields of the target
 * object, then later releases them. The constructor runs one required lookup per field, each cast
 * to the widget class passed with it. unbind nulls those same fields. Construction must come
 * before unbind, and unbind works only once per binding because it clears the stored target and
 * fails when it finds it already cleared.
 */
package com.ralbedex.shengmo.timlive.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

public class GiftRankingListPop_ViewBinding<T extends GiftRankingListPop> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: Butter Knife's findRequiredViewAsType
   * throws IllegalStateException if the id is absent from source or the view is not of the
   * requested class, and the quoted field name goes into that message.
   */
  @UiThread
  public GiftRankingListPop_ViewBinding(T target, View source) {
    this.target = target;

    // Adding or removing a lookup here needs the matching null assignment in unbind, or that view
    // reference would outlive the binding.
    target.ivItemLocal = Utils.findRequiredViewAsType(source, R.id.iv_item_local, "field 'ivItemLocal'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_live_user_icon, "field 'iv_icon'", ImageView.class);
    target.itemIdentityIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_live_user_identity, "field 'itemIdentityIcon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_item_live_user_name, "field 'tv_name'", TextView.class);
    target.llLayoutUserNormalInfoSexAge = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_sex_age, "field 'llLayoutUserNormalInfoSexAge'", LinearLayout.class);
    target.ivLayoutUserNormalInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_sex, "field 'ivLayoutUserNormalInfoSex'", ImageView.class);
    target.tvUserNormalInfoSexAge = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_age, "field 'tvUserNormalInfoSexAge'", TextView.class);
    target.tvLayoutUserNormalInfoRole = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_role, "field 'tvLayoutUserNormalInfoRole'", TextView.class);
    target.tvLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_wealth, "field 'tvLayoutUserNormalInfoWealth'", TextView.class);
    target.ivLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_charm, "field 'ivLayoutUserNormalInfoCharm'", ImageView.class);
    target.tvLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_charm, "field 'tvLayoutUserNormalInfoCharm'", TextView.class);
    target.llLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_charm, "field 'llLayoutUserNormalInfoCharm'", LinearLayout.class);
    target.llLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_wealth, "field 'llLayoutUserNormalInfoWealth'", LinearLayout.class);
    target.tvItemLiveBeansCoin = Utils.findRequiredViewAsType(source, R.id.tv_current_beans, "field 'tvItemLiveBeansCoin'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_item_local, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvItemLiveUserSendGift = Utils.findRequiredViewAsType(source, R.id.tv_item_live_user_send_gift, "field 'tvItemLiveUserSendGift'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the layout's views be garbage collected even if the target object
    // itself stays alive.
    target.ivItemLocal = null;
    target.iv_icon = null;
    target.itemIdentityIcon = null;
    target.tv_name = null;
    target.llLayoutUserNormalInfoSexAge = null;
    target.ivLayoutUserNormalInfoSex = null;
    target.tvUserNormalInfoSexAge = null;
    target.tvLayoutUserNormalInfoRole = null;
    target.tvLayoutUserNormalInfoWealth = null;
    target.ivLayoutUserNormalInfoCharm = null;
    target.tvLayoutUserNormalInfoCharm = null;
    target.llLayoutUserNormalInfoCharm = null;
    target.llLayoutUserNormalInfoWealth = null;
    target.tvItemLiveBeansCoin = null;
    target.constraintLayout = null;
    target.tvItemLiveUserSendGift = null;

    // Clearing the target both releases it and makes the already-cleared check at the top fire on
    // any later call.
    this.target = null;
  }
}
