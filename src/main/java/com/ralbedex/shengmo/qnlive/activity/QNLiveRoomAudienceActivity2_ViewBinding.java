/*
 * Binds sixteen views from an inflated layout onto fields of a QNLiveRoomAudienceActivity2. These
 * are the PLVideoView player and its frame, the toolbars, danmaku, chat, hearts, gifts, the
 * clear-screen root, a ticket countdown button, the beauty panels, a co-streaming layout, the PK
 * view and the live-management controls. Construction either resolves all of them or fails, and
 * unbind() clears the same field set once.
 */
package com.ralbedex.shengmo.qnlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tillusory.tiui.TiPanelLayout;

import com.ralbedex.shengmo.R;
import com.ralbedex.shengmo.qnlive.ui.QNLiveRtcLayout;
import com.ralbedex.shengmo.qnlive.ui.QNPkViewLayout;
import com.ralbedex.shengmo.zdyview.CountDownButton;
import com.tormeria.beauty.views.TormeRiaBeautyControl;
import com.pili.pldroid.player.widget.PLVideoView;
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout;
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout;
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout;
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout;
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.ClearScreenConstraintLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * T may be any subclass of the audience activity; assignment is direct, so those fields need
 * package-level or wider visibility.
 */
public class QNLiveRoomAudienceActivity2_ViewBinding<T extends QNLiveRoomAudienceActivity2> implements Unbinder {
  /**
   * Becomes null only after unbind(), which uses that to reject a repeat call.
   */
  protected T target;

  @UiThread
  public QNLiveRoomAudienceActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Every required lookup throws, naming the field in its message, when the id is missing or the
    // view is of another class, so errors surface as soon as the binding is created.
    target.mLayoutTopToolBar = Utils.findRequiredViewAsType(source, R.id.layout_top_toolbar, "field 'mLayoutTopToolBar'", TopToolBarLayout.class);
    target.viewDanmaku = Utils.findRequiredViewAsType(source, R.id.view_danmaku, "field 'viewDanmaku'", DanmakuView.class);
    target.mLayoutBottomToolBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_toolbar, "field 'mLayoutBottomToolBar'", BottomToolBarLayout.class);
    target.groupLive = Utils.findRequiredViewAsType(source, R.id.group_live, "field 'groupLive'", Group.class);
    target.mLayoutChatMessage = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'mLayoutChatMessage'", ChatLayout.class);
    target.playingPlayerView = Utils.findRequiredViewAsType(source, R.id.playing_player_view, "field 'playingPlayerView'", PLVideoView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", HeartLayout.class);
    // The root is bound as ClearScreenConstraintLayout, so the layout's root_view element must be
    // that class or a subclass, not a plain ConstraintLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ClearScreenConstraintLayout.class);
    target.mGiftAnimatorLayout = Utils.findRequiredViewAsType(source, R.id.lottie_animator_layout, "field 'mGiftAnimatorLayout'", GiftAnimatorLayout.class);
    target.flVideoView = Utils.findRequiredViewAsType(source, R.id.fl_video_view, "field 'flVideoView'", FrameLayout.class);
    target.countDownBtTicket = Utils.findRequiredViewAsType(source, R.id.count_down_bt_ticket, "field 'countDownBtTicket'", CountDownButton.class);
    target.tiPanel = Utils.findRequiredViewAsType(source, R.id.ti_panel, "field 'tiPanel'", TiPanelLayout.class);
    target.qnLiveRtcLayout = Utils.findRequiredViewAsType(source, R.id.qn_live_ric_layout, "field 'qnLiveRtcLayout'", QNLiveRtcLayout.class);
    target.layoutLiveManager = Utils.findRequiredViewAsType(source, R.id.layout_live_manager, "field 'layoutLiveManager'", LiveManagerLayout.class);
    target.layoutPkView = Utils.findRequiredViewAsType(source, R.id.layout_pk_view, "field 'layoutPkView'", QNPkViewLayout.class);
    target.mHhPanel = Utils.findRequiredViewAsType(source, R.id.mh_panel, "field 'mHhPanel'", TormeRiaBeautyControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the target and then clearing it first makes unbind() one-shot: a second call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each of the sixteen references the constructor assigned; keep this list in step
    // with the lookups above.
    target.mLayoutTopToolBar = null;
    target.viewDanmaku = null;
    target.mLayoutBottomToolBar = null;
    target.groupLive = null;
    target.mLayoutChatMessage = null;
    target.playingPlayerView = null;
    target.heartLayout = null;
    target.mRootView = null;
    target.mGiftAnimatorLayout = null;
    target.flVideoView = null;
    target.countDownBtTicket = null;
    target.tiPanel = null;
    target.qnLiveRtcLayout = null;
    target.layoutLiveManager = null;
    target.layoutPkView = null;
    target.mHhPanel = null;
  }
}
