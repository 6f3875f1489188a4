/*
 * The anchor screen runs one Qiniu RTC session. onCreate sets up the engine, the microphone and
 * camera tracks and the client, and wires the start and message buttons. A tap on start runs
 * startLive, and the server's answer supplies the room id passed to join. The client's listener
 * calls publish when the connection reaches CONNECTED, and a successful publish swaps the preview
 * for the live group. mRoomId and mIsLive carry the server's answer to onDestroy, which stops
 * capture, leaves the room, closes the live on the server when one was started and deinitialises
 * QNRTC.
 */
package com.ralbedex.shengmo.qnlive.activity;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.droid.rtc.QNCameraVideoTrack;
import com.qiniu.droid.rtc.QNCameraVideoTrackConfig;
import com.qiniu.droid.rtc.QNClientEventListener;
import com.qiniu.droid.rtc.QNConnectionDisconnectedInfo;
import com.qiniu.droid.rtc.QNConnectionState;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNMediaRelayState;
import com.qiniu.droid.rtc.QNMicrophoneAudioTrack;
import com.qiniu.droid.rtc.QNMicrophoneAudioTrackConfig;
import com.qiniu.droid.rtc.QNPublishResultCallback;
import com.qiniu.droid.rtc.QNRTC;
import com.qiniu.droid.rtc.QNRTCClient;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteAudioTrack;
import com.qiniu.droid.rtc.QNRemoteTrack;
import com.qiniu.droid.rtc.QNRemoteVideoTrack;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.base.BaseActivity;
import com.ralbedex.shengmo.bean.BeginToShowBean;
import com.ralbedex.shengmo.kt.ui.view.QNConversationPop;
import com.ralbedex.shengmo.net.HttpCodeListener;
import com.ralbedex.shengmo.net.HttpHelper;
import com.ralbedex.shengmo.qnlive.ui.QNPkViewLayout;
import com.ralbedex.shengmo.utils.GsonUtil;
import com.ralbedex.shengmo.utils.ToastUtil;
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.component.countdown.CountDownTimerView;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout;
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout;
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.QNLiveRoomPreviewLayout;
import com.tormeria.beauty.views.TormeRiaBeautyControl;

import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import cn.tillusory.tiui.TiPanelLayout;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The anchor's room on Qiniu RTC (the live tab opens it for live type 2): the preview with the
 * start button; starting asks the server for the live (beginToShow), joins the Qiniu room and
 * publishes the microphone and camera, then shows the room. The message button opens the
 * anchor's conversations; leaving closes the live.
 */
public class QNLiveRoomAnchorActivity2 extends BaseActivity {

    QNSurfaceView mLocalVideoSurfaceView;
    QNLiveRoomPreviewLayout mLayoutPreview;
    CountDownTimerView countdownTimerView;
    TopToolBarLayout mLayoutTopToolBar;
    DanmakuView viewDanmaku;
    BottomToolBarLayout mLayoutBottomToolBar;
    Group groupLive;
    ChatLayout mLayoutChatMessage;
    HeartLayout heartLayout;
    GiftAnimatorLayout mGiftAnimatorLayout;
    TiPanelLayout tiPanel;
    RecyclerView rvRemoteView;
    TextView tvLiveRoomLinkRequest;
    ImageView ivAnchorCover;
    FrameLayout flLocalSurfaceView;
    LiveManagerLayout layoutLiveManager;
    QNSurfaceView viewPkOtherWindow;
    Guideline guideLineCenterLine;
    QNPkViewLayout layoutPkView;
    TormeRiaBeautyControl mHhPanel;

    private QNRTCClient mQNClient;
    private QNMicrophoneAudioTrack mMicrophoneAudioTrack;
    private QNCameraVideoTrack mCameraVideoTrack;
    /**
     * Stays empty until a beginToShow answer with data names the room.
     */
    private String mRoomId = "";
    /**
     * Set as soon as the server answers with a room, not only after publishing, so onDestroy
     * closes the live even when joining or publishing never succeeded.
     */
    private boolean mIsLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_qn_live_room_anchor);
        ButterKnife.bind(this);
        // The live group stays hidden until publish succeeds; until then only the preview shows.
        groupLive.setVisibility(View.GONE);
        // Runs before the start button gets its listener, because startLive and publish both use
        // mQNClient and the tracks created here.
        initQNRTC();
        findViewById(R.id.tv_qn_start_live).setOnClickListener(v -> startLive());
        ImageView messageView = new ImageView(this);
        messageView.setImageResource(R.drawable.live_message_btn_icon);
        messageView.setOnClickListener(v -> new QNConversationPop(this).showPopupWindow());
        // The message button becomes the only view in the bottom bar's right-hand buttons.
        mLayoutBottomToolBar.setRightButtonsLayout(Collections.singletonList(messageView));
    }

    private void initQNRTC() {
        QNRTCSetting setting = new QNRTCSetting();
        // The callback given to init does nothing here.
        QNRTC.init(this, setting, device -> {
        });
        mMicrophoneAudioTrack = QNRTC.createMicrophoneAudioTrack(new QNMicrophoneAudioTrackConfig("TAG_MIC"));
        mCameraVideoTrack = QNRTC.createCameraVideoTrack(new QNCameraVideoTrackConfig("TAG_CAMERA"));
        // Camera capture starts as the screen opens, before any room is joined, and stops only in
        // onDestroy.
        mCameraVideoTrack.startCapture();
        // Of all the client callbacks, only onConnectionStateChanged acts; the user, track,
        // message and relay events are ignored.
        mQNClient = QNRTC.createClient(new QNClientEventListener() {
            @Override
            public void onConnectionStateChanged(QNConnectionState state, QNConnectionDisconnectedInfo info) {
                // Publishing waits for the join to connect, and every change of state to CONNECTED
                // calls publish.
                if (state == QNConnectionState.CONNECTED) publish();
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
            }

            @Override
            public void onUserUnpublished(String userId, List<QNRemoteTrack> tracks) {
            }

            @Override
            public void onSubscribed(String userId, List<QNRemoteAudioTrack> audioTracks, List<QNRemoteVideoTrack> videoTracks) {
            }

            @Override
            public void onMessageReceived(QNCustomMessage message) {
            }

            @Override
            public void onMediaRelayStateChanged(String roomName, QNMediaRelayState state) {
            }
        });
    }

    /** Asks the server for the live; its room id names the Qiniu room that is joined. */
    private void startLive() {
        // Every argument is a fixed empty or "0" value, so the request does not depend on anything
        // entered on the preview.
        HttpHelper.getInstance().beginToShow("", "", "", "0", "0", "0", "0", "0", "", new HttpCodeListener() {
            @Override
            public void onSuccess(String data) {
                BeginToShowBean bean = GsonUtil.GsonToBean(data, BeginToShowBean.class);
                // When the answer has no data, nothing happens: no toast, no join, and mIsLive
                // stays false.
                if (bean == null || bean.getData() == null) return;
                mRoomId = bean.getData().getRoom_id();
                mIsLive = true;
                // The join's outcome arrives through onConnectionStateChanged, which then
                // publishes.
                mQNClient.join(mRoomId);
            }

            @Override
            public void onFail(int code, String msg) {
                // The server's message is shown, and the preview stays so the anchor can tap start
                // again.
                ToastUtil.show(QNLiveRoomAnchorActivity2.this, msg);
            }
        });
    }

    private void publish() {
        // The microphone and camera tracks are published together in one call.
        mQNClient.publish(new QNPublishResultCallback() {
            @Override
            public void onPublished() {
                mIsLive = true;
                // Success hides the preview and shows the live controls.
                mLayoutPreview.setVisibility(View.GONE);
                groupLive.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the preview stays visible and the room stays joined.
                ToastUtil.show(QNLiveRoomAnchorActivity2.this, errorMessage);
            }
        }, mMicrophoneAudioTrack, mCameraVideoTrack);
    }

    @Override
    protected void onDestroy() {
        // Capture stops and the room is left before the engine is deinitialised, because the
        // tracks and client belong to the engine.
        mCameraVideoTrack.stopCapture();
        mQNClient.leave();
        // closeLive runs only when a room id came back from beginToShow.
        if (mIsLive) HttpHelper.getInstance().closeLive(mRoomId);
        QNRTC.deinit();
        super.onDestroy();
    }
}
