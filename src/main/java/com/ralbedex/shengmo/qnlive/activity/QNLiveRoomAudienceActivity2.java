/*
 * Runs the viewer side of a live room. It plays the anchor's stream with IjkMediaPlayer on a
 * TextureView and joins the room's IM group. Custom group and one-to-one messages arrive over
 * EventBus and update the top bar, chat list, gift animations, PK view, red envelopes and this
 * viewer's own role and mute fields. Most per-user state, including levels, admin flags, mute
 * state and the RTC room token, is filled in only when this user's own joinAvChatRoom message
 * arrives, so chat badges and link-mic depend on it. Linking with the anchor uses IM signaling
 * invites and then a QNRTC client that is created on the first link, joins with that token,
 * publishes local tracks and pauses the player; leaving restores playback. The heartbeat timer,
 * group listeners and chat clicks start only after the group join succeeds, and onDestroy tears
 * these down.
 */
package com.ralbedex.shengmo.qnlive.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.tiui.TiPanelLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.activity.BannerWebActivity;
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity;
import com.ralbedex.shengmo.activity.ReportActivity;
import com.ralbedex.shengmo.activity.ranking.LiveRankingActivity;
import com.ralbedex.shengmo.application.MyApp;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.BeanIcon;
import com.ralbedex.shengmo.bean.LiveAnchorStateBean;
import com.ralbedex.shengmo.http.HttpUrl;
import com.ralbedex.shengmo.kt.bean.NormalMenuItem;
import com.ralbedex.shengmo.kt.bean.NormalShareBean;
import com.ralbedex.shengmo.kt.listener.OnSimplePopListener;
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity;
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity;
import com.ralbedex.shengmo.kt.ui.activity.LiveAdminOperateActivity;
import com.ralbedex.shengmo.kt.ui.activity.MyLiveLevelActivity;
import com.ralbedex.shengmo.kt.ui.view.LiveAuTaskRankPop;
import com.ralbedex.shengmo.kt.ui.view.LiveAudienceTaskPop;
import com.ralbedex.shengmo.kt.ui.view.LiveBlindBoxRulePop;
import com.ralbedex.shengmo.kt.ui.view.LiveBuyTicketPop;
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRankPop;
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop;
import com.ralbedex.shengmo.kt.ui.view.LiveLinkMicUserPop;
import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop;
import com.ralbedex.shengmo.kt.ui.view.LivePkTopAudiencePop;
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup;
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop;
import com.ralbedex.shengmo.kt.ui.view.QNConversationPop;
import com.ralbedex.shengmo.kt.ui.view.SignAnchorPop;
import com.ralbedex.shengmo.kt.util.NormalUtilKt;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpCodeMsgListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.net.LiveHttpHelper;
import com.ralbedex.shengmo.qnlive.bean.CloudCustomDataBean;
import com.ralbedex.shengmo.qnlive.ui.QNLiveRtcLayout;
import com.ralbedex.shengmo.qnlive.ui.QNPkViewLayout;
import com.tencent.qcloud.tim.tuikit.live.base.Config;
import com.ralbedex.shengmo.qnlive.utils.LiveMessageHelper;
import com.ralbedex.shengmo.qnlive.utils.PermissionChecker;
import com.ralbedex.shengmo.qnlive.utils.TimLiveRoomHelper;
import com.ralbedex.shengmo.qnlive.utils.ToastUtils;
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop2;
import com.ralbedex.shengmo.timlive.view.GiftRankingListPop;
import com.ralbedex.shengmo.timlive.view.LiveAnchorSettingPop;
import com.ralbedex.shengmo.timlive.view.LiveRedEnvelopesPop;
import com.ralbedex.shengmo.timlive.view.LiveRoomHeadPop;
import com.ralbedex.shengmo.timlive.view.SendLiveRedEnvelopesPop;
import com.ralbedex.shengmo.utils.CropUtils;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.LogUtil;
import com.ralbedex.shengmo.utils.OnSimpleItemListener;
import com.ralbedex.shengmo.utils.PhotoUploadTask;
import com.ralbedex.shengmo.utils.PhotoUploadUtils;
import com.ralbedex.shengmo.utils.SharedPreferencesUtils;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.ralbedex.shengmo.view.NormalTipsPop;
import com.ralbedex.shengmo.zdyview.CountDownButton;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tormeria.beauty.utils.MhDataManager;
import com.tormeria.beauty.views.TormeRiaBeautyControl;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.droid.rtc.QNAudioQualityPreset;
import com.qiniu.droid.rtc.QNCameraSwitchResultCallback;
import com.qiniu.droid.rtc.QNCameraVideoTrack;
import com.qiniu.droid.rtc.QNCameraVideoTrackConfig;
import com.qiniu.droid.rtc.QNClientEventListener;
import com.qiniu.droid.rtc.QNConnectionDisconnectedInfo;
import com.qiniu.droid.rtc.QNConnectionState;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNLiveStreamingErrorInfo;
import com.qiniu.droid.rtc.QNLiveStreamingListener;
import com.qiniu.droid.rtc.QNLocalTrack;
import com.qiniu.droid.rtc.QNMediaRelayState;
import com.qiniu.droid.rtc.QNMicrophoneAudioTrack;
import com.qiniu.droid.rtc.QNMicrophoneAudioTrackConfig;
import com.qiniu.droid.rtc.QNPublishResultCallback;
import com.qiniu.droid.rtc.QNRTC;
import com.qiniu.droid.rtc.QNRTCClient;
import com.qiniu.droid.rtc.QNRTCEventListener;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteAudioTrack;
import com.qiniu.droid.rtc.QNRemoteTrack;
import com.qiniu.droid.rtc.QNRemoteVideoTrack;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrack;
import com.qiniu.droid.rtc.QNVideoCaptureConfigPreset;
import com.qiniu.droid.rtc.QNVideoEncoderConfig;
import com.qiniu.droid.rtc.QNVideoFrameListener;
import com.qiniu.droid.rtc.QNVideoFrameType;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.qiniu.droid.rtc.model.QNImage;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.custom.Constents;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.tuikit.live.bean.LinkMicStateBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveChangeInfoChatRoom;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveCreateAvChatRoom;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveHistoryMessageBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveJoinAvChatRoom;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveManagerChangeBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveUserData;
import com.tencent.qcloud.tim.tuikit.live.bean.LiveWatchAvChatRoom;
import com.tencent.qcloud.tim.tuikit.live.bean.OtherLiveRoomEvent;
import com.tencent.qcloud.tim.tuikit.live.bean.PkChatRoomBean;
import com.tencent.qcloud.tim.tuikit.live.bean.PkInfoBean;
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage;
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.component.common.CircleImageView;
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager;
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout;
import com.tencent.qcloud.tim.tuikit.live.component.gift.GiftPanelDelegate;
import com.tencent.qcloud.tim.tuikit.live.component.gift.LiveGiftPanel;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.DefaultGiftAdapterImp;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoDataHandler;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftPanelViewImp;
import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog;
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout;
import com.tencent.qcloud.tim.tuikit.live.component.like.LikeFrequencyControl;
import com.tencent.qcloud.tim.tuikit.live.component.link.ChooseLinkTypePanel;
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;
import com.tencent.qcloud.tim.tuikit.live.component.other.LiveNormalTipPanel;
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.GiftMessage;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMessageSignBean;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.ClearScreenConstraintLayout;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.SlideDirection;
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements the EasyPermissions callbacks so that permission requests made for the camera and
 * album routes report back into onPermissionsGranted and onPermissionsDenied, tagged with the
 * request codes defined below.
 */
public class QNLiveRoomAudienceActivity2 extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.layout_top_toolbar)
    TopToolBarLayout mLayoutTopToolBar;
    @BindView(R.id.layout_bottom_toolbar)
    BottomToolBarLayout mLayoutBottomToolBar;
    @BindView(R.id.layout_chat)
    ChatLayout mLayoutChatMessage;
    @BindView(R.id.lottie_animator_layout)
    GiftAnimatorLayout mGiftAnimatorLayout;
    @BindView(R.id.heart_layout)
    HeartLayout heartLayout;
    /**
     * Created lazily on the first like in clickLikeFrequencyControl. It decides which taps
     * actually send a praise message and a like report; every tap still animates a heart.
     */
    private LikeFrequencyControl mLikeFrequencyControl;
    LiveGiftPanel liveGiftPanel;
    @BindView(R.id.view_danmaku)
    DanmakuView viewDanmaku;
    /**
     * Created in onCreate and destroyed in onDestroy. handlerDanmuMessage null-checks it before
     * adding a danmaku entry.
     */
    private DanmakuManager mDanmakuManager;
    LiveInfoPop liveInfoPop;
    /**
     * Root layout that supports the slide-to-clear gesture. initClearScreenLayout registers the
     * chat list and gift animation layer as the views it hides.
     */
    @BindView(R.id.root_view)
    ClearScreenConstraintLayout mRootView;
    /**
     * Anchor user id taken from the "anchorId" intent extra. It is the target of link-mic invites,
     * the subject of most HTTP calls, and is used to tell the anchor's RTC video apart from other
     * linked users.
     */
    private String mAnchorId;
    private boolean mStreamingStopped;
    private QNSurfaceView mRemoteVideoSurfaceView;
    /**
     * Room id from the "roomId" intent extra. It doubles as the IM group id that joinGroup,
     * quitGroup and message filtering compare against, and it is parsed to an int when the float
     * window is opened.
     */
    private String mRoomId;
    @BindView(R.id.layout_live_manager)
    LiveManagerLayout layoutLiveManager;
    @BindView(R.id.group_live)
    Group groupLive;
    @BindView(R.id.fl_video_view)
    FrameLayout flVideoView;
    //隐藏控件

    int mSerialNum;//流名
    Context mContext;
    @BindView(R.id.ti_panel)
    TiPanelLayout tiPanel;
    @BindView(R.id.mh_panel)
    TormeRiaBeautyControl mHhPanel;
    /**
     * Heartbeat timer set by startHeaderReport once the group join succeeds, and cancelled in
     * onDestroy through stopHeaderReport.
     */
    Timer mTimer;

    //---------------------------------------------------------------------------------------
    public static final String CHOOSE_PHOTO = "从相册中选择";
    public static final String TAKE_PHOTO = "拍照";
    /**
     * Request codes for startActivityForResult. Album and camera results are both forwarded to
     * UCrop under CROP_REQUEST_CODE, whose result is then uploaded.
     */
    private static final int ALBUM_REQUEST_CODE = 1;

    private static final int CAMERA_REQUEST_CODE = 2;

    private static final int CROP_REQUEST_CODE = 4;

    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Permission request codes for EasyPermissions. onPermissionsGranted branches on them to
     * resume the photo action that asked for the permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 6;//相机和读写权限

    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO = 7;//读写权限

    private static final int MY_PERMISSIONS_REQUEST_SELECT_PHONE = 8;//读写权限

    /**
     * Camera output file and its Uri. They are kept in fields because the camera result intent
     * does not return the output location, so onActivityResult reads cropUri to start cropping.
     */
    private File cropImage;
    private Uri cropUri;

    /**
     * Set only by showGiftPanel. handlerGiftMessage refreshes its level progress and balance when
     * a gift sent by this user is broadcast while the panel is showing.
     */
    GiftPanelViewImp giftPanelView;
    /**
     * Role and level strings start null and are filled from this user's joinAvChatRoom message or
     * from later userData and changeInfo messages; flags use "1" for set and "0" for not set.
     */
    private String live_user_role;
    String audienceLevel;
    String anchorLevel;
    String is_admin;
    String is_group_admin;
    String wealth_val_switch;
    String wealth_val;

    String livePoster;
    String liveTitle;
    /**
     * Selects the upload endpoint and the result parsing in MyHandler: 0 posts to fileUpload, 1
     * posts to filePhoto. showChoosePhoto sets it to 1 before opening the album.
     */
    int picFlag;
    /**
     * Image host prefix read from preferences under "image_host"; MyHandler prefixes uploaded
     * paths with it.
     */
    String imgpre;
    NormalTipsPop invitePop;
    LiveLinkMicUserPop liveLinkMicUserPop;
    NormalMenuPopup normalMenuPopup;
    //----------------------------------------------------------------
    private Semaphore captureStoppedSem = new Semaphore(1);
    QNMicrophoneAudioTrack mMicrophoneAudioTrack;

    // 当前禁音状态
    private volatile boolean mIsMicrophoneOn = true;
    // 当前禁音状态
    private volatile boolean mIsSpeakerOn = true;
    /**
     * Holds the microphone and camera tracks created in initQNLocalTrack. A normal link publishes
     * and unpublishes the whole list, while manager speak uses only the microphone track.
     */
    List<QNLocalTrack> mQNLocalTrackList;

    /**
     * Latest published remote tracks per remote user id. An entry is replaced on each publish
     * event and removed when that user unpublishes.
     */
    HashMap<String, List<QNRemoteTrack>> mRemoteTrackMap;

    QNCameraVideoTrack mCameraVideoTrack;



    QNRTCSetting setting;

    //-------------------------------------------------------------------------



    //用来标记视频禁用状态
    boolean isVideoMute = false;
    /**
     * Microphone mute flag. It is applied to the microphone track whenever a publish succeeds and
     * whenever the setting popup toggles audio; manager speak resets it to false.
     */
    boolean isAudioMute = false;
    //用来标记是否是前置
    boolean isFrontCamera = true;
    /**
     * RTC room token delivered in this user's own joinAvChatRoom message. startLink joins the
     * QNRTC room with it, so a link started before that message arrives joins with a null token.
     */
    private String mRoomToken;
    String roomToken = "";
    /**
     * Receives upload results posted by PhotoUploadTask; MyHandler holds this activity only
     * weakly.
     */
    private Handler handler = new MyHandler(this);
    /**
     * Task badge built inside updateBottomFunctionLayout and replaced on every rebuild. It is null
     * until the first rebuild, which is why updateTaskScheduleView checks it.
     */
    TextView mTvTask;
    /**
     * Set when the IM group join succeeds, including the error code that is treated as success.
     * onBackPressed uses it to choose the float window over a plain finish.
     */
    boolean isJoinRoom = false;
    //禁言
    String isNoTalking = "0";
    /**
     * Kept as fields because the same instances are handed to TimLiveRoomHelper.initListener;
     * unInitGroupListener removes them through the helper.
     */
    TimLiveRoomHelper.OnTimLiveListener mLiveGroupListener;
    TimLiveRoomHelper.OnTimSignalingListener mSignalingListener;
    /**
     * True from the moment this viewer's RTC publish succeeds until the RTC connection drops.
     * updateBottomFunctionLayout reads it to show the link-only buttons.
     */
    boolean mIsBeingLinkMic = false;
    /**
     * QNRTC client, null until the first link. onDestroy leaves the room and deinitialises QNRTC
     * only when it was created.
     */
    QNRTCClient mQNClient;
    String taskSchedule = "";
    /**
     * Moves 1→2 when the invite is sent, 2→1 on cancel, reject or timeout, to 3 once the RTC
     * connection is up, and 3→1 in stopLinkMic. LiveLinkMicUserPop receives it to draw its button.
     */
    int linkState = 1;//1未申请 2申请中 3连麦中
    @BindView(R.id.qn_live_ric_layout)
    QNLiveRtcLayout qnLiveRtcLayout;
    boolean isOpenCamera = true;
    @BindView(R.id.playing_player_view)
    PLVideoView playingPlayerView;

    /**
     * isTicket is true when the intent carried a nonzero limitTime, i.e. a paid room with a free
     * preview; isBuyTicket turns true only after a successful purchase. onBackPressed finishes the
     * room while a ticket is required but not bought.
     */
    boolean isTicket = false;
    boolean isBuyTicket = false;
    @BindView(R.id.count_down_bt_ticket)
    CountDownButton countDownBtTicket;

    /**
     * Created lazily by getLiveRedBagList and replaced wholesale on each successful fetch. Indexes
     * passed by the top bar's red envelope clicks point into this list.
     */
    LinkedList<LiveRedEnvelopesBean.DataBean> redEnvelopesList;
    /**
     * Level and fan-club badge data. It is updated by join, userData and changeInfo messages and
     * copied into every chat entity this viewer sends.
     */
    LiveMessageSignBean mLiveMessageSignBean;
    /**
     * True when the link was started through the manager-speak route. Publishing and unpublishing
     * then use only the microphone track, and no local video surface is shown.
     */
    boolean isManagerSpeak = false;
    /**
     * Free preview length in seconds from the "limitTime" intent extra; 0 means the room has no
     * ticket.
     */
    private int limitTime;
    @BindView(R.id.layout_pk_view)
    QNPkViewLayout layoutPkView;
    /**
     * Id returned by the signaling invite in requestLink; cancelRequestLink needs it to withdraw
     * that invite.
     */
    String inviteId = "";
    String name_color;
    /**
     * Last user card opened. followAnchor refreshes it when it is still showing so the follow
     * button matches the new state.
     */
    LiveRoomHeadPop headPop;
    /**
     * Guards getLiveHistoryMessage so the history is requested at most once per activity, even
     * though each matching promptContent message asks for it.
     */
    boolean isLoadHistory = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to run before any bound view is touched, and every init call below
        // relies on those bindings.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_qn_live_room_audience);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        ButterKnife.bind(this);
        // Registers receiveLiveEvent and any other subscriber methods; onDestroy unregisters, so
        // messages stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        mDanmakuManager = new DanmakuManager(this);
        mDanmakuManager.setDanmakuView(viewDanmaku);
        mContext = this;
        // Keeps the screen on while watching. On API 27 and above the activity also asks to turn
        // the screen on when shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(true);
        }
        imgpre = SharedPreferencesUtils.geParam(this, "image_host", "");
        //房间号
        mRoomId = getIntent().getStringExtra("roomId");
        //主播id
        mAnchorId = getIntent().getStringExtra("anchorId");
        limitTime = getIntent().getIntExtra("limitTime", 0);
        // FLAG_SECURE blocks screenshots and screen recording of this window for everyone except
        // users whose MyApp.isAdmin is "1".
        if (!"1".equals(MyApp.isAdmin)) {
            //设置录屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        mLiveMessageSignBean = new LiveMessageSignBean();

        // Initialisation order: the player's surface listener is registered before the toolbars,
        // so playback starts as soon as the TextureView's surface exists. joinGroup is
        // asynchronous, and its success path adds the group listener and heartbeat later. The PK
        // and manager listeners are set here synchronously, before any join message can show those
        // views.
        initQNRTCEngine();
        initIJKPlayer();
        initBottomToolBar();
        initTopToolBar();
        initClearScreenLayout();
        initTicketView();
        initRTCLayout();
        initLiveManagerLayout();
        joinGroup();
        initPkViewLayout();

    }

    /**
     * 清屏手势
     */
    private void initClearScreenLayout() {
        // Only the chat list and gift animation layer are hidden by a left slide. A left back
        // gesture goes through onBackPressed, so the ticket and float-window rules apply, and a
        // double tap counts as a like.
        mRootView.addClearViews(mLayoutChatMessage, mGiftAnimatorLayout);
        mRootView.setSlideDirection(SlideDirection.LEFT);
        mRootView.setOnOtherEventListener(new ClearScreenConstraintLayout.OnOtherEventListener() {
            @Override
            public void onLeftBack() {
                onBackPressed();
            }

            @Override
            public void onDoubleClick() {
                clickLikeFrequencyControl();
            }
        });
        // Clearing the screen also hides the live notice, and restoring shows it again, keeping
        // the notice in step with the cleared layers.
        mRootView.setOnSlideListener(new ClearScreenConstraintLayout.OnSlideClearListener() {
            @Override
            public void onCleared() {
                mLayoutTopToolBar.hideLiveNoticeViewWithClear();
            }

            @Override
            public void onRestored() {
                mLayoutTopToolBar.showLiveNoticeViewWithClear();
            }
        });
    }

    /**
     * Called only after the group join succeeds. Tapping a sender in the chat list opens that
     * user's card.
     */
    void initChatMessageLayout() {
        mLayoutChatMessage.setOnChatLayoutItemClickListener(new ChatLayout.OnChatLayoutItemClickListener() {
            @Override
            public void onChatUserItemClick(String uid) {
                showAudienceCard(uid);
            }
        });
    }

    void initRTCLayout() {
        qnLiveRtcLayout.setOnQNLiveRtcListener(new QNLiveRtcLayout.OnQNLiveRtcListener() {
            @Override
            public void showCard(String uid) {

            }

            @Override
            public void doSurfaceRender(QNTrack track, QNSurfaceView surfaceView) {

            }
        });
    }

    //连麦渲染
    private void initQNEngineRenderingFrame() {
        // The RTC engine, client and local tracks are created once, on the first link. Later links
        // reuse the same client and tracks, which keeps initQNLocalTrack from adding the same
        // tracks to the list again.
        if (mQNClient == null) {
            initQNRTC();
            initQNLocalTrack();
        }
    }


    /**
     * 获取采集信号量
     */
    private void startCaptureAfterAcquire() {
        // acquire blocks the calling thread until the semaphore's single permit is free. An
        // interrupt is only printed, and the method then returns without holding the permit.
        try {
            captureStoppedSem.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗选择本地还是拍照
     */
    private void showSelectPic() {
        // Action sheet whose two items are matched by their label text: the camera item goes
        // through tryToTakePhone and the album item through tryToChoosePhone, each of which checks
        // permissions first.
        new AlertView(null, null, "取消", null,
                new String[]{TAKE_PHOTO, CHOOSE_PHOTO},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position, String text) {
                //设置头像
                if (text.equals(TAKE_PHOTO)) {
                    tryToTakePhone();
                } else if (text.equals(CHOOSE_PHOTO)) {
                    tryToChoosePhone();
                }
            }
        }).show();

    }

    public void showLiveAnchorPreViewSettingPop() {
        // The state bean gives the popup the current mute and camera flags so it can draw the
        // toggles; this constructor variant passes true as the last argument.
        LiveSettingStateBean stateBean = new LiveSettingStateBean(isAudioMute, isVideoMute, isFrontCamera);
        LiveAnchorSettingPop pop = new LiveAnchorSettingPop(this, stateBean, true);
        pop.showPopupWindow();
        pop.setOnLiveSettingListener(new LiveAnchorSettingPop.OnLiveSettingListener() {
            @Override
            public void onChooseCameraFront() {

            }

            @Override
            public void onChooseCameraBack() {

            }

            @Override
            public void onChooseCameraClose() {

            }

            @Override
            public void onChooseAudioOpen() {
            }

            @Override
            public void onChooseAudioClose() {
            }

            @Override
            public void onChooseBeauty() {

            }

            @Override
            public void onChooseAudioSetting() {

            }

            @Override
            public void onChooseManagerSpeak() {

            }
        });
    }


    /**
     * 房间刷新计时
     */
    public void startHeaderReport() {
        // Creates a new Timer on every call; its task runs on the timer's background thread, first
        // after 100 ms and then every 30 s, reporting a heartbeat for the anchor. It is started
        // from the join success path, and stopHeaderReport cancels the current timer.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HttpHelper.getInstance().reportHeartBeat(mAnchorId);
            }
        }, 100L, 30000L);
    }

    /**
     * 结束刷新
     */
    public void stopHeaderReport() {
        // Guarded because the timer exists only after the group join succeeds; a room that never
        // joined has nothing to cancel.
        if (mTimer != null) {
            mTimer.cancel();
        }

    }

    /**
     * 检查权限
     */
    public void tryToTakePhone() {

        // Both storage and camera permissions are needed. If they are missing, the request result
        // returns through onPermissionsGranted with MY_PERMISSIONS_REQUEST_TAKE_PHOTO.
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", MY_PERMISSIONS_REQUEST_TAKE_PHOTO, PERMISSIONS);
        } else {
            takePhoto();
        }
    }

    public void tryToChoosePhone() {

        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Album picking needs only the storage permission. When it is missing, the result comes
        // back through onPermissionsGranted with MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO, which then
        // calls choosePhoto.
        if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO, PERMISSIONS);
        } else {
            choosePhoto();
        }
    }


    // 相机拍照
    void takePhoto() {
        try {
            // Each capture writes to a new random UUID-named JPEG in the external storage root.
            // Any exception while building or launching the camera intent is swallowed, so nothing
            // happens and no result arrives.
            cropImage = new File(Environment.getExternalStorageDirectory(),
                    "/" + UUID.randomUUID() + ".jpg");
            cropUri = Uri.fromFile(cropImage);
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cropUri);
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    //相册选择
    void choosePhoto() {
        try {
            // Opens the system picker for images. The chosen Uri comes back as data.getData()
            // under ALBUM_REQUEST_CODE.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
            startActivityForResult(pickIntent, ALBUM_REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    /**
     * 权限检查
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // perms lists only the permissions granted in this round. For the camera route both camera
        // and storage must be present, so a partial grant returns without taking a photo and waits
        // for another request.
        if (requestCode == MY_PERMISSIONS_REQUEST_TAKE_PHOTO) {
            if (!perms.contains(Manifest.permission.CAMERA)) {
                return;
            }
            if (!perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            takePhoto();
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHOTO) {
            if (!perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            choosePhoto();
        }
        // The phone-selection code only checks for storage and takes no further action here.
        if (requestCode == MY_PERMISSIONS_REQUEST_SELECT_PHONE) {
            if (!perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
        }
    }

    /**
     * 拒绝权限
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When both are denied, the camera message wins because it is checked first and returns.
        if (perms.contains(Manifest.permission.CAMERA)) {
            ToastUtil.show(getApplicationContext(), "授权失败,请开启相机权限");
            return;
        }
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtil.show(getApplicationContext(), "授权失败,请开启读写权限");
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pipeline: the album or camera result is cropped by UCrop to a 1:1 square of at most
        // 700×700. The crop result is decoded, compressed to JPEG at quality 100 and uploaded on a
        // background task whose result reaches MyHandler.
        switch (requestCode) {
            case ALBUM_REQUEST_CODE:
                // A cancelled album pick returns null data, so nothing is cropped.
                if (data == null) {
                    return;
                }
                CropUtils.startUCrop(this, data.getData(), CROP_REQUEST_CODE, 1.0f, 1.0f, 700, 700);
                break;
            case CAMERA_REQUEST_CODE:
                // The camera writes to cropUri and may return no data intent, so success is judged
                // by resultCode instead.
                if (resultCode != RESULT_OK) {
                    return;
                }
                CropUtils.startUCrop(this, cropUri, CROP_REQUEST_CODE, 1.0f, 1.0f, 700, 700);
                break;

            case CROP_REQUEST_CODE:
                Uri returnUri = null;
                try {

                    // UCrop.getOutput throws on a null intent, which happens when cropping is
                    // cancelled; the catch leaves returnUri null, and the method then returns.
                    returnUri = UCrop.getOutput(data);
                } catch (NullPointerException e) {
                    // 可不必处理的异常
                    e.printStackTrace();
                }
                if (returnUri == null){
                    return;
                }

                Bitmap bitmap = PhotoUploadUtils.decodeUriAsBitmap(returnUri, this);
                // The cropped Uri is also stored globally on MyApp, where other code can read it.
                MyApp.resultUri = returnUri;
                //转换成多字节输出流
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    if (picFlag == 0) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        roundedBitmapDrawable.getPaint().setAntiAlias(true);
                        roundedBitmapDrawable.setCircular(true);
                    }
                    ToastUtil.show(getApplicationContext(), "图片上传中,请稍后提交...");
                }
                // The endpoint is chosen by picFlag: 0 posts to fileUpload, 1 to filePhoto. The
                // upload runs asynchronously, and its response is handled by MyHandler through
                // handler.
                if (picFlag == 0) {
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(os.toByteArray());
                    new PhotoUploadTask(HttpUrl.NetPic() + "Api/Api/fileUpload", inputStream, this, handler).start();
                } else {
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(os.toByteArray());
                    new PhotoUploadTask(HttpUrl.NetPic() + "Api/Api/filePhoto", inputStream, this, handler).start();

                }


                break;
            default:
                break;

        }
    }

//    ------------------------------------------------------------------------

    /**
     * 转推流名
     *
     * @return
     */
    String getForwardJobId() {
        // Job id for forwarding, unique per logged-in user, for example "forward-34" when
        // MyApp.uid is "34".
        return "forward-" + MyApp.uid;
    }


    /**
     * 要推送的地址
     *
     * @return
     */
    String getPublishUrl() {
        // Each call increments mSerialNum after using it. With mRoomId "12", uid "34" and a
        // counter at 0, the stream path ends in live_12_34 with serialnum=0, and the next call
        // gives serialnum=1.
        return "rtmp://publish.stream.example/live_" + mRoomId + "_" + MyApp.uid + "?serialnum=" + mSerialNum++;
    }


    /**
     * 获取要转推的拉流
     *
     * @return
     */
    String getRTPlayUrl() {
        return getPlayUrl();
    }

    //拉流地址，主播的vid就是房间号，所以我们用主播id和房间号拼流地址。
    String getPlayUrl() {
        // Prefers the "pullAddress" intent extra. Without it, the URL is built from the room and
        // anchor ids in the form room_anchor.flv. Both the IJK player and the float window call
        // this, so they always pull the same stream.
        String url = getIntent().getStringExtra("pullAddress");
        if (TextUtil.isEmpty(url)) {
            url = "http://play.stream.example/live/" + mRoomId + "_" + mAnchorId + ".flv";//测试地址
        }
        LogUtil.d("play url = " + url);
        return url;
    }

    //    ------------------------------------------------------------------------------------------------------
    private void initPlayer(String url) {
        // Set some common options
        AVOptions options = new AVOptions();

        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        //是否关闭accurate seek
        options.setInteger("accurate-seek", 1);
        options.setInteger("mediacodec", 2);
        // Some optimization with buffering mechanism when be set to 1
        options.setInteger("live-streaming", 1);
        boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
        options.setInteger("log-level", -1);

        //在线模式中，设置缓冲区时长
        options.setInteger("cache-buffer-duration", 200);
        options.setInteger("cache-buffer-duration-speed-adjust", 0);

        boolean cache = getIntent().getBooleanExtra("cache", false);
        boolean cacheFileName = getIntent().getBooleanExtra("cache-filename-encode", false);
        options.setInteger("cache-filename_encode", cacheFileName ? 1 : 0);

        //如果需要保存播放过程中的视频数据, 请调用以下函数, 数据回调将会通过 "OnVideoFrameAvailable" 返回
        boolean videoDataCallback = getIntent().getBooleanExtra("video-data-callback", false);
        // The frame and audio data callbacks are switched on only when the matching boolean intent
        // extras are true; otherwise the options stay at the player's defaults.
        if (videoDataCallback) {
            options.setInteger("video-data-callback", 1);
        }

        //如果需要保存播放过程中的音频数据, 请调用以下方法, 数据回调将会通过 "OnAudioDecoded" 返回
        boolean audioDataCallback = getIntent().getBooleanExtra("audio-data-callback", false);
        if (audioDataCallback) {
            options.setInteger("audio-data-callback", 1);
        }

        playingPlayerView.setAVOptions(options);

        LogUtil.d("开始播放" + url);
        playingPlayerView.setDisplayAspectRatio(2);
        playingPlayerView.setVideoPath(url);
        playingPlayerView.start();

    }

    @Override
    protected void onDestroy() {
        // Teardown order: unregister from EventBus, stop both players, release beauty SDKs, drop
        // the IM listeners, leave the group, stop the heartbeat, then leave RTC and deinit only if
        // a link ever created the client.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        playingPlayerView.stopPlayback();
        TiSDKManager.getInstance().destroy();
        unInitGroupListener();
        quitGroup();
        stopHeaderReport();
        if (mQNClient != null) {
            mQNClient.leave();
            QNRTC.deinit();
        }
        if (mDanmakuManager != null) {
            mDanmakuManager.destroy();
        }
        mLayoutTopToolBar.removeCountDown();
        MhDataManager.getInstance().release();

    }

    ///////////////////////////////////////////////////////////////////////
    //
    //                      进出房间
    //
    ///////////////////////////////////////////////////////////////////////
    //加入房间

    public void joinGroup() {
        // Joins with an empty join message. On success the room becomes "joined": heartbeat, group
        // and signaling listeners, and chat clicks are all set up here, not in onCreate.
        V2TIMManager.getInstance().joinGroup(mRoomId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                isJoinRoom = true;
                startHeaderReport();
                initGroupListener();
                initChatMessageLayout();
            }

            @Override
            public void onError(int code, String s) {
                //10013 视为加入成功
                if (code == 10013) {
                    // Re-enters the same success path, so an already-member error still starts the
                    // heartbeat and listeners. Any other error shows the end-of-live dialog, which
                    // finishes the activity on confirm.
                    onSuccess();
                } else {
                    showExitDialog("主播已关播");
                }
            }
        });
    }


    //退出房间
    public void quitGroup() {
        // The quit result is ignored; it is called from onDestroy, where nothing is left to
        // update.
        V2TIMManager.getInstance().quitGroup(mRoomId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }


    void initGroupListener() {
        mLiveGroupListener = new TimLiveRoomHelper.OnTimLiveListener() {

            @Override
            public void onGroupDismiss(String groupId) {
                // Only the dismissal of this room matters. When the float window is open (mode 2),
                // the activity is in the background, so the floating window is closed rather than
                // showing a dialog.
                if (groupId.equals(mRoomId)) {
                    if (FloatWindowLayout.getInstance().mWindowMode == 2) {
                        FloatWindowLayout.getInstance().closeFloatWindow();
                    } else {
                        showExitDialog("主播已关播");
                    }
                }
            }

            @Override
            public void onMemberEnter(String groupId, String userId) {

            }

            @Override
            public void onMemberLeave(String groupId, String userId) {

            }
        };

        mSignalingListener = new TimLiveRoomHelper.OnTimSignalingListener() {
            @Override
            public void onReceiveLinkRequest(String inviteID, String inviter, String data) {
                showLinkRequestPop(inviteID, inviter, data);
            }

            @Override
            public void onAcceptLinkRequest(String inviteID, String inviter, String data) {
                // Any accepted link signal that reaches this listener starts a normal
                // camera-and-microphone link, so the manager-speak flag is cleared first.
                isManagerSpeak = false;
                startLink();
            }

            @Override
            public void onRejectLinkRequest(String inviteID, String inviter, String data) {
                // A rejection whose inviter is this user is skipped; for any other inviter, the
                // rejection text is shown and the link state goes back to 1.
                if (!inviter.equals(MyApp.uid)) {
                    onLinkRequestReject(data);
                }
            }

            @Override
            public void onReceivePkRequest(String inviteID, String inviter, String data) {

            }

            @Override
            public void onAcceptPkRequest(String inviteID, String inviter, String data) {

            }

            @Override
            public void onRejectPkRequest(String inviteID, String inviter, String data) {

            }

            @Override
            public void onCancelLinkRequest(String inviteID, String inviter, String data) {

            }

            @Override
            public void onCancelPkRequest(String inviteID, String inviter, String data) {

            }

            @Override
            public void onTimeoutLinkRequest(String inviteID, String inviter, String data) {
                // When the anchor did not answer, the pending link state is reset. When this user
                // did not answer, only the invite popup is closed.
                if (inviter.equals(mAnchorId)) {
                    onLinkRequestTimeout();
                } else if (inviter.equals(MyApp.uid)) {
                    if (invitePop != null && invitePop.isShowing()) {
                        invitePop.dismiss();
                    }
                }

            }

            @Override
            public void onTimeoutPkRequest(String inviteID, String inviter, String data) {

            }
        };
        // Listeners are registered before the helper starts on this room, so events for mRoomId
        // are not delivered before handlers exist.
        TimLiveRoomHelper.getInstance().initListener(mLiveGroupListener, mSignalingListener);
        TimLiveRoomHelper.getInstance().initRoom(mRoomId);

    }

    void unInitGroupListener() {

        TimLiveRoomHelper.getInstance().unitListener();
    }

    /**
     * 直播结束弹窗
     *
     * @param content 提示信息
     */
    private void showExitDialog(String content) {
        // The cancel label is empty and outside touches are disabled, so the dialog effectively
        // offers only the confirm button, which dismisses it and finishes the activity.
        NormalTipsPop endPop = new NormalTipsPop.Builder(this).setTitle("直播结束啦！").setInfo(content).setCancelStr("").setConfirmStr("好的").build();
        endPop.setOutSideTouchable(false);
        endPop.update();
        endPop.setOnPopClickListener(new NormalTipsPop.OnPopClickListener() {
            @Override
            public void cancelClick() {
                endPop.dismiss();
            }

            @Override
            public void confirmClick() {
                endPop.dismiss();
                finish();
            }
        });

        endPop.showPopupWindow();
    }

    ///////////////////////////////////////////////////////////////////////
    //
    //                      收到自定义消息
    //
    ///////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLiveEvent(LiveMessageBean messageBean) {
        //单聊自定义消息
        if (TextUtils.isEmpty(messageBean.getMessage().getGroupID())) {
            // Runs on the main thread because of ThreadMode.MAIN. A message without a group id is
            // a one-to-one message; all others are treated as group messages.
            handlerSingleCustomLiveMessage(messageBean);
        } else {
            //群组自定义消息
            handlerGroupCustomLiveMessage(messageBean);
        }
    }

    /**
     * 处理群消息自定义消息
     */
    private void handlerGroupCustomLiveMessage(LiveMessageBean messageBean) {
        LogUtil.d("群聊消息 ----------------------------------- ");
        LogUtil.d("群聊消息 " + messageBean.getCloudCustomData());
        LogUtil.d("群聊消息 " + messageBean.getCustomElemData());
        LogUtil.d("群聊消息 ----------------------------------- ");
        //下面是直播群相关的消息
        if (!messageBean.getMessage().getGroupID().equals(mRoomId)) {
            return;
        }

        // The routing command lives in the custom element JSON. A missing bean or an empty command
        // ends handling here.
        LiveMessageCustomDataBean customDataBean = GsonUtil.GsonToBean(messageBean.getCustomElemData(), LiveMessageCustomDataBean.class);

        if (customDataBean == null || TextUtil.isEmpty(customDataBean.getCommand())) {
            return;
        }
        int commandCode;
        try {
            // The command is trimmed before parsing, so " 6 " becomes 6 and is shown as a gift;
            // text that is not a number is logged and ignored.
            commandCode = Integer.parseInt(customDataBean.getCommand().trim());
        } catch (NumberFormatException e) {
            LogUtil.d("群聊消息 command 无法解析: " + customDataBean.getCommand());
            return;
        }

        // Unknown command codes fall through the switch and are ignored. Codes 100 and 102 share
        // one handler, and the top bar decides from the payload whether to show or close the
        // announcement.
        switch (commandCode) {
            case 233://直播
                handlerLiveMessage(messageBean);
                break;
            case 4:
                //点赞
                handlerPraiseMessage();
                break;
            case 5://普通消息
                handlerDanmuMessage(messageBean.getMessage(), customDataBean.getMessage());
                break;
            case 6://礼物消息
                handlerGiftMessage(customDataBean.getMessage());
                break;
            case 100: //公告
                handlerLiveAnnouncement(customDataBean);
                break;
            case 101: //新弹幕
                handlerNewDanmuMessage(messageBean, customDataBean);
                break;
            case 102: //公告关闭
                handlerLiveAnnouncement(customDataBean);
                break;
            case 103: //签到
                mLayoutTopToolBar.startSignMarqueeAnim(customDataBean.getMessage());
                break;
        }

    }

    /**
     * 处理单聊自定义消息
     */
    private void handlerSingleCustomLiveMessage(LiveMessageBean messageBean) {
        // Only messages whose cloud custom data mentions costomMassageType are handled; everything
        // else is ignored. Inside, userData messages carry an actionType from "1" to "5" that
        // updates this viewer's own state.
        if (!TextUtil.isEmpty(messageBean.getCloudCustomData()) && messageBean.getCloudCustomData().contains("costomMassageType")) {

            CloudCustomDataBean cloudCustomDataBean = GsonUtil.GsonToBean(messageBean.getCloudCustomData(), CloudCustomDataBean.class);
            if (cloudCustomDataBean == null || TextUtil.isEmpty(cloudCustomDataBean.getCostomMassageType())) {
                return;
            }
            String type = cloudCustomDataBean.getCostomMassageType();
            switch (type) {
                case "userData":
                    LiveUserData userData = GsonUtil.GsonToBean(messageBean.getCloudCustomData(), LiveUserData.class);

                    if (userData == null) {
                        return;
                    }
                    // "1" admin flag, "2" mute flag, "3" level and wealth values, "4" task
                    // progress badge, "5" removal from the room.
                    switch (userData.getActionType()) {
                        case "1":
                            is_group_admin = userData.getIs_group_admin();
                            break;
                        case "2":
                            //处理禁言
                            isNoTalking = userData.getSetNotalking();
                            break;
                        case "3":
                            //刷新个人信息  概率
                            audienceLevel = userData.getUser_level();
                            wealth_val_switch = userData.getWealth_val_switch();
                            wealth_val = userData.getWealth_val();
                            mLiveMessageSignBean.setUser_level(userData.getUser_level());
                            break;
                        case "4":
                            //刷新礼物任务
                            taskSchedule = userData.getComplete_schedule();
                            updateTaskScheduleView();
                            break;
                        case "5":
                            //踢出房间
                            ToastUtil.show("你已被踢出直播间");
                            // When the audience float window is showing, only the floating window
                            // is closed; otherwise the activity finishes.
                            if (Constents.isShowAudienceFloatWindow) {
                                //关闭悬浮框
                                FloatWindowLayout.getInstance().closeFloatWindow();
                            } else {
                                closeRoom();
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理点赞消息
     */
    void handlerPraiseMessage() {
        heartLayout.addFavor();
    }

    /**
     * 处理弹幕消息
     */
    public void handlerDanmuMessage(V2TIMMessage v2TIMMessage, String text) {
        if (mDanmakuManager != null) {
            mDanmakuManager.addDanmu(v2TIMMessage.getFaceUrl(), v2TIMMessage.getNickName(), text);
        }
    }

    private void handlerGiftMessage(String content) {
        // Only payloads typed sendGiftAvChatRoom with an extra block are shown. The animation, the
        // anchor's bean counter and, for gifts this user sent, the open gift panel are all driven
        // from that one message.
        GiftMessage giftMessage = GsonUtil.GsonToBean(content, GiftMessage.class);
        if (giftMessage != null) {
            if (giftMessage.costomMassageType.equals("sendGiftAvChatRoom")) {
                GiftMessage.ExtraInfo extra = giftMessage.extra;
                if (extra != null) {
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.sendUserHeadIcon = extra.head_pic;
                    giftInfo.sendUser = extra.nickname;
                    // Numeric fields arrive as strings: gift_count "5" becomes 5, and an empty
                    // value becomes 0 rather than failing to parse.
                    giftInfo.count = !TextUtils.isEmpty(extra.gift_count) ? Integer.valueOf(extra.gift_count) : 0;
                    giftInfo.title = !TextUtils.isEmpty(extra.content) ? extra.content : "";
                    giftInfo.giftLottieStatus = !TextUtils.isEmpty(extra.gift_lottie_status) ? Integer.valueOf(extra.gift_lottie_status) : 0;
                    giftInfo.lottieUrl = !TextUtils.isEmpty(extra.gift_lottieurl) ? extra.gift_lottieurl : "";
                    giftInfo.svgaUrl = extra.gift_svgaurl;
                    giftInfo.giftPicUrl = extra.gift_image;
                    mGiftAnimatorLayout.show(giftInfo);
                    mLayoutTopToolBar.updateCurrentBeansCount(extra.beans_current_count);
                    // Only this user's own gifts refresh the panel's level progress and balance,
                    // and only when the panel is showing.
                    if (MyApp.uid.equals(giftMessage.extra.uid)) {
                        if (giftPanelView != null && giftPanelView.isShowing()) {
                            giftPanelView.refreshUserLevelProgress();
                            giftPanelView.refreshBalance(extra.rich_beans);
                        }
                    }
                }
            }
        }
    }

    void handlerLiveMessage(LiveMessageBean messageBean) {
        // Both JSON payloads are needed: the cloud custom data selects the type, and the custom
        // element holds the message body. When there is no cloud data but a custom element exists,
        // the else branch shows it as a plain chat line.
        if (!TextUtil.isEmpty(messageBean.getCloudCustomData()) && messageBean.getCloudCustomData().contains("costomMassageType")) {
            CloudCustomDataBean cloudCustomDataBean = GsonUtil.GsonToBean(messageBean.getCloudCustomData(), CloudCustomDataBean.class);
            if (cloudCustomDataBean == null || TextUtil.isEmpty(cloudCustomDataBean.getCostomMassageType())) {
                return;
            }
            LiveMessageCustomDataBean customDataBean = GsonUtil.GsonToBean(messageBean.getCustomElemData(), LiveMessageCustomDataBean.class);
            if (customDataBean == null) {
                return;
            }
            String type = cloudCustomDataBean.getCostomMassageType();
            switch (type) {
                case "watchAvChatRoom":
                    LiveWatchAvChatRoom watchAvChatRoom = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.getCloudCustomData(), LiveWatchAvChatRoom.class);
                    // Updates the viewer count and both avatar rows. An empty watcher list leaves
                    // both rows unchanged; see updateTopAudienceInfoFromPlatform.
                    mLayoutTopToolBar.updateAudienceNumber(watchAvChatRoom.getWatchsum());
                    updateTopAudienceInfoFromPlatform(watchAvChatRoom.getWatchuser(), watchAvChatRoom.getTop_gift_uid());
                    break;
                case "joinAvChatRoom":
                    CustomMessage message = GsonUtil.GsonToBean(customDataBean.getMessage(), CustomMessage.class);
                    LiveJoinAvChatRoom avJoinChatRoom = GsonUtil.GsonToBean(messageBean.getCloudCustomData(), LiveJoinAvChatRoom.class);
                    String nickName = "";
                    if (!TextUtils.isEmpty(messageBean.getMessage().getNickName())) {
                        nickName = messageBean.getMessage().getNickName();
                    } else {
                        nickName = messageBean.getMessage().getSender();
                    }
                    String headIcon = "";
                    if (!TextUtils.isEmpty(messageBean.getMessage().getSender())) {
                        headIcon = messageBean.getMessage().getSender();
                    }

                    // showType "1" marks a silent join, which updates state but adds no "entered"
                    // line to the chat.
                    if (!"1".equals(avJoinChatRoom.getShowType())) {
                        ChatEntity entity = IMUtils.joinRoom(message, avJoinChatRoom, nickName, headIcon);
                        updateIMMessageList(entity);
                    }

                    // This user's own join message carries personal state: roles, levels, badges,
                    // mute state, live title and poster, and the RTC room token that startLink
                    // needs later.
                    if (messageBean.getMessage().getSender().equals(MyApp.uid)) {
                        name_color = message.getName_color();
                        is_group_admin = avJoinChatRoom.getIs_group_admin();
                        // Muted if either flag is "1": setNotalking "0" with is_mute "1" gives
                        // "1", and both "0" gives "0".
                        isNoTalking = "1".equals(avJoinChatRoom.getSetNotalking()) || "1".equals(avJoinChatRoom.getIs_mute()) ? "1" : "0";
                        audienceLevel = avJoinChatRoom.getUser_level();
                        anchorLevel = avJoinChatRoom.getAnchor_level();
                        live_user_role = message.getLive_user_role();
                        is_admin = avJoinChatRoom.getIs_admin();


                        mLiveMessageSignBean.setUser_level(avJoinChatRoom.getUser_level());
                        mLiveMessageSignBean.setAnchor_level(avJoinChatRoom.getAnchor_level());
                        mLiveMessageSignBean.setFanclub_status(avJoinChatRoom.getFanclub_status());
                        mLiveMessageSignBean.setFanclub_card(avJoinChatRoom.getFanclub_card());
                        mLiveMessageSignBean.setFanclub_level(avJoinChatRoom.getFanclub_level());
                        name_color = message.getName_color();
                        livePoster = avJoinChatRoom.getAnchor_info().getLive_poster();
                        liveTitle = avJoinChatRoom.getAnchor_info().getLive_title();
                        mRoomToken = avJoinChatRoom.getRoom_token();
                        // The room token is also saved to preferences under "roomToken", where it
                        // can be read outside this activity.
                        SharedPreferencesUtils.setParam(this, "roomToken", mRoomToken);

                        mLayoutTopToolBar.updateDurationTime(avJoinChatRoom.getAnchor_info().getLive_time());

                        // A PK already running when this user joins is drawn at once from the join
                        // payload, instead of waiting for the next PK message.
                        if (avJoinChatRoom.getPkInfo().getIs_pk() == 1) {
                            showPkView(avJoinChatRoom.getPkInfo());
                        }
                        taskSchedule = avJoinChatRoom.getComplete_schedule();
                        updateTaskScheduleView();
                        //刷新连麦管理
                        if (!TextUtils.isEmpty(avJoinChatRoom.getManager_link_list())) {
                            // The manager list arrives as a comma-separated uid string; an empty
                            // string leaves the manager layout as it is.
                            refreshLinkManager(avJoinChatRoom.getManager_link_list());
                        }
                        //刷新红包
                        getLiveRedBagList(mRoomId);
                        if (message.getMark_sign() != null) {
                            mLayoutTopToolBar.setUserMarkSign(message.getMark_sign());
                        }
                    }

                    break;
                case "promptContent":

                    CustomMessage promptMessage = GsonUtil.GsonToBean(customDataBean.getMessage(), CustomMessage.class);
                    String promptToUid = cloudCustomDataBean.getTouid();
                    // An empty touid means everyone sees the prompt; otherwise only the named user
                    // does. The first prompt shown also triggers the one-time history load.
                    if (TextUtils.isEmpty(promptToUid) || MyApp.uid.equals(promptToUid)) {
                        ChatEntity entity = IMUtils.handlePrompt(promptMessage, messageBean.getMessage());
                        updateIMMessageList(entity);
                        getLiveHistoryMessage();
                    }

                    break;
                case "createAvChatRoom":
                    LiveCreateAvChatRoom createAvChatRoom = GsonUtil.GsonToBean(messageBean.getCloudCustomData(), LiveCreateAvChatRoom.class);
                    // Sent when the room is created: resets the hour rank, duration, title, poster
                    // and both levels from the payload.
                    mLayoutTopToolBar.updateContestNo(createAvChatRoom.getAnchor_info().getHour_ranking());
                    mLayoutTopToolBar.updateDurationTime(createAvChatRoom.getTime());
                    name_color = createAvChatRoom.getName_color();
                    liveTitle = createAvChatRoom.getAnchor_info().getLive_title();
                    livePoster = createAvChatRoom.getAnchor_info().getLive_poster();
                    anchorLevel = createAvChatRoom.getAnchor_level();
                    audienceLevel = createAvChatRoom.getUser_level();
                    break;
                case "changeInfoAvChatRoom":
                    LiveChangeInfoChatRoom changeInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.getCloudCustomData(), LiveChangeInfoChatRoom.class);
                    String actionType = changeInfo.getActionType();

                    switch (actionType) {
                        case "3":
                            //刷新在线人数
                            if ("1".equals(is_admin)) {
                                mLayoutTopToolBar.updateOnlineNum(changeInfo.getReal_watchsum());
                            } else {
                                mLayoutTopToolBar.hideOnlineNum();
                            }
                            break;
                        case "1":
                            //刷新金币数量
                            mLayoutTopToolBar.updateCurrentBeansCount(changeInfo.getBeans_current_count());
                            anchorLevel = changeInfo.getAnchor_level();
                            audienceLevel = changeInfo.getUser_level();
                            break;
                        case "2":
                            //刷新主播时榜
                            mLayoutTopToolBar.updateContestNo(changeInfo.getHour_ranking());
                            break;
                        case "7":
                            liveTitle = changeInfo.getLive_title();
                            livePoster = changeInfo.getLive_poster();
                            // When the title equals the anchor's display name, the notice title is
                            // cleared instead of repeating the name.
                            if (liveTitle.equals(mLayoutTopToolBar.getAnchorInfo().userName)) {
                                mLayoutTopToolBar.refreshLiveNoticeTitle("");
                            } else {
                                mLayoutTopToolBar.refreshLiveNoticeTitle(liveTitle);
                            }

                            break;
                        case "10":
                            // The outer check already requires a non-empty touid, so the badge
                            // fields change only when touid equals this user's id.
                            if (!TextUtil.isEmpty(cloudCustomDataBean.getTouid())) {
                                String toUid = cloudCustomDataBean.getTouid();
                                if (TextUtils.isEmpty(toUid) || MyApp.uid.equals(toUid)) {
                                    mLiveMessageSignBean.setAnchor_level(changeInfo.getAnchor_level());
                                    mLiveMessageSignBean.setUser_level(changeInfo.getUser_level());
                                    mLiveMessageSignBean.setFanclub_card(changeInfo.getFanclub_card());
                                    mLiveMessageSignBean.setFanclub_level(changeInfo.getFanclub_level());
                                    mLiveMessageSignBean.setFanclub_status(changeInfo.getFanclub_status());
                                }
                            }
                            break;
                        case "6":
                            // Here touid only has to be present; it is not compared with this
                            // user's id before both level fields are replaced.
                            if (!TextUtil.isEmpty(cloudCustomDataBean.getTouid())) {
                                //刷新所有聊天内容的用户等级
                                audienceLevel = changeInfo.getUser_level();
                                anchorLevel = changeInfo.getAnchor_level();
                                mLiveMessageSignBean.setAnchor_level(changeInfo.getAnchor_level());
                                mLiveMessageSignBean.setUser_level(changeInfo.getUser_level());
                            }
                            break;

                    }

                    break;
                case "changeManagerAvChatRoom":
                    LiveManagerChangeBean managerChangeBean = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.getCloudCustomData(), LiveManagerChangeBean.class);
                    // Only actionType "0" refreshes the manager list; other manager actions are
                    // ignored.
                    if (managerChangeBean != null && "0".equals(managerChangeBean.getActionType())) {
                        //刷新连麦管理
                        refreshLinkManager(managerChangeBean.getManager_link_list());
                    }
                    break;
                case "redBagAvChatRoom":
                    //红包刷新
                    if ("0".equals(cloudCustomDataBean.getActionType())) {
                        getLiveRedBagList(mRoomId);
                        if (!"1".equals(cloudCustomDataBean.getShowType())) {
                            CustomMessage customMessage = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(customDataBean.getMessage(), CustomMessage.class);
                            String nickName1 = !TextUtils.isEmpty(messageBean.getMessage().getNickName()) ? messageBean.getMessage().getNickName() : messageBean.getMessage().getSender();
                            String headIcon1 = !TextUtils.isEmpty(messageBean.getMessage().getSender()) ? messageBean.getMessage().getSender() : "";
                            ChatEntity entity = IMUtils.handleCustomTextMsg(nickName1, messageBean.getMessage().getSender(), customMessage);
                            updateIMMessageList(entity);
                        }
                    }
                    break;
                case "endPkAvChatRoom":
                    LogUtil.d("pk结束");
                    layoutPkView.hidePkView();
                    break;
                case "sendAnimationAvChatRoom":
                    String svgUrl = cloudCustomDataBean.getGift_svgaurl();
                    if (!TextUtils.isEmpty(svgUrl)) {
                        mGiftAnimatorLayout.showAnmation(svgUrl);
                    }
                    break;
                case "liveRoomPKAvChatRoom":
                    PkChatRoomBean pkChatRoomBean = GsonUtil.GsonToBean(messageBean.getCloudCustomData(), PkChatRoomBean.class);
                    // Only actionType "0" updates the PK view: it is shown if hidden, and is_reset
                    // "1" clears the previous score state before the new PK data is loaded.
                    if ("0".equals(pkChatRoomBean.getActionType())) {
                        if (!layoutPkView.isShow()) {
                            layoutPkView.showPkView();
                        }
                        if (pkChatRoomBean.getIs_reset().equals("1")) {
                            layoutPkView.clearPkStatus();
                            layoutPkView.initPkData(pkChatRoomBean.getPkInfo());
                        } else {
                            layoutPkView.initPkData(pkChatRoomBean.getPkInfo());
                        }
                    }
                    break;
                default:
                    // Any other type is treated as user-defined text and shown in chat unless
                    // showType is "1".
                    if (!"1".equals(cloudCustomDataBean.getShowType())) {
                        //用户自定义消息
                        CustomMessage customMessage = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(customDataBean.getMessage(), CustomMessage.class);
                        String nickName1 = !TextUtils.isEmpty(messageBean.getMessage().getNickName()) ? messageBean.getMessage().getNickName() : messageBean.getMessage().getSender();
                        String headIcon1 = !TextUtils.isEmpty(messageBean.getMessage().getSender()) ? messageBean.getMessage().getSender() : "";
                        ChatEntity entity = IMUtils.handleCustomTextMsg(nickName1, messageBean.getMessage().getSender(), customMessage);
                        updateIMMessageList(entity);
                    }
                    break;
            }
        } else {
            //云端自定义消息的处理 ，用于分开sdk内部的自定义消息，这种消息纯粹用于业务处理
            if (TextUtil.isEmpty(messageBean.getCloudCustomData()) && !TextUtil.isEmpty(messageBean.getCustomElemData())) {
                LiveMessageCustomDataBean customDataBean = GsonUtil.GsonToBean(messageBean.getCustomElemData(), LiveMessageCustomDataBean.class);
                CustomMessage message = GsonUtil.GsonToBean(customDataBean.getMessage(), CustomMessage.class);
                String nickName1 = !TextUtils.isEmpty(messageBean.getMessage().getNickName()) ? messageBean.getMessage().getNickName() : messageBean.getMessage().getSender();
                String headIcon1 = !TextUtils.isEmpty(messageBean.getMessage().getSender()) ? messageBean.getMessage().getSender() : "";
                ChatEntity entity = IMUtils.handleCustomTextMsg(nickName1, messageBean.getMessage().getSender(), message);
                updateIMMessageList(entity);
            }
        }
    }

    /**
     * 处理新版本的弹幕  Custm
     */
    void handlerNewDanmuMessage(LiveMessageBean messageBean, LiveMessageCustomDataBean customDataBean) {
        // Command 101 is rendered as a chat line, not a floating danmaku. The sender's nickname
        // falls back to the sender id when empty.
        CustomMessage message = GsonUtil.GsonToBean(customDataBean.getMessage(), CustomMessage.class);
        String nickName = "";
        if (!TextUtils.isEmpty(messageBean.getMessage().getNickName())) {
            nickName = messageBean.getMessage().getNickName();
        } else {
            nickName = messageBean.getMessage().getSender();
        }
        String headIcon = "";
        if (!TextUtils.isEmpty(messageBean.getMessage().getSender())) {
            headIcon = messageBean.getMessage().getSender();
        }
        ChatEntity entity = IMUtils.handleCustomTextMsg(nickName, messageBean.getMessage().getSender(), message);
        updateIMMessageList(entity);
    }

    void handlerLiveAnnouncement(LiveMessageCustomDataBean customDataBean) {
        // Commands 100 and 102 both land here; the decoded bean goes to the top bar unchanged.
        LiveAnnouncementBean.MessageBean messageBean = GsonUtil.GsonToBean(customDataBean.getMessage(), LiveAnnouncementBean.MessageBean.class);
        mLayoutTopToolBar.showLiveAnnouncement(messageBean);
    }

    ///////////////////////////////////////////////////////////////////////
    //
    //                      控件处理
    //
    ///////////////////////////////////////////////////////////////////////

    /**
     * 底部Bar按钮监听
     */
    private void initBottomToolBar() {
        // Sending text: fetch this user's profile, build a chat entity with the current role and
        // badge fields, report the text to the server, then either send it as a paid danmaku or
        // send it as chat, depending on the mute flag.
        mLayoutBottomToolBar.setVisibility(View.VISIBLE);
        mLayoutBottomToolBar.setOnTextSendListener(new InputTextMsgDialog.OnTextSendDelegate() {
            @Override
            public void onTextSend(final String msg, boolean tanmuOpen) {
                V2TIMManager.getInstance().getUsersInfo(Arrays.asList(V2TIMManager.getInstance().getLoginUser()), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        // Only the logged-in user was requested, so the first entry is that user's
                        // profile.
                        V2TIMUserFullInfo userFullInfo = v2TIMUserFullInfos.get(0);
                        ChatEntity entity = new ChatEntity();
                        String userName = !TextUtils.isEmpty(userFullInfo.getNickName()) ? userFullInfo.getNickName() : "";
                        entity.setSenderName(userName);//打赏类型不需要
                        entity.setContent(msg);
                        entity.setLevel(-1);
                        entity.setType(0);
                        entity.setUid(V2TIMManager.getInstance().getLoginUser());
                        entity.setIs_group_admin(!TextUtils.isEmpty(is_group_admin) ? is_group_admin : "0");
                        entity.setLive_group_role(IMUtils.getGroupRole(!TextUtils.isEmpty(is_group_admin) ? is_group_admin : "0", mAnchorId));
                        entity.setLive_user_role(live_user_role);
                        entity.setWealth_val("");

                        entity.setWealth_val_switch("");
                        // user_level and anchor_level are each set twice; the later values from
                        // mLiveMessageSignBean are the ones the entity carries.
                        entity.setUser_level(audienceLevel);
                        entity.setAnchor_level(anchorLevel);
                        entity.setName_color(name_color);
                        entity.setUser_level(mLiveMessageSignBean.getUser_level());
                        entity.setAnchor_level(mLiveMessageSignBean.getAnchor_level());
                        entity.setFanclub_status(mLiveMessageSignBean.getFanclub_status());
                        entity.setFanclub_level(mLiveMessageSignBean.getFanclub_level());
                        entity.setFanclub_card(mLiveMessageSignBean.getFanclub_card());
                        // The text is reported before any mute check, so it is reported even when
                        // the chat send below is refused.
                        reportChatMessage(msg);
                        if (tanmuOpen) {
                            sendDanmaku(msg);
                        } else {
                            // An empty mute flag drops the message silently; "1" shows a toast;
                            // only "0" sends.
                            if (TextUtils.isEmpty(isNoTalking)) {
                                return;
                            }
                            if ("1".equals(isNoTalking)) {
                                ToastUtil.show(QNLiveRoomAudienceActivity2.this, "您在直播间已禁言，无法发送消息");
                            } else if ("0".equals(isNoTalking)) {
                                // The local chat line is added only after the send succeeds, so
                                // failed messages never appear as sent.
                                LiveMessageHelper.getInstance().sendLiveMessage(mRoomId, entity, new LiveMessageHelper.OnMessageCallback() {
                                    @Override
                                    public void onSendSuc() {
                                        updateIMMessageList(entity);
                                    }

                                    @Override
                                    public void onSendFail(String msg) {
                                        ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        });
        updateBottomFunctionLayout();

    }

    /**
     * Rebuilds every bottom button from scratch. It runs at start and whenever the link starts or
     * ends, and the link-only buttons take their visibility from mIsBeingLinkMic at that moment.
     */
    void updateBottomFunctionLayout() {

        CircleImageView btnMore = new CircleImageView(mContext);
        btnMore.setImageResource(R.drawable.ic_live_share);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePanel();
            }
        });

        CircleImageView btnLinkMic = new CircleImageView(mContext);
        btnLinkMic.setImageResource(R.drawable.live_linkmic_on);
        btnLinkMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinkMicUserPop();
            }
        });

        CircleImageView btnLike = new CircleImageView(mContext);
        btnLike.setImageResource(R.drawable.live_bottom_bar_like);
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLikeFrequencyControl();
            }
        });

        CircleImageView btnGift = new CircleImageView(mContext);
        btnGift.setImageResource(R.drawable.live_gift_btn_icon);
        btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveGiftPanel();
            }
        });

        CircleImageView btnCameraReverse = new CircleImageView(TUIKitLive.getAppContext());
        btnCameraReverse.setImageResource(R.drawable.live_ic_switch_camera_on);
        btnCameraReverse.setVisibility(mIsBeingLinkMic ? View.VISIBLE : View.GONE);
        btnCameraReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFrontCamera = !isFrontCamera;
            }
        });

        CircleImageView btnBeauty = new CircleImageView(TUIKitLive.getAppContext());
        btnBeauty.setImageResource(R.drawable.live_ic_beauty);
        btnBeauty.setVisibility(mIsBeingLinkMic ? View.VISIBLE : View.GONE);
        btnBeauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeautyPanel();
            }
        });
        CircleImageView btnTask = new CircleImageView(TUIKitLive.getAppContext());
        btnTask.setImageResource(R.drawable.ic_button_live_task);

        btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveTaskPop();
            }
        });

        CircleImageView btnSetting = new CircleImageView(TUIKitLive.getAppContext());
        btnSetting.setImageResource(R.drawable.live_setting_btn_icon);
        btnSetting.setVisibility(mIsBeingLinkMic ? View.VISIBLE : View.GONE);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveAudienceSettingPop();
            }
        });

        CircleImageView btnLotteryDraw = new CircleImageView(TUIKitLive.getAppContext());
        btnLotteryDraw.setImageResource(R.drawable.ic_live_bottom_lottery_draw);
        btnLotteryDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLotteryDrawLayout();
            }
        });

        // The task icon sits bottom-left in a small frame with the progress badge top-right. The
        // badge text is taken from taskSchedule at rebuild time, so progress survives each
        // rebuild.
        FrameLayout layoutTask = new FrameLayout(TUIKitLive.getAppContext());
        int smallSize = mContext.getResources().getDimensionPixelSize(R.dimen.live_bottom_toolbar_btn_icon_size);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(smallSize, smallSize);
        btnParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutTask.addView(btnTask, btnParams);
        mTvTask = new TextView(mContext);
        mTvTask.setTextColor(Color.parseColor("#ffffff"));
        mTvTask.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f);
        mTvTask.setPadding(8, 3, 8, 3);
        mTvTask.setBackgroundResource(R.drawable.bg_round_audience_task_bg);
        mTvTask.setVisibility(TextUtils.isEmpty(taskSchedule) ? View.GONE : View.VISIBLE);
        mTvTask.setText(taskSchedule);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutTask.addView(mTvTask, frameParams);
        // Order of the right-hand buttons: share, task, link-mic, like, gift, lottery, settings.
        List<View> btnList = new ArrayList<>();
        btnList.add(btnMore);
        btnList.add(layoutTask);
        btnList.add(btnLinkMic);
        btnList.add(btnLike);
        btnList.add(btnGift);
        btnList.add(btnLotteryDraw);
        btnList.add(btnSetting);
        mLayoutBottomToolBar.setRightButtonsLayout(btnList);
    }

    /**
     * 顶部Bar按钮监听
     */
    void initTopToolBar() {
        mLayoutTopToolBar.setVisibility(View.VISIBLE);
        // The anchor's info is fetched asynchronously; the top bar is filled when the response
        // arrives, through updateTopToolBarFromPlatform.
        getAnchorBaseInfo();
        mLayoutTopToolBar.setTopToolBarDelegate(new TopToolBarLayout.TopToolBarDelegate() {
            @Override
            public void onClickAnchorAvatar() {
                if ("1".equals(is_admin)) {
                    showAudienceCard(mAnchorId);
                } else {
                    showAudienceCard(mAnchorId);
                }

            }

            @Override
            public void onClickFollow(TRTCLiveRoomDef.LiveAnchorInfo anchorInfo) {
                followAnchor(true);
            }

            @Override
            public void onClickAudience(TRTCLiveRoomDef.TRTCLiveUserInfo audienceInfo) {
                showAudienceCard(audienceInfo.userId);
            }

            @Override
            public void onClickOnlineUser() {
                showOnLineUserPop();
            }

            @Override
            public void onClickOnlineNum() {

            }

            @Override
            public void onClickTopRank() {
                gotoLiveRankPage();
            }

            @Override
            public void onClickGiftWall() {
                gotoGiftWallPage();
            }

            @Override
            public void onClickClose() {
                closeRoom();
            }
        });
        mLayoutTopToolBar.setOnTopToolBarListener(new TopToolBarLayout.OnTopToolBarListener() {
            @Override
            public void doHourRankClick() {
                showHourRankPop();
            }

            @Override
            public void doRewardBeanClick() {
                showRewardRankPop();
            }

            @Override
            public void doAnnouncementClick(LiveAnnouncementBean.MessageBean messageBean) {
                // Announcements for this same room, or without a room id, are ignored. Only those
                // pointing at another room offer to jump there.
                if (String.valueOf(mRoomId).equals(messageBean.getRoom_id())) {
                    return;
                }
                if (TextUtil.isEmpty(messageBean.getRoom_id())) {
                    return;
                }
                showAnnouncementTipPop(messageBean);
            }

            @Override
            public void doLiveNoticeClick() {
                showCloseLiveNoticePop();
            }

            @Override
            public void doLiveRedEnvelopesClick(int index) {
                showRedEnvelopes(index);
            }

            @Override
            public void doLiveRedEnvelopesShowResult(int index) {
                showRedEnvelopesResult(index);
            }
        });
    }

    void showAnnouncementTipPop(LiveAnnouncementBean.MessageBean announcementBean) {
        String infoStr = "是否前往 " + announcementBean.getReceive_nickname() + " 的直播间?";
        LiveNormalTipPanel tipPanel = new LiveNormalTipPanel(mContext, infoStr);
        tipPanel.show();
        tipPanel.setOnNormalTipListener(new LiveNormalTipPanel.OnNormalTipListener() {
            @Override
            public void doNormalLeftClick() {

            }

            @Override
            public void doNormalRightClick() {
                gotoOtherLiveRoom(announcementBean.getReceive_uid(), announcementBean.getRoom_id());

            }
        });
    }

    void gotoOtherLiveRoom(String anchorUid, String roomId) {
        // The event is posted at once. The home page start and this activity's finish run 300 ms
        // later on the top bar's message queue.
        EventBus.getDefault().post(new OtherLiveRoomEvent(anchorUid, roomId));
        mLayoutTopToolBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(QNLiveRoomAudienceActivity2.this, HomePageActivity.class);
                startActivity(intent);
                finish();
            }
        }, 300);
    }

    void showLiveAudienceSettingPop() {
        // The popup's actions operate on the RTC tracks, which exist only after the first link has
        // created them through initQNLocalTrack.
        LiveSettingStateBean stateBean = new LiveSettingStateBean(isAudioMute, isVideoMute, isFrontCamera);
        LiveAnchorSettingPop pop = new LiveAnchorSettingPop(mContext, false, stateBean);
        pop.showPopupWindow();
        pop.setOnLiveSettingListener(new LiveAnchorSettingPop.OnLiveSettingListener() {
            @Override
            public void onChooseCameraFront() {
                doCameraFront();
            }

            @Override
            public void onChooseCameraBack() {
                doCameraBack();
            }

            @Override
            public void onChooseCameraClose() {
                doCameraClose();
            }

            @Override
            public void onChooseAudioOpen() {
                isAudioMute = false;
                mMicrophoneAudioTrack.setMuted(isAudioMute);
            }

            @Override
            public void onChooseAudioClose() {
                isAudioMute = true;
                mMicrophoneAudioTrack.setMuted(isAudioMute);
            }

            @Override
            public void onChooseBeauty() {
                showBeautyPanel();
            }

            @Override
            public void onChooseAudioSetting() {

            }

            @Override
            public void onChooseManagerSpeak() {

            }
        });
    }

    /////////////////////////////////////////////////////////////////
    //
    //                        显示栏目
    //
    /////////////////////////////////////////////////////////////////

    void showAudienceCard(String userId) {
        // An empty uid opens nothing. Unset admin flags are passed as empty strings so the card
        // still receives non-null values.
        if (!TextUtils.isEmpty(userId)) {
            TimCustomMessage message = new TimCustomMessage();
            message.setUid(userId);
            message.setRoomId(mRoomId);
            message.setIs_group_admin(!TextUtils.isEmpty(is_group_admin) ? is_group_admin : "");
            message.setAnchor_uid(mAnchorId);
            message.setIs_admin(!TextUtils.isEmpty(is_admin) ? is_admin : "");
            headPop = new LiveRoomHeadPop(mContext, message, "audience");
            headPop.showPopupWindow();
            headPop.setOnPopOperateListener(new LiveRoomHeadPop.OnPopOperateListener() {
                @Override
                public void onFollow(TextView textView, int isFollow, String userId) {
                    // 2 and 4 are the follow states the top bar treats as not followed, so the
                    // click sends a follow; any other state sends an unfollow.
                    if (isFollow == 2 || isFollow == 4) {
                        followAnchor(true);
                    } else {
                        followAnchor(false);
                    }

                }

                @Override
                public void onAt(String userId, String userName) {
                    mLayoutBottomToolBar.onAt("@" + userName);
                }

                @Override
                public void onReport(String userId) {
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    int source_type = 1;
                    intent.putExtra("source_type", source_type);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                }
            });
            headPop.setOnLiveRoomHeadPopListener(new LiveRoomHeadPop.OnLiveRoomHeadPopListener() {
                @Override
                public void doAnchorManger(String uid) {
                    // Platform admins, with MyApp.isAdmin "1", first fetch the target's live state
                    // and then see the admin menu; others see the live info card.
                    if (MyApp.isAdmin.equals("1")) {
                        getAnchorStateBeforeShow(uid);
                    } else {
                        showLiveCardPop(uid);
                    }
                }
            });
        }
    }

    void showOnLineUserPop() {
        LiveOnlineUserPop onlineUserPop = new LiveOnlineUserPop(mContext, mAnchorId, 0);
        onlineUserPop.showPopupWindow();
        onlineUserPop.setOnLiveUserListener(new LiveOnlineUserPop.OnLiveUserListener() {
            @Override
            public void onLiveUserClick(@NotNull TimCustomMessage message) {
                showAudienceCard(message.getUid());
            }

            @Override
            public void onLiveUserKitOut(@NotNull TimCustomMessage message) {

            }

            @Override
            public void onLiveUserLink(@NotNull TimCustomMessage message) {

            }
        });
    }

    //去排行榜
    void gotoLiveRankPage() {
        Intent rankIntent = new Intent(mContext, LiveRankingActivity.class);
        startActivity(rankIntent);
    }

    //去礼物墙
    void gotoGiftWallPage() {
        GiftWallActivity.Companion.start(this, mAnchorId);
    }

    void showRewardRankPop() {
        LiveGiftRankPop liveGiftRankPop = new LiveGiftRankPop();
        liveGiftRankPop.setData(this, R.style.BottomFullDialog, mAnchorId);
        liveGiftRankPop.show(getSupportFragmentManager(), "liveRank");
    }

    void showHourRankPop() {
        // Tapping a top anchor in the hour rank jumps to that anchor's room through
        // gotoOtherLiveRoom; tapping the current anchor opens the gift panel.
        GiftRankingListPop hourRankPop = new GiftRankingListPop(this, R.style.BottomFullDialog, mAnchorId);
        hourRankPop.show();
        hourRankPop.setOnPopListener(new GiftRankingListPop.OnPopListener() {
            @Override
            public void doPopTopAnchorClick(String anchorId, String anchorInfo) {
                gotoOtherLiveRoom(anchorId, anchorInfo);

            }

            @Override
            public void doPopAnchorClick() {
                //开启礼物面板
                showLiveGiftPanel();
            }
        });
    }

    /**
     * 主播名片弹窗
     */
    void showLiveCardPop(String uid) {
        // Changing the poster from the card goes through the album route with picFlag 1. A
        // refreshed title and poster are copied into the fields that sharing uses.
        liveInfoPop = new LiveInfoPop(this, uid);
        liveInfoPop.showPopupWindow();
        liveInfoPop.setOnSimpleListener(new OnSimplePopListener() {
            @Override
            public void doSimplePop() {
                showChoosePhoto();
            }
        });
        liveInfoPop.setPopListener(new LiveInfoPop.OnLiveInfoPopListener() {
            @Override
            public void doLiveInfoRefresh(@NotNull String liveTitle, @NotNull String livePoster) {
                QNLiveRoomAudienceActivity2.this.liveTitle = liveTitle;
                QNLiveRoomAudienceActivity2.this.livePoster = livePoster;
            }
        });
    }

    /**
     * picFlag is set to 1 before the album opens, so the cropped image is uploaded to filePhoto
     * and parsed on the picFlag 1 branch of MyHandler.
     */
    void showChoosePhoto() {
        List<NormalMenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new NormalMenuItem(0, "从相册选择"));
        NormalMenuPopup menuPopup = new NormalMenuPopup(mContext, menuItemList);
        menuPopup.showPopupWindow();
        menuPopup.setOnSimpleItemListener(new OnSimpleItemListener() {
            @Override
            public void onItemListener(int pos) {
                picFlag = 1;
                tryToChoosePhone();
                menuPopup.dismiss();
            }
        });
    }

    /**
     * 获取主播基本信息
     */
    void getAnchorBaseInfo() {
        HttpHelper.getInstance().getAnchorInfo(mAnchorId, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                LiveRoomInfo liveRoomInfo = GsonUtil.GsonToBean(response, LiveRoomInfo.class);
                if (liveRoomInfo != null) {
                    updateTopToolBarFromPlatform(liveRoomInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Anchor fields are filled only when the returned uid matches mAnchorId; otherwise an empty
     * anchor info is still set. follow_state "2" or "4" means not followed, and "1", "3" or any
     * other value means followed.
     */
    private void updateTopToolBarFromPlatform(LiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return;
        }
        TRTCLiveRoomDef.LiveAnchorInfo anchorInfo = new TRTCLiveRoomDef.LiveAnchorInfo();
        if (liveRoomInfo.getData().getUid().equals(mAnchorId)) {
            anchorInfo.userId = liveRoomInfo.getData().getUid();
            anchorInfo.userName = liveRoomInfo.getData().getNickname();
            anchorInfo.avatarUrl = liveRoomInfo.getData().getHead_pic();
            anchorInfo.sex = liveRoomInfo.getData().getSex();
            anchorInfo.type = liveRoomInfo.getData().getRole();
            anchorInfo.age = liveRoomInfo.getData().getAge();
            anchorInfo.watchNo = liveRoomInfo.getData().getWatchsum();
            if ("1".equals(liveRoomInfo.getData().getFollow_state()) || "3".equals(liveRoomInfo.getData().getFollow_state())) {
                mLayoutTopToolBar.setHasFollowed(true);
            } else if ("2".equals(liveRoomInfo.getData().getFollow_state()) || "4".equals(liveRoomInfo.getData().getFollow_state())) {
                mLayoutTopToolBar.setHasFollowed(false);
            } else {
                mLayoutTopToolBar.setHasFollowed(true);
            }

        }
        mLayoutTopToolBar.setAnchorInfo(anchorInfo);
        mLayoutTopToolBar.updateCurrentBeansCount(liveRoomInfo.getData().getBeans_current_count());
        // The live title is shown only when it differs from the nickname, so a default title equal
        // to the name is not repeated.
        if (!liveRoomInfo.getData().getNickname().equals(liveRoomInfo.getData().getLive_title())) {
            mLayoutTopToolBar.updateLiveTitle(liveRoomInfo.getData().getLive_title());
        }
    }


    /**
     * 刷新观众Top列表
     *
     * @param watchUidList
     */
    public void updateTopAudienceInfoFromPlatform(List<String> watchUidList, List<String> topGiftUidList) {
        // An empty or null watcher list skips both updates, including the top gift row, even if
        // topGiftUidList has entries.
        if (watchUidList == null || watchUidList.size() <= 0) {
            return;
        }
        //更新Top
        updateTopAudienceList(topGiftUidList);
        //更新普通观看用户
        updateNormalAudienceList(watchUidList);
    }

    /**
     * 更新普通用户列表
     *
     * @param watchUidList
     */
    public void updateNormalAudienceList(List<String> watchUidList) {
        mLayoutTopToolBar.addAudienceListUser(watchUidList);
    }

    /**
     * 刷新观众头像列表
     *
     * @param userUidList
     */
    public void updateTopAudienceList(List<String> userUidList) {
        mLayoutTopToolBar.setAudienceTopListUser(userUidList);
    }


    /**
     * 隐藏IM 逻辑自己处理
     *
     * @param entity
     */
    public void updateIMMessageList(ChatEntity entity) {
        mLayoutChatMessage.addMessageToList(entity);
    }

    /**
     * 发送聊天信息 以便服务器过滤 真正发送消息走自定义消息通道发送
     *
     * @param msg
     */
    public void reportChatMessage(final String msg) {
        // The server receives the raw text; the response is ignored, and the chat send itself
        // happens separately.
        HttpHelper.getInstance().reportLiveMessage(mAnchorId, mRoomId, msg, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 发送弹幕信息 以便服务器过滤 真正发送消息走自定义消息通道发送
     *
     * @param msg
     */
    public void sendDanmaku(final String msg) {
        // Danmaku is sent through the server instead of the chat path; the toast confirms or shows
        // the server's error text.
        HttpHelper.getInstance().sendBarrage(mAnchorId, msg, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, "弹幕发射成功");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
            }
        });
    }

    /**
     * 显示礼物面板
     */
    public void showLiveGiftPanel() {
        // A new panel is built on every open. Rule type 1 and 2 links open web pages built from
        // the "api_host" preference; any other rule type shows the blind box rules.
        liveGiftPanel = new LiveGiftPanel(this, String.valueOf(mRoomId), mAnchorId);
        liveGiftPanel.show();
        liveGiftPanel.setOnNewGiftListener(new LiveGiftPanel.OnNewGiftListener() {
            @Override
            public void doClickRedEnvelop() {

                showSendRedEnvelopesPop();
            }

            @Override
            public void doRecharge() {
                gotoCharge();
            }

            @Override
            public void doClickProgress() {
                gotoMyLevelPage();
            }

            @Override
            public void doOnclickRule(int ruleType) {
                if (ruleType == 1) {
                    BannerWebActivity.start(QNLiveRoomAudienceActivity2.this, NormalUtilKt.getSpValue("api_host", "") + "/Home/Info/agreementinfo/id/13", "粉丝团规则");
                } else if (ruleType == 2) {
                    BannerWebActivity.start(QNLiveRoomAudienceActivity2.this, NormalUtilKt.getSpValue("api_host", "") + "/Home/Info/agreementinfo/id/18", "特权礼物规则");
                } else {
                    new LiveBlindBoxRulePop(QNLiveRoomAudienceActivity2.this).show();
                }
            }
        });
    }

    public void showGiftPanel() {
        // Builds the alternative gift panel and stores it in giftPanelView, where
        // handlerGiftMessage can refresh its balance.
        String token = SharedPreferencesUtils.geParam(MyApp.getInstance(), "url_token", "");
        String GIFT_URL = LiveHttpHelper.getInstance().liveGiftList(HttpUrl.liveGiftList);
        giftPanelView = new GiftPanelViewImp(mContext, GIFT_URL, token, mAnchorId, mRoomId, false);
        giftPanelView.setOnGiftPanelOperateListener(new GiftPanelViewImp.OnGiftPanelOperateListener() {
            @Override
            public void OnGiftLevelClick() {
                gotoMyLevelPage();
            }

            @Override
            public void OnGiftPanel() {
            }
        });

        giftPanelView.setOnCoinNumberChangeListener(new GiftPanelViewImp.OnCoinNumberChangeListener() {

            @Override
            public void onCoinNumberChanged(TextView coinNumber) {
            }
        });

        GiftInfoDataHandler handler = new GiftInfoDataHandler();
        DefaultGiftAdapterImp adapter = new DefaultGiftAdapterImp();
        giftPanelView.init(handler, adapter);

        giftPanelView.setGiftPanelDelegate(new GiftPanelDelegate() {
            @Override
            public void onGiftItemClick(GiftInfo giftInfo) {
                sendGift(giftInfo);
            }

            @Override
            public void onChargeClick() {
                gotoCharge();
            }
        });
        giftPanelView.setOnNewGiftListener(new GiftPanelViewImp.OnNewGiftListener() {
            @Override
            public void OnClickRedEnvelop() {
                showSendRedEnvelopesPop();
            }
        });

        giftPanelView.show();
    }

    void sendGift(GiftInfo giftInfo) {
        // For presentType 2 the local stock count is decremented on success: num "10" with count 3
        // becomes "7", and the panel is told the new number.
        HttpHelper.getInstance().sendGift(mAnchorId, giftInfo.giftId, String.valueOf(giftInfo.count), String.valueOf(giftInfo.presentType), new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(mContext, "赠送成功");
                if (giftInfo.presentType == 2) {
                    int oldNum = Integer.valueOf(giftInfo.num).intValue();
                    int newNum = oldNum - giftInfo.count;
                    giftInfo.num = String.valueOf(newNum);
                    giftPanelView.notifyGiftController(newNum, giftInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * 去充值
     */
    void gotoCharge() {
        RechargeGiftActivity.Companion.start(mContext);
    }

    /**
     * 去等级页面
     */
    void gotoMyLevelPage() {
        Intent levelIntent = new Intent(mContext, MyLiveLevelActivity.class);
        levelIntent.putExtra("type", "1");
        startActivity(levelIntent);
    }

    //-------------------网态管理---------------------
    void doCameraFront() {
        // Restarts capture and pushes a null image, which clears any avatar image pushed by
        // doCameraClose, so live camera frames resume. The camera is switched only when the
        // current one is the back camera, and the flag changes only in the switch callback.
        mCameraVideoTrack.startCapture();
        mCameraVideoTrack.pushImage(null);
        isVideoMute = false;
        if (!isFrontCamera) {
            mCameraVideoTrack.switchCamera(new QNCameraSwitchResultCallback() {
                @Override
                public void onSwitched(boolean b) {
                    isFrontCamera = true;
                }

                @Override
                public void onError(String s) {
                    ToastUtil.show(QNLiveRoomAudienceActivity2.this, s);
                }
            });
        }

    }

    /**
     * Mirror of doCameraFront: it switches only when the front camera is active, and isFrontCamera
     * becomes false only after the switch succeeds.
     */
    void doCameraBack() {
        mCameraVideoTrack.startCapture();
        mCameraVideoTrack.pushImage(null);
        isVideoMute = false;
        if (isFrontCamera) {
            mCameraVideoTrack.switchCamera(new QNCameraSwitchResultCallback() {
                @Override
                public void onSwitched(boolean b) {
                    isFrontCamera = false;
                }

                @Override
                public void onError(String s) {
                    ToastUtil.show(QNLiveRoomAudienceActivity2.this, s);
                }
            });
        }

    }

    /**
     * Loads this user's avatar and, once the bitmap is ready, pushes it as a still image sized to
     * the streaming resolution, then stops the camera. isVideoMute becomes true only after the
     * image has loaded.
     */
    void doCameraClose() {


        Glide.with(mContext)
                .asBitmap()
                .load(ProfileManager.getInstance().getUserModel().userAvatar)   //传入网络图片url
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //用来渲染的图
                        QNImage qnImage = new QNImage(mContext);
                        qnImage.setResourceBitmap(resource);
                        //设置图片大小
                        qnImage.setSize
                                (Config.STREAMING_WIDTH, Config.STREAMING_HEIGHT);
                        mCameraVideoTrack.pushImage(qnImage);
                        mCameraVideoTrack.stopCapture();
                        isVideoMute = true;
                    }
                });
    }

    /**
     * Measures the view at exactly width×height, lays it out at the origin and draws it over a
     * white background into an ARGB_8888 bitmap; for example, 100×50 gives a 100×50 bitmap.
     */
    public Bitmap createBitmap3(View view, int width, int height) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    //-----------------------分享直播间---------------------------------
    public void showSharePanel() {
        // Shares the room as type 4 keyed by the anchor id, using the title and poster last
        // received from join, create or change messages.
        String key = mAnchorId;
        String title = liveTitle;
        String content = liveTitle + "正在精彩直播中，快来星野观看吧~";

        String picUrl = livePoster;

        NormalShareBean normalShareBean = new NormalShareBean(4, key, "直播推荐", title, content, HttpUrl.SMaddress, picUrl);
        NormalSharePop normalSharePop = new NormalSharePop(this, normalShareBean, true);
        normalSharePop.showPopupWindow();
    }

    void showConversationCard() {
        QNConversationPop conversationPop = new QNConversationPop(mContext);
        conversationPop.showPopupWindow();
    }

    /**
     * Any exception during beauty panel setup is swallowed, leaving the panel uninitialised. A tap
     * on a beauty item reports a beauty permission request to the server.
     */
    void initBeautyPanel() {
        try {
            tiPanel.init(TiSDKManager.getInstance());
            tiPanel.setOnPanelItemClickListener(new TiPanelLayout.OnPanelItemClickListener() {
                @Override
                public void onBeautyItemClick() {
                    requestBeautyPermission();
                }
            });
        } catch (Exception e) {

        }
    }

    void requestBeautyPermission() {
        HttpHelper.getInstance().reportBeautyPermission(new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * Static with a weak reference, so pending upload messages do not keep a destroyed activity
     * alive; a collected activity makes the handler ignore the message.
     */
    static class MyHandler extends Handler {
        WeakReference<QNLiveRoomAudienceActivity2> activityReference;

        public MyHandler(QNLiveRoomAudienceActivity2 activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QNLiveRoomAudienceActivity2 activity = activityReference.get();
            if (activity == null) {
                return;
            }

            // Only UPLOAD_DONE is handled. The picFlag 1 branch parses the response as BeanIcon
            // and joins imgpre with the returned path; the other branch checks retcode "400" to
            // show the server's message, and a non-JSON body is shown as a toast.
            if (msg.what == PhotoUploadTask.UPLOAD_DONE) {
                String data = "";
                if (activity.picFlag == 1) {
                    data = (String) msg.obj;
                    Gson gson = new Gson();
                    BeanIcon iconBean = gson.fromJson(data, BeanIcon.class);
                    String picPath = iconBean.getData();
                    String photoUrl = activity.imgpre + picPath;
                } else {
                    data = (String) msg.obj;
                    if (GsonUtil.isJson(data)) {
                        try {
                            //{"msg":"编辑资料失败","retcode":"400"}
                            JSONObject jsonObject = new JSONObject(data);
                            if (!jsonObject.isNull("retcode")) {
                                String retcode = jsonObject.getString("retcode");
                                if (retcode.equals("400")) {
                                    ToastUtil.show(activity, jsonObject.getString("msg"));
                                    return;
                                } else {
                                    Gson gson = new Gson();
                                    BeanIcon iconBean = gson.fromJson(data, BeanIcon.class);
                                    int iconRetcode = iconBean.getRetcode();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.show(activity, data);
                    }

                }
            }

        }
    }

    public void showLotteryDrawLayout() {
        LiveLotteryDrawPop2 lotteryDrawPop = new LiveLotteryDrawPop2(this);
        lotteryDrawPop.showPopupWindow();
    }

    /**
     * 展示观众任务界面
     */
    void showLiveTaskPop() {
        LiveAudienceTaskPop taskPop = new LiveAudienceTaskPop(this, MyApp.uid);
        taskPop.showPopupWindow();
        taskPop.setOnLiveTaskPopListener(new LiveAudienceTaskPop.OnLiveTaskPopListener() {
            @Override
            public void doTaskRank() {
                showTaskRankPop();
            }
        });
    }

    /**
     * Hides the badge when there is no progress text. Before the first bottom bar rebuild mTvTask
     * is null and nothing changes here.
     */
    void updateTaskScheduleView() {
        if (mTvTask != null) {
            if (TextUtils.isEmpty(taskSchedule)) {
                mTvTask.setVisibility(View.GONE);
            } else {
                mTvTask.setVisibility(View.VISIBLE);
                mTvTask.setText(taskSchedule);
            }
        }

    }

    void showTaskRankPop() {
        LiveAuTaskRankPop audienceTaskRankPop = new LiveAuTaskRankPop(this, MyApp.uid);
        audienceTaskRankPop.showPopupWindow();
    }

    /**
     * 展示连麦列表
     */
    void showLinkMicUserPop() {
        // The popup receives the current anchor, camera and link state and is kept in a field, so
        // refreshLinkButton can update it when the link state changes later.
        LinkMicStateBean stateBean = new LinkMicStateBean();
        stateBean.setAnchorId(mAnchorId);
        stateBean.setCameraOpen(!isVideoMute);
        stateBean.setLinkState(linkState);
        liveLinkMicUserPop = new LiveLinkMicUserPop(this, stateBean);
        liveLinkMicUserPop.showPopupWindow();
        liveLinkMicUserPop.setOnLiveUserListener(new LiveLinkMicUserPop.OnLiveUserListener() {
            @Override
            public void onLiveUserClick(@NotNull TimCustomMessage message) {
                showAudienceCard(message.getUid());
            }

            @Override
            public void onLiveUserLink(int linkState) {
                //连麦请求
                if (isPermissionOK()) {
                    doLinkAnchor(linkState);
                }
            }

            @Override
            public void onLiveUserKickMic(@NotNull TimCustomMessage message) {

            }

            @Override
            public void onLiveUserDoCamera(boolean isOpen) {
                doCamera(isOpen);
            }
        });
    }

    /**
     * The flag is always updated. Tracks are touched only while linked (linkState 3); otherwise
     * the flag takes effect when the next publish succeeds and onPublished applies it.
     */
    public void doCamera(boolean isOpen) {
        isVideoMute = !isOpen;
        if (linkState == 3) {
            if (isVideoMute) {
                //相机关闭
                doCameraClose();
            } else {
                //相机打开
                if (isFrontCamera) {
                    doCameraFront();
                } else {
                    doCameraBack();
                }
            }
        }
    }

    /**
     * The heart animates on every tap, but a praise message and a like report are sent only when
     * the frequency control allows it. The report result is ignored.
     */
    public void clickLikeFrequencyControl() {
        if (heartLayout != null) {
            heartLayout.addFavor();
        }
        if (mLikeFrequencyControl == null) {
            mLikeFrequencyControl = new LikeFrequencyControl();
            mLikeFrequencyControl.init(8, 1);
        }
        if (mLikeFrequencyControl.canTrigger()) {
            // 点赞操作
            LiveMessageHelper.getInstance().sendPraiseMessage(mRoomId);
            // 点赞上报，不关注结果
            HttpHelper.getInstance().likeanchor(mAnchorId);
        }
    }

    @Override
    public void onBackPressed() {
        // An unpaid ticketed room finishes outright. A joined room goes into the float window.
        // Otherwise the default back action applies.
        if (isTicket && !isBuyTicket) {
            closeRoom();
        } else if (isJoinRoom) {
            showFloatView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 采用悬浮框的方式
     */
    void showFloatView() {
        updateLiveWindowMode(2);
    }


    /**
     * 显示浮窗 悬浮窗开启流程
     *
     * @param mode
     */
    protected void updateLiveWindowMode(int mode) {
        // Calling with the mode already in effect does nothing. Mode 2 opens the floating player
        // on the same play URL; if that fails, the room stays as it is. On success the IJK player
        // is paused, closing the float window finishes this activity, and the task moves to the
        // background.
        if (FloatWindowLayout.getInstance().mWindowMode == mode) {
            return;
        }
        if (mode == 2) {
            if (mContext == null) {
                return;
            }
            //悬浮窗
            FloatWindowLayout.IntentParams intentParams = new FloatWindowLayout.IntentParams(mContext.getClass(), Integer.parseInt(mRoomId), mAnchorId, true, "");
            if (!FloatWindowLayout.getInstance().showFloatWindow2(getPlayUrl(), intentParams)) {
                return;
            }
            pausePlayer();
            FloatWindowLayout.getInstance().mWindowMode = mode;
            FloatWindowLayout.getInstance().setFloatWindowLayoutDelegate(new FloatWindowLayout.FloatWindowLayoutDelegate() {
                @Override
                public void onClose() {
                    finish();
                }
            });
            moveTaskToBack(true);

        } else if (mode == 1) {
            FloatWindowLayout.getInstance().closeFloatWindow();
            FloatWindowLayout.getInstance().mWindowMode = mode;
        }
    }

    @Override
    protected void onRestart() {
        // Returning from the audience float window: the stored live view reference is cleared, the
        // floating window is closed without destroying it, mode 1 is recorded, and IJK playback
        // restarts.
        super.onRestart();
        // 判断是否从浮窗进入view，archor端需要在onRestart中加入逻辑，audience端在onCreate中加入逻辑
        if (Constents.isShowAudienceFloatWindow) {
            if (Constents.liveView != null) {
                Constents.liveView = null;
            }
            FloatWindowLayout.getInstance().closeFloatWindowWithoutDestory();
            FloatWindowLayout.getInstance().mWindowMode = 1;
            startPlayer();
        }
    }

    void initTicketView() {
        // limitTime is in seconds and the button counts in milliseconds, so 60 becomes 60000.
        // Tapping during or after the countdown opens the ticket purchase popup.
        countDownBtTicket.setOnCountClickListener(new CountDownButton.onCountClickListener() {
            @Override
            public void onCounting(double time) {

            }

            @Override
            public void onCountOverClick() {
                showBuyTicketView();
            }

            @Override
            public void onCountingClick() {
                showBuyTicketView();
            }
        });
        if (limitTime != 0) {
            countDownBtTicket.setVisibility(View.VISIBLE);
            countDownBtTicket.setTotalTime(limitTime * 1000);
            countDownBtTicket.setDelayTime(500);
            countDownBtTicket.startTimer();
            isTicket = true;
        } else {
            countDownBtTicket.setVisibility(View.GONE);
            isTicket = false;
        }
    }

    void showBuyTicketView() {
        // The countdown stops once the purchase popup opens. A successful purchase sets
        // isBuyTicket; dismissing the popup finishes the room.
        countDownBtTicket.cancle();
        countDownBtTicket.setVisibility(View.GONE);
        LiveBuyTicketPop liveBuyTicketPop = new LiveBuyTicketPop(mContext, mAnchorId);
        liveBuyTicketPop.showPopupWindow();
        liveBuyTicketPop.setOnTicketPopListener(new LiveBuyTicketPop.OnTicketPopListener() {
            @Override
            public void doPopBuySuc() {
                ToastUtil.show(mContext, "购买成功");
                liveBuyTicketPop.dismiss();
                isBuyTicket = true;
            }

            @Override
            public void doPopBuyFail(@Nullable String msg) {
                ToastUtil.show(mContext, msg);
                liveBuyTicketPop.dismiss();
                isBuyTicket = false;

            }

            @Override
            public void doPopDismiss() {
                finish();
            }
        });

    }

    /**
     * 进入后台防录屏
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call from this room passes through here. Intents whose data contains
        // "package" and share intents carrying the _mmessage_appPackage extra start normally. On
        // Android 6.0 and later any other intent is started and then onBackPressed runs, so
        // opening a report, rank or admin page also moves the room to the float window, finishes
        // an unpaid ticketed room, or runs the default back action when the group was never
        // joined.
        if (intent.getData() != null && intent.getData().toString().contains("package")) {
            //跳转到设置
            super.startActivity(intent);
        } else if (intent.getExtras() != null && intent.getExtras().containsKey("_mmessage_appPackage")) {
            //跳转到微信分享
            super.startActivity(intent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                super.startActivity(intent);
                onBackPressed();//模拟用户点击了home键
            } else {//Android 6.0以下
                super.startActivity(intent);

            }

        }

    }


    /**
     * 连麦
     */
    public void doLinkAnchor(int linkState) {
        // linkState comes from the popup's button: 1 requests a link, and users with "1" in
        // is_admin or is_group_admin first choose between manager speak and a normal link; 2
        // cancels a pending request; 3 ends an active link.
        switch (linkState) {
            case 1:
                //申请连麦
                //1.判断是否是管理
                if ("1".equals(is_admin) || "1".equals(is_group_admin)) {
                    //展示可以连麦方式的弹窗
                    showLinkTypePop();
                } else {
                    requestLinkNormal();
                }

                break;
            case 2:
                //取消连麦
                cancelRequestLink();
                break;
            case 3:
                //停止连麦
                stopLinkMic();
                break;
        }
    }

    /**
     * 展示可选择的连麦方式弹窗
     */
    void showLinkTypePop() {
        // Dismissing the chooser always tells the link popup the request step is done, whichever
        // option was picked or if none was.
        ChooseLinkTypePanel linkTypePanel = new ChooseLinkTypePanel(mContext);
        linkTypePanel.setPkStopListener(new ChooseLinkTypePanel.OnChooseLinkTypeListener() {
            @Override
            public void onChooseManagerLink() {
                reportLinkManager();
            }

            @Override
            public void onChooseUserLink() {
                requestLinkNormal();
            }
        });
        linkTypePanel.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                liveLinkMicUserPop.doLinkRequestSuc();
            }
        });
        linkTypePanel.show();

    }

    /**
     * 申请普通连麦
     */
    void requestLinkNormal() {
        String userName = ProfileManager.getInstance().getUserModel().userName;
        String inviteMsg = userName + " 申请连麦";
        requestLink(inviteMsg);
    }

    void requestLink(String inviteMsg) {
        // Sends the invite to the anchor with a 15-second timeout. The returned id is kept so the
        // request can be cancelled. State 2 is set only once the invite is sent; on error the
        // popup button is reset and the state stays as it was.
        inviteId = V2TIMManager.getSignalingManager().invite(mAnchorId, IMProtocol.getJoinReqJsonStr(inviteMsg), true, null, 15, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(mContext, "连麦申请发送成功");
                linkState = 2;
                refreshLinkButton();
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.show(mContext, i + s);
                if (liveLinkMicUserPop != null) {
                    liveLinkMicUserPop.doLinkRequestSuc();
                }
            }
        });
    }

    /**
     * 取消连麦
     */
    void cancelRequestLink() {
        // Withdraws the invite identified by inviteId; success returns linkState to 1, and an
        // error only resets the popup button.
        String userName = ProfileManager.getInstance().getUserModel().userName;
        String cancelMsg = userName + " 取消了连麦申请";
        V2TIMManager.getSignalingManager().cancel(inviteId, IMProtocol.getCancelReqJsonStr(cancelMsg), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(mContext, "取消连麦申请");
                linkState = 1;
                refreshLinkButton();
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.show(mContext, i + s);
                if (liveLinkMicUserPop != null) {
                    liveLinkMicUserPop.doLinkRequestSuc();
                }
            }
        });
    }

    /**
     * 弹窗
     */
    private void showLinkRequestPop(String inviteID, String inviter, String data) {
        // Stored in invitePop so a signaling timeout from this user can close the popup if it is
        // still open.
        invitePop = new NormalTipsPop.Builder(mContext)
                .setTitle("连麦请求").setInfo(data).setCancelStr("拒绝").setConfirmStr("同意").build();
        invitePop.setOnPopClickListener(new NormalTipsPop.OnPopClickListener() {
            @Override
            public void cancelClick() {
                invitePop.dismiss();
                rejectLinkInvite(inviteID);
            }

            @Override
            public void confirmClick() {
                invitePop.dismiss();
                acceptLinkInvite(inviteID);
            }
        });
        invitePop.showPopupWindow();
    }

    void rejectLinkInvite(String inviteID) {
        String userName = ProfileManager.getInstance().getUserModel().userName;
        String reply = userName + "拒绝连麦";
        // Reply callbacks are null, so the outcome of reject and accept is not observed here. An
        // accepted invite starts the link through onAcceptLinkRequest.
        V2TIMManager.getSignalingManager().reject(inviteID, IMProtocol.getJoinRspJsonStr(reply), null);
    }

    void acceptLinkInvite(String inviteID) {
        String userName = ProfileManager.getInstance().getUserModel().userName;
        String reply = userName + "同意连麦";
        V2TIMManager.getSignalingManager().accept(inviteID, IMProtocol.getJoinRspJsonStr(reply), null);
    }

    void onLinkRequestTimeout() {
        // A timeout arriving after the link is already active (state 3) is ignored, so it cannot
        // reset a running link.
        if (linkState != 3) {
            ToastUtil.show(mContext, "连麦申请超时");
            linkState = 1;
            refreshLinkButton();
        }

    }

    void onLinkRequestReject(String data) {
        ToastUtil.show(mContext, data);
        linkState = 1;
        refreshLinkButton();
    }


    /**
     * 开始连麦
     */
    void startLink() {
        // Creates the engine on first use, then joins 500 ms later with the token from the join
        // message. Publishing happens only when the connection state becomes CONNECTED.
        initQNEngineRenderingFrame();
        LogUtil.d("join room");
        mLayoutBottomToolBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mQNClient.join(mRoomToken);
            }
        }, 500);

    }

    void stopLinkMic() {
        // Unpublishes exactly what was published: only the microphone for manager speak, otherwise
        // both tracks. Leaving then fires the DISCONNECTED callback, which restores the player and
        // the bottom bar.
        if (isManagerSpeak) {
            mQNClient.unpublish(mMicrophoneAudioTrack);
        } else {
            mQNClient.unpublish(mQNLocalTrackList);
        }
        mQNClient.leave();
        linkState = 1;
        refreshLinkButton();
    }

    /**
     * 刷新连麦按钮
     */
    void refreshLinkButton() {
        // The popup exists only once the link list has been opened; without it, only the field
        // changes.
        if (liveLinkMicUserPop != null) {
            liveLinkMicUserPop.doLinkRequestSuc();
            liveLinkMicUserPop.refreshLinkState(linkState);
        }

    }

/////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 判读权限是否OK
     */
    private boolean isPermissionOK() {
        // Before Android 6.0 runtime permissions do not apply, so the check always passes there.
        PermissionChecker checker = new PermissionChecker(this);
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checker.checkPermission()) {
            isGranted = false;
        }
        if (!isGranted) {
            ToastUtils.showShortToast(this, "连麦需要授权权限");
        }
        return isGranted;
    }

    /**
     * 关注主播请求
     *
     * @param isFollow true代表关注，false 取关
     */
    public void followAnchor(final boolean isFollow) {
        // Follow state in the top bar changes only after the server confirms; a failure leaves it
        // unchanged.
        HttpHelper.getInstance().followAnchor(mAnchorId, isFollow, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                if (isFollow) {
                    ToastUtil.show(mContext, "关注成功");
                    mLayoutTopToolBar.setHasFollowed(true);
                } else {
                    ToastUtil.show(mContext, "取消关注");
                    mLayoutTopToolBar.setHasFollowed(false);
                }
                if (headPop != null) {
                    if (headPop.isShowing()) {
                        headPop.refreshData();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    void showSendRedEnvelopesPop() {
        SendLiveRedEnvelopesPop sendLiveRedEnvelopesPop = new SendLiveRedEnvelopesPop(mContext, mRoomId);
        sendLiveRedEnvelopesPop.showPopupWindow();
    }


    void getLiveRedBagList(String liveId) {
        // The list object is created once and reused. A successful fetch replaces its contents and
        // redraws the top bar; a failed fetch redraws from whatever the list still holds.
        if (redEnvelopesList == null) {
            redEnvelopesList = new LinkedList<>();
        }
        HttpHelper.getInstance().getLiveRedBagListNew(liveId, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                LiveRedEnvelopesBean redEnvelopesBean = GsonUtil.GsonToBean(response, LiveRedEnvelopesBean.class);
                if (redEnvelopesBean != null) {
                    List<LiveRedEnvelopesBean.DataBean> dataBeanList = redEnvelopesBean.getData();
                    redEnvelopesList.clear();
                    redEnvelopesList.addAll(dataBeanList);
                    mLayoutTopToolBar.showLiveRedEnvelopesView(dataBeanList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                refreshLiveRedEnvelop();
            }
        });
    }

    public void refreshLiveRedEnvelop() {

        // A list that was never created or is empty hides the indicator; otherwise the first
        // envelope's avatar and the total count are shown.
        if (redEnvelopesList == null) {
            showOrHideRedEnvelopesView(false);
            return;
        }
        if (redEnvelopesList.isEmpty()) {
            showOrHideRedEnvelopesView(false);
        } else {
            showOrHideRedEnvelopesView(true);
        }
    }


    public void showOrHideRedEnvelopesView(boolean show) {
        if (show) {
            showLiveRedEnvelopesSign(redEnvelopesList.getFirst().getHead_pic(), redEnvelopesList.size());
        } else {
            hideLiveRedEnvelopesSign();
        }
    }

    /**
     * 显示红包标识
     */
    public void showLiveRedEnvelopesSign(String url, int count) {
        mLayoutTopToolBar.showLiveRedEnvelopesView(url, count);
    }

    /**
     * 隐藏红包标识
     */
    public void hideLiveRedEnvelopesSign() {
        mLayoutTopToolBar.hideLiveRedEnvelopesView();
    }

    void showCloseLiveNoticePop() {
        LiveNormalTipPanel tipPanel = new LiveNormalTipPanel(mContext, "是否隐藏直播间公告?");
        tipPanel.show();
        tipPanel.setOnNormalTipListener(new LiveNormalTipPanel.OnNormalTipListener() {
            @Override
            public void doNormalLeftClick() {

            }

            @Override
            public void doNormalRightClick() {
                mLayoutTopToolBar.hideLiveNoticeView();
            }
        });
    }

    void showRedEnvelopes(int position) {
        showRedEnvelopesPop(mRoomId, position, false);
    }

    void showRedEnvelopesResult(int position) {
        showRedEnvelopesPop(mRoomId, position, true);
    }

    void showRedEnvelopesPop(String liveId, int position, boolean isResult) {
        // position indexes redEnvelopesList, the list the top bar was drawn from; refreshing from
        // inside the popup fetches the list again for the same room.
        LiveRedEnvelopesPop redEnvelopesPop = new LiveRedEnvelopesPop(this, redEnvelopesList.get(position), isResult);
        redEnvelopesPop.showPopupWindow();
        redEnvelopesPop.setOnLiveRedEnvelopes(new LiveRedEnvelopesPop.OnLiveRedEnvelopesListener() {
            @Override
            public void doLiveUserClick(String uid) {
                showAudienceCard(uid);
            }

            @Override
            public void refreshRedEnvelopes() {
                getLiveRedBagList(liveId);
            }
        });
    }


    //-----------------场控管理--------------------------
    void initLiveManagerLayout() {
        layoutLiveManager.setOnLiveManagerListener(new LiveManagerLayout.OnLiveManagerListener() {
            @Override
            public void doManagerClick(String uid) {
                showAudienceCard(uid);
            }
        });
    }

    void reportLinkManager() {
        // Manager speak needs server approval first. On success only the microphone is published
        // when the RTC connection comes up.
        HttpHelper.getInstance().askManagerLink(mAnchorId, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {

                isManagerSpeak = true;
                ToastUtil.show(mContext, "开始场控发言");
                startLink();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    void refreshLinkManager(String uidStr) {
        // Splits the comma-separated uid string: "1,2" becomes ["1","2"], and an empty string
        // clears the manager row with an empty list.
        if (TextUtils.isEmpty(uidStr)) {
            layoutLiveManager.refreshManager(new ArrayList<String>());

        } else {
            String[] uids = uidStr.split(",");
            List<String> list = Arrays.asList(uids);
            layoutLiveManager.refreshManager(list);

        }
    }

    //------PK----------------

    void initPkViewLayout() {
        layoutPkView.setOnPkViewListener(new QNPkViewLayout.OnPkViewListener() {
            @Override
            public void doPkAudienceClick(String uid, String anchorId, boolean isRightSide) {
                showPkTopAudienceView(uid, anchorId, isRightSide);
            }


            @Override
            public void doPkOtherAnchorClick(String anchorId) {
                showAudienceCard(anchorId);
            }

            @Override
            public void onMuteOtherVoice(String userId, String anchorId, boolean isRightSide) {

            }

            @Override
            public void onPkTimeOut(String anchorId) {

            }


            @Override
            public void onPunishTimeOut(String anchorId) {

            }
        });

    }

    void showPkView(PkInfoBean pkInfoBean) {
        // The view must be shown before the data is loaded into it; the PK messages use the same
        // show-then-init order.
        layoutPkView.showPkView();
        layoutPkView.initPkData(pkInfoBean);

    }

    void showPkTopAudienceView(String userId, String anchorId, boolean isRightSide) {
        LivePkTopAudiencePop audienceView = new LivePkTopAudiencePop(this, userId, anchorId, isRightSide);
        audienceView.showPopupWindow();
    }


    /**
     * 关闭房间
     */
    private void closeRoom() {
        finish();
    }

    /**
     * 加载历史消息
     */
    private void getLiveHistoryMessage() {
        // The flag is set before the request, so a failed request is not retried. Entries are
        // appended to the chat list in the order the server returns them.
        if (isLoadHistory) {
            return;
        }
        isLoadHistory = true;
        HttpHelper.getInstance().getLiveHistoryMessage(String.valueOf(mRoomId), mAnchorId, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                LiveHistoryMessageBean historyMessageBean = GsonUtil.GsonToBean(response.toString(), LiveHistoryMessageBean.class);
                if (historyMessageBean != null && historyMessageBean.getData() != null && historyMessageBean.getData().getList() != null && historyMessageBean.getData().getList().size() > 0) {
                    for (ChatEntity chatEntity : historyMessageBean.getData().getList()) {
                        updateIMMessageList(chatEntity);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    //------IJKPlayer播放器-----------------------
    Surface mIJKSurface;
    /**
     * IJK playback state: the Surface wraps the TextureView's SurfaceTexture and is recreated each
     * time the texture becomes available; the player is released and nulled when the texture is
     * destroyed.
     */
    TextureView mIJKTextureView;
    IjkMediaPlayer mIjkMediaPlayer;

    /**
     * Called when the float window opens and when the RTC publish succeeds; startPlayer resumes
     * playback.
     */
    void pausePlayer() {
        mIjkMediaPlayer.pause();
    }

    /**
     * Restarts the same URL on the existing player; it is used when the RTC link ends and when
     * returning from the float window.
     */
    void startPlayer() {
        // A released player is recreated when the surface becomes available again.
        if (mIjkMediaPlayer == null) {
            return;
        }
        // reset returns the player to its idle state so playUrlByIjk can set the options and data
        // source again.
        mIjkMediaPlayer.reset();
        playUrlByIjk();
    }

    void initIJKPlayer() {
        mIJKTextureView = (TextureView) findViewById(R.id.texture_view_ijk);
        mIJKTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Playback is started from the surface callback, so the player always has a
                // surface. This is also where a player released on texture destruction is
                // recreated.
                mIJKSurface = new Surface(surface);
                //开始播放
                try {
                    playUrlByIjk();

                } catch (Exception e) {
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Releases both the Surface and the player. Returning true lets the TextureView
                // release the SurfaceTexture itself.
                mIJKSurface.release();
                mIJKSurface = null;


                mIjkMediaPlayer.stop();
                mIjkMediaPlayer.release();
                mIjkMediaPlayer = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Options are set before the data source, and the player is prepared asynchronously; the
     * prepared listener starts playback and sizes the view from the first known video size.
     */
    void playUrlByIjk() {
        if (mIjkMediaPlayer == null) {
            mIjkMediaPlayer = new IjkMediaPlayer();
        }
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 8);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        try {
            mIjkMediaPlayer.setDataSource(getPlayUrl());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mIjkMediaPlayer.setSurface(mIJKSurface);
        mIjkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mIjkMediaPlayer.setScreenOnWhilePlaying(true);
        mIjkMediaPlayer.prepareAsync();
        mIjkMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.start();
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                suitIJKView();

            }
        });
        mIjkMediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                LogUtil.d("video size change " + width + " " + height + " " + sar_num + sar_den);
                // The view is resized only when the reported size actually changes, so repeated
                // callbacks with the same size do nothing.
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                    suitIJKView();
                }
            }
        });
    }


    /**
     * Last known source video size, filled when the player is prepared and on size change events;
     * suitIJKView uses them as the aspect ratio.
     */
    int mVideoWidth = 0;
    int mVideoHeight = 0;

    /**
     * Keeps the view's height and sets its width from the source aspect ratio: a 720×1280 video
     * gives a ratio of 0.5625, so a view 1920 px high becomes 1080 px wide.
     */
    private void suitIJKView() {
        double ratio = 0;
        ratio = 1f * mVideoWidth / mVideoHeight;
        int videoWidth = mIJKTextureView.getWidth();
        int videoHeight = mIJKTextureView.getHeight();
        ViewGroup.LayoutParams videoLayoutParams = mIJKTextureView.getLayoutParams();
        videoLayoutParams.width = (int) (videoHeight * ratio);
        mIJKTextureView.setLayoutParams(videoLayoutParams);


    }

    //------admin管控---------------

    /**
     * 点击头像前先判断下主播状态是什么样的
     *
     * @param userId
     */
    void getAnchorStateBeforeShow(String userId) {
        // The admin menu's labels depend on the anchor's current recommend, signing and ban
        // states, so those are fetched before the menu is built.
        HttpHelper.getInstance().getLiveAnchorState(userId, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                LiveAnchorStateBean stateBean = GsonUtil.GsonToBean(response, LiveAnchorStateBean.class);
                showLiveAdminManagerPop(userId, stateBean.getData());
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Forces the anchor off air through adminOperateLive with the notice text sent to the anchor,
     * and reports success or the server's message.
     */
    void kickOutLiver(String uid) {
        HttpHelper.getInstance().adminOperateLive(4, uid, "你已被官方强制下播", 0, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, "强制下播成功");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
            }
        });
    }

    /**
     * 展示直播间管理弹窗，包含推荐也已签约，动态管理，直播间内信息(资料修改、删除封面等)，警告，封禁等行为
     *
     * @param userId
     * @param stateBean
     */
    void showLiveAdminManagerPop(String userId, LiveAnchorStateBean.DataBean stateBean) {
        // The menu always has eight entries in fixed positions, and the click handler switches on
        // those positions. Entries 0, 1 and 7 change their label according to the fetched state,
        // and entry 7 decides what to do by reading its own label.
        List<NormalMenuItem> menuItemList = new ArrayList<>();
        if ("1".equals(stateBean.getRecommend_status())) {
            menuItemList.add(new NormalMenuItem(0, "取消推荐"));
        } else {
            menuItemList.add(new NormalMenuItem(0, "推荐主播"));
        }
        if ("2".equals(stateBean.getAnchor_status())) {
            menuItemList.add(new NormalMenuItem(0, "取消签约"));
        } else {
            menuItemList.add(new NormalMenuItem(0, "签约主播"));
        }
        menuItemList.add(new NormalMenuItem(0, "资料修改"));
        menuItemList.add(new NormalMenuItem(0, "删除直播封面"));
        menuItemList.add(new NormalMenuItem(0, "删除直播标题"));
        menuItemList.add(new NormalMenuItem(0, "警告主播"));
        menuItemList.add(new NormalMenuItem(0, "强制下播"));
        if ("1".equals(stateBean.getProhibition_status())) {
            menuItemList.add(new NormalMenuItem(0, "解禁主播"));
        } else {
            menuItemList.add(new NormalMenuItem(0, "封禁主播"));
        }

        normalMenuPopup = new NormalMenuPopup(this, menuItemList);
        normalMenuPopup.showPopupWindow();
        normalMenuPopup.setOnSimpleItemListener(new OnSimpleItemListener() {
            @Override
            public void onItemListener(int pos) {
                switch (pos) {
                    case 0:
                        recommendOrCancelAnchor(userId);
                        break;
                    case 1:
                        // A signed anchor ("2") is unsigned directly, because the second argument
                        // evaluates to false; any other state opens the signing popup first.
                        if ("2".equals(stateBean.getAnchor_status())) {
                            signAnchor(userId, !"2".equals(stateBean.getAnchor_status()));
                        } else {
                            showSignPop(userId);
                        }
                        break;
                    case 2:
                        showLiveCardPop(userId);
                        break;
                    case 3:
                        deleteLiveInfo(userId, "2");//删除封面
                        break;
                    case 4:
                        deleteLiveInfo(userId, "1");//删除标题
                        break;
                    case 5:
                        Intent intent = new Intent(QNLiveRoomAudienceActivity2.this, LiveAdminOperateActivity.class);
                        intent.putExtra("uid", userId);
                        startActivity(intent);
                        break;
                    case 6:
                        Intent intent1 = new Intent(QNLiveRoomAudienceActivity2.this, LiveAdminOperateActivity.class);
                        intent1.putExtra("uid", userId);
                        intent1.putExtra("type", 4);
                        startActivity(intent1);
                        break;
                    case 7:
                        if (menuItemList.get(7).getContent().equals("解禁主播")) {
                            relieveBanLiver(userId);
                        } else {
                            Intent intent2 = new Intent(QNLiveRoomAudienceActivity2.this, LiveAdminOperateActivity.class);
                            intent2.putExtra("uid", userId);
                            intent2.putExtra("type", 2);
                            startActivity(intent2);
                        }
                        break;
                }
            }
        });


    }

    /**
     * type "2" deletes the cover and "1" deletes the title; the server's message is shown either
     * way.
     */
    void deleteLiveInfo(String userId, String type) {
        HttpHelper.getInstance().deleteLiveTitleOrCover(userId, type, new HttpCodeMsgListener() {
            @Override
            public void onSuccess(String response, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * On success the admin menu is dismissed so it is reopened with a fresh recommend state.
     */
    void recommendOrCancelAnchor(String uid) {
        HttpHelper.getInstance().recommendOrCancel(uid, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, "操作成功");
                if (normalMenuPopup != null) {
                    normalMenuPopup.dismiss();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
            }
        });
    }


    /**
     * 解禁主播
     *
     * @param uid
     */
    private void relieveBanLiver(String uid) {
        HttpHelper.getInstance().adminOperateLive(3, uid, "", 0, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, "解禁成功");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
            }
        });
    }

    /**
     * 展示签约弹窗
     *
     * @param uid
     */
    private void showSignPop(String uid) {
        // The two popup choices map to signAnchor2 and signAnchor, which differ only in the
        // operation code sent to adminOperateLive.
        SignAnchorPop signAnchorPop = new SignAnchorPop(this, uid);
        signAnchorPop.showPopupWindow();
        signAnchorPop.setOnSignAnchorListener(new SignAnchorPop.OnSignAnchorListener() {
            @Override
            public void doSignAnchorAndSendMoney() {
                signAnchor2(uid, true);
            }

            @Override
            public void doSignAnchor() {
                signAnchor(uid, true);
            }
        });
    }

    private void signAnchor(String uid, boolean isSign) {
        // The operation code is chosen by isSign, and the toast text follows the same flag.
        HttpHelper.getInstance().adminOperateLive(isSign ? 5 : 6, uid, "", 0, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {

                ToastUtil.show(QNLiveRoomAudienceActivity2.this, isSign ? "签约成功" : "取消签约");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
            }
        });
    }

    private void signAnchor2(String uid, boolean isSign) {
        HttpHelper.getInstance().adminOperateLive(isSign ? 7 : 6, uid, "", 0, new HttpCodeListener() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, isSign ? "签约成功" : "取消签约");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(QNLiveRoomAudienceActivity2.this, msg);
            }
        });
    }

/////////////////////////////////////////////////////////////////////////////
//
//                      七牛引擎
//
////////////////////////////////////////////////////////////////
    private void initQNRTCEngine() {
    }

    /**
     * 开始推流
     */
    void startStreaming() {
    }

    /**
     * Run once, on the first link. It enables AEC3 in the settings, creates the track containers,
     * initialises QNRTC and creates the client whose listener drives publishing, link state and
     * teardown.
     */
    private void initQNRTC() {


        setting = new QNRTCSetting();
        setting.setAEC3Enabled(true);

        mQNLocalTrackList = new ArrayList<>();
        mRemoteTrackMap = new HashMap<>();

        QNRTC.init(this, setting, new QNRTCEventListener() {

            @Override
            public void onAudioRouteChanged(QNAudioDevice device) {

            }
        });
        mQNClient = QNRTC.createClient(new QNClientEventListener() {
            @Override
            public void onConnectionStateChanged(QNConnectionState state, @Nullable QNConnectionDisconnectedInfo info) {
                // A connection is the signal to publish. The publish callback below applies the
                // saved camera and mute state once the tracks are live.
                if (state == QNConnectionState.CONNECTED) {//已经与云端重连  在正常连接状态下，房间中的用户可以发布和订阅音视频媒体内容
                    //连接成功
                    LogUtil.d("加入房间成功 开始发布track");
                    QNPublishResultCallback mPublishResultCallback = new QNPublishResultCallback() {
                        @Override
                        public void onPublished() {
                            LogUtil.d("发布成功");
                            // Publish results arrive off the UI thread, so all view and track
                            // updates are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mIsBeingLinkMic = true;
                                    ToastUtil.show("发布成功");
                                    updateBottomFunctionLayout();
                                    if (isVideoMute) {
                                        //相机关闭
                                        doCameraClose();
                                    } else {
                                        //相机打开
                                        if (isFrontCamera) {
                                            doCameraFront();
                                        } else {
                                            doCameraBack();
                                        }
                                    }
                                    mMicrophoneAudioTrack.setMuted(isAudioMute);

                                    // The pulled stream is paused while the RTC view shows the
                                    // anchor, and the local surface is added only for camera
                                    // links, not for manager speak.
                                    pausePlayer();
                                    qnLiveRtcLayout.showRtcView();
                                    if (!isManagerSpeak) {
                                        qnLiveRtcLayout.initUsSurface(mCameraVideoTrack);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    };
                    //开始发布Track
                    if (isManagerSpeak) {
                        // Manager speak publishes only the microphone and forces it unmuted,
                        // overriding any earlier audio mute.
                        mQNClient.publish(mPublishResultCallback, mMicrophoneAudioTrack);
                        mMicrophoneAudioTrack.setMuted(false);
                        isAudioMute = false;
                    } else {
                        mQNClient.publish(mPublishResultCallback, mQNLocalTrackList);
                    }
                    // The link counts as active as soon as the connection is up, before the
                    // publish is confirmed, and the link popup is closed.
                    linkState = 3;
                    refreshLinkButton();
                    if (liveLinkMicUserPop != null) {
                        if (liveLinkMicUserPop.isShowing()) {
                            liveLinkMicUserPop.dismiss();
                        }
                    }

                } else if (state == QNConnectionState.DISCONNECTED) {
                    // Every disconnect reason, whether kicked out, leaving or any other, restores
                    // the same viewer state: no link flag, player restarted, RTC view hidden and
                    // bottom bar rebuilt.
                    LogUtil.d("连接断开了 " + info.getReason());
                    if (info.getReason() == QNConnectionDisconnectedInfo.Reason.KICKED_OUT) {
                        mIsBeingLinkMic = false;
                        startPlayer();
                        qnLiveRtcLayout.hideRtcView();
                        updateBottomFunctionLayout();
                    } else if (info.getReason() == QNConnectionDisconnectedInfo.Reason.LEAVE) {
                        mIsBeingLinkMic = false;
                        startPlayer();
                        qnLiveRtcLayout.hideRtcView();
                        updateBottomFunctionLayout();
                    } else {
                        mIsBeingLinkMic = false;
                        startPlayer();
                        qnLiveRtcLayout.hideRtcView();
                        updateBottomFunctionLayout();
                    }

                }
            }

            @Override
            public void onUserJoined(String userId, String userData) {

            }

            @Override
            public void onUserReconnecting(String userId) {

            }

            @Override
            public void onUserReconnected(String userId) {

            }

            @Override
            public void onUserLeft(String userId) {

            }

            @Override
            public void onUserPublished(String userId, List<QNRemoteTrack> tracks) {
                //远端用户发布自己的track
                mRemoteTrackMap.put(userId, tracks);
            }

            @Override
            public void onUserUnpublished(String userId, List<QNRemoteTrack> tracks) {
                //远端用户取消发布track的事件

                if (mRemoteTrackMap.containsKey(userId)) {
                    mRemoteTrackMap.remove(userId);
                }
                // Surfaces are removed only for users other than the anchor and this viewer, whose
                // views are handled separately.
                if (!userId.equals(mAnchorId) && !userId.equals(MyApp.uid)) {
                    qnLiveRtcLayout.removeOtherSurface(userId, null);
                }
            }

            @Override
            public void onSubscribed(String userId, List<QNRemoteAudioTrack> remoteAudioTracks, List<QNRemoteVideoTrack> remoteVideoTracks) {
                //订阅track的事件
                if (userId.equals(mAnchorId)) {
                    if (remoteVideoTracks.size() > 0) {
                        //主播画面
                        qnLiveRtcLayout.initAnchorSurface(remoteVideoTracks.get(0));

                    }
                } else {
                    if (!userId.equals(MyApp.uid)) {
                        if (remoteVideoTracks.size() > 0) {
                            qnLiveRtcLayout.addOtherSurface(userId, remoteVideoTracks.get(0));
                        }
                    }
                }
            }

            @Override
            public void onMessageReceived(QNCustomMessage customMessage) {

            }

            @Override
            public void onMediaRelayStateChanged(String roomName, QNMediaRelayState state) {

            }
        });
        // Without a client, the streaming listener cannot be attached and the method stops here.
        if (mQNClient == null) {
            return;
        }
        //可选接口
        mQNClient.setLiveStreamingListener(new QNLiveStreamingListener() {
            @Override
            public void onStarted(String streamID) {
                LogUtil.d("转推成功 " + streamID);
            }

            @Override
            public void onStopped(String streamID) {

            }

            @Override
            public void onTranscodingTracksUpdated(String streamID) {

            }

            @Override
            public void onError(String streamID, QNLiveStreamingErrorInfo errorInfo) {

            }
        });
    }

    /**
     * 七牛初始化：
     * 设置音视频配置信息
     * 获取播放视频的容器
     */
    private void initQNLocalTrack() {
        // Creates standard-quality microphone audio with communication mode off, and a camera
        // track capturing at 640×480 and encoding at the size, frame rate and bitrate taken from
        // Config. Both tracks go into mQNLocalTrackList, which is what a normal link publishes.
        QNMicrophoneAudioTrackConfig microphoneAudioTrackConfig = new QNMicrophoneAudioTrackConfig("TAG_MIC");
        microphoneAudioTrackConfig.setAudioQuality(QNAudioQualityPreset.STANDARD);
        microphoneAudioTrackConfig.setCommunicationModeOn(false);
        mMicrophoneAudioTrack = QNRTC.createMicrophoneAudioTrack(microphoneAudioTrackConfig);
        mCameraVideoTrack = QNRTC.createCameraVideoTrack(new QNCameraVideoTrackConfig("TAG_CAMERA")
                .setVideoCaptureConfig(QNVideoCaptureConfigPreset.CAPTURE_640x480)
                .setVideoEncoderConfig(new QNVideoEncoderConfig(Config.STREAMING_WIDTH, Config.STREAMING_HEIGHT, Config.STREAMING_FPS, Config.STREAMING_BITRATE / 1000)));

        mQNLocalTrackList.add(mMicrophoneAudioTrack);
        mQNLocalTrackList.add(mCameraVideoTrack);

        // Capture starts as soon as the track is created. Each camera texture frame is handed to
        // MhDataManager.render, and the texture id it returns is used as the frame.
        mCameraVideoTrack.startCapture();
        MhDataManager.getInstance().create(this);
        mCameraVideoTrack.setVideoFrameListener(new QNVideoFrameListener() {
            @Override
            public int onTextureFrameAvailable(int textureID, QNVideoFrameType type, int width, int height, int rotation, long tsInNanos, float[] transformMatrix) {
                return MhDataManager.getInstance().render(textureID, width, height, rotation);
            }

            @Override
            public void onYUVFrameAvailable(byte[] dataByteArray, QNVideoFrameType type, int width, int height, int rotation, long tsInNanos) {

            }
        });
    }

    public void showBeautyPanel() {
        // Only makes the beauty control panel visible; hiding it is left to the control itself.
        mHhPanel.setVisibility(View.VISIBLE);
    }

    private void createForwardJob() {

    }

    private void initLocalTrackInfoList() {

    }
}
