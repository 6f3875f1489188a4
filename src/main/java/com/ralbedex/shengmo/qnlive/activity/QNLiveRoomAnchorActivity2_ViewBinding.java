/*
 * Binds twenty views from an inflated layout onto the matching fields of a
 * QNLiveRoomAnchorActivity2. These cover the local and PK video surfaces, the preview, toolbars,
 * danmaku, chat, gifts, likes, beauty panels, the remote-view list and the live-management
 * controls. The constructor resolves every field at once, so the layout must contain each id with
 * the expected view type. unbind() reverses the work exactly once: it drops the binding's target
 * reference and nulls each field it set, after which the activity must not touch those views.
 */
package com.ralbedex.shengmo.qnlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.TiPanelLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.qnlive.ui.QNPkViewLayout;
import com.tormeria.beauty.views.TormeRiaBeautyControl;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.component.countdown.CountDownTimerView;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout;
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout;
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.QNLiveRoomPreviewLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Generic in T so that a subclass of the activity can reuse this binding; the fields are assigned
 * directly, so the activity cannot declare them private.
 */
public class QNLiveRoomAnchorActivity2_ViewBinding<T extends QNLiveRoomAnchorActivity2> implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); its null value is what marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public QNLiveRoomAnchorActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message quotes the field description if the id is
    // absent from source or names a view of another class, so a layout mismatch fails here rather
    // than as a later NullPointerException.
    target.mLocalVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_room_local_surface_view, "field 'mLocalVideoSurfaceView'", QNSurfaceView.class);
    target.mLayoutPreview = Utils.findRequiredViewAsType(source, R.id.layout_preview, "field 'mLayoutPreview'", QNLiveRoomPreviewLayout.class);
    target.countdownTimerView = Utils.findRequiredViewAsType(source, R.id.countdown_timer_view, "field 'countdownTimerView'", CountDownTimerView.class);
    target.mLayoutTopToolBar = Utils.findRequiredViewAsType(source, R.id.layout_top_toolbar, "field 'mLayoutTopToolBar'", TopToolBarLayout.class);
    target.viewDanmaku = Utils.findRequiredViewAsType(source, R.id.view_danmaku, "field 'viewDanmaku'", DanmakuView.class);
    target.mLayoutBottomToolBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_toolbar, "field 'mLayoutBottomToolBar'", BottomToolBarLayout.class);
    target.groupLive = Utils.findRequiredViewAsType(source, R.id.group_live, "field 'groupLive'", Group.class);
    target.mLayoutChatMessage = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'mLayoutChatMessage'", ChatLayout.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    target.mGiftAnimatorLayout = Utils.findRequiredViewAsType(source, R.id.lottie_animator_layout, "field 'mGiftAnimatorLayout'", GiftAnimatorLayout.class);
    target.tiPanel = Utils.findRequiredViewAsType(source, R.id.ti_panel, "field 'tiPanel'", TiPanelLayout.class);
    target.rvRemoteView = Utils.findRequiredViewAsType(source, R.id.rv_remote_view, "field 'rvRemoteView'", RecyclerView.class);
    target.tvLiveRoomLinkRequest = Utils.findRequiredViewAsType(source, R.id.tv_live_room_link_request, "field 'tvLiveRoomLinkRequest'", TextView.class);
    target.ivAnchorCover = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivAnchorCover'", ImageView.class);
    target.flLocalSurfaceView = Utils.findRequiredViewAsType(source, R.id.fl_local_surface_view, "field 'flLocalSurfaceView'", FrameLayout.class);
    target.layoutLiveManager = Utils.findRequiredViewAsType(source, R.id.layout_live_manager, "field 'layoutLiveManager'", LiveManagerLayout.class);
    // Shares the QNSurfaceView type with mLocalVideoSurfaceView, so swapping their ids in the
    // layout would still pass the type check here.
    target.viewPkOtherWindow = Utils.findRequiredViewAsType(source, R.id.view_pk_other_window, "field 'viewPkOtherWindow'", QNSurfaceView.class);
    target.guideLineCenterLine = Utils.findRequiredViewAsType(source, R.id.guide_line_center_line, "field 'guideLineCenterLine'", Guideline.class);
    target.layoutPkView = Utils.findRequiredViewAsType(source, R.id.layout_pk_view, "field 'layoutPkView'", QNPkViewLayout.class);
    target.mHhPanel = Utils.findRequiredViewAsType(source, R.id.mh_panel, "field 'mHhPanel'", TormeRiaBeautyControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: the target is captured locally and the field is nulled first,
    // so a repeat unbind() finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same twenty fields the constructor set, so the activity stops holding views after
    // its layout is torn down; any newly bound field needs a line in both places.
    target.mLocalVideoSurfaceView = null;
    target.mLayoutPreview = null;
    target.countdownTimerView = null;
    target.mLayoutTopToolBar = null;
    target.viewDanmaku = null;
    target.mLayoutBottomToolBar = null;
    target.groupLive = null;
    target.mLayoutChatMessage = null;
    target.heartLayout = null;
    target.mGiftAnimatorLayout = null;
    target.tiPanel = null;
    target.rvRemoteView = null;
    target.tvLiveRoomLinkRequest = null;
    target.ivAnchorCover = null;
    target.flLocalSurfaceView = null;
    target.layoutLiveManager = null;
    target.viewPkOtherWindow = null;
    target.guideLineCenterLine = null;
    target.layoutPkView = null;
    target.mHhPanel = null;
  }
}
