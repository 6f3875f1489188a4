/*
 * Binds the child views of one list item to the fields of a DynamicReportAdapter.DynamicHolder,
 * and later releases them. The constructor takes the holder and the item's root view, finds each
 * child by its resource id, checks its class where one is given, and writes it straight into the
 * matching holder field. unbind() sets every one of those fields back to null and then drops the
 * holder reference. The two methods share only the target field, so they must run in that order
 * and unbind() only once: after the first unbind the target is null and a second call throws.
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
import com.ralbedex.shengmo.view.roundview.RoundRelativeLayout;
import com.dinuscxj.ellipsize.EllipsizeTextView;
import com.lzy.ninegrid.NineGridView;

/**
 * The type parameter is bounded by DynamicHolder so the constructor and unbind() can assign the
 * holder's view fields directly; each field named here must therefore be visible from this package
 * and have a type that accepts the class passed to its lookup. Implementing Unbinder lets a caller
 * keep this object and call unbind() without knowing the holder's concrete type.
 */
public class DynamicReportAdapter$DynamicHolder_ViewBinding<T extends DynamicReportAdapter.DynamicHolder> implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind(); a null value is the only record that
   * the bindings have already been cleared, and unbind() relies on it.
   */
  protected T target;

  /**
   * Each lookup takes the same source view, so every id must be found in the subtree under that
   * root, at any depth. Because each lookup searches the whole subtree, a container and its
   * children can be looked up in any order. The first id that cannot be found, or that resolves to
   * a view of the wrong class, throws. The holder may then be left with only the earlier fields
   * set.
   */
  @UiThread
  public DynamicReportAdapter$DynamicHolder_ViewBinding(T target, View source) {
    // The holder is stored before any lookup runs, but it is useful only to unbind(), which can be
    // called only once the constructor has returned without throwing.
    this.target = target;

    // findRequiredView returns the view as a plain View without a class check, and it throws if
    // the id is absent. The quoted string names the field, so an error message points to the field
    // that failed rather than to a bare id.
    target.viewLayoutAvatarBg = Utils.findRequiredView(source, R.id.view_layout_avatar_bg, "field 'viewLayoutAvatarBg'");
    // findRequiredViewAsType also casts the found view to the given class. If the layout declares
    // a different view class for this id, it throws instead of storing a view of the wrong type in
    // the holder.
    target.lottieUserAvatarState = Utils.findRequiredViewAsType(source, R.id.lottie_user_avatar_state, "field 'lottieUserAvatarState'", LottieAnimationView.class);
    target.ivUserAvatarState = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", ImageView.class);
    target.ivUserAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_border, "field 'ivUserAvatarBorder'", ImageView.class);
    target.ivUserAvatarIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_icon, "field 'ivUserAvatarIcon'", ImageView.class);
    target.ivUserAvatarLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_level, "field 'ivUserAvatarLevel'", ImageView.class);
    target.ivUserAvatarOnline = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_online, "field 'ivUserAvatarOnline'", ImageView.class);
    // This lookup returns the avatar container. The avatar children above were found from the same
    // source view, not from this container.
    target.layoutUserAvatar = Utils.findRequiredViewAsType(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'", ConstraintLayout.class);
    target.tvLayoutUserNormalInfoName = Utils.findRequiredViewAsType(source, R.id.tv_layout_user_normal_info_name, "field 'tvLayoutUserNormalInfoName'", TextView.class);
    target.ivLayoutUserNormalInfoAuthPic = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_pic, "field 'ivLayoutUserNormalInfoAuthPic'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthCard = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_card, "field 'ivLayoutUserNormalInfoAuthCard'", ImageView.class);
    target.ivLayoutUserNormalInfoAuthVideo = Utils.findRequiredViewAsType(source, R.id.iv_layout_user_normal_info_auth_video, "field 'ivLayoutUserNormalInfoAuthVideo'", ImageView.class);
    target.tvLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_audience_level, "field 'tvLiveAudienceLevel'", TextView.class);
    // Like viewLayoutAvatarBg, this field gets a plain View with no class check, so any view class
    // at this id satisfies the lookup.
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
    // Looks up the layoutUserNormalInfo container, which is separate from the name, badge, sex,
    // age, wealth and charm views above. Renaming or removing any of those ids in the layout
    // breaks construction here, not at first use.
    target.layoutUserNormalInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_normal_info, "field 'layoutUserNormalInfo'", LinearLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivDing = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'ivDing'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivItemDynamicReadCount = Utils.findRequiredViewAsType(source, R.id.iv_item_dynamic_read_count, "field 'ivItemDynamicReadCount'", ImageView.class);
    target.itemListviewDynamicReadcount = Utils.findRequiredViewAsType(source, R.id.item_listview_dynamic_readcount, "field 'itemListviewDynamicReadcount'", TextView.class);
    target.tvItemDynamicTopic = Utils.findRequiredViewAsType(source, R.id.tv_item_dynamic_topic, "field 'tvItemDynamicTopic'", TextView.class);
    target.llItemDynamicTopic = Utils.findRequiredViewAsType(source, R.id.ll_item_dynamic_topic, "field 'llItemDynamicTopic'", LinearLayout.class);
    // The class check needs the exact view class, or a subclass of it, that the layout places at
    // this id. Swapping in a plain TextView in the layout would make this line throw.
    target.itemDynamicListviewIntro = Utils.findRequiredViewAsType(source, R.id.item_dynamic_listview_intro, "field 'itemDynamicListviewIntro'", EllipsizeTextView.class);
    // itemDynamicNineGrid and itemDynamicPic are looked up at separate ids with separate classes,
    // so the layout must contain both, whichever one the holder ends up showing.
    target.itemDynamicNineGrid = Utils.findRequiredViewAsType(source, R.id.item_dynamic_nineGrid, "field 'itemDynamicNineGrid'", NineGridView.class);
    target.itemDynamicPic = Utils.findRequiredViewAsType(source, R.id.item_dynamic_pic, "field 'itemDynamicPic'", NineGridViewWrapper.class);
    target.videoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'videoCoverImg'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", ImageView.class);
    // The TextureView is bound like any other view. Nothing here touches its surface; that work is
    // left to code that uses the holder.
    target.videoCoverTexture = Utils.findRequiredViewAsType(source, R.id.video_cover_texture, "field 'videoCoverTexture'", TextureView.class);
    target.ivRoundCover = Utils.findRequiredViewAsType(source, R.id.iv_round_cover, "field 'ivRoundCover'", ImageView.class);
    // videoPlayerLayout must be a RoundRelativeLayout in the layout, or a subclass of it, for the
    // cast check to pass.
    target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'videoPlayerLayout'", RoundRelativeLayout.class);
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
    // The id and the quoted field name are spelled differently here. The string comes from the
    // field, tvLikeLiar, while the lookup uses R.id.tv_likeliar, so renaming one does not rename
    // the other.
    target.tvLikeLiar = Utils.findRequiredViewAsType(source, R.id.tv_likeliar, "field 'tvLikeLiar'", TextView.class);
    target.llLinkUser = Utils.findRequiredViewAsType(source, R.id.ll_link_user, "field 'llLinkUser'", LinearLayout.class);
    // Here too the field, tvLinkUserState, and the id, tv_link_state, differ. Keep them apart when
    // searching the layout for this view.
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
    // llReport and rvReport both need ids in the item layout. rvReport must be a RecyclerView, and
    // this binder only stores it; an adapter or layout manager for it has to be set elsewhere.
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    // No lookup depends on an earlier one, so the list can be reordered. Any field added here also
    // needs a matching null assignment in unbind(), or that view stays referenced after unbinding.
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the null check and all the field writes below act on one reference,
    // even though the target field is cleared at the end.
    T target = this.target;
    // Guards against a repeated unbind(): after the first call the target field is null, so a
    // second call fails here with IllegalStateException instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each holder field set by the constructor is nulled in turn, so the holder no longer
    // references the item's views. Code that reads these fields after unbind() will see null, not
    // a stale view.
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
    target.itemDynamicNineGrid = null;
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
    target.llReport = null;
    // rvReport is the last field the constructor bound, so it is the last one cleared here. The
    // two lists should be kept in step when fields are added or removed.
    target.rvReport = null;

    // Clearing the target last marks this binder as used: the holder is no longer reachable
    // through it, and any further unbind() call is stopped by the guard above.
    this.target = null;
  }
}
