/*
 * Wires the row views of the user-list holder to the layout inflated for each row, following the
 * ButterKnife binding pattern. The constructor finds every view by resource id inside the row and
 * stores it in the matching holder field, so those fields can be used as soon as construction
 * returns. unbind later nulls the same fields and drops the holder. It must run after the
 * constructor and at most once, since a second call throws.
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
 * The bound T lets this binding fill the holder or any subclass of it. Implementing Unbinder lets
 * ButterKnife.bind return this object to callers as the handle for releasing the views.
 */
public class LivePlaybackBuyUserListAdapter$HomePageUserHolder_ViewBinding<T extends LivePlaybackBuyUserListAdapter.HomePageUserHolder> implements Unbinder
{
  /**
   * Holder being filled, kept so unbind can reach the same fields. unbind sets it to null to mark
   * the bindings as cleared, which is the state its guard checks.
   */
  protected T target;
  
  /**
   * Must run on the UI thread, as the annotation states. Every id below must resolve to a
   * descendant of view, or construction fails before the holder is fully wired.
   */
  @UiThread
  public LivePlaybackBuyUserListAdapter$HomePageUserHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Plain View fields use findRequiredView with no cast, because the field type is View itself.
    // The quoted text names the field in the exception ButterKnife raises when the id is absent
    // from the layout.
    target.viewLayoutAvatarBg = Utils.findRequiredView(view, R.id.view_layout_avatar_bg, "field 'viewLayoutAvatarBg'");
    // findRequiredViewAsType also casts the found view to the given class. A layout that puts a
    // plain ImageView under this id fails here with a message naming lottieUserAvatarState, rather
    // than later at first use.
    target.lottieUserAvatarState = Utils.findRequiredViewAsType(view, R.id.lottie_user_avatar_state, "field 'lottieUserAvatarState'", LottieAnimationView.class);
    target.ivUserAvatarState = Utils.findRequiredViewAsType(view, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", ImageView.class);
    target.ivUserAvatarIcon = Utils.findRequiredViewAsType(view, R.id.iv_user_avatar_icon, "field 'ivUserAvatarIcon'", ImageView.class);
    target.ivUserAvatarBorder = Utils.findRequiredViewAsType(view, R.id.iv_user_avatar_border, "field 'ivUserAvatarBorder'", ImageView.class);
    target.ivUserAvatarLevel = Utils.findRequiredViewAsType(view, R.id.iv_user_avatar_level, "field 'ivUserAvatarLevel'", ImageView.class);
    target.ivUserAvatarOnline = Utils.findRequiredViewAsType(view, R.id.iv_user_avatar_online, "field 'ivUserAvatarOnline'", ImageView.class);
    target.layoutUserAvatar = Utils.findRequiredViewAsType(view, R.id.layout_user_avatar, "field 'layoutUserAvatar'", ConstraintLayout.class);
    target.tvLayoutUserNormalInfoName = Utils.findRequiredViewAsType(view, R.id.tv_layout_user_normal_info_name, "field 'tvLayoutUserNormalInfoName'", TextView.class);
    target.ivLayoutUserNormalInfoAuthPic = Utils.findRequiredViewAsType(view, R.id.iv_layout_user_normal_info_auth_pic, "field 'ivLayoutUserNormalInfoAuthPic'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthCard = Utils.findRequiredViewAsType(view, R.id.iv_layout_user_normal_info_auth_card, "field 'ivLayoutUserNormalInfoAuthCard'", ImageView.class);
    target.ivLayoutUserNormalInfoSex = Utils.findRequiredViewAsType(view, R.id.iv_layout_user_normal_info_sex, "field 'ivLayoutUserNormalInfoSex'", ImageView.class);
    target.tvLayoutUserNormalInfoAge = Utils.findRequiredViewAsType(view, R.id.tv_layout_user_normal_info_age, "field 'tvLayoutUserNormalInfoAge'", TextView.class);
    target.llLayoutUserNormalInfoSexAge = Utils.findRequiredViewAsType(view, R.id.ll_layout_user_normal_info_sex_age, "field 'llLayoutUserNormalInfoSexAge'", LinearLayout.class);
    target.tvLayoutUserNormalInfoRole = Utils.findRequiredViewAsType(view, R.id.tv_layout_user_normal_info_role, "field 'tvLayoutUserNormalInfoRole'", TextView.class);
    target.ivLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(view, R.id.iv_layout_user_normal_info_wealth, "field 'ivLayoutUserNormalInfoWealth'", ImageView.class);
    target.tvLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(view, R.id.tv_layout_user_normal_info_wealth, "field 'tvLayoutUserNormalInfoWealth'", TextView.class);
    target.llLayoutUserNormalInfoWealth = Utils.findRequiredViewAsType(view, R.id.ll_layout_user_normal_info_wealth, "field 'llLayoutUserNormalInfoWealth'", LinearLayout.class);
    target.ivLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(view, R.id.iv_layout_user_normal_info_charm, "field 'ivLayoutUserNormalInfoCharm'", ImageView.class);
    target.tvLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(view, R.id.tv_layout_user_normal_info_charm, "field 'tvLayoutUserNormalInfoCharm'", TextView.class);
    target.llLayoutUserNormalInfoCharm = Utils.findRequiredViewAsType(view, R.id.ll_layout_user_normal_info_charm, "field 'llLayoutUserNormalInfoCharm'", LinearLayout.class);
    target.layoutUserNormalInfo = Utils.findRequiredViewAsType(view, R.id.layout_user_normal_info, "field 'layoutUserNormalInfo'", LinearLayout.class);
    target.tvLayoutUserNormalInfoCity = Utils.findRequiredViewAsType(view, R.id.tv_layout_user_normal_info_city, "field 'tvLayoutUserNormalInfoCity'", TextView.class);
    target.tvItemHomepageUserDistance = Utils.findRequiredViewAsType(view, R.id.tv_item_homepage_user_distance, "field 'tvItemHomepageUserDistance'", TextView.class);
    target.ivItemHomepageUserDistance = Utils.findRequiredViewAsType(view, R.id.iv_item_homepage_user_distance, "field 'ivItemHomepageUserDistance'", ImageView.class);
    target.tvLiveAudienceLevel = Utils.findRequiredViewAsType(view, R.id.tv_live_audience_level, "field 'tvLiveAudienceLevel'", TextView.class);
    // Like the other untyped lookups, this field is declared as View in the holder, so no cast is
    // requested.
    target.viewLiveAudienceLevel = Utils.findRequiredView(view, R.id.view_live_audience_level, "field 'viewLiveAudienceLevel'");
    target.ivLiveAudienceLevel = Utils.findRequiredViewAsType(view, R.id.iv_live_audience_level, "field 'ivLiveAudienceLevel'", ImageView.class);
    target.constraintLayoutAudienceLevel = Utils.findRequiredViewAsType(view, R.id.constraint_layout_audience_level, "field 'constraintLayoutAudienceLevel'", ConstraintLayout.class);
    target.tvLiveAnchorLevel = Utils.findRequiredViewAsType(view, R.id.tv_live_anchor_level, "field 'tvLiveAnchorLevel'", TextView.class);
    target.viewLiveAnchorLevel = Utils.findRequiredView(view, R.id.view_live_anchor_level, "field 'viewLiveAnchorLevel'");
    target.ivLiveAnchorLevel = Utils.findRequiredViewAsType(view, R.id.iv_live_anchor_level, "field 'ivLiveAnchorLevel'", ImageView.class);
    target.constraintLayoutAnchorLevel = Utils.findRequiredViewAsType(view, R.id.constraint_layout_anchor_level, "field 'constraintLayoutAnchorLevel'", ConstraintLayout.class);
    target.tvItemHomepageUserTime = Utils.findRequiredViewAsType(view, R.id.tv_item_homepage_user_time, "field 'tvItemHomepageUserTime'", TextView.class);
    target.ivLayoutUserNormalInfoAuthVideo = Utils.findRequiredViewAsType(view, R.id.iv_layout_user_normal_info_auth_video, "field 'ivLayoutUserNormalInfoAuthVideo'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Copies the field to a local so the null check and all the assignments below act on one
    // reference.
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here instead of
    // silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Each field set in the constructor is cleared here. A field added to one list must be added
    // to the other, or it stays bound after unbind.
    target.viewLayoutAvatarBg = null;
    target.lottieUserAvatarState = null;
    target.ivUserAvatarState = null;
    target.ivUserAvatarIcon = null;
    target.ivUserAvatarBorder = null;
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
    // Clearing the target last is what makes the next unbind call hit the guard above.
    this.target = null;
  }
}
