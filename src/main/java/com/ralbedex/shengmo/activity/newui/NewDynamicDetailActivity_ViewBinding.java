/*
 * Wires the views of the dynamic detail screen from an inflated layout into fields of a
 * NewDynamicDetailActivity, and later releases them. The constructor stores the target, then looks
 * up each layout id inside source and writes the found view into the matching field, checking its
 * class on the way. unbind walks the same fields, sets each to null, and then clears the stored
 * target. The two methods share the target field: it is non-null from construction until unbind,
 * and unbind refuses to run twice. The constructor must run once the layout is present under
 * source, and unbind may run at most once; after it, the activity's view fields are null.
 */
package com.ralbedex.shengmo.activity.newui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.customview.NineGridViewWrapper;
import com.ralbedex.shengmo.kt.ui.view.TranslateTextLayout;
import com.ralbedex.shengmo.kt.ui.view.ninegridview.NineGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic on T so one binder serves NewDynamicDetailActivity or any subclass of it. Every
 * assignment below writes straight into the target's fields, so those fields must stay non-private
 * and reachable from this package.
 */
public class NewDynamicDetailActivity_ViewBinding<T extends NewDynamicDetailActivity> implements Unbinder {
  /**
   * Activity whose fields this binder fills. It is set first in the constructor and nulled last in
   * unbind, so a null value here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view tree. source must already contain the whole
   * inflated layout, because each id is looked up exactly once here and no lookup is retried
   * later.
   */
  @UiThread
  public NewDynamicDetailActivity_ViewBinding(T target, View source) {
    // Assigned before any lookup. If a later lookup throws, the constructor aborts and no binder
    // reaches the caller. The activity fields assigned up to that point stay set, and unbind can
    // never be called to clear them.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the result to the
    // class given last. It fails with an IllegalStateException when the view is absent or has
    // another class, and the quoted string names the field in that message. Example: if
    // R.id.iv_normal_title_back were missing, this first line would throw, and none of the roughly
    // hundred fields below would be assigned.
    target.ivNormalTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_back, "field 'ivNormalTitleBack'", ImageView.class);
    target.tvNormalTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_title, "field 'tvNormalTitleTitle'", TextView.class);
    target.ivNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.iv_normal_title_more, "field 'ivNormalTitleMore'", ImageView.class);
    target.tvNormalTitleMore = Utils.findRequiredViewAsType(source, R.id.tv_normal_title_more, "field 'tvNormalTitleMore'", TextView.class);
    // The title bar container is bound after its children. The order of these lines does not
    // change any result, because every lookup starts again from source rather than from an earlier
    // match.
    target.layoutNormalTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_normal_titlebar, "field 'layoutNormalTitlebar'", LinearLayout.class);
    // findRequiredView does no cast and returns a plain View, so this field only has to accept a
    // View. The same holds for viewLiveAudienceLevel and viewLiveAnchorLevel below.
    target.viewLayoutAvatarBg = Utils.findRequiredView(source, R.id.view_layout_avatar_bg, "field 'viewLayoutAvatarBg'");
    // The cast is checked against Lottie's LottieAnimationView. A layout that declares this id as
    // a plain ImageView therefore fails at bind time rather than when the animation is first used.
    target.lottieUserAvatarState = Utils.findRequiredViewAsType(source, R.id.lottie_user_avatar_state, "field 'lottieUserAvatarState'", LottieAnimationView.class);
    target.ivUserAvatarState = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", ImageView.class);
    target.ivUserAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_border, "field 'ivUserAvatarBorder'", ImageView.class);
    target.ivUserAvatarIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_icon, "field 'ivUserAvatarIcon'", ImageView.class);
    target.ivUserAvatarLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_level, "field 'ivUserAvatarLevel'", ImageView.class);
    target.ivUserAvatarOnline = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_online, "field 'ivUserAvatarOnline'", ImageView.class);
    // The avatar container is bound after the five avatar images it holds. Each of them is still
    // looked up from source directly, not from this container.
    target.layoutUserAvatar = Utils.findRequiredViewAsType(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'", ConstraintLayout.class);
    target.tvLayoutUserNormalInfoName = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_name, "field 'tvLayoutUserNormalInfoName'", TextView.class);
    target.ivLayoutUserNormalInfoAuthPic = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_pic, "field 'ivLayoutUserNormalInfoAuthPic'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthCard = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_card, "field 'ivLayoutUserNormalInfoAuthCard'", ImageView.class);
    target.tvLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_audience_level, "field 'tvLiveAudienceLevel'", TextView.class);
    target.viewLiveAudienceLevel = Utils.findRequiredView(source, R.id.view_live_audience_level, "field 'viewLiveAudienceLevel'");
    target.ivLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_audience_level, "field 'ivLiveAudienceLevel'", ImageView.class);
    // The audience level group is bound as three parts (text, plain view, image) followed by its
    // ConstraintLayout. The anchor level group below repeats the same pattern with its own ids.
    target.constraintLayoutAudienceLevel = Utils.findRequiredViewAsType(source, R.id.constraint_layout_audience_level, "field 'constraintLayoutAudienceLevel'", ConstraintLayout.class);
    target.tvLiveAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_anchor_level, "field 'tvLiveAnchorLevel'", TextView.class);
    target.viewLiveAnchorLevel = Utils.findRequiredView(source, R.id.view_live_anchor_level, "field 'viewLiveAnchorLevel'");
    target.ivLiveAnchorLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_anchor_level, "field 'ivLiveAnchorLevel'", ImageView.class);
    target.constraintLayoutAnchorLevel = Utils.findRequiredViewAsType(source, R.id.constraint_layout_anchor_level, "field 'constraintLayoutAnchorLevel'", ConstraintLayout.class);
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
    // Container for the user info row. The name, badges, sex and age, role, wealth and charm views
    // above are all required, so the layout must include every one of them even when some are
    // hidden at runtime.
    target.layoutUserNormalInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_normal_info, "field 'layoutUserNormalInfo'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivDing = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'ivDing'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.llReadCount = Utils.findRequiredViewAsType(source, R.id.ll_read_count, "field 'llReadCount'", LinearLayout.class);
    target.ivItemDynamicReadCount = Utils.findRequiredViewAsType(source, R.id.iv_item_dynamic_read_count, "field 'ivItemDynamicReadCount'", ImageView.class);
    target.itemListviewDynamicReadcount = Utils.findRequiredViewAsType(source, R.id.item_listview_dynamic_readcount, "field 'itemListviewDynamicReadcount'", TextView.class);
    target.tvItemDynamicTopic = Utils.findRequiredViewAsType(source, R.id.tv_item_dynamic_topic, "field 'tvItemDynamicTopic'", TextView.class);
    target.llItemDynamicTopic = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_topic, "field 'llItemDynamicTopic'", LinearLayout.class);
    target.tvDynamicDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_content, "field 'tvDynamicDetailContent'", TextView.class);
    // Both NineGridViewWrapper and NineGridView are bound, each under its own id. Since both
    // lookups are required, the layout has to contain both views even if only one is displayed.
    target.ivDynamicDetailPic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_detail_pic, "field 'ivDynamicDetailPic'", NineGridViewWrapper.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.ivDynamicDetailVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_detail_video_play, "field 'ivDynamicDetailVideoPlay'", ImageView.class);
    target.ivDynamicDetailPicRound = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_detail_pic_round, "field 'ivDynamicDetailPicRound'", ImageView.class);
    // The frame holding the picture, grid and play icon is bound after them. Any visibility
    // switching between those children is left to the activity, because this binder only stores
    // references.
    target.flDynamicDetailContent = Utils.findRequiredViewAsType(source, R.id.fl_dynamic_detail_content, "field 'flDynamicDetailContent'", FrameLayout.class);
    target.ivDynamicDetailDistance = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_detail_distance, "field 'ivDynamicDetailDistance'", ImageView.class);
    target.tvDynamicDetailDistance = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_distance, "field 'tvDynamicDetailDistance'", TextView.class);
    target.tvDynamicDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_time, "field 'tvDynamicDetailTime'", TextView.class);
    // The tab strip, app bar, pager, coordinator and refresh layout are bound as separate fields.
    // This binder does not connect the TabLayout to the ViewPager and sets no adapter or listener
    // on any of them.
    target.tabDynamicDetail = Utils.findRequiredViewAsType(source, R.id.tab_dynamic_detail, "field 'tabDynamicDetail'", TabLayout.class);
    target.appBarDynamicDetail = Utils.findRequiredViewAsType(source, R.id.app_bar_dynamic_detail, "field 'appBarDynamicDetail'", AppBarLayout.class);
    target.viewPagerDynamicDetail = Utils.findRequiredViewAsType(source, R.id.view_pager_dynamic_detail, "field 'viewPagerDynamicDetail'", ViewPager.class);
    target.coordDynamicDetail = Utils.findRequiredViewAsType(source, R.id.coord_dynamic_detail, "field 'coordDynamicDetail'", CoordinatorLayout.class);
    // The cast checks against SmartRefreshLayout from the smartrefresh library. A layout that uses
    // a different refresh container for this id fails here.
    target.srlDynamicDetail = Utils.findRequiredViewAsType(source, R.id.srl_dynamic_detail, "field 'srlDynamicDetail'", SmartRefreshLayout.class);
    // The bottom action row follows: thumb up, comment, reward and push top. The containers are
    // bound separately from their text views, so a click target and its label can be set up
    // independently.
    target.tvDynamicDetailThumbUp = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_thumb_up, "field 'tvDynamicDetailThumbUp'", TextView.class);
    target.llDynamicDetailThumbUp = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_thumb_up, "field 'llDynamicDetailThumbUp'", LinearLayout.class);
    target.llDynamicDetailComment = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_comment, "field 'llDynamicDetailComment'", LinearLayout.class);
    target.llDynamicDetailReward = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_reward, "field 'llDynamicDetailReward'", LinearLayout.class);
    target.llDynamicDetailPushTop = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_push_top, "field 'llDynamicDetailPushTop'", LinearLayout.class);
    target.llDynamicDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_bottom, "field 'llDynamicDetailBottom'", LinearLayout.class);
    target.tvLayoutUserNormalInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_tip, "field 'tvLayoutUserNormalInfoTip'", TextView.class);
    // Here the id is tv_likeliar while the field is tvLikeLiar. Binding always goes by the
    // explicit R.id constant, and the quoted string only carries the field name into the error
    // text.
    target.tvLikeLiar = Utils.findRequiredViewAsType(source, R.id.tv_likeliar, "field 'tvLikeLiar'", TextView.class);
    target.llDynamicDetailTopping = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_topping, "field 'llDynamicDetailTopping'", LinearLayout.class);
    target.llLinkUser = Utils.findRequiredViewAsType(source, R.id.ll_link_user, "field 'llLinkUser'", LinearLayout.class);
    target.tvLinkState = Utils.findRequiredViewAsType(source, R.id.tv_link_state, "field 'tvLinkState'", TextView.class);
    target.ivTopping = Utils.findRequiredViewAsType(source, R.id.iv_topping, "field 'ivTopping'", ImageView.class);
    target.tvDynamicDetailRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_reward_tip, "field 'tvDynamicDetailRewardTip'", TextView.class);
    target.tvDynamicDetailPayTip = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_pay_tip, "field 'tvDynamicDetailPayTip'", TextView.class);
    target.tvPayDynamicMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_dynamic_message, "field 'tvPayDynamicMessage'", TextView.class);
    // The pay and reward groups bound from here on each pair a LinearLayout with its TextView. The
    // reward group also includes an ImageView and a FrameLayout, and all of these are required
    // like every other lookup.
    target.llDynamicType = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_type, "field 'llDynamicType'", LinearLayout.class);
    target.llPayDynamic = Utils.findRequiredViewAsType(source, R.id.ll_pay_dynamic, "field 'llPayDynamic'", LinearLayout.class);
    target.tvPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_pay_dynamic, "field 'tvPayDynamic'", TextView.class);
    target.llRewardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_reward_dynamic, "field 'llRewardDynamic'", LinearLayout.class);
    target.tvRewardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_reward_dynamic, "field 'tvRewardDynamic'", TextView.class);
    target.ivRewardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_reward_dynamic, "field 'ivRewardDynamic'", ImageView.class);
    target.flRewardDynamic = Utils.findRequiredViewAsType(source, R.id.fl_reward_dynamic, "field 'flRewardDynamic'", FrameLayout.class);
    target.llDynamicContent = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_content, "field 'llDynamicContent'", LinearLayout.class);
    target.llDynamicDetailRewardComment = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_detail_reward_comment, "field 'llDynamicDetailRewardComment'", LinearLayout.class);
    target.ivExposure = Utils.findRequiredViewAsType(source, R.id.iv_exposure, "field 'ivExposure'", ImageView.class);
    target.tvItemOriginal = Utils.findRequiredViewAsType(source, R.id.tv_item_original, "field 'tvItemOriginal'", TextView.class);
    target.tvItemAsk = Utils.findRequiredViewAsType(source, R.id.tv_item_ask, "field 'tvItemAsk'", TextView.class);
    target.ivAskVip = Utils.findRequiredViewAsType(source, R.id.iv_ask_vip, "field 'ivAskVip'", ImageView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
    target.tvJoinTopic = Utils.findRequiredViewAsType(source, R.id.tv_join_topic, "field 'tvJoinTopic'", TextView.class);
    target.llItemAddress = Utils.findRequiredViewAsType(source, R.id.ll_item_address, "field 'llItemAddress'", LinearLayout.class);
    target.tvItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'tvItemAddress'", TextView.class);
    // Only the RecyclerView reference is stored. No adapter or layout manager is attached here.
    target.rvDynamicTopic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_topic, "field 'rvDynamicTopic'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvRewardComment = Utils.findRequiredViewAsType(source, R.id.tv_reward_comment, "field 'tvRewardComment'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvPushTop = Utils.findRequiredViewAsType(source, R.id.tv_push_top, "field 'tvPushTop'", TextView.class);
    target.tvExposure = Utils.findRequiredViewAsType(source, R.id.tv_exposure, "field 'tvExposure'", TextView.class);
    // This is the last lookup. A binder only exists once every lookup has succeeded, so each field
    // that unbind clears was set by this constructor.
    target.transLayout = Utils.findRequiredViewAsType(source, R.id.trans_layout, "field 'transLayout'", TranslateTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the guard and every assignment below use one reference, while
    // this.target itself is nulled only at the end.
    T target = this.target;
    // Guards against a second call. After the first unbind, this.target is null, so a repeat call
    // throws instead of doing nothing. Example: bind, then unbind, then unbind again throws on
    // that third step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled here in the same order the constructor set them. A field added to the
    // constructor must also be added to this list, or the activity keeps that view after unbind.
    target.ivNormalTitleBack = null;
    target.tvNormalTitleTitle = null;
    target.ivNormalTitleMore = null;
    target.tvNormalTitleMore = null;
    target.layoutNormalTitlebar = null;
    // This is one of the three fields bound without a cast. It is cleared the same way as the
    // typed ones.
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
    target.tvLiveAudienceLevel = null;
    target.viewLiveAudienceLevel = null;
    target.ivLiveAudienceLevel = null;
    target.constraintLayoutAudienceLevel = null;
    target.tvLiveAnchorLevel = null;
    target.viewLiveAnchorLevel = null;
    target.ivLiveAnchorLevel = null;
    target.constraintLayoutAnchorLevel = null;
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
    target.ivTop = null;
    target.ivRecommend = null;
    target.ivDing = null;
    target.ivLock = null;
    target.llReadCount = null;
    target.ivItemDynamicReadCount = null;
    target.itemListviewDynamicReadcount = null;
    target.tvItemDynamicTopic = null;
    target.llItemDynamicTopic = null;
    target.tvDynamicDetailContent = null;
    // Both grid fields are cleared, matching the two separate lookups in the constructor.
    target.ivDynamicDetailPic = null;
    target.nineGridView = null;
    target.ivDynamicDetailVideoPlay = null;
    target.ivDynamicDetailPicRound = null;
    target.flDynamicDetailContent = null;
    target.ivDynamicDetailDistance = null;
    target.tvDynamicDetailDistance = null;
    target.tvDynamicDetailTime = null;
    target.tabDynamicDetail = null;
    target.appBarDynamicDetail = null;
    target.viewPagerDynamicDetail = null;
    target.coordDynamicDetail = null;
    // After this runs, activity code that reads srlDynamicDetail, or any other field in this list,
    // gets null. A call on it then throws a NullPointerException.
    target.srlDynamicDetail = null;
    target.tvDynamicDetailThumbUp = null;
    target.llDynamicDetailThumbUp = null;
    target.llDynamicDetailComment = null;
    target.llDynamicDetailReward = null;
    target.llDynamicDetailPushTop = null;
    target.llDynamicDetailBottom = null;
    target.tvLayoutUserNormalInfoTip = null;
    target.tvLikeLiar = null;
    target.llDynamicDetailTopping = null;
    target.llLinkUser = null;
    target.tvLinkState = null;
    target.ivTopping = null;
    target.tvDynamicDetailRewardTip = null;
    target.tvDynamicDetailPayTip = null;
    target.tvPayDynamicMessage = null;
    target.llDynamicType = null;
    target.llPayDynamic = null;
    target.tvPayDynamic = null;
    target.llRewardDynamic = null;
    target.tvRewardDynamic = null;
    target.ivRewardDynamic = null;
    target.flRewardDynamic = null;
    target.llDynamicContent = null;
    target.llDynamicDetailRewardComment = null;
    target.ivExposure = null;
    target.tvItemOriginal = null;
    target.tvItemAsk = null;
    target.ivAskVip = null;
    target.tvTopicDesc = null;
    target.tvJoinTopic = null;
    target.llItemAddress = null;
    target.tvItemAddress = null;
    target.rvDynamicTopic = null;
    target.tvComment = null;
    target.tvRewardComment = null;
    target.tvReward = null;
    target.tvPushTop = null;
    target.tvExposure = null;
    // This is the last field assignment, matching the final lookup in the constructor. From this
    // point every view field the binder owns is null.
    target.transLayout = null;

    // Done last, after every field is cleared, so the guard above only sees null once the whole
    // list has run. It also drops this binder's own reference to the activity.
    this.target = null;
  }
}
