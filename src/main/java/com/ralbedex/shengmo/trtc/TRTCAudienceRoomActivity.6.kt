package com.ralbedex.shengmo.trtc

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.LiveAnchorStateBean
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.view.LiveRedEnvelopesPop
import com.ralbedex.shengmo.timlive.view.LiveRoomHeadPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.other.LiveNormalTipPanel
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils
import java.util.LinkedList

class TRTCAudienceRoomActivity : BaseActivity() {
    var mVideoMute = false
    var mAudioMute = false
    var mFrontCamera = false
    var normalMenuPopup: NormalMenuPopup? = null
    var mAnchorId: String? = null
    var headPop: LiveRoomHeadPop? = null
    /**
     * Starts as "0" until a room is joined. An announcement carrying room_id "0" is therefore
     * treated as the current room.
     */
    private var mRoomId: String = "0"
    private var mIsGroupAdmin = false
    private var mIsAdmin: String? = null
    open fun updateIMMessageList(entity: ChatEntity) {
        mChatMessageLayout.addMessageToList(entity)
    }

    open fun handlerNewDanmuMessage(
        event: LiveMessageBean,
        liveMessageCustomDataBean: LiveMessageCustomDataBean
    ) {
        val message = GsonUtil.GsonToBean(liveMessageCustomDataBean.message, CustomMessage::class.java)

        // Falls back to the sender id when the nickname is empty, so every chat line shows some
        // name.
        val nickName = if (!TextUtils.isEmpty(event.message.nickName)) {
            event.message.nickName
        } else {
            event.message.sender
        }
        val avatarUrl = if (TextUtils.isEmpty(event.message.sender)) {
            ""
        } else {
            event.message.sender
        }
        val entity = IMUtils.handleCustomTextMsg(nickName, event.message.sender, message)
        updateIMMessageList(entity)
    }

    open fun handlerLiveAnnouncement(liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        val messageBean = GsonUtil.GsonToBean(liveMessageCustomDataBean.message,
            LiveAnnouncementBean.MessageBean::class.java)
        mTopBarLayout.showLiveAnnouncement(messageBean)
    }

    open fun handlerWatermark(liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        mTopBarLayout.startSignMarqueeAnim(liveMessageCustomDataBean.message)
    }

    fun initChatMessageLayout() {
        mChatMessageLayout.setOnChatLayoutItemClickListener(object :
            ChatLayout.OnChatLayoutItemClickListener {
            override fun onChatUserItemClick(userId: String?) {
                showAudienceCard(userId)
            }
        })
    }

    private fun initTopToolBarLayout() {
        // Fetching anchor info starts before the delegates are set. Clicks that arrive before it
        // returns see mAnchorId as null.
        getAnchorBaseInfo()
        mTopBarLayout.setTopToolBarDelegate(object : TopToolBarLayout.TopToolBarDelegate {
            override fun onClickAnchorAvatar() {
                // A null or empty mAnchorId makes showAudienceCard skip building a new card.
                showAudienceCard(mAnchorId)
            }

            override fun onClickFollow(liveAnchorInfo: TRTCLiveRoomDef.LiveAnchorInfo?) {
                followAnchor(true)
            }

            override fun onClickAudience(audienceInfo: TRTCLiveRoomDef.TRTCLiveUserInfo?) {
                showAudienceCard(audienceInfo?.userId)
            }

            override fun onClickOnlineNum() {
            }

            override fun onClickOnlineUser() {
                showOnLineUserPop()
            }

            override fun onClickTopRank() {
                gotoLiveRankPage()
            }

            override fun onClickGiftWall() {
                gotoGiftWallPage()
            }

            override fun onClickClose() {
                closeRoom()
            }
        })
        mTopBarLayout.setOnTopToolBarListener(object : TopToolBarLayout.OnTopToolBarListener {
            override fun doRewardBeanClick() {
                showRewardRankPop()
            }

            override fun doHourRankClick() {
                showHourRankPop()
            }

            override fun doAnnouncementClick(messageBean: LiveAnnouncementBean.MessageBean) {
                // An announcement without a room id has nowhere to go, so the click is ignored.
                if (messageBean.room_id.isEmpty()) {
                    return
                }
                // An announcement for the room already being watched offers no jump, so no tip pop
                // is shown.
                if (messageBean.room_id == mRoomId) {
                    return
                }
                showAnnouncementTipPop(messageBean)
            }

            override fun doLiveNoticeClick() {
                showCloseLiveNoticePop()
            }

            override fun doLiveRedEnvelopesClick(position: Int) {
                showRedEnvelopes(position)
            }

            override fun doLiveRedEnvelopesShowResult(position: Int) {
                showRedEnvelopesResult(position)
            }
        })
        // The rank view is hidden only when the stored value is exactly "0". A missing key reads
        // as "" and keeps it shown.
        if (getSpValue("showLiveRank", "") == "0") {
            mTopBarLayout.hideRankView()
        }
    }

    fun followAnchor(isFollow: Boolean) {
        HttpHelper.getInstance().followAnchor(mAnchorId, isFollow, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                if (isFollow) {
                    showToast("关注成功")
                    mTopBarLayout.setHasFollowed(true)
                } else {
                    showToast("取消关注")
                    mTopBarLayout.setHasFollowed(false)
                }
                // The card is refreshed only while it is on screen, so its follow button matches
                // the new state.
                if (headPop != null && headPop!!.isShowing) {
                    headPop?.refreshData()
                }
            }

            // On failure nothing changes, so the top bar keeps its previous follow state.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    fun showCloseLiveNoticePop() {
        val mPanel = LiveNormalTipPanel(this, "是否隐藏直播间公告?")
        mPanel.show()
        mPanel.setOnNormalTipListener(object : LiveNormalTipPanel.OnNormalTipListener {
            override fun doNormalLeftClick() {
            }

            override fun doNormalRightClick() {
                // Only the right button hides the notice. The left one just closes the panel.
                mTopBarLayout.hideLiveNoticeView()
            }
        })
    }

    fun showRedEnvelopes(position: Int) {
        this.showRedEnvelopesPop(mRoomId, position, false)
    }

    fun showRedEnvelopesResult(position: Int) {
        this.showRedEnvelopesPop(mRoomId, position, true)
    }

    fun showRedEnvelopesPop(roomId: String?, position: Int, isReceive: Boolean) {
        // Throws unless redEnvelopesList is loaded and position is a valid index into it.
        // isReceive false opens the envelope itself and true opens its result view.
        val pop = LiveRedEnvelopesPop(this, redEnvelopesList!![position], isReceive)
        pop.showPopupWindow()
        pop.setOnLiveRedEnvelopes(object : LiveRedEnvelopesPop.OnLiveRedEnvelopesListener {
            override fun doLiveUserClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun refreshRedEnvelopes() {
                // Reloads the list for the roomId captured when this pop was opened, not for
                // whatever mRoomId holds at that moment.
                getLiveRedBagList(roomId)
            }
        })
    }

    fun showAudienceCard(userId: String?) {
        if (!TextUtils.isEmpty(userId)) {
            val timBean = TimCustomMessage()
            timBean.uid = userId
            timBean.roomId = mRoomId
            // The flag is sent as "1" or an empty string, never "0".
            timBean.is_group_admin = if (mIsGroupAdmin) "1" else ""
            timBean.anchor_uid = mAnchorId
            timBean.is_admin = mIsAdmin
            headPop = LiveRoomHeadPop(this,
                    timBean,
                    "audience")
            headPop?.showPopupWindow()
            headPop?.setOnPopOperateListener(object : LiveRoomHeadPop.OnPopOperateListener {
                override fun onFollow(tvAnchorFollow: TextView, follow_state: Int, uid: String) {
                    // States 2 and 4 mean the user is not yet following, so the click follows.
                    // Every other state unfollows.
                    if (follow_state == 2 || follow_state == 4) {
                        // 关注
                        followAnchor(true)
                    } else {
                        followAnchor(false)
                    }
                }

                override fun onAt(uid: String, name: String) {
                    mBottomBarLayout.onAt("@$name") // 呼唤
                }

                override fun onReport(mySelfId: String) {
                    val intent = Intent(this@TRTCAudienceRoomActivity, ReportActivity::class.java)
                    intent.putExtra("source_type", 1)
                    intent.putExtra("uid", mySelfId)
                    startActivity(intent)
                }
            })
        }
        // When userId is empty no new pop is built, so this listener goes onto whichever pop was
        // created last. If none was ever shown, nothing is attached.
        if (headPop != null) {
            headPop?.setOnLiveRoomHeadPopListener(object : LiveRoomHeadPop.OnLiveRoomHeadPopListener {
                override fun doAnchorManger(uid: String?) {
                    if (MyApp.isAdmin == "1") {
                        // Only the "1" admin flag takes this path. It throws if mAnchorId is still
                        // null.
                        getAnchorStateBeforeShow(mAnchorId!!)
                    } else {
                        showLiveCardPop(mAnchorId)
                    }

                }
            })
        }
    }

    fun getAnchorStateBeforeShow(anchorId: String) {
        HttpHelper.getInstance().getLiveAnchorState(anchorId, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val anchorState = GsonUtil.GsonToBean(data, LiveAnchorStateBean::class.java)
                showLiveAdminManagerPop(anchorId, anchorState.data)
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null
}
