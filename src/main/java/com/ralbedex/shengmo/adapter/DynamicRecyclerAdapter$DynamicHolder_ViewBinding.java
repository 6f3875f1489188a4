/*
 * Binds the child views of one dynamic-feed list item to the fields of a
 * DynamicRecyclerAdapter.DynamicHolder, and later releases them. The constructor takes the item
 * view, looks up each child by its R.id resource, casts it to the widget type of the matching
 * field and stores it on the holder. unbind reverses that by setting the same fields back to null.
 * Both methods share the target reference: it is set once in the constructor and cleared at the
 * end of unbind, so the expected order is construct, then unbind at most once. Any field added to
 * or removed from the holder has to be changed in both the binding list and the clearing list.
 */
package com.ralbedex.shengmo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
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
import com.ralbedex.shengmo.kt.ui.view.ninegridview.NineGridView;
import com.ralbedex.shengmo.view.roundview.RoundRelativeLayout;
import com.dinuscxj.ellipsize.EllipsizeTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this object can call unbind when the holder
 * should drop its view references. The type parameter accepts DynamicHolder or any subclass of it,
 * so the same assignments also work for a subclassed holder that inherits these fields.
 */
public class DynamicRecyclerAdapter$DynamicHolder_ViewBinding<T extends DynamicRecyclerAdapter.DynamicHolder> implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind finishes and null
   * afterwards, which is how unbind detects a repeated call. It is protected so a subclass of this
   * binding can reach the same holder.
   */
  protected T target;

  /**
   * Runs on the UI thread, as the annotation marks, because it reads the view tree. source should
   * be the root of the inflated item layout. Each lookup searches source and its descendants by
   * id, so a layout that lacks any one of these ids makes the constructor throw at that id.
   */
  @UiThread
  public DynamicRecyclerAdapter$DynamicHolder_ViewBinding(T target, View source) {
    // Stored before any lookup. If a later lookup throws, the fields already assigned stay set on
    // the holder, the constructor never completes, and no binding object exists to clear them.
    this.target = target;

    // findRequiredView stores the found view without a cast. When the id is absent it throws
    // IllegalStateException, and the quoted description tells which field failed.
    target.viewLayoutAvatarBg = Utils.findRequiredView(source, R.id.view_layout_avatar_bg, "field 'viewLayoutAvatarBg'");
    // findRequiredViewAsType first finds the view by id and then casts it to the given class. A
    // missing id or a view of another class both throw IllegalStateException, and the quoted field
    // description is part of the message. The layout element therefore has to be a
    // LottieAnimationView or a subclass of it.
    target.lottieUserAvatarState = Utils.findRequiredViewAsType(source, R.id.lottie_user_avatar_state, "field 'lottieUserAvatarState'", LottieAnimationView.class);
    target.ivUserAvatarState = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", ImageView.class);
    target.ivUserAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_border, "field 'ivUserAvatarBorder'", ImageView.class);
    target.ivUserAvatarIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_icon, "field 'ivUserAvatarIcon'", ImageView.class);
    target.ivUserAvatarLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_level, "field 'ivUserAvatarLevel'", ImageView.class);
    target.ivUserAvatarOnline = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_online, "field 'ivUserAvatarOnline'", ImageView.class);
    // The class passed here is the support-library ConstraintLayout. If the layout declared a
    // different ConstraintLayout class, this cast would fail at bind time, not at compile time.
    target.layoutUserAvatar = Utils.findRequiredViewAsType(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'", ConstraintLayout.class);
    target.tvLayoutUserNormalInfoName = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_name, "field 'tvLayoutUserNormalInfoName'", TextView.class);
    target.ivLayoutUserNormalInfoAuthPic = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_pic, "field 'ivLayoutUserNormalInfoAuthPic'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthCard = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_card, "field 'ivLayoutUserNormalInfoAuthCard'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthVideo = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_video, "field 'ivLayoutUserNormalInfoAuthVideo'", ImageView.class);
    target.tvLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_audience_level, "field 'tvLiveAudienceLevel'", TextView.class);
    // This is the second uncast lookup. Only the id has to exist here, because no type is checked.
    target.viewLiveAudienceLevel = Utils.findRequiredView(source, R.id.view_live_audience_level, "field 'viewLiveAudienceLevel'");
    target.ivLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_audience_level, "field 'ivLiveAudienceLevel'", ImageView.class);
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
    // This container is looked up after its own children. The order does not matter, because every
    // lookup searches the whole tree under source independently, and no lookup depends on an
    // earlier one.
    target.layoutUserNormalInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_normal_info, "field 'layoutUserNormalInfo'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivDing = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'ivDing'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivItemDynamicReadCount = Utils.findRequiredViewAsType(source, R.id.iv_item_dynamic_read_count, "field 'ivItemDynamicReadCount'", ImageView.class);
    target.itemListviewDynamicReadcount = Utils.findRequiredViewAsType(source, R.id.item_listview_dynamic_readcount, "field 'itemListviewDynamicReadcount'", TextView.class);
    target.tvItemDynamicTopic = Utils.findRequiredViewAsType(source, R.id.tv_item_dynamic_topic, "field 'tvItemDynamicTopic'", TextView.class);
    target.llItemDynamicTopic = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_topic, "field 'llItemDynamicTopic'", LinearLayout.class);
    // The layout element behind this id must be the EllipsizeTextView class from the ellipsize
    // library. A plain TextView in the layout would fail the cast.
    target.itemDynamicListviewIntro = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_intro, "field 'itemDynamicListviewIntro'", EllipsizeTextView.class);
    // NineGridView, imported from the kt view package, and NineGridViewWrapper on the next line
    // are separate classes. Each id must hold its own class, so swapping the two elements in the
    // layout makes one of these casts throw.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.itemDynamicPic = Utils.findRequiredViewAsType(source, R.id.item_dynamic_pic, "field 'itemDynamicPic'", NineGridViewWrapper.class);
    target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", ImageView.class);
    // The cast is to TextureView, so the layout element behind video_cover_texture has to be a
    // TextureView or a subclass of it.
    target.videoCoverTexture = Utils.findRequiredViewAsType(source, R.id.video_cover_texture, "field 'videoCoverTexture'", TextureView.class);
    target.ivRoundCover = Utils.findRequiredViewAsType(source, R.id.iv_round_cover, "field 'ivRoundCover'", ImageView.class);
    // The cast is to RoundRelativeLayout from the app's roundview package. A plain RelativeLayout
    // in the layout would not satisfy it.
    target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'videoPlayerLayout'", RoundRelativeLayout.class);
    // The lookup uses the id spelled exactly as item_dynamic_layou_pic. Renaming the field does
    // not change which view is found; only a change to the R.id and the layout does.
    target.itemDynamicLayouPic = Utils.findRequiredViewAsType(source, R.id.item_dynamic_layou_pic, "field 'itemDynamicLayouPic'", FrameLayout.class);
    target.ivDynamicListviewDistance = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_listview_distance, "field 'ivDynamicListviewDistance'", ImageView.class);
    target.itemDynamicListviewDistance = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_distance, "field 'itemDynamicListviewDistance'", TextView.class);
    target.itemDynamicListviewTime = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_time, "field 'itemDynamicListviewTime'", TextView.class);
    target.itemDynamicListviewZan = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_zan, "field 'itemDynamicListviewZan'", TextView.class);
    target.itemDynamicListviewPinglun = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_pinglun, "field 'itemDynamicListviewPinglun'", TextView.class);
    target.itemDynamicListviewDashang = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_dashang, "field 'itemDynamicListviewDashang'", TextView.class);
    target.itemDynamicListviewTuiding = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_tuiding, "field 'itemDynamicListviewTuiding'", TextView.class);
    target.llItemDynamicTopping = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_topping, "field 'llItemDynamicTopping'", LinearLayout.class);
    target.itemDynamicListviewTopping = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_topping, "field 'itemDynamicListviewTopping'", TextView.class);
    target.itemDynamicListviewLlcomentoneName = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_llcomentone_name, "field 'itemDynamicListviewLlcomentoneName'", TextView.class);
    target.itemDynamicListviewLlcomentoneContent = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_llcomentone_content, "field 'itemDynamicListviewLlcomentoneContent'", TextView.class);
    target.itemDynamicListviewLlcomentone = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_llcomentone, "field 'itemDynamicListviewLlcomentone'", LinearLayout.class);
    target.itemDynamicListviewLlcomenttwoName = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_llcomenttwo_name, "field 'itemDynamicListviewLlcomenttwoName'", TextView.class);
    target.itemDynamicListviewLlcomenttwoContent = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_llcomenttwo_content, "field 'itemDynamicListviewLlcomenttwoContent'", TextView.class);
    target.itemDynamicListviewLlcomenttwo = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_llcomenttwo, "field 'itemDynamicListviewLlcomenttwo'", LinearLayout.class);
    target.itemDynamicListviewMore = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_more, "field 'itemDynamicListviewMore'", LinearLayout.class);
    target.itemDynamicListviewLl = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_ll, "field 'itemDynamicListviewLl'", LinearLayout.class);
    target.llAdminmarke = Utils.findRequiredViewAsType(source, R.id.ll_adminmarke, "field 'llAdminmarke'", LinearLayout.class);
    // The field name and the id are spelled differently: tvLikeLiar is bound to tv_likeliar. Only
    // the id in R.id decides which view is found.
    target.tvLikeLiar = Utils.findRequiredViewAsType(source, R.id.tv_likeliar, "field 'tvLikeLiar'", TextView.class);
    target.llLinkUser = Utils.findRequiredViewAsType(source, R.id.ll_link_user, "field 'llLinkUser'", LinearLayout.class);
    // The id is tv_link_state, not a spelling derived from the field name. Keep this pairing when
    // renaming either side.
    target.tvLinkUserState = Utils.findRequiredViewAsType(source, R.id.tv_link_state, "field 'tvLinkUserState'", TextView.class);
    target.ivTopping = Utils.findRequiredViewAsType(source, R.id.iv_topping, "field 'ivTopping'", ImageView.class);
    target.llPayDynamic = Utils.findRequiredViewAsType(source, R.id.ll_pay_dynamic, "field 'llPayDynamic'", LinearLayout.class);
    target.tvPayDynamic = Utils.findRequiredViewAsType(source, R.id.tv_pay_dynamic, "field 'tvPayDynamic'", TextView.class);
    target.llRewardDynamic = Utils.findRequiredViewAsType(source, R.id.ll_reward_dynamic, "field 'llRewardDynamic'", LinearLayout.class);
    target.tvRewardDynamic = Utils.findRequiredViewAsType(source, R.id.tv_reward_dynamic, "field 'tvRewardDynamic'", TextView.class);
    target.tvPayDynamicMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_dynamic_message, "field 'tvPayDynamicMessage'", TextView.class);
    target.ivRewardDynamic = Utils.findRequiredViewAsType(source, R.id.iv_reward_dynamic, "field 'ivRewardDynamic'", ImageView.class);
    target.flRewardDynamic = Utils.findRequiredViewAsType(source, R.id.fl_reward_dynamic, "field 'flRewardDynamic'", FrameLayout.class);
    target.llItemDynamicRewardComment = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_reward_comment, "field 'llItemDynamicRewardComment'", LinearLayout.class);
    target.tvItemDynamicRewardComment = Utils.findRequiredViewAsType(source, R.id.tv_item_dynamic_reward_comment, "field 'tvItemDynamicRewardComment'", TextView.class);
    target.ivItemDynamicThumbUp = Utils.findRequiredViewAsType(source, R.id.iv_item_dynamic_thumb_up, "field 'ivItemDynamicThumbUp'", ImageView.class);
    target.llItemDynamicThumbUp = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_thumb_up, "field 'llItemDynamicThumbUp'", LinearLayout.class);
    target.llItemDynamicComment = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_comment, "field 'llItemDynamicComment'", LinearLayout.class);
    target.llItemDynamicPushTop = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_push_top, "field 'llItemDynamicPushTop'", LinearLayout.class);
    target.llItemDynamicGift = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_gift, "field 'llItemDynamicGift'", LinearLayout.class);
    target.ivExposure = Utils.findRequiredViewAsType(source, R.id.iv_exposure, "field 'ivExposure'", ImageView.class);
    target.tvItemOriginal = Utils.findRequiredViewAsType(source, R.id.tv_item_original, "field 'tvItemOriginal'", TextView.class);
    target.tvItemAsk = Utils.findRequiredViewAsType(source, R.id.tv_item_ask, "field 'tvItemAsk'", TextView.class);
    target.ivAskVip = Utils.findRequiredViewAsType(source, R.id.iv_ask_vip, "field 'ivAskVip'", ImageView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
    target.tvJoinTopic = Utils.findRequiredViewAsType(source, R.id.tv_join_topic, "field 'tvJoinTopic'", TextView.class);
    target.llItemAddress = Utils.findRequiredViewAsType(source, R.id.ll_item_address, "field 'llItemAddress'", LinearLayout.class);
    target.tvItemAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'tvItemAddress'", TextView.class);
    // The cast is to the support v7 RecyclerView, so the layout has to declare that class for this
    // id.
    target.rvDynamicTopic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_topic, "field 'rvDynamicTopic'", RecyclerView.class);
    // This is the last of the four uncast lookups. Once the constructor gets past it, every field
    // assigned above is non-null, because each required lookup either returns a view or throws.
    target.layoutUserVal = Utils.findRequiredView(source, R.id.layout_user_val, "field 'layoutUserVal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the shared field into a local so the guard and the nulling below all work on the same
    // reference.
    T target = this.target;
    // A second call finds the null that the last step left behind and throws here instead of
    // quietly doing nothing. Callers must therefore unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same fields the constructor assigned, in the same order. A field bound above
    // without a matching line here would stay referenced after unbind.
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
    target.ivLayoutUserNormalInfoAuthVideo = null;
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
    target.ivItemDynamicReadCount = null;
    target.itemListviewDynamicReadcount = null;
    target.tvItemDynamicTopic = null;
    target.llItemDynamicTopic = null;
    target.itemDynamicListviewIntro = null;
    target.nineGridView = null;
    target.itemDynamicPic = null;
    target.videoCoverImg = null;
    target.playBtn = null;
    target.videoCoverTexture = null;
    target.ivRoundCover = null;
    target.videoPlayerLayout = null;
    target.itemDynamicLayouPic = null;
    target.ivDynamicListviewDistance = null;
    target.itemDynamicListviewDistance = null;
    target.itemDynamicListviewTime = null;
    target.itemDynamicListviewZan = null;
    target.itemDynamicListviewPinglun = null;
    target.itemDynamicListviewDashang = null;
    target.itemDynamicListviewTuiding = null;
    target.llItemDynamicTopping = null;
    target.itemDynamicListviewTopping = null;
    target.itemDynamicListviewLlcomentoneName = null;
    target.itemDynamicListviewLlcomentoneContent = null;
    target.itemDynamicListviewLlcomentone = null;
    target.itemDynamicListviewLlcomenttwoName = null;
    target.itemDynamicListviewLlcomenttwoContent = null;
    target.itemDynamicListviewLlcomenttwo = null;
    target.itemDynamicListviewMore = null;
    target.itemDynamicListviewLl = null;
    target.llAdminmarke = null;
    target.tvLikeLiar = null;
    target.llLinkUser = null;
    target.tvLinkUserState = null;
    target.ivTopping = null;
    target.llPayDynamic = null;
    target.tvPayDynamic = null;
    target.llRewardDynamic = null;
    target.tvRewardDynamic = null;
    target.tvPayDynamicMessage = null;
    target.ivRewardDynamic = null;
    target.flRewardDynamic = null;
    target.llItemDynamicRewardComment = null;
    target.tvItemDynamicRewardComment = null;
    target.ivItemDynamicThumbUp = null;
    target.llItemDynamicThumbUp = null;
    target.llItemDynamicComment = null;
    target.llItemDynamicPushTop = null;
    target.llItemDynamicGift = null;
    target.ivExposure = null;
    target.tvItemOriginal = null;
    target.tvItemAsk = null;
    target.ivAskVip = null;
    target.tvTopicDesc = null;
    target.tvJoinTopic = null;
    target.llItemAddress = null;
    target.tvItemAddress = null;
    target.rvDynamicTopic = null;
    // This is the last field cleared. The views themselves are not changed; only the holder's
    // references to them are dropped.
    target.layoutUserVal = null;

    // Dropping the reference is what triggers the guard above on any later call. This binding
    // object cannot be reused after unbind.
    this.target = null;
  }
}
