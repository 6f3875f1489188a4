/*
 * Loads one user's profile and wires the screen's actions to server calls, most of which reload
 * the profile when they succeed. onCreate reads the uid, shows the fast user if one is given,
 * picks the own-profile or other-profile views and the admin rows, then starts getUserInfo,
 * getGiftWall and the dynamics page. getUserInfo uses each reply twice: the bean fills the head
 * through showUserInfo, and readRelation reads the raw JSON for flags, signature, counts and
 * album. Those flags decide the bottom bar, the more-menu labels and the direction of the follow,
 * block and mark calls.
 */
package com.ralbedex.shengmo.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.AccountActivity;
import com.ralbedex.shengmo.activity.XiangXiBeiZhuActivity;
import com.ralbedex.shengmo.activity.ReportActivity;
import com.ralbedex.shengmo.activity.SendDynamicActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.UserGiftWallBean;
import com.ralbedex.shengmo.bean.UserInfoBean;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.fragment.user.OldUserDynamicFragment;
import com.ralbedex.shengmo.kt.adapter.HighGiftAdapter;
import com.ralbedex.shengmo.kt.bean.FastUserBean;
import com.ralbedex.shengmo.kt.bean.NormalMenuItem;
import com.ralbedex.shengmo.kt.ui.activity.AccountLockRecordActivity;
import com.ralbedex.shengmo.kt.ui.activity.BusinessRecordActivity;
import com.ralbedex.shengmo.kt.ui.activity.EditPersonInfoActivity;
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity;
import com.ralbedex.shengmo.kt.ui.activity.LikeliarRecordActivity;
import com.ralbedex.shengmo.kt.ui.activity.UserHistoryTimMessageActivity;
import com.ralbedex.shengmo.kt.ui.adapter.UserInfoPhotoAdapter;
import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2;
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup;
import com.ralbedex.shengmo.kt.ui.view.TranslateTextLayout;
import com.ralbedex.shengmo.kt.util.SpKey;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.HttpListener;
import com.ralbedex.shengmo.net.RequestFactory;
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity;
import com.ralbedex.shengmo.utils.GlideImgManager;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.DisallowViewPager;
import com.ralbedex.shengmo.view.NormalEditPop;
import com.ralbedex.shengmo.view.ScrollExpandTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A user's profile: head, name, sex and age, role, wealth and charm, online state; the bottom bar
 * follows, opens the chat (the server decides whether it may open) and the more-menu holds the
 * user's actions (share, album, report, remark, block ...) and, for an admin, the review ones.
 * Opened with the uid of the user ("uid"); a FastUserBean ("fastUser") shows the head and name at
 * once while the profile loads.
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Key of the user's uid; an intent without it leaves uid empty.
     */
    public static final String EXTRA_UID = "uid";
    /**
     * Read back with getSerializableExtra; a value that is not a FastUserBean is ignored.
     */
    public static final String EXTRA_FAST_USER = "fastUser";
    /**
     * Matched in onActivityResult to reload the profile after the remark screen.
     */
    private static final int REQUEST_REMARK = 3;

    public static void start(Context context, String uid) {
        start(context, uid, null);
    }

    public static void start(Context context, String uid, FastUserBean fastUserBean) {
        // A missing context or an empty uid opens nothing.
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        if (fastUserBean != null) {
            intent.putExtra(EXTRA_FAST_USER, fastUserBean);
        }
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    TextView tvUserInfoAdminMark;
    RecyclerView rvUserInfoAdminMark;
    LinearLayout llUserInfoAdminMark;
    TextView tvUserInfoDesc;
    RecyclerView rvUserInfoDesc;
    LinearLayout llUserInfoDesc;
    TextView tvUserInfoFGroups;
    LinearLayout llUserInfoFGroups;
    LinearLayout llUserInfoMark;
    ImageView viewUserInfoCover;
    View viewUserInfoMask;
    View viewUserInfoCoverBottom;
    TextView tvUserInfoRegisterTime;
    TextView tvUserInfoLikeLiarTip;
    ImageView ivUserInfoVoice;
    TextView tvUserInfoVoice;
    LinearLayout llUserInfoVoice;
    ImageView ivUserInfoRecording;
    TextView tvUserInfoGiveVip;
    ImageView ivUserAvatarState;
    ImageView ivUserAvatarBorder;
    SVGAImageView svgaImageView;
    ImageView ivUserAvatarIcon;
    ImageView ivUserAvatarLevel;
    ImageView ivUserAvatarOnline;
    ConstraintLayout layoutUserAvatar;
    ImageView ivUserInfoAuthPhoto;
    TextView tvUserInfoName;
    ImageView ivUserInfoPhotoAuth;
    ImageView ivUserInfoVideoAuth;
    ImageView ivUserInfoIdCardAuth;
    TextView tvUserInfoHistoryName;
    LinearLayout llUserInfoName;
    TextView tvUserInfoMarkName;
    TextView tvUserInfoSexAndAge;
    TextView tvUserInfoRole;
    TextView tvUserInfoWealth;
    LinearLayout llUserInfoWealth;
    TextView tvUserInfoCharm;
    LinearLayout llUserInfoCharm;
    LinearLayout llUserInfoBase;
    ImageView ivUserInfoLoginTime;
    TextView tvUserInfoLoginTime;
    LinearLayout llUserInfoOnlineTime;
    ImageView ivUserInfoDistance;
    TextView tvUserInfoDistance;
    LinearLayout llUserInfoLocation;
    ImageView ivUserInfoAddress;
    TextView tvUserInfoAddress;
    LinearLayout llUserInfoAddress;
    LinearLayout llUserInfoTime;
    TextView tvUserInfoBanToDynamic;
    TextView tvUserInfoBannedToPost;
    TextView tvUserInfoBanToInformation;
    TextView tvUserInfoBanAccount;
    TextView tvUserInfoBannedEquipment;
    TextView tvUserInfoComplain;
    TextView tvUserInfoBeComplained;
    TextView tvUserInfoAccount;
    LinearLayout llUserInfoAccountInfo;
    TextView tvUserInfoFollowNumTxt;
    TextView tvUserInfoFollowNum;
    TextView tvUserInfoFansNumTxt;
    TextView tvUserInfoFansNum;
    TextView tvUserInfoGroupNumTxt;
    TextView tvUserInfoGroupNum;
    LinearLayout llUserInfoRelationship;
    TextView tvUserInfoGiftNum;
    RecyclerView rvUserInfoGift;
    LinearLayout llUserInfoGift;
    TextView tvUserInfoSign;
    TextView tvUserInfoSignHideOrShow;
    ScrollExpandTextView expandTextUserInfoSign;
    RecyclerView rvUserInfoPhoto;
    LinearLayout llUserInfoInfo;
    TextView tvUserInfoBlockInfo;
    TextView tvUserInfoBlockReport;
    TextView tvUserInfoBlockCancel;
    LinearLayout llUserInfoBlock;
    ImageView ivUserInfoReturn;
    TextView tvToolBarTitle;
    ImageView ivUserInfoEdit;
    ImageView ivUserInfoEdit2;
    ImageView ivUserInfoMore;
    CollapsingToolbarLayout collapsingToolbarLayoutUserInfo;
    TabLayout tabUserInfo;
    AppBarLayout appBarUserInfo;
    DisallowViewPager vpUserInfo;
    CoordinatorLayout coordinatorUserInfo;
    SmartRefreshLayout smartRefreshUserInfo;
    LinearLayout llUserInfoSendDynamic;
    LinearLayout llUserInfoSendGift;
    TextView tvUserInfoAttention;
    LinearLayout llUserInfoAttention;
    ImageView ivUserInfoChatStatus;
    TextView tvUserInfoChat;
    LinearLayout llUserInfoChat;
    LinearLayout llUserInfoBottom;
    LottieAnimationView lottieUserAvatarState;
    TextView tvLiveAnchorLevel;
    View viewLiveAnchorLevel;
    ImageView ivLiveAnchorLevel;
    ConstraintLayout constraintLayoutAnchorLevel;
    TextView tvLiveAudienceLevel;
    View viewLiveAudienceLevel;
    ImageView ivLiveAudienceLevel;
    ConstraintLayout constraintLayoutAudienceLevel;
    TextView tvUserInfoLiveWarning;
    TextView tvUserInfoLiveKickOut;
    TextView tvUserInfoBeLiveBan;
    TextView tvUserInfoBeWatchBan;
    TextView tvLinkUserState;
    LinearLayout llLinkUser;
    TextView tvUserInfoUid;
    View viewLayoutAvatarBg;
    View viewLinkUserState;
    ImageView ivUserInfoIdCardPhoto;
    ImageView ivUserInfoAuthVideo;
    TextView tvUserInfoHid;
    ImageView ivLockAccount;
    FrameLayout flContactWeChat;
    ImageView ivContactWeChat;
    FrameLayout flContactQQ;
    ImageView ivContactQQ;
    TextView tvUserInfoBeLock;
    TextView tvUserInfoBeBusiness;
    TextView tvUserInfoBeLiveLink;
    TextView tvUserInfoBeLikeliar;
    RecyclerView rvAccountInfo;
    TextView tvLinkTitle;
    TextView tvUserInfoApplyOnline;
    View llUserInfoApplyOnline;
    ImageView ivSafeCard;
    ImageView ivPrivateCard;
    LinearLayout llUserInfoSendGift2;
    TextView viewPhotoAuth;
    TextView viewVideoAuth;
    TextView tvIpAddress;
    TextView tvSendDynamic;
    TextView tvSendGift2;
    TranslateTextLayout transLayout;

    /**
     * The profile's uid for every request; empty when the extra is missing.
     */
    String uid = "";
    /**
     * The last profile that parsed. It is null until the first answer, so toChatActivity falls
     * back to the shown name.
     */
    UserInfoBean userInfoBean;
    /** The follow state shown on the bottom bar; changed by the answers of followUser. */
    boolean isFollow;
    /**
     * Taken from is_block. It decides whether the block row shows, the menu's block label and
     * which way editBlock goes.
     */
    boolean isBlock;
    /**
     * Taken from is_likeliar. It decides whether the tip shows and whether editLikeLiar sends 1 or
     * 2.
     */
    boolean isLikeLiar;
    /**
     * Set by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        unbinder = ButterKnife.bind(this);
        uid = getIntent().getStringExtra(EXTRA_UID);
        // A null extra becomes empty, so the requests never get null.
        if (uid == null) {
            uid = "";
        }
        Object fast = getIntent().getSerializableExtra(EXTRA_FAST_USER);
        // The opener's head and name appear before the network answers; getUserInfo replaces them.
        if (fast instanceof FastUserBean) {
            showFastUser((FastUserBean) fast);
        }
        // On the own profile there is no follow and chat bar, but the edit button shows.
        boolean self = SpKey.Companion.isSelf(uid);
        llUserInfoBottom.setVisibility(self ? View.GONE : View.VISIBLE);
        ivUserInfoEdit.setVisibility(self ? View.VISIBLE : View.GONE);
        ivUserInfoReturn.setOnClickListener(v -> finish());
        ivUserInfoMore.setOnClickListener(v -> showMoreMenu());
        ivUserInfoEdit.setOnClickListener(v -> EditPersonInfoActivity.Companion.start(this));
        // Toggles from the current state; isFollow itself changes only when the server accepts.
        llUserInfoAttention.setOnClickListener(v -> attention(!isFollow, false));
        llUserInfoChat.setOnClickListener(v -> isOpenChat());
        tvUserInfoBlockCancel.setOnClickListener(v -> editBlock());
        tvUserInfoBlockReport.setOnClickListener(v -> report());
        llUserInfoGift.setOnClickListener(v -> GiftWallActivity.Companion.start(this, uid));
        llUserInfoSendGift2.setOnClickListener(v -> new GiftPanelPop2(this, 2, uid, uid).showPopupWindow());
        llUserInfoSendDynamic.setOnClickListener(v -> startActivity(new Intent(this, SendDynamicActivity.class)));
        // Row i sends live punishment type i + 1 with its own text, the same types that
        // showAdminLiveOperateMenu sends.
        TextView[] liveRows = {tvUserInfoLiveWarning, tvUserInfoLiveKickOut, tvUserInfoBeLiveBan, tvUserInfoBeWatchBan};
        for (int i = 0; i < liveRows.length; i++) {
            // A copy per loop turn for the lambda.
            int type = i + 1;
            liveRows[i].setOnClickListener(v -> adminOperateLive(type, ((TextView) v).getText().toString()));
        }
        tvUserInfoSignHideOrShow.setOnClickListener(v -> {
            expandTextUserInfoSign.setExpanded(!expandTextUserInfoSign.isExpanded());
            // The label reads the new state after the toggle.
            tvUserInfoSignHideOrShow.setText(expandTextUserInfoSign.isExpanded() ? "收起" : "展开");
        });
        tvUserInfoBeLock.setOnClickListener(v -> AccountLockRecordActivity.Companion.start(this, uid));
        tvUserInfoBeBusiness.setOnClickListener(v -> BusinessRecordActivity.Companion.start(this, uid));
        tvUserInfoBeLikeliar.setOnClickListener(v -> LikeliarRecordActivity.Companion.start(this, uid));
        tvUserInfoAccount.setOnClickListener(v -> startActivity(new Intent(this, AccountActivity.class)
                .putExtra("uid", uid).putExtra("user_name", tvUserInfoName.getText().toString())));
        llUserInfoAdminMark.setVisibility(View.GONE);
        // These rows show only for an admin; readRelation does not change them.
        int admin = SpKey.Companion.isAdmin() ? View.VISIBLE : View.GONE;
        llUserInfoAccountInfo.setVisibility(admin);
        tvUserInfoGiveVip.setVisibility(admin);
        llLinkUser.setVisibility(admin);
        llUserInfoApplyOnline.setVisibility(admin);
        // Hidden until readRelation finds is_block "1".
        llUserInfoBlock.setVisibility(View.GONE);
        // Pull to refresh reloads the profile only; the gift row keeps what getGiftWall gave.
        smartRefreshUserInfo.setOnRefreshListener(layout -> getUserInfo());
        // Three separate requests; their answers may come in any order.
        getUserInfo();
        getGiftWall();
        initPages();
    }

    /** The pages under the profile: the user's dynamics (OldUserDynamicFragment reads the uid extra). */
    private void initPages() {
        // One page, the dynamics; OldUserDynamicFragment gets no arguments here.
        vpUserInfo.setAdapter(new RankMyPagerAdapter(getSupportFragmentManager(),
                Collections.singletonList(getString(R.string.user_info_tab_dynamic)),
                Collections.singletonList(new OldUserDynamicFragment())));
        tabUserInfo.setupWithViewPager(vpUserInfo);
    }

    @Override
    protected void onDestroy() {
        // Unbinds once and clears the handle before the activity goes.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** What the opener knew already: shown until the profile arrives. */
    private void showFastUser(FastUserBean fastUser) {
        tvUserInfoName.setText(fastUser.getNickname());
        tvToolBarTitle.setText(fastUser.getNickname());
        loadHead(fastUser.getHead_pic());
    }

    private void loadHead(String headPic) {
        // default_head shows while loading and when the picture fails.
        GlideImgManager.glideLoader(this, headPic, R.drawable.default_head, R.drawable.default_head,
                ivUserAvatarIcon, 0);
    }

    public void getUserInfo() {
        HttpHelper.getInstance().getUserInfo(uid, new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // Stops the pull-to-refresh spinner on both answers.
                smartRefreshUserInfo.finishRefresh();
                UserInfoBean bean = GsonUtil.GsonToBean(response, UserInfoBean.class);
                // An unreadable reply keeps the last profile on screen and leaves userInfoBean
                // unchanged.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                userInfoBean = bean;
                // showUserInfo runs before readRelation, so readRelation's signature is the last
                // one given to the translation layout.
                showUserInfo(bean.getData());
                readRelation(response);
            }

            @Override
            public void onFail(String msg) {
                smartRefreshUserInfo.finishRefresh();
                ToastUtil.show(getApplicationContext(), msg);
            }
        });
    }

    private void showUserInfo(UserInfoBean.DataBean data) {
        tvUserInfoName.setText(data.getNickname());
        tvToolBarTitle.setText(data.getNickname());
        tvUserInfoUid.setText("ID:" + data.getUid());
        loadHead(data.getHead_pic());
        // Example: sex "2" and age "25" give "♀ 25"; sex "0" with an empty age gives an empty
        // text.
        String sexAndAge = ("1".equals(data.getSex()) ? "♂" : "2".equals(data.getSex()) ? "♀" : "")
                + (TextUtils.isEmpty(data.getAge()) ? "" : " " + data.getAge());
        tvUserInfoSexAndAge.setText(sexAndAge);
        tvUserInfoRole.setText(data.getRole());
        tvUserInfoRole.setVisibility(TextUtils.isEmpty(data.getRole()) ? View.GONE : View.VISIBLE);
        // The new value wins when present, else the old one; when both are empty the row is
        // hidden.
        showValue(tvUserInfoWealth, llUserInfoWealth, data.getWealth_val_new(), data.getWealth_val());
        showValue(tvUserInfoCharm, llUserInfoCharm, data.getCharm_val_new(), data.getCharm_val());
        // Only onlinestate 1 counts as online; any other number shows offline.
        ivUserAvatarOnline.setVisibility(data.getOnlinestate() == 1 ? View.VISIBLE : View.GONE);
        tvUserInfoLoginTime.setText(data.getOnlinestate() == 1 ? "在线" : "离线");
        // An empty or "0" realname hides the id-card badge.
        ivUserInfoIdCardAuth.setVisibility(TextUtils.isEmpty(data.getRealname()) || "0".equals(data.getRealname())
                ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getRole_frame())) {
            // The head frame: an SVGA animation around the head picture.
            String frame = data.getRole_frame();
            try {
                // A frame path that does not start with http is made whole with getCompleteUrl;
                // UserInfoSvgaCompletion gets the decoded result.
                SVGAParser.shareParser().decodeFromURL(new java.net.URL(frame.startsWith("http") ? frame
                        : SpKey.Companion.getCompleteUrl(frame)), new UserInfoSvgaCompletion(this));
            } catch (java.net.MalformedURLException e) {
                // A frame that is not a valid URL hides the frame view.
                svgaImageView.setVisibility(View.GONE);
            }
        }
        // Takes the signature text shown now, which may still be the previous one; readRelation
        // sets it again from the new reply.
        transLayout.initTransText(tvUserInfoSign.getText().toString());
    }

    /** The gifts the user has (the gift wall's answer) in the gift row, with their count; a gift opens the wall. */
    private void getGiftWall() {
        // Pull to refresh does not repeat this request.
        HttpHelper.getInstance().getUserGiftWall(uid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                UserGiftWallBean bean = GsonUtil.GsonToBean(data, UserGiftWallBean.class);
                // Any missing level stops quietly and keeps the row as laid out.
                if (bean == null || bean.getData() == null || bean.getData().getGiftArr() == null) {
                    return;
                }
                // Example: allnum 12 gives the gift-count string followed by " 12".
                tvUserInfoGiftNum.setText(getString(R.string.gift_nums) + " " + bean.getData().getAllnum());
                HighGiftAdapter adapter = new HighGiftAdapter(UserInfoActivity.this, bean.getData().getGiftArr());
                // Every gift opens the gift wall; the position is not used.
                adapter.setOnSimpleItemListener(position -> GiftWallActivity.Companion.start(UserInfoActivity.this, uid));
                rvUserInfoGift.setLayoutManager(new LinearLayoutManager(UserInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rvUserInfoGift.setAdapter(adapter);
            }

            // A failed request shows nothing.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private static void showValue(TextView text, View row, String value, String fallback) {
        String shown = TextUtils.isEmpty(value) ? fallback : value;
        text.setText(shown);
        // Example: value "" with fallback "300" shows 300; when both are empty the row is hidden.
        row.setVisibility(TextUtils.isEmpty(shown) ? View.GONE : View.VISIBLE);
    }

    /**
     * The relation to the signed-in user and the texts of the profile that the reply may carry
     * beside the bean's fields: follow, block, like-liar flags, signature, counts and the album.
     */
    private void readRelation(String response) {
        JSONObject data;
        try {
            // A reply that is not a JSON object, or has no data object, leaves all relation fields
            // as they were.
            data = new JSONObject(response).optJSONObject("data");
        } catch (JSONException e) {
            return;
        }
        if (data == null) {
            return;
        }
        // Only the string "1" counts as true, so a missing key gives false.
        isFollow = "1".equals(data.optString("is_follow"));
        isBlock = "1".equals(data.optString("is_block"));
        isLikeLiar = "1".equals(data.optString("is_likeliar"));
        // The bottom bar follows the fresh isFollow.
        showFollowState();
        llUserInfoBlock.setVisibility(isBlock ? View.VISIBLE : View.GONE);
        tvUserInfoLikeLiarTip.setVisibility(isLikeLiar ? View.VISIBLE : View.GONE);
        // A missing introduce gives an empty signature, which also hides the expand toggle.
        String sign = data.optString("introduce");
        tvUserInfoSign.setText(sign);
        expandTextUserInfoSign.setText(sign);
        tvUserInfoSignHideOrShow.setVisibility(TextUtils.isEmpty(sign) ? View.GONE : View.VISIBLE);
        transLayout.initTransText(sign);
        // Each count shows 0 when its key is absent.
        tvUserInfoFollowNum.setText(data.optString("follow_num", "0"));
        tvUserInfoFansNum.setText(data.optString("fans_num", "0"));
        tvUserInfoGroupNum.setText(data.optString("group_num", "0"));
        // The remark row hides when there is no markname.
        tvUserInfoMarkName.setText(data.optString("markname"));
        tvUserInfoMarkName.setVisibility(TextUtils.isEmpty(data.optString("markname")) ? View.GONE : View.VISIBLE);
        tvUserInfoDistance.setText(data.optString("distance"));
        tvUserInfoAddress.setText(data.optString("city"));
        tvIpAddress.setText(data.optString("ip_address"));
        // A missing album array gives an empty list, and the adapter is still replaced.
        JSONArray photos = data.optJSONArray("photo");
        List<String> photoList = new ArrayList<>();
        for (int i = 0; photos != null && i < photos.length(); i++) {
            photoList.add(photos.optString(i));
        }
        rvUserInfoPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // photo_lock, photo_rule and photo_state go to the album adapter as they came; photo_state
        // defaults to "0".
        rvUserInfoPhoto.setAdapter(new UserInfoPhotoAdapter(this, uid, photoList, data.optString("photo_lock"),
                data.optString("photo_rule"), data.optString("photo_state", "0")));
    }

    private void showFollowState() {
        tvUserInfoAttention.setText(isFollow ? "已关注" : "关注");
        // The selected state switches the button's look.
        llUserInfoAttention.setSelected(isFollow);
    }

    /** Follows (or unfollows) the user; quietly, the user gets no notice of it. */
    void attention(boolean follow, boolean quiet) {
        // isFollow takes the asked state only on success; a failure leaves it as it was and just
        // toasts.
        HttpCodeMsgListener listener = new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                isFollow = follow;
                showFollowState();
                ToastUtil.show(getApplicationContext(), msg);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getApplicationContext(), msg);
            }
        };
        if (quiet) {
            // The quiet call sends no follow flag; attentionByQuiet uses it to follow.
            HttpHelper.getInstance().followUserQuietly(uid, listener);
        } else {
            HttpHelper.getInstance().followUser(follow, uid, listener);
        }
    }

    /** The more-menu of the title bar: the user's actions, and an admin's below them. */
    void showMoreMenu() {
        // Built anew each time, so the labels follow the current isBlock and isLikeLiar.
        List<NormalMenuItem> items = new ArrayList<>();
        // Share is always the first row.
        items.add(new NormalMenuItem(0, getString(R.string.share)));
        // The own profile gets only the album rows; another user's gets follow, group, names,
        // remark, description, block and report.
        if (SpKey.Companion.isSelf(uid)) {
            items.add(new NormalMenuItem(0, getString(R.string.open_photo_album)));
            items.add(new NormalMenuItem(0, getString(R.string.hide_photo_album)));
        } else {
            items.add(new NormalMenuItem(0, getString(R.string.quiet_follow)));
            items.add(new NormalMenuItem(0, getString(R.string.set_grouping)));
            items.add(new NormalMenuItem(0, getString(R.string.history_nickname)));
            items.add(new NormalMenuItem(0, getString(R.string.nickname_remark)));
            items.add(new NormalMenuItem(0, getString(R.string.detail_desc)));
            // While the user is blocked, the block label gains the "取消" prefix.
            items.add(new NormalMenuItem(1, (isBlock ? "取消" : "") + getString(R.string.block)));
            items.add(new NormalMenuItem(1, getString(R.string.report)));
        }
        // Admin rows come after the user's rows, so their positions differ between the own profile
        // and another user's.
        if (SpKey.Companion.isAdmin()) {
            items.add(new NormalMenuItem(1, isLikeLiar ? "取消可疑" : "标记可疑"));
            items.add(new NormalMenuItem(1, "管理备注"));
            items.add(new NormalMenuItem(1, "资料管理"));
            items.add(new NormalMenuItem(1, "直播管理"));
            items.add(new NormalMenuItem(1, "封禁管理"));
            items.add(new NormalMenuItem(1, "官方充值"));
            items.add(new NormalMenuItem(1, "设置商户"));
            items.add(new NormalMenuItem(1, "禁止加群"));
            items.add(new NormalMenuItem(1, "查看消息"));
            items.add(new NormalMenuItem(1, "隐身登录"));
            items.add(new NormalMenuItem(1, "隐身设备"));
            items.add(new NormalMenuItem(1, "恢复主播"));
        }
        showMenu(items);
    }

    private void showMenu(List<NormalMenuItem> items) {
        NormalMenuPopup popup = new NormalMenuPopup(this, items);
        // UserInfoMenuItemListener gets the popup and the list, so it sees each row's label.
        popup.setOnSimpleItemListener(new UserInfoMenuItemListener(this, popup, items));
        popup.showPopupWindow();
    }

    /** A menu whose rows post one action each (the listener gets the row's position). */
    private void showActionMenu(List<NormalMenuItem> items, com.ralbedex.shengmo.utils.OnSimpleItemListener onItem) {
        NormalMenuPopup popup = new NormalMenuPopup(this, items);
        popup.setOnSimpleItemListener(pos -> {
            // The pop closes before the action runs.
            popup.dismiss();
            onItem.onItemListener(pos);
        });
        popup.showPopupWindow();
    }

    /** Tells the answer's message; a success reloads the profile. */
    private HttpCodeMsgListener reloadOnSuccess() {
        // Shared by most actions: it toasts the answer's message and, on success, reads the
        // profile again so the flags and labels update.
        return new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(getApplicationContext(), msg);
                getUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getApplicationContext(), msg);
            }
        };
    }

    private HttpListener reloadOnSuccessListener() {
        HttpCodeMsgListener listener = reloadOnSuccess();
        return new HttpListener() {
            @Override
            public void onSuccess(String response) {
                // If the response is not JSON, the toast gets an empty message.
                String msg = "";
                try {
                    msg = new JSONObject(response).optString("msg");
                } catch (JSONException ignored) {
                }
                listener.onSuccess(response, msg);
            }

            @Override
            public void onFail(String msg) {
                // HttpListener gives no code, so 0 is passed.
                listener.onFail(0, msg);
            }
        };
    }

    /** An input pop whose confirmed text goes to onText (empty text is refused). */
    private void showEditPop(String title, String info, OnText onText) {
        // info prefills the field; adminMark passes the current mark.
        NormalEditPop pop = new NormalEditPop.Builder(this).setTitle(title).setInfo(info).build();
        pop.setOnPopClickListener(new NormalEditPop.OnPopClickListener() {
            @Override
            public void cancelClick() {
                pop.dismiss();
            }

            @Override
            public void confirmClick(String edit) {
                // Input of only whitespace is refused, and the pop stays open.
                if (TextUtils.isEmpty(edit.trim())) {
                    ToastUtil.show(getApplicationContext(), "请输入内容");
                    return;
                }
                pop.dismiss();
                // Example: "  friends " reaches onText as "friends".
                onText.onText(edit.trim());
            }
        });
        pop.showPopupWindow();
    }

    /**
     * Receives showEditPop's confirmed, trimmed text.
     */
    interface OnText {
        void onText(String text);
    }

    /** Fetches the share text and link of this profile and hands them to the system share. */
    void showShareWay() {
        HttpHelper.getInstance().getShareInfo(1, uid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject share = null;
                try {
                    share = new JSONObject(data).optJSONObject("data");
                } catch (JSONException ignored) {
                }
                // No data object, no share sheet.
                if (share == null) {
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, share.optString("title"));
                // The shared text is the content, a space and the link.
                send.putExtra(Intent.EXTRA_TEXT, share.optString("content") + " " + share.optString("url"));
                startActivity(Intent.createChooser(send, getString(R.string.share)));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getApplicationContext(), msg);
            }
        });
    }

    /** "1" opens the own album to everybody, "2" hides it. */
    void editPhotoLimit(String state) {
        HttpHelper.getInstance().editPhotoLimit(state, reloadOnSuccess());
    }

    void report() {
        ReportActivity.start(this, uid);
    }

    void attentionByQuiet() {
        // The quiet follow always follows; it never unfollows.
        attention(true, true);
    }

    /** Puts the followed user into a group of the own follow list, named by the user. */
    void subGroup() {
        // The name typed in the pop becomes the group; the profile reloads on success.
        showEditPop(getString(R.string.set_grouping), "", name ->
                HttpHelper.getInstance().setFollowGroup(uid, name, reloadOnSuccess()));
    }

    /** The nicknames the user had before, one a line. */
    void seeHistoryNickName() {
        HttpHelper.getInstance().getHistoryNickname(uid, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String data, String msg) {
                List<NormalMenuItem> names = new ArrayList<>();
                try {
                    // Items may be objects with a nickname or plain strings; both kinds are read.
                    JSONArray list = new JSONObject(data).optJSONArray("data");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        names.add(new NormalMenuItem(0, item == null ? list.optString(i) : item.optString("nickname")));
                    }
                } catch (JSONException ignored) {
                }
                // A bad or empty list only toasts.
                if (names.isEmpty()) {
                    ToastUtil.show(getApplicationContext(), "暂无历史昵称");
                    return;
                }
                // The first name of the list also shows in the history row.
                tvUserInfoHistoryName.setText(names.get(0).getContent());
                tvUserInfoHistoryName.setVisibility(View.VISIBLE);
                // The list is for reading only; tapping a name just closes it.
                showActionMenu(names, pos -> { });
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getApplicationContext(), msg);
            }
        });
    }

    /** The remark screen posts the name; 200 comes back when it is saved. */
    void setRemark() {
        // Hands over the current remark so the screen starts with it.
        startActivityForResult(new Intent(this, XiangXiBeiZhuActivity.class).putExtra("fuid", uid)
                .putExtra("name", tvUserInfoMarkName.getText().toString()), REQUEST_REMARK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 of the remark request reloads the profile.
        if (requestCode == REQUEST_REMARK && resultCode == 200) getUserInfo();
    }

    void setDesc() {
        // The trimmed description is sent, and the profile reloads on success.
        showEditPop(getString(R.string.detail_desc), "", desc ->
                HttpHelper.getInstance().setMarkDesc(uid, desc, reloadOnSuccess()));
    }

    /** blockUser hands the answer's msg. */
    void editBlock() {
        HttpCodeMsgListener listener = reloadOnSuccess();
        // Sends the opposite of isBlock; the reload then sets isBlock from the server.
        HttpHelper.getInstance().blockUser(uid, !isBlock, new HttpListener() {
            @Override
            public void onSuccess(String msg) {
                // blockUser's text serves as both the data and the toast message.
                listener.onSuccess(msg, msg);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(0, msg);
            }
        });
    }

    /** 1 marks the user as a possible liar, 2 takes the mark off. */
    void editLikeLiar() {
        HttpHelper.getInstance().editLikeLiar(uid, isLikeLiar ? 2 : 1, reloadOnSuccessListener());
    }

    /** Deletes what breaks the rules: 1 head picture, 2 nickname, 3 signature, 4 album. */
    void delIllegallyUserInfo(int type) {
        HttpHelper.getInstance().delIllegallyUserInfo(uid, type, reloadOnSuccess());
    }

    void editJoinGroup() {
        HttpHelper.getInstance().editJoinGroup(uid, reloadOnSuccess());
    }

    void adminMark() {
        // The pop opens with the current mark so it can be edited.
        showEditPop("管理备注", tvUserInfoAdminMark.getText().toString(), mark ->
                HttpHelper.getInstance().setAdminMark(uid, mark, reloadOnSuccess()));
    }

    /** Live-room punishments: warning, kick out, ban from streaming, ban from watching. */
    void showAdminLiveOperateMenu() {
        List<NormalMenuItem> items = new ArrayList<>();
        items.add(new NormalMenuItem(1, "直播警告"));
        items.add(new NormalMenuItem(1, "踢出直播间"));
        items.add(new NormalMenuItem(1, "禁止开播"));
        items.add(new NormalMenuItem(1, "禁止观看"));
        // Example: the third row sends type 3 with its label as the content.
        showActionMenu(items, pos -> adminOperateLive(pos + 1, items.get(pos).getContent()));
    }

    /** One live-room punishment (type 1 to 4, in the order above) with its words; the menu and the team's rows. */
    void adminOperateLive(int type, String content) {
        HttpHelper.getInstance().adminOperateLive(type, uid, content, 0, toastOperated());
    }

    /** Toasts "操作成功", or the answer's msg. */
    private HttpCodeListener toastOperated() {
        // For actions that change nothing shown: it toasts and does not reload.
        return new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(getApplicationContext(), "操作成功");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(getApplicationContext(), msg);
            }
        };
    }

    /** Which data to delete; the rows go through the same menu listener as the more-menu. */
    void showAdminDataOperateMenu() {
        List<NormalMenuItem> items = new ArrayList<>();
        items.add(new NormalMenuItem(1, "删除头像"));
        items.add(new NormalMenuItem(1, "删除昵称"));
        items.add(new NormalMenuItem(1, "删除签名"));
        items.add(new NormalMenuItem(1, "删除相册"));
        // The rows follow the order of delIllegallyUserInfo's types 1 to 4.
        showMenu(items);
    }

    /** The bans, in the order of the ban types of banUserStatus (1 to 5). */
    void showAdminBanPop() {
        List<NormalMenuItem> items = new ArrayList<>();
        // The first row takes the dynamic-ban row's text when that row has any, else the default
        // label.
        items.add(new NormalMenuItem(1, tvUserInfoBanToDynamic.getText().length() > 0 ? tvUserInfoBanToDynamic.getText().toString() : "禁止发动态"));
        items.add(new NormalMenuItem(1, "禁言"));
        items.add(new NormalMenuItem(1, "禁止修改资料"));
        items.add(new NormalMenuItem(1, "封禁账号"));
        items.add(new NormalMenuItem(1, "封禁设备"));
        // Example: the fourth row sends ban type 4.
        showActionMenu(items, pos -> HttpHelper.getInstance().banUserStatus(uid, pos + 1, reloadOnSuccessListener()));
    }

    /** An admin's official recharge of the user's wallet, in beans. */
    void showAdminRechargeMenu() {
        showEditPop("官方充值", "", num -> {
            // Digits only, so "12a" or "-5" is refused with a toast; showEditPop has already
            // closed the pop.
            if (!num.matches("\\d+")) {
                ToastUtil.show(getApplicationContext(), "请输入数量");
                return;
            }
            HttpHelper.getInstance().officialRecharge(uid, num, reloadOnSuccess());
        });
    }

    void setBusinessState() {
        // Reloads the profile on success so the shown state follows.
        HttpHelper.getInstance().setBusinessState(uid, reloadOnSuccess());
    }

    void stealthLogin() {
        // Toast only; the profile is not reloaded.
        HttpHelper.getInstance().stealthLogin(uid, toastOperated());
    }

    void watchHistoryMessage() {
        UserHistoryTimMessageActivity.Companion.start(this, uid);
    }

    void changeHiddenState() {
        HttpHelper.getInstance().changeHiddenState(uid, reloadOnSuccess());
    }

    void resumeAnchor() {
        HttpHelper.getInstance().resumeAnchor(uid, reloadOnSuccess());
    }

    /** Asks the server whether the chat with the user may open (UserInfoRequestCallback decides). */
    void isOpenChat() {
        Map<String, String> map = new HashMap<>();
        // Both sides of the chat go to the server: the signed-in user and this profile's user.
        map.put("uid", MyApp.uid);
        map.put("otheruid", uid);
        // UserInfoRequestCallback holds this activity for the answer.
        RequestFactory.getRequestManager().post(HttpUrl.GetOpenChatRestrictAndInfo, map, new UserInfoRequestCallback(this));
    }

    /** Opens the one-to-one chat with the user (the server's answer allowed it). */
    void toChatActivity(String s) {
        // The name comes from the last parsed profile, else from the name on screen, which is the
        // fast user's if one was given.
        TIMC2CChatActivity.Companion.start(this, uid, userInfoBean != null && userInfoBean.getData() != null
                ? userInfoBean.getData().getNickname() : tvUserInfoName.getText().toString());
    }

}
