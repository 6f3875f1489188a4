/*
 * Finds and releases the child views of one ranking row for the adapter's holder. The constructor
 * looks up each of the 37 views by resource id in the inflated row and stores it in the matching
 * holder field. unbind later sets those same fields to null and drops the holder reference.
 * ButterKnife.bind in the holder constructor reaches this class, so the lookups run once per
 * inflated row rather than on every rebind. Construction always comes first, and unbind may
 * succeed only once.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.shengmo.R;

/**
 * Generic over the holder type so one binding can fill HomePageUserHolder or a subclass of it.
 * Implementing Unbinder is what lets ButterKnife.bind return this object to a caller that later
 * wants to release the views.
 */
public class RewardGroupRankUserListAdapter$HomePageUserHolder_ViewBinding<T extends RewardGroupRankUserListAdapter.HomePageUserHolder> implements Unbinder {
  /**
   * The holder being filled, kept only so unbind can reach it. unbind sets it to null, and that
   * null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread, with source being the root view of the inflated row. Every lookup
   * throws IllegalStateException if its id is missing from the layout, and the message names the
   * field. A layout edit that drops or renames one of these ids therefore fails at row creation,
   * not later with a null field inside display.
   */
  @UiThread
  public RewardGroupRankUserListAdapter$HomePageUserHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Untyped lookup because the field is declared as a plain View. The typed calls below also
    // throw if the view found under the id is not an instance of the requested class, for example
    // if a layout change turns an ImageView into a TextView.
    target.viewLayoutAvatarBg = Utils.findRequiredView(source, R.id.view_layout_avatar_bg, "field 'viewLayoutAvatarBg'");
    target.lottieUserAvatarState = Utils.findRequiredViewAsType(source, R.id.lottie_user_avatar_state, "field 'lottieUserAvatarState'", LottieAnimationView.class);
    target.ivUserAvatarState = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", ImageView.class);
    target.ivUserAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_border, "field 'ivUserAvatarBorder'", ImageView.class);
    target.ivUserAvatarIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_icon, "field 'ivUserAvatarIcon'", ImageView.class);
    target.ivUserAvatarLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_level, "field 'ivUserAvatarLevel'", ImageView.class);
    target.ivUserAvatarOnline = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_online, "field 'ivUserAvatarOnline'", ImageView.class);
    target.layoutUserAvatar = Utils.findRequiredViewAsType(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'", ConstraintLayout.class);
    target.tvLayoutUserNormalInfoName = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_name, "field 'tvLayoutUserNormalInfoName'", TextView.class);
    target.ivLayoutUserNormalInfoAuthPic = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_pic, "field 'ivLayoutUserNormalInfoAuthPic'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthCard = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_card, "field 'ivLayoutUserNormalInfoAuthCard'", ImageView.class);
    target.ivLayoutUserNormalInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_sex, "field 'ivLayoutUserNormalInfoSex'", ImageView.class);
    target.tvLayoutUserNormalInfoAge = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_age, "field 'tvLayoutUserNormalInfoAge'", TextView.class);
    target.llLayoutUserNormalInfoSexAge = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_sex_age, "field 'llLayoutUserNormalInfoSexAge'", LinearLayout.class);
    target.tvLayoutUserNormalInfoRole = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_role, "field 'tvLayoutUserNormalInfoRole'", TextView.class);
    target.ivLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_wealth, "field 'ivLayoutUserNormalInfoWealth'", ImageView.class);
    target.tvLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_wealth, "field 'tvLayoutUserNormalInfoWealth'", TextView.class);
    target.llLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_wealth, "field 'llLayoutUserNormalInfoWealth'", LinearLayout.class);
    target.ivLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_charm, "field 'ivLayoutUserNormalInfoCharm'", ImageView.class);
    target.tvLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_charm, "field 'tvLayoutUserNormalInfoCharm'", TextView.class);
    target.llLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(source, R.id.ll_layout_user_normal_info_charm, "field 'llLayoutUserNormalInfoCharm'", LinearLayout.class);
    target.layoutUserNormalInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_normal_info, "field 'layoutUserNormalInfo'", LinearLayout.class);
    target.tvLayoutUserNormalInfoCity = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_city, "field 'tvLayoutUserNormalInfoCity'", TextView.class);
    target.tvItemHomepageUserDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_homepage_user_distance, "field 'tvItemHomepageUserDistance'", TextView.class);
    target.ivItemHomepageUserDistance = Utils.findRequiredViewAsType(source, R.id.iv_item_homepage_user_distance, "field 'ivItemHomepageUserDistance'", ImageView.class);
    target.tvLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_audience_level, "field 'tvLiveAudienceLevel'", TextView.class);
    // Another untyped lookup, like viewLayoutAvatarBg and viewLiveAnchorLevel; only these three
    // fields are filled without a type check.
    target.viewLiveAudienceLevel = Utils.findRequiredView(source, R.id.view_live_audience_level, "field 'viewLiveAudienceLevel'");
    target.ivLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_audience_level, "field 'ivLiveAudienceLevel'", ImageView.class);
    target.constraintLayoutAudienceLevel = Utils.findRequiredViewAsType(source, R.id.constraint_layout_audience_level, "field 'constraintLayoutAudienceLevel'", ConstraintLayout.class);
    target.tvLiveAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_anchor_level, "field 'tvLiveAnchorLevel'", TextView.class);
    target.viewLiveAnchorLevel = Utils.findRequiredView(source, R.id.view_live_anchor_level, "field 'viewLiveAnchorLevel'");
    target.ivLiveAnchorLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_anchor_level, "field 'ivLiveAnchorLevel'", ImageView.class);
    target.constraintLayoutAnchorLevel = Utils.findRequiredViewAsType(source, R.id.constraint_layout_anchor_level, "field 'constraintLayoutAnchorLevel'", ConstraintLayout.class);
    target.tvItemHomepageUserTime = Utils.findRequiredViewAsType(source, R.id.tv_item_homepage_user_time, "field 'tvItemHomepageUserTime'", TextView.class);
    target.ivLayoutUserNormalInfoAuthVideo = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_video, "field 'ivLayoutUserNormalInfoAuthVideo'", ImageView.class);
    // ivIndex and tvIndex are the two views that display switches between: a medal image for the
    // top three rows and a plain number for the rest.
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as the CallSuper mark requires. After it
   * returns, every view field on the holder is null, so calling display on that holder again would
   * fail on the first view it touches.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the clearing below work on one reference, even
    // though the field itself is reset at the end.
    T target = this.target;
    // A second unbind lands here because the field was set to null by the first. It fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field is cleared so the row's views can be collected while the holder object
    // itself is still referenced somewhere.
    target.viewLayoutAvatarBg = null;
    target.lottieUserAvatarState = null;
    target.ivUserAvatarState = null;
    target.ivUserAvatarBorder = null;
    target.ivUserAvatarIcon = null;
    target.ivUserAvatarLevel = null;
    target.ivUserAvatarOnline = null;
    target.layoutUserAvatar = null;
    target.tvLayoutUserNormalInfoName = null;
    target.ivLayoutUserNormalInfoAuthPic = null;
    target.ivLayoutUserNormalInfoAuthCard = null;
    target.ivLayoutUserNormalInfoSex = null;
    target.tvLayoutUserNormalInfoAge = null;
    target.llLayoutUserNormalInfoSexAge = null;
    target.tvLayoutUserNormalInfoRole = null;
    target.ivLayoutUserNormalInfoWealth = null;
    target.tvLayoutUserNormalInfoWealth = null;
    target.llLayoutUserNormalInfoWealth = null;
    target.ivLayoutUserNormalInfoCharm = null;
    target.tvLayoutUserNormalInfoCharm = null;
    target.llLayoutUserNormalInfoCharm = null;
    target.layoutUserNormalInfo = null;
    target.tvLayoutUserNormalInfoCity = null;
    target.tvItemHomepageUserDistance = null;
    target.ivItemHomepageUserDistance = null;
    target.tvLiveAudienceLevel = null;
    target.viewLiveAudienceLevel = null;
    target.ivLiveAudienceLevel = null;
    target.constraintLayoutAudienceLevel = null;
    target.tvLiveAnchorLevel = null;
    target.viewLiveAnchorLevel = null;
    target.ivLiveAnchorLevel = null;
    target.constraintLayoutAnchorLevel = null;
    target.tvItemHomepageUserTime = null;
    target.ivLayoutUserNormalInfoAuthVideo = null;
    target.ivIndex = null;
    target.tvIndex = null;

    // Cleared last, after all the fields, so the state check above rejects any later call.
    this.target = null;
  }
}
