/*
 * Binds the views of a HomeMyFragment's layout to fields on that fragment, and later releases
 * them. The constructor takes the inflated root view, looks up each required child by resource id,
 * checks or casts it to the field's declared type, and assigns it straight to the target's field.
 * unbind reverses this by nulling every assigned field and dropping the stored target, so the
 * fragment holds no references to a view hierarchy that has been torn down. The calls pair up:
 * construct once per inflated layout, then unbind once, because a second unbind throws.
 */
package com.ralbedex.shengmo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView;
import com.ralbedex.shengmo.view.CircleImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Generic over T, so the same binding serves HomeMyFragment or any subclass of it. Implementing
 * Unbinder lets callers release the bindings through that interface without knowing this concrete
 * class.
 */
public class HomeMyFragment_ViewBinding<T extends HomeMyFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are written. It is set in the constructor and cleared at the
   * end of unbind, and a null here is how unbind detects a repeated call. It is protected so a
   * subclass that overrides unbind can reach it.
   */
  protected T target;

  /**
   * Must run on the main thread, since it reads the view hierarchy. The source view must contain
   * every id listed below; one missing id or one wrong view type makes its lookup throw, and the
   * constructor stops there.
   */
  @UiThread
  public HomeMyFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so it is already held if a later lookup throws. In
    // that case the constructor never returns, so there is no instance on which unbind could be
    // called.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the stated class.
    // The quoted string only labels the field in the exception message, so if tv_my_pay_dynamic is
    // absent the error names tvMyPayDynamic. Lookups run in this order and stop at the first
    // failure, leaving the earlier fields already assigned on the target.
    target.tvMyPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_my_pay_dynamic, "field 'tvMyPayDynamic'", TextView.class);
    target.tvMyCollection = Utils.findRequiredViewAsType(source, R.id.tv_my_collection, "field 'tvMyCollection'", TextView.class);
    target.llMySignIn = Utils.findRequiredViewAsType(source, R.id.ll_my_sign_in, "field 'llMySignIn'", LinearLayout.class);
    // The cast here is to CircleImageView rather than ImageView, so the layout entry for
    // iv_my_icon must be that class or a subclass of it. A plain ImageView with this id would fail
    // the type check.
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_icon, "field 'ivMyIcon'", CircleImageView.class);
    // Guidelines are bound like any other view even though they draw nothing. These ids must still
    // exist in the layout, or binding fails.
    target.guideLine11 = Utils.findRequiredViewAsType(source, R.id.guide_line_1_1, "field 'guideLine11'", Guideline.class);
    target.guideLine12 = Utils.findRequiredViewAsType(source, R.id.guide_line_1_2, "field 'guideLine12'", Guideline.class);
    target.guideLine13 = Utils.findRequiredViewAsType(source, R.id.guide_line_1_3, "field 'guideLine13'", Guideline.class);
    target.tvMyFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_my_follow_num, "field 'tvMyFollowNum'", TextView.class);
    target.tvMyFansNum = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_num, "field 'tvMyFansNum'", TextView.class);
    target.tvMyGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_my_group_num, "field 'tvMyGroupNum'", TextView.class);
    target.ivMyVipSign = Utils.findRequiredViewAsType(source, R.id.iv_my_vip_sign, "field 'ivMyVipSign'", ImageView.class);
    target.clMyBuyVip = Utils.findRequiredViewAsType(source, R.id.cl_my_buy_vip, "field 'clMyBuyVip'", ConstraintLayout.class);
    target.guideLine21 = Utils.findRequiredViewAsType(source, R.id.guide_line_2_1, "field 'guideLine21'", Guideline.class);
    target.guideLine22 = Utils.findRequiredViewAsType(source, R.id.guide_line_2_2, "field 'guideLine22'", Guideline.class);
    target.guideLine23 = Utils.findRequiredViewAsType(source, R.id.guide_line_2_3, "field 'guideLine23'", Guideline.class);
    target.ivMyGift = Utils.findRequiredViewAsType(source, R.id.iv_my_gift, "field 'ivMyGift'", ImageView.class);
    // Some fields with the iv prefix are typed TextView, as this one is. The check follows the
    // class argument, not the field name, so the layout entry for iv_my_gift_txt must be a
    // TextView.
    target.ivMyGiftTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_gift_txt, "field 'ivMyGiftTxt'", TextView.class);
    target.ivMyVip = Utils.findRequiredViewAsType(source, R.id.iv_my_vip, "field 'ivMyVip'", ImageView.class);
    target.ivMyVipTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_vip_txt, "field 'ivMyVipTxt'", TextView.class);
    target.ivMyPush = Utils.findRequiredViewAsType(source, R.id.iv_my_push, "field 'ivMyPush'", ImageView.class);
    target.ivMyPushTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_push_txt, "field 'ivMyPushTxt'", TextView.class);
    target.ivMyStamp = Utils.findRequiredViewAsType(source, R.id.iv_my_stamp, "field 'ivMyStamp'", ImageView.class);
    target.ivMyStampTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_stamp_txt, "field 'ivMyStampTxt'", TextView.class);
    target.guideLine31 = Utils.findRequiredViewAsType(source, R.id.guide_line_3_1, "field 'guideLine31'", Guideline.class);
    target.guideLine32 = Utils.findRequiredViewAsType(source, R.id.guide_line_3_2, "field 'guideLine32'", Guideline.class);
    target.guideLine33 = Utils.findRequiredViewAsType(source, R.id.guide_line_3_3, "field 'guideLine33'", Guideline.class);
    target.ivMyAuth = Utils.findRequiredViewAsType(source, R.id.iv_my_auth, "field 'ivMyAuth'", ImageView.class);
    target.ivMyAuthTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_auth_txt, "field 'ivMyAuthTxt'", TextView.class);
    target.ivMyShareApp = Utils.findRequiredViewAsType(source, R.id.iv_my_share_app, "field 'ivMyShareApp'", ImageView.class);
    target.ivMyShareAppTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_share_app_txt, "field 'ivMyShareAppTxt'", TextView.class);
    target.ivMySetting = Utils.findRequiredViewAsType(source, R.id.iv_my_setting, "field 'ivMySetting'", ImageView.class);
    target.ivMySettingTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_setting_txt, "field 'ivMySettingTxt'", TextView.class);
    target.guideLine41 = Utils.findRequiredViewAsType(source, R.id.guide_line_4_1, "field 'guideLine41'", Guideline.class);
    target.ivMyCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_my_customer_service, "field 'ivMyCustomerService'", ImageView.class);
    target.ivMyCustomerServiceTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_customer_service_txt, "field 'ivMyCustomerServiceTxt'", TextView.class);
    // The scroll container and the recycler views are only looked up and assigned here. Nothing in
    // this class attaches scroll listeners, adapters or layout managers.
    target.nestedScrollContainer = Utils.findRequiredViewAsType(source, R.id.nested_scroll_container, "field 'nestedScrollContainer'", NestedScrollView.class);
    target.rlvServiceInfo = Utils.findRequiredViewAsType(source, R.id.rlv_service_info, "field 'rlvServiceInfo'", RecyclerView.class);
    target.tvMyNickName = Utils.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'tvMyNickName'", TextView.class);
    target.tvMyFollowNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_my_follow_num_txt, "field 'tvMyFollowNumTxt'", TextView.class);
    target.tvMyFansNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_num_txt, "field 'tvMyFansNumTxt'", TextView.class);
    target.tvMyGroupNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_my_group_num_txt, "field 'tvMyGroupNumTxt'", TextView.class);
    target.tvMyHomePage = Utils.findRequiredViewAsType(source, R.id.tv_my_home_page, "field 'tvMyHomePage'", TextView.class);
    target.ivMyInvitationReward = Utils.findRequiredViewAsType(source, R.id.iv_my_invitation_reward, "field 'ivMyInvitationReward'", ImageView.class);
    target.ivMyInvitationRewardTxt = Utils.findRequiredViewAsType(source, R.id.iv_my_invitation_reward_txt, "field 'ivMyInvitationRewardTxt'", TextView.class);
    target.ivMyOneLink = Utils.findRequiredViewAsType(source, R.id.iv_my_one_link, "field 'ivMyOneLink'", ImageView.class);
    target.tvMyOneLink = Utils.findRequiredViewAsType(source, R.id.tv_my_one_link, "field 'tvMyOneLink'", TextView.class);
    target.ivMyPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.iv_my_purchase_record, "field 'ivMyPurchaseRecord'", ImageView.class);
    target.tvMyPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_purchase_record, "field 'tvMyPurchaseRecord'", TextView.class);
    target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", ImageView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.ivMyHigh = Utils.findRequiredViewAsType(source, R.id.iv_my_high, "field 'ivMyHigh'", ImageView.class);
    target.tvMyHigh = Utils.findRequiredViewAsType(source, R.id.tv_my_high, "field 'tvMyHigh'", TextView.class);
    target.ivMyRed = Utils.findRequiredViewAsType(source, R.id.iv_my_red, "field 'ivMyRed'", ImageView.class);
    target.tvMyRed = Utils.findRequiredViewAsType(source, R.id.tv_my_red, "field 'tvMyRed'", TextView.class);
    target.ivMyCar = Utils.findRequiredViewAsType(source, R.id.iv_my_car, "field 'ivMyCar'", ImageView.class);
    target.tvMyCar = Utils.findRequiredViewAsType(source, R.id.tv_my_car, "field 'tvMyCar'", TextView.class);
    target.ivMyCall = Utils.findRequiredViewAsType(source, R.id.iv_my_call, "field 'ivMyCall'", ImageView.class);
    target.tvMyCall = Utils.findRequiredViewAsType(source, R.id.tv_my_call, "field 'tvMyCall'", TextView.class);
    target.ivMyFensi = Utils.findRequiredViewAsType(source, R.id.iv_my_fensi, "field 'ivMyFensi'", ImageView.class);
    target.tvMyFensi = Utils.findRequiredViewAsType(source, R.id.tv_my_fensi, "field 'tvMyFensi'", TextView.class);
    // AdvertisementView and, on the next line, ShapeConstraintLayout are custom classes. The
    // layout must declare these types, or subclasses of them, for ad_view_my and
    // contrainlayout_high to pass the cast.
    target.adViewMy = Utils.findRequiredViewAsType(source, R.id.ad_view_my, "field 'adViewMy'", AdvertisementView.class);
    target.contrainlayoutHigh = Utils.findRequiredViewAsType(source, R.id.contrainlayout_high, "field 'contrainlayoutHigh'", ShapeConstraintLayout.class);
    target.ivHighicon = Utils.findRequiredViewAsType(source, R.id.iv_Highicon, "field 'ivHighicon'", ImageView.class);
    target.tvHighNickName = Utils.findRequiredViewAsType(source, R.id.tv_high_nick_name, "field 'tvHighNickName'", TextView.class);
    target.tvHighHomePage = Utils.findRequiredViewAsType(source, R.id.tv_high_home_page, "field 'tvHighHomePage'", TextView.class);
    target.tvHighFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_high_follow_num, "field 'tvHighFollowNum'", TextView.class);
    target.tvHighFansNum = Utils.findRequiredViewAsType(source, R.id.tv_high_fans_num, "field 'tvHighFansNum'", TextView.class);
    target.tvHighFollowNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_high_follow_num_txt, "field 'tvHighFollowNumTxt'", TextView.class);
    target.tvHighFansNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_high_fans_num_txt, "field 'tvHighFansNumTxt'", TextView.class);
    target.tvMyVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_my_visit_num, "field 'tvMyVisitNum'", TextView.class);
    target.tvMyVisitNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_my_visit_num_txt, "field 'tvMyVisitNumTxt'", TextView.class);
    target.tvVisitRedDot = Utils.findRequiredViewAsType(source, R.id.tv_visit_red_dot, "field 'tvVisitRedDot'", TextView.class);
    target.tvExposureRedDot = Utils.findRequiredViewAsType(source, R.id.tv_exposure_red_dot, "field 'tvExposureRedDot'", TextView.class);
    // The three frame and image pairs go into separate fields rather than an array. Code that
    // walks them must name each of flUser1 to flUser3 and ivUser1 to ivUser3.
    target.flUser1 = Utils.findRequiredViewAsType(source, R.id.fl_user_1, "field 'flUser1'", FrameLayout.class);
    target.ivUser1 = Utils.findRequiredViewAsType(source, R.id.iv_user_1, "field 'ivUser1'", ImageView.class);
    target.flUser2 = Utils.findRequiredViewAsType(source, R.id.fl_user_2, "field 'flUser2'", FrameLayout.class);
    target.ivUser2 = Utils.findRequiredViewAsType(source, R.id.iv_user_2, "field 'ivUser2'", ImageView.class);
    target.flUser3 = Utils.findRequiredViewAsType(source, R.id.fl_user_3, "field 'flUser3'", FrameLayout.class);
    target.ivUser3 = Utils.findRequiredViewAsType(source, R.id.iv_user_3, "field 'ivUser3'", ImageView.class);
    target.clVisitUser = Utils.findRequiredViewAsType(source, R.id.cl_visit_user, "field 'clVisitUser'", ConstraintLayout.class);
    target.ivSettingRedDot = Utils.findRequiredViewAsType(source, R.id.iv_setting_red_dot, "field 'ivSettingRedDot'", ImageView.class);
    // Unlike the other lookups, this one returns the found view as a plain View with no cast. So
    // view_diamond may be any view class in the layout.
    target.viewDiamond = Utils.findRequiredView(source, R.id.view_diamond, "field 'viewDiamond'");
    // rvTopMenu and rvBottomMenu are separate RecyclerView fields, so each needs its own id in the
    // layout, and each must really be a RecyclerView to pass the cast.
    target.rvTopMenu = Utils.findRequiredViewAsType(source, R.id.rv_top_menu, "field 'rvTopMenu'", RecyclerView.class);
    target.rvBottomMenu = Utils.findRequiredViewAsType(source, R.id.rv_bottom_menu, "field 'rvBottomMenu'", RecyclerView.class);
    target.tvMyUserComplaints = Utils.findRequiredViewAsType(source, R.id.tv_my_user_complaints, "field 'tvMyUserComplaints'", TextView.class);
    target.tvReportRedDot = Utils.findRequiredViewAsType(source, R.id.tv_report_red_dot, "field 'tvReportRedDot'", TextView.class);
    // These examine and statics containers are required like every other id. A view the screen
    // does not always show must still be present in the layout, because no lookup in this
    // constructor is optional.
    target.llAdminExamine = Utils.findRequiredViewAsType(source, R.id.ll_admin_examine, "field 'llAdminExamine'", LinearLayout.class);
    target.tvAdminExamine = Utils.findRequiredViewAsType(source, R.id.tv_admin_examine, "field 'tvAdminExamine'", TextView.class);
    target.llOtherExamine = Utils.findRequiredViewAsType(source, R.id.ll_other_examine, "field 'llOtherExamine'", LinearLayout.class);
    target.tvOtherExamine = Utils.findRequiredViewAsType(source, R.id.tv_other_examine, "field 'tvOtherExamine'", TextView.class);
    target.llAdminStatics = Utils.findRequiredViewAsType(source, R.id.ll_admin_statics, "field 'llAdminStatics'", LinearLayout.class);
    // This is the last assignment. Reaching the end of the constructor means every listed id was
    // found with a matching type and every field on the target is non-null.
    target.flService = Utils.findRequiredViewAsType(source, R.id.fl_service, "field 'flService'", FrameLayout.class);
  }

  /**
   * Clears every view field set by the constructor, so the fragment no longer holds the old
   * hierarchy. Because it is annotated CallSuper, a subclass overriding it must call this version,
   * or the fields stay assigned.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the check and all the clearing use one reference,
    // while this.target itself is cleared only at the end.
    T target = this.target;
    // Guards against a second unbind. After the first call this.target is null, so calling again
    // throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were assigned. Every field written in the
    // constructor must also appear here, or the fragment would keep that view after unbind.
    target.tvMyPayDynamic = null;
    target.tvMyCollection = null;
    target.llMySignIn = null;
    target.ivMyIcon = null;
    target.guideLine11 = null;
    target.guideLine12 = null;
    target.guideLine13 = null;
    target.tvMyFollowNum = null;
    target.tvMyFansNum = null;
    target.tvMyGroupNum = null;
    target.ivMyVipSign = null;
    target.clMyBuyVip = null;
    target.guideLine21 = null;
    target.guideLine22 = null;
    target.guideLine23 = null;
    target.ivMyGift = null;
    target.ivMyGiftTxt = null;
    target.ivMyVip = null;
    target.ivMyVipTxt = null;
    target.ivMyPush = null;
    target.ivMyPushTxt = null;
    target.ivMyStamp = null;
    target.ivMyStampTxt = null;
    target.guideLine31 = null;
    target.guideLine32 = null;
    target.guideLine33 = null;
    target.ivMyAuth = null;
    target.ivMyAuthTxt = null;
    target.ivMyShareApp = null;
    target.ivMyShareAppTxt = null;
    target.ivMySetting = null;
    target.ivMySettingTxt = null;
    target.guideLine41 = null;
    target.ivMyCustomerService = null;
    target.ivMyCustomerServiceTxt = null;
    target.nestedScrollContainer = null;
    target.rlvServiceInfo = null;
    target.tvMyNickName = null;
    target.tvMyFollowNumTxt = null;
    target.tvMyFansNumTxt = null;
    target.tvMyGroupNumTxt = null;
    target.tvMyHomePage = null;
    target.ivMyInvitationReward = null;
    target.ivMyInvitationRewardTxt = null;
    target.ivMyOneLink = null;
    target.tvMyOneLink = null;
    target.ivMyPurchaseRecord = null;
    target.tvMyPurchaseRecord = null;
    target.ivHigh = null;
    target.tvHigh = null;
    target.ivMyHigh = null;
    target.tvMyHigh = null;
    target.ivMyRed = null;
    target.tvMyRed = null;
    target.ivMyCar = null;
    target.tvMyCar = null;
    target.ivMyCall = null;
    target.tvMyCall = null;
    target.ivMyFensi = null;
    target.tvMyFensi = null;
    target.adViewMy = null;
    target.contrainlayoutHigh = null;
    target.ivHighicon = null;
    target.tvHighNickName = null;
    target.tvHighHomePage = null;
    target.tvHighFollowNum = null;
    target.tvHighFansNum = null;
    target.tvHighFollowNumTxt = null;
    target.tvHighFansNumTxt = null;
    target.tvMyVisitNum = null;
    target.tvMyVisitNumTxt = null;
    target.tvVisitRedDot = null;
    target.tvExposureRedDot = null;
    target.flUser1 = null;
    target.ivUser1 = null;
    target.flUser2 = null;
    target.ivUser2 = null;
    target.flUser3 = null;
    target.ivUser3 = null;
    target.clVisitUser = null;
    target.ivSettingRedDot = null;
    // viewDiamond is cleared like the typed fields, even though it was looked up without a cast.
    target.viewDiamond = null;
    target.rvTopMenu = null;
    target.rvBottomMenu = null;
    target.tvMyUserComplaints = null;
    target.tvReportRedDot = null;
    target.llAdminExamine = null;
    target.tvAdminExamine = null;
    target.llOtherExamine = null;
    target.tvOtherExamine = null;
    target.llAdminStatics = null;
    // This is the last field cleared. After this line, no view reference assigned by the
    // constructor remains on the fragment.
    target.flService = null;

    // Dropping the target last is what triggers the check above on any later call. It also
    // releases this object's own reference to the fragment.
    this.target = null;
  }
}
