/*
 * Binds VipMemberCenterActivity's 26 view fields from a root view by resource ID in the
 * constructor. unbind sets them all back to null and then drops the shared target reference, so it
 * can run only once. Besides ordinary widgets, it binds ConstraintLayout helpers (one Guideline
 * and two Groups), which are found and type-checked like any other view. A missing ID or wrong
 * class at any lookup throws and stops binding at that point.
 */
package com.ralbedex.shengmo.activity.newui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;

/**
 * Accepts VipMemberCenterActivity or a subclass as target. Every field assigned below must be
 * non-private for this class to reach it.
 */
public class VipMemberCenterActivity_ViewBinding<T extends VipMemberCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Call on the main thread once source contains the activity's layout. Target is stored before
   * the lookups, so a failed lookup leaves it set with the earlier fields filled.
   */
  @UiThread
  public VipMemberCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivVipCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_center_icon, "field 'ivVipCenterIcon'", ImageView.class);
    target.tvVipCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_txt, "field 'tvVipCenterTxt'", TextView.class);
    target.tvVipCenterDueDateVip = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_due_date_vip, "field 'tvVipCenterDueDateVip'", TextView.class);
    target.tvVipCenterDueDateSvip = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_due_date_svip, "field 'tvVipCenterDueDateSvip'", TextView.class);
    target.tvVipCenterDueDateBvip = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_due_date_bvip, "field 'tvVipCenterDueDateBvip'", TextView.class);
    target.tvVipCenterDueDateSuperBvip = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_due_date_super_bvip, "field 'tvVipCenterDueDateSuperBvip'", TextView.class);
    target.tabLayoutVipCenter = Utils.findRequiredViewAsType(source, R.id.tab_layout_vip_center, "field 'tabLayoutVipCenter'", TabLayout.class);
    target.viewPagerVipCenter = Utils.findRequiredViewAsType(source, R.id.view_pager_vip_center, "field 'viewPagerVipCenter'", ViewPager.class);
    target.ivVipCenterReturn = Utils.findRequiredViewAsType(source, R.id.iv_vip_center_return, "field 'ivVipCenterReturn'", ImageView.class);
    target.tvVipCenterDetailed = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_detailed, "field 'tvVipCenterDetailed'", TextView.class);
    target.llVipCenterTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_vip_center_title_bar, "field 'llVipCenterTitleBar'", LinearLayout.class);
    target.tvVipCenterTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_total_price, "field 'tvVipCenterTotalPrice'", TextView.class);
    target.tvVipCenterRule = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_rule, "field 'tvVipCenterRule'", TextView.class);
    target.tvVipCenterBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_buy_money, "field 'tvVipCenterBuyMoney'", TextView.class);
    target.tvVipCenterBuyBeans = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_buy_beans, "field 'tvVipCenterBuyBeans'", TextView.class);
    target.llVipCenterTabVip = Utils.findRequiredViewAsType(source, R.id.ll_vip_center_tab_vip, "field 'llVipCenterTabVip'", LinearLayout.class);
    target.llVipCenterTabSvip = Utils.findRequiredViewAsType(source, R.id.ll_vip_center_tab_svip, "field 'llVipCenterTabSvip'", LinearLayout.class);
    target.llVipCenterTabBvip = Utils.findRequiredViewAsType(source, R.id.ll_vip_center_tab_bvip, "field 'llVipCenterTabBvip'", LinearLayout.class);
    // Guideline and Group are ConstraintLayout helper views. findRequiredViewAsType treats them
    // like any other view, so they must exist under source with exactly these IDs and classes.
    target.guideLineCenter = Utils.findRequiredViewAsType(source, R.id.guide_line_center, "field 'guideLineCenter'", Guideline.class);
    target.groupVipCenterUs = Utils.findRequiredViewAsType(source, R.id.group_vip_center_us, "field 'groupVipCenterUs'", Group.class);
    target.groupVipCenterOther = Utils.findRequiredViewAsType(source, R.id.group_vip_center_other, "field 'groupVipCenterOther'", Group.class);
    target.ivVipCenterOtherIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_center_other_icon, "field 'ivVipCenterOtherIcon'", ImageView.class);
    target.tvVipCenterGiveInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_center_give_info, "field 'tvVipCenterGiveInfo'", TextView.class);
    // The view inflated at this ID must be an AppCompatCheckBox or a subclass of it, or the cast
    // check throws IllegalStateException.
    target.checkBoxVipCenter = Utils.findRequiredViewAsType(source, R.id.check_box_vip_center, "field 'checkBoxVipCenter'", AppCompatCheckBox.class);
    target.llVipCenterGiveTips = Utils.findRequiredViewAsType(source, R.id.ll_vip_center_give_tips, "field 'llVipCenterGiveTips'", LinearLayout.class);
    // This is the last binding. Any field added after it must also be nulled in unbind.
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind with IllegalStateException, since the field clearing below would
    // otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops each view reference that the constructor filled, so the activity keeps no views after
    // unbinding.
    target.ivVipCenterIcon = null;
    target.tvVipCenterTxt = null;
    target.tvVipCenterDueDateVip = null;
    target.tvVipCenterDueDateSvip = null;
    target.tvVipCenterDueDateBvip = null;
    target.tvVipCenterDueDateSuperBvip = null;
    target.tabLayoutVipCenter = null;
    target.viewPagerVipCenter = null;
    target.ivVipCenterReturn = null;
    target.tvVipCenterDetailed = null;
    target.llVipCenterTitleBar = null;
    target.tvVipCenterTotalPrice = null;
    target.tvVipCenterRule = null;
    target.tvVipCenterBuyMoney = null;
    target.tvVipCenterBuyBeans = null;
    target.llVipCenterTabVip = null;
    target.llVipCenterTabSvip = null;
    target.llVipCenterTabBvip = null;
    target.guideLineCenter = null;
    target.groupVipCenterUs = null;
    target.groupVipCenterOther = null;
    target.ivVipCenterOtherIcon = null;
    target.tvVipCenterGiveInfo = null;
    target.checkBoxVipCenter = null;
    target.llVipCenterGiveTips = null;
    target.tvUpgrade = null;

    // Cleared after the fields, so the check at the top rejects any later unbind.
    this.target = null;
  }
}
