/*
 * Connects the view fields of a UserInfoActivity, or of a subclass through the type parameter, to
 * views inside a given root view, and later disconnects them. The constructor finds each view by
 * its R.id constant under the source view and writes it straight into the activity's field,
 * checking its class where a class is passed. unbind() sets those fields back to null and then
 * drops its own reference to the activity. A binding is built once, after the layout holding these
 * ids exists, and unbind() works only once per binding; a second call throws.
 */
package com.ralbedex.shengmo.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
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
import com.ralbedex.shengmo.kt.ui.view.TranslateTextLayout;
import com.ralbedex.shengmo.view.DisallowViewPager;
import com.ralbedex.shengmo.view.ScrollExpandTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound T is UserInfoActivity or one of its subclasses, so a subclass can reuse these lookups.
 * Its fields are written directly, so each must be visible from this package and typed to accept
 * the view stored into it.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It stays non-null from construction until unbind(),
     * and its null value is the only marker that the bindings were cleared. It is protected so a
     * subclass binding can reach it.
     */
    protected T target;

    /**
     * Annotated for the main thread, because it reads the view tree, which Android only lets its
     * UI thread touch. The source must already hold every id below, so the activity's content view
     * has to be set before this runs.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(T target, View source) {
        // The reference is stored before any lookup. If a lookup throws, the constructor fails
        // part way and no binding object reaches the caller. Fields assigned before the failing
        // line keep their views.
        this.target = target;
        // Each findRequiredViewAsType call searches source for the id and casts the result to the
        // given class. A missing view throws IllegalStateException, and so does a view of another
        // class. The quoted "field '...'" text only goes into that exception message to name the
        // field.
        target.tvUserInfoAdminMark = Utils.findRequiredViewAsType(source, R.id.tv_user_info_admin_mark, "field 'tvUserInfoAdminMark'", TextView.class);
        target.rvUserInfoAdminMark = Utils.findRequiredViewAsType(source, R.id.rv_user_info_admin_mark, "field 'rvUserInfoAdminMark'", RecyclerView.class);
        target.llUserInfoAdminMark = Utils.findRequiredViewAsType(source, R.id.ll_user_info_admin_mark, "field 'llUserInfoAdminMark'", LinearLayout.class);
        target.tvUserInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_info_desc, "field 'tvUserInfoDesc'", TextView.class);
        target.rvUserInfoDesc = Utils.findRequiredViewAsType(source, R.id.rv_user_info_desc, "field 'rvUserInfoDesc'", RecyclerView.class);
        target.llUserInfoDesc = Utils.findRequiredViewAsType(source, R.id.ll_user_info_desc, "field 'llUserInfoDesc'", LinearLayout.class);
        // The id and field names do not need to match: the lookup uses only the R.id constant.
        // Renaming a field therefore has no effect on which view is found, but renaming the id in
        // the layout breaks this line.
        target.tvUserInfoFGroups = Utils.findRequiredViewAsType(source, R.id.tv_user_info_f_groups, "field 'tvUserInfoFGroups'", TextView.class);
        target.llUserInfoFGroups = Utils.findRequiredViewAsType(source, R.id.ll_user_info_f_groups, "field 'llUserInfoFGroups'", LinearLayout.class);
        target.llUserInfoMark = Utils.findRequiredViewAsType(source, R.id.ll_user_info_mark, "field 'llUserInfoMark'", LinearLayout.class);
        target.viewUserInfoCover = Utils.findRequiredViewAsType(source, R.id.view_user_info_cover, "field 'viewUserInfoCover'", ImageView.class);
        // findRequiredView does no class check and returns a plain View. The mask field therefore
        // only needs to accept a View, and any widget type with this id in the layout passes here.
        target.viewUserInfoMask = Utils.findRequiredView(source, R.id.view_user_info_mask, "field 'viewUserInfoMask'");
        // Found as a plain View, like the mask above. Replacing the layout element with any other
        // widget still binds without error.
        target.viewUserInfoCoverBottom = Utils.findRequiredView(source, R.id.view_user_info_cover_bottom, "field 'viewUserInfoCoverBottom'");
        target.tvUserInfoRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_user_info_register_time, "field 'tvUserInfoRegisterTime'", TextView.class);
        target.tvUserInfoLikeLiarTip = Utils.findRequiredViewAsType(source, R.id.tv_user_info_like_liar_tip, "field 'tvUserInfoLikeLiarTip'", TextView.class);
        target.ivUserInfoVoice = Utils.findRequiredViewAsType(source, R.id.iv_user_info_voice, "field 'ivUserInfoVoice'", ImageView.class);
        target.tvUserInfoVoice = Utils.findRequiredViewAsType(source, R.id.tv_user_info_voice, "field 'tvUserInfoVoice'", TextView.class);
        target.llUserInfoVoice = Utils.findRequiredViewAsType(source, R.id.ll_user_info_voice, "field 'llUserInfoVoice'", LinearLayout.class);
        target.ivUserInfoRecording = Utils.findRequiredViewAsType(source, R.id.iv_user_info_recording, "field 'ivUserInfoRecording'", ImageView.class);
        target.tvUserInfoGiveVip = Utils.findRequiredViewAsType(source, R.id.tv_user_info_give_vip, "field 'tvUserInfoGiveVip'", TextView.class);
        target.ivUserAvatarState = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_state, "field 'ivUserAvatarState'", ImageView.class);
        target.ivUserAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_border, "field 'ivUserAvatarBorder'", ImageView.class);
        // This id does not carry the user_info prefix the neighbouring ids use. It is still looked
        // up in the same source tree, so the layout file has to declare an element with exactly
        // this id.
        target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svgaImageView'", SVGAImageView.class);
        target.ivUserAvatarIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_icon, "field 'ivUserAvatarIcon'", ImageView.class);
        target.ivUserAvatarLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_level, "field 'ivUserAvatarLevel'", ImageView.class);
        target.ivUserAvatarOnline = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_online, "field 'ivUserAvatarOnline'", ImageView.class);
        // A ConstraintLayout is required here. Changing the avatar container in the layout to
        // another ViewGroup makes this cast fail when the binding is created.
        target.layoutUserAvatar = Utils.findRequiredViewAsType(source, R.id.layout_user_avatar, "field 'layoutUserAvatar'", ConstraintLayout.class);
        target.ivUserInfoAuthPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_info_auth_photo, "field 'ivUserInfoAuthPhoto'", ImageView.class);
        target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
        target.ivUserInfoPhotoAuth = Utils.findRequiredViewAsType(source, R.id.iv_user_info_photo_auth, "field 'ivUserInfoPhotoAuth'", ImageView.class);
        target.ivUserInfoVideoAuth = Utils.findRequiredViewAsType(source, R.id.iv_user_info_video_auth, "field 'ivUserInfoVideoAuth'", ImageView.class);
        target.ivUserInfoIdCardAuth = Utils.findRequiredViewAsType(source, R.id.iv_user_info_id_card_auth, "field 'ivUserInfoIdCardAuth'", ImageView.class);
        // TextView here and in most lines below means the layout element may be a TextView or any
        // subclass of it. A subclass still passes the class check.
        target.tvUserInfoHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_history_name, "field 'tvUserInfoHistoryName'", TextView.class);
        target.llUserInfoName = Utils.findRequiredViewAsType(source, R.id.ll_user_info_name, "field 'llUserInfoName'", LinearLayout.class);
        target.tvUserInfoMarkName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_mark_name, "field 'tvUserInfoMarkName'", TextView.class);
        target.tvUserInfoSexAndAge = Utils.findRequiredViewAsType(source, R.id.tv_user_info_sex_and_age, "field 'tvUserInfoSexAndAge'", TextView.class);
        target.tvUserInfoRole = Utils.findRequiredViewAsType(source, R.id.tv_user_info_role, "field 'tvUserInfoRole'", TextView.class);
        target.tvUserInfoWealth = Utils.findRequiredViewAsType(source, R.id.tv_user_info_wealth, "field 'tvUserInfoWealth'", TextView.class);
        target.llUserInfoWealth = Utils.findRequiredViewAsType(source, R.id.ll_user_info_wealth, "field 'llUserInfoWealth'", LinearLayout.class);
        target.tvUserInfoCharm = Utils.findRequiredViewAsType(source, R.id.tv_user_info_charm, "field 'tvUserInfoCharm'", TextView.class);
        target.llUserInfoCharm = Utils.findRequiredViewAsType(source, R.id.ll_user_info_charm, "field 'llUserInfoCharm'", LinearLayout.class);
        // Containers and the widgets inside them are bound separately. Toggling the container does
        // not change the child field references, which keep pointing at the same child views.
        target.llUserInfoBase = Utils.findRequiredViewAsType(source, R.id.ll_user_info_base, "field 'llUserInfoBase'", LinearLayout.class);
        target.ivUserInfoLoginTime = Utils.findRequiredViewAsType(source, R.id.iv_user_info_login_time, "field 'ivUserInfoLoginTime'", ImageView.class);
        target.tvUserInfoLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_user_info_login_time, "field 'tvUserInfoLoginTime'", TextView.class);
        target.llUserInfoOnlineTime = Utils.findRequiredViewAsType(source, R.id.ll_user_info_online_time, "field 'llUserInfoOnlineTime'", LinearLayout.class);
        target.ivUserInfoDistance = Utils.findRequiredViewAsType(source, R.id.iv_user_info_distance, "field 'ivUserInfoDistance'", ImageView.class);
        target.tvUserInfoDistance = Utils.findRequiredViewAsType(source, R.id.tv_user_info_distance, "field 'tvUserInfoDistance'", TextView.class);
        target.llUserInfoLocation = Utils.findRequiredViewAsType(source, R.id.ll_user_info_location, "field 'llUserInfoLocation'", LinearLayout.class);
        target.ivUserInfoAddress = Utils.findRequiredViewAsType(source, R.id.iv_user_info_address, "field 'ivUserInfoAddress'", ImageView.class);
        target.tvUserInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_info_address, "field 'tvUserInfoAddress'", TextView.class);
        target.llUserInfoAddress = Utils.findRequiredViewAsType(source, R.id.ll_user_info_address, "field 'llUserInfoAddress'", LinearLayout.class);
        target.llUserInfoTime = Utils.findRequiredViewAsType(source, R.id.ll_user_info_time, "field 'llUserInfoTime'", LinearLayout.class);
        // The lines from here through the complaint counters bind separate TextViews. Removing any
        // of them from the layout fails the whole binding, because every lookup in this
        // constructor is required.
        target.tvUserInfoBanToDynamic = Utils.findRequiredViewAsType(source, R.id.tv_user_info_ban_to_dynamic, "field 'tvUserInfoBanToDynamic'", TextView.class);
        target.tvUserInfoBannedToPost = Utils.findRequiredViewAsType(source, R.id.tv_user_info_banned_to_post, "field 'tvUserInfoBannedToPost'", TextView.class);
        target.tvUserInfoBanToInformation = Utils.findRequiredViewAsType(source, R.id.tv_user_info_ban_to_information, "field 'tvUserInfoBanToInformation'", TextView.class);
        target.tvUserInfoBanAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_info_ban_account, "field 'tvUserInfoBanAccount'", TextView.class);
        target.tvUserInfoBannedEquipment = Utils.findRequiredViewAsType(source, R.id.tv_user_info_banned_equipment, "field 'tvUserInfoBannedEquipment'", TextView.class);
        target.tvUserInfoComplain = Utils.findRequiredViewAsType(source, R.id.tv_user_info_complain, "field 'tvUserInfoComplain'", TextView.class);
        target.tvUserInfoBeComplained = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_complained, "field 'tvUserInfoBeComplained'", TextView.class);
        target.tvUserInfoAccount = Utils.findRequiredViewAsType(source, R.id.tv_user_info_account, "field 'tvUserInfoAccount'", TextView.class);
        target.llUserInfoAccountInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info_account_info, "field 'llUserInfoAccountInfo'", LinearLayout.class);
        // Each counter is a pair of label view and number view, for example tvUserInfoFollowNumTxt
        // and tvUserInfoFollowNum. The two are bound independently and need two distinct ids in
        // the layout.
        target.tvUserInfoFollowNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_user_info_follow_num_txt, "field 'tvUserInfoFollowNumTxt'", TextView.class);
        target.tvUserInfoFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_user_info_follow_num, "field 'tvUserInfoFollowNum'", TextView.class);
        target.tvUserInfoFansNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_user_info_fans_num_txt, "field 'tvUserInfoFansNumTxt'", TextView.class);
        target.tvUserInfoFansNum = Utils.findRequiredViewAsType(source, R.id.tv_user_info_fans_num, "field 'tvUserInfoFansNum'", TextView.class);
        target.tvUserInfoGroupNumTxt = Utils.findRequiredViewAsType(source, R.id.tv_user_info_group_num_txt, "field 'tvUserInfoGroupNumTxt'", TextView.class);
        target.tvUserInfoGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_user_info_group_num, "field 'tvUserInfoGroupNum'", TextView.class);
        target.llUserInfoRelationship = Utils.findRequiredViewAsType(source, R.id.ll_user_info_relationship, "field 'llUserInfoRelationship'", LinearLayout.class);
        target.tvUserInfoGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_user_info_gift_num, "field 'tvUserInfoGiftNum'", TextView.class);
        target.rvUserInfoGift = Utils.findRequiredViewAsType(source, R.id.rv_user_info_gift, "field 'rvUserInfoGift'", RecyclerView.class);
        target.llUserInfoGift = Utils.findRequiredViewAsType(source, R.id.ll_user_info_gift, "field 'llUserInfoGift'", LinearLayout.class);
        target.tvUserInfoSign = Utils.findRequiredViewAsType(source, R.id.tv_user_info_sign, "field 'tvUserInfoSign'", TextView.class);
        // The id is spelled with mixed case, sign_hideOrShow, and the R constant keeps that
        // spelling. It has to match the layout declaration exactly.
        target.tvUserInfoSignHideOrShow = Utils.findRequiredViewAsType(source, R.id.tv_user_info_sign_hideOrShow, "field 'tvUserInfoSignHideOrShow'", TextView.class);
        // This custom view type is cast-checked like the platform widgets. The layout must declare
        // ScrollExpandTextView or a subclass, not a plain TextView.
        target.expandTextUserInfoSign = Utils.findRequiredViewAsType(source, R.id.expand_text_user_info_sign, "field 'expandTextUserInfoSign'", ScrollExpandTextView.class);
        target.rvUserInfoPhoto = Utils.findRequiredViewAsType(source, R.id.rv_user_info_photo, "field 'rvUserInfoPhoto'", RecyclerView.class);
        target.llUserInfoInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info_info, "field 'llUserInfoInfo'", LinearLayout.class);
        target.tvUserInfoBlockInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info_block_info, "field 'tvUserInfoBlockInfo'", TextView.class);
        target.tvUserInfoBlockReport = Utils.findRequiredViewAsType(source, R.id.tv_user_info_block_report, "field 'tvUserInfoBlockReport'", TextView.class);
        target.tvUserInfoBlockCancel = Utils.findRequiredViewAsType(source, R.id.tv_user_info_block_cancel, "field 'tvUserInfoBlockCancel'", TextView.class);
        target.llUserInfoBlock = Utils.findRequiredViewAsType(source, R.id.ll_user_info_block, "field 'llUserInfoBlock'", LinearLayout.class);
        // The toolbar controls from here to the overflow icon sit in the same source tree as the
        // content. A single lookup root serves both the header and the body.
        target.ivUserInfoReturn = Utils.findRequiredViewAsType(source, R.id.iv_user_info_return, "field 'ivUserInfoReturn'", ImageView.class);
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.ivUserInfoEdit = Utils.findRequiredViewAsType(source, R.id.iv_user_info_edit, "field 'ivUserInfoEdit'", ImageView.class);
        target.ivUserInfoEdit2 = Utils.findRequiredViewAsType(source, R.id.iv_user_info_edit2, "field 'ivUserInfoEdit2'", ImageView.class);
        target.ivUserInfoMore = Utils.findRequiredViewAsType(source, R.id.iv_user_info_more, "field 'ivUserInfoMore'", ImageView.class);
        // The collapsing toolbar, tab strip, app bar, pager, coordinator and refresh layout are
        // bound as their concrete library classes. The activity can then call their specific APIs
        // without casting.
        target.collapsingToolbarLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout_user_info, "field 'collapsingToolbarLayoutUserInfo'", CollapsingToolbarLayout.class);
        target.tabUserInfo = Utils.findRequiredViewAsType(source, R.id.tab_user_info, "field 'tabUserInfo'", TabLayout.class);
        target.appBarUserInfo = Utils.findRequiredViewAsType(source, R.id.app_bar_user_info, "field 'appBarUserInfo'", AppBarLayout.class);
        // The pager is checked against the project's DisallowViewPager class. A plain ViewPager in
        // the layout would fail this line.
        target.vpUserInfo = Utils.findRequiredViewAsType(source, R.id.vp_user_info, "field 'vpUserInfo'", DisallowViewPager.class);
        target.coordinatorUserInfo = Utils.findRequiredViewAsType(source, R.id.coordinator_user_info, "field 'coordinatorUserInfo'", CoordinatorLayout.class);
        target.smartRefreshUserInfo = Utils.findRequiredViewAsType(source, R.id.smart_refresh_user_info, "field 'smartRefreshUserInfo'", SmartRefreshLayout.class);
        target.llUserInfoSendDynamic = Utils.findRequiredViewAsType(source, R.id.ll_user_info_send_dynamic, "field 'llUserInfoSendDynamic'", LinearLayout.class);
        target.llUserInfoSendGift = Utils.findRequiredViewAsType(source, R.id.ll_user_info_send_gift, "field 'llUserInfoSendGift'", LinearLayout.class);
        target.tvUserInfoAttention = Utils.findRequiredViewAsType(source, R.id.tv_user_info_attention, "field 'tvUserInfoAttention'", TextView.class);
        target.llUserInfoAttention = Utils.findRequiredViewAsType(source, R.id.ll_user_info_attention, "field 'llUserInfoAttention'", LinearLayout.class);
        target.ivUserInfoChatStatus = Utils.findRequiredViewAsType(source, R.id.iv_user_info_chat_status, "field 'ivUserInfoChatStatus'", ImageView.class);
        target.tvUserInfoChat = Utils.findRequiredViewAsType(source, R.id.tv_user_info_chat, "field 'tvUserInfoChat'", TextView.class);
        target.llUserInfoChat = Utils.findRequiredViewAsType(source, R.id.ll_user_info_chat, "field 'llUserInfoChat'", LinearLayout.class);
        target.llUserInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_user_info_bottom, "field 'llUserInfoBottom'", LinearLayout.class);
        // The Lottie animation view needs the Lottie library's class in the layout. Any other view
        // type with this id throws at bind time.
        target.lottieUserAvatarState = Utils.findRequiredViewAsType(source, R.id.lottie_user_avatar_state, "field 'lottieUserAvatarState'", LottieAnimationView.class);
        target.tvLiveAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_anchor_level, "field 'tvLiveAnchorLevel'", TextView.class);
        // The two level views at this line and at the audience level below are bound as plain
        // View, with no class check, unlike the TextView and ImageView beside them.
        target.viewLiveAnchorLevel = Utils.findRequiredView(source, R.id.view_live_anchor_level, "field 'viewLiveAnchorLevel'");
        target.ivLiveAnchorLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_anchor_level, "field 'ivLiveAnchorLevel'", ImageView.class);
        target.constraintLayoutAnchorLevel = Utils.findRequiredViewAsType(source, R.id.constraint_layout_anchor_level, "field 'constraintLayoutAnchorLevel'", ConstraintLayout.class);
        target.tvLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_audience_level, "field 'tvLiveAudienceLevel'", TextView.class);
        target.viewLiveAudienceLevel = Utils.findRequiredView(source, R.id.view_live_audience_level, "field 'viewLiveAudienceLevel'");
        target.ivLiveAudienceLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_audience_level, "field 'ivLiveAudienceLevel'", ImageView.class);
        target.constraintLayoutAudienceLevel = Utils.findRequiredViewAsType(source, R.id.constraint_layout_audience_level, "field 'constraintLayoutAudienceLevel'", ConstraintLayout.class);
        target.tvUserInfoLiveWarning = Utils.findRequiredViewAsType(source, R.id.tv_user_info_live_warning, "field 'tvUserInfoLiveWarning'", TextView.class);
        target.tvUserInfoLiveKickOut = Utils.findRequiredViewAsType(source, R.id.tv_user_info_live_kick_out, "field 'tvUserInfoLiveKickOut'", TextView.class);
        target.tvUserInfoBeLiveBan = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_live_ban, "field 'tvUserInfoBeLiveBan'", TextView.class);
        target.tvUserInfoBeWatchBan = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_watch_ban, "field 'tvUserInfoBeWatchBan'", TextView.class);
        target.tvLinkUserState = Utils.findRequiredViewAsType(source, R.id.tv_link_user_state, "field 'tvLinkUserState'", TextView.class);
        target.llLinkUser = Utils.findRequiredViewAsType(source, R.id.ll_link_user, "field 'llLinkUser'", LinearLayout.class);
        target.tvUserInfoUid = Utils.findRequiredViewAsType(source, R.id.tv_user_info_uid, "field 'tvUserInfoUid'", TextView.class);
        // Both background and state views are found without a class check. Any widget works as
        // long as these ids exist under source.
        target.viewLayoutAvatarBg = Utils.findRequiredView(source, R.id.view_layout_avatar_bg, "field 'viewLayoutAvatarBg'");
        target.viewLinkUserState = Utils.findRequiredView(source, R.id.view_link_user_state, "field 'viewLinkUserState'");
        // The id uses idcard as one word while the field splits IdCard. Only the R.id constant
        // decides which view is fetched.
        target.ivUserInfoIdCardPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_info_idcard_photo, "field 'ivUserInfoIdCardPhoto'", ImageView.class);
        target.ivUserInfoAuthVideo = Utils.findRequiredViewAsType(source, R.id.iv_user_info_auth_video, "field 'ivUserInfoAuthVideo'", ImageView.class);
        target.tvUserInfoHid = Utils.findRequiredViewAsType(source, R.id.tv_user_info_hid, "field 'tvUserInfoHid'", TextView.class);
        target.ivLockAccount = Utils.findRequiredViewAsType(source, R.id.iv_lock_account, "field 'ivLockAccount'", ImageView.class);
        // The two contact containers are FrameLayouts, each paired with its own icon ImageView.
        // Both parts of each pair must be present.
        target.flContactWeChat = Utils.findRequiredViewAsType(source, R.id.fl_contact_we_chat, "field 'flContactWeChat'", FrameLayout.class);
        target.ivContactWeChat = Utils.findRequiredViewAsType(source, R.id.iv_contact_we_chat, "field 'ivContactWeChat'", ImageView.class);
        target.flContactQQ = Utils.findRequiredViewAsType(source, R.id.fl_contact_qq, "field 'flContactQQ'", FrameLayout.class);
        target.ivContactQQ = Utils.findRequiredViewAsType(source, R.id.iv_contact_qq, "field 'ivContactQQ'", ImageView.class);
        target.tvUserInfoBeLock = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_lock, "field 'tvUserInfoBeLock'", TextView.class);
        target.tvUserInfoBeBusiness = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_business, "field 'tvUserInfoBeBusiness'", TextView.class);
        target.tvUserInfoBeLiveLink = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_live_link, "field 'tvUserInfoBeLiveLink'", TextView.class);
        target.tvUserInfoBeLikeliar = Utils.findRequiredViewAsType(source, R.id.tv_user_info_be_likeliar, "field 'tvUserInfoBeLikeliar'", TextView.class);
        target.rvAccountInfo = Utils.findRequiredViewAsType(source, R.id.rv_account_info, "field 'rvAccountInfo'", RecyclerView.class);
        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
        target.tvUserInfoApplyOnline = Utils.findRequiredViewAsType(source, R.id.tv_user_info_apply_online, "field 'tvUserInfoApplyOnline'", TextView.class);
        // Despite the ll prefix, this field is found as a plain View with no class check. The
        // layout may use any widget for it, and the field must accept a View.
        target.llUserInfoApplyOnline = Utils.findRequiredView(source, R.id.ll_user_info_apply_online, "field 'llUserInfoApplyOnline'");
        target.ivSafeCard = Utils.findRequiredViewAsType(source, R.id.iv_safe_card, "field 'ivSafeCard'", ImageView.class);
        target.ivPrivateCard = Utils.findRequiredViewAsType(source, R.id.iv_private_card, "field 'ivPrivateCard'", ImageView.class);
        target.llUserInfoSendGift2 = Utils.findRequiredViewAsType(source, R.id.ll_user_info_send_gift2, "field 'llUserInfoSendGift2'", LinearLayout.class);
        // The photo and video auth fields are cast to TextView even though their names start with
        // view. The layout elements must be TextViews or subclasses.
        target.viewPhotoAuth = Utils.findRequiredViewAsType(source, R.id.view_photo_auth, "field 'viewPhotoAuth'", TextView.class);
        target.viewVideoAuth = Utils.findRequiredViewAsType(source, R.id.view_video_auth, "field 'viewVideoAuth'", TextView.class);
        target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
        target.tvSendDynamic = Utils.findRequiredViewAsType(source, R.id.tv_send_dynamic, "field 'tvSendDynamic'", TextView.class);
        target.tvSendGift2 = Utils.findRequiredViewAsType(source, R.id.tv_send_gift2, "field 'tvSendGift2'", TextView.class);
        // This is the last lookup. Once it succeeds, every field listed above holds a view and the
        // constructor returns a usable binding.
        target.transLayout = Utils.findRequiredViewAsType(source, R.id.trans_layout, "field 'transLayout'", TranslateTextLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied into a local so the null check and all the field writes use one reference. The
        // shared field is cleared only at the end.
        T target = this.target;
        // A null target means unbind() already ran for this binding. A second call stops here with
        // this message instead of writing into fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each field lets the activity stop holding views of a layout it no longer shows.
        // Code that reads one of these fields after this point sees null.
        target.tvUserInfoAdminMark = null;
        target.rvUserInfoAdminMark = null;
        target.llUserInfoAdminMark = null;
        target.tvUserInfoDesc = null;
        target.rvUserInfoDesc = null;
        target.llUserInfoDesc = null;
        target.tvUserInfoFGroups = null;
        target.llUserInfoFGroups = null;
        target.llUserInfoMark = null;
        target.viewUserInfoCover = null;
        target.viewUserInfoMask = null;
        target.viewUserInfoCoverBottom = null;
        target.tvUserInfoRegisterTime = null;
        target.tvUserInfoLikeLiarTip = null;
        target.ivUserInfoVoice = null;
        target.tvUserInfoVoice = null;
        target.llUserInfoVoice = null;
        target.ivUserInfoRecording = null;
        target.tvUserInfoGiveVip = null;
        // The avatar fields are cleared in the same order the constructor set them. The order has
        // no effect, because each write is independent.
        target.ivUserAvatarState = null;
        target.ivUserAvatarBorder = null;
        target.svgaImageView = null;
        target.ivUserAvatarIcon = null;
        target.ivUserAvatarLevel = null;
        target.ivUserAvatarOnline = null;
        target.layoutUserAvatar = null;
        target.ivUserInfoAuthPhoto = null;
        target.tvUserInfoName = null;
        target.ivUserInfoPhotoAuth = null;
        target.ivUserInfoVideoAuth = null;
        target.ivUserInfoIdCardAuth = null;
        target.tvUserInfoHistoryName = null;
        target.llUserInfoName = null;
        target.tvUserInfoMarkName = null;
        target.tvUserInfoSexAndAge = null;
        target.tvUserInfoRole = null;
        target.tvUserInfoWealth = null;
        target.llUserInfoWealth = null;
        target.tvUserInfoCharm = null;
        target.llUserInfoCharm = null;
        target.llUserInfoBase = null;
        target.ivUserInfoLoginTime = null;
        target.tvUserInfoLoginTime = null;
        target.llUserInfoOnlineTime = null;
        target.ivUserInfoDistance = null;
        target.tvUserInfoDistance = null;
        target.llUserInfoLocation = null;
        target.ivUserInfoAddress = null;
        target.tvUserInfoAddress = null;
        target.llUserInfoAddress = null;
        target.llUserInfoTime = null;
        // The ban and complaint text views are cleared one by one. No view state is changed; only
        // the activity's references are removed.
        target.tvUserInfoBanToDynamic = null;
        target.tvUserInfoBannedToPost = null;
        target.tvUserInfoBanToInformation = null;
        target.tvUserInfoBanAccount = null;
        target.tvUserInfoBannedEquipment = null;
        target.tvUserInfoComplain = null;
        target.tvUserInfoBeComplained = null;
        target.tvUserInfoAccount = null;
        target.llUserInfoAccountInfo = null;
        target.tvUserInfoFollowNumTxt = null;
        target.tvUserInfoFollowNum = null;
        target.tvUserInfoFansNumTxt = null;
        target.tvUserInfoFansNum = null;
        target.tvUserInfoGroupNumTxt = null;
        target.tvUserInfoGroupNum = null;
        target.llUserInfoRelationship = null;
        target.tvUserInfoGiftNum = null;
        target.rvUserInfoGift = null;
        target.llUserInfoGift = null;
        target.tvUserInfoSign = null;
        target.tvUserInfoSignHideOrShow = null;
        target.expandTextUserInfoSign = null;
        target.rvUserInfoPhoto = null;
        target.llUserInfoInfo = null;
        target.tvUserInfoBlockInfo = null;
        target.tvUserInfoBlockReport = null;
        target.tvUserInfoBlockCancel = null;
        target.llUserInfoBlock = null;
        // Toolbar and scrolling container references go next. The views themselves are untouched;
        // only the fields are cleared.
        target.ivUserInfoReturn = null;
        target.tvToolBarTitle = null;
        target.ivUserInfoEdit = null;
        target.ivUserInfoEdit2 = null;
        target.ivUserInfoMore = null;
        target.collapsingToolbarLayoutUserInfo = null;
        target.tabUserInfo = null;
        target.appBarUserInfo = null;
        target.vpUserInfo = null;
        target.coordinatorUserInfo = null;
        target.smartRefreshUserInfo = null;
        target.llUserInfoSendDynamic = null;
        target.llUserInfoSendGift = null;
        target.tvUserInfoAttention = null;
        target.llUserInfoAttention = null;
        target.ivUserInfoChatStatus = null;
        target.tvUserInfoChat = null;
        target.llUserInfoChat = null;
        target.llUserInfoBottom = null;
        // The animation and level views are cleared as plain references. Nothing here stops or
        // releases an animation that may still be running.
        target.lottieUserAvatarState = null;
        target.tvLiveAnchorLevel = null;
        target.viewLiveAnchorLevel = null;
        target.ivLiveAnchorLevel = null;
        target.constraintLayoutAnchorLevel = null;
        target.tvLiveAudienceLevel = null;
        target.viewLiveAudienceLevel = null;
        target.ivLiveAudienceLevel = null;
        target.constraintLayoutAudienceLevel = null;
        target.tvUserInfoLiveWarning = null;
        target.tvUserInfoLiveKickOut = null;
        target.tvUserInfoBeLiveBan = null;
        target.tvUserInfoBeWatchBan = null;
        target.tvLinkUserState = null;
        target.llLinkUser = null;
        target.tvUserInfoUid = null;
        target.viewLayoutAvatarBg = null;
        target.viewLinkUserState = null;
        target.ivUserInfoIdCardPhoto = null;
        target.ivUserInfoAuthVideo = null;
        target.tvUserInfoHid = null;
        target.ivLockAccount = null;
        // The contact containers and their icons are cleared together, mirroring how they were
        // bound in pairs.
        target.flContactWeChat = null;
        target.ivContactWeChat = null;
        target.flContactQQ = null;
        target.ivContactQQ = null;
        target.tvUserInfoBeLock = null;
        target.tvUserInfoBeBusiness = null;
        target.tvUserInfoBeLiveLink = null;
        target.tvUserInfoBeLikeliar = null;
        target.rvAccountInfo = null;
        target.tvLinkTitle = null;
        target.tvUserInfoApplyOnline = null;
        target.llUserInfoApplyOnline = null;
        target.ivSafeCard = null;
        target.ivPrivateCard = null;
        target.llUserInfoSendGift2 = null;
        target.viewPhotoAuth = null;
        target.viewVideoAuth = null;
        target.tvIpAddress = null;
        target.tvSendDynamic = null;
        target.tvSendGift2 = null;
        // This is the last field write. A field added to the constructor must also be added above
        // this line, or it keeps its view after unbind().
        target.transLayout = null;
        // Clearing target last marks the binding as spent, so a later unbind() throws at the check
        // above. It also drops this object's own reference to the activity.
        this.target = null;
    }
}
