package com.ralbedex.shengmo.trtc

import android.text.TextUtils
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.qnlive.bean.CloudCustomDataBean
import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveChangeInfoChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveCreateAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveJoinAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveManagerChangeBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveWatchAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.PkChatRoomBean
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage
import com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils
import org.feezu.liuli.timeselector.Utils.TextUtil

/**
 * Audience-side room activity: it turns incoming live room messages into top bar, PK, task and
 * chat list updates, and keeps the viewer's own state for later use.
 */
class TRTCAudienceRoomActivity : BaseActivity() {

    private var mRoomId: String = "0"
    private var mStartTime: Long = 0
    private var mLiveUserRole: String = "0"
    private var mIsGroupAdmin: Boolean = false
    private var mIsTalkMute: Boolean = false
    private var mLocalBeans: Long = 0
    private var mTotalMemberCount: Int = 0
    private var mName_color: String = "1"//昵称颜色
    private var mIsAdmin: String? = null//是否是管理员
    private var mTaskSchedule: String = "0"//任务完成进度

    /**
     * lateinit fields are only assigned by the createAvChatRoom, changeInfoAvChatRoom and
     * joinAvChatRoom branches, so reading one before such a message arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBackgroundColor: String
    private lateinit var mLivePoster: String//房间背景图
    private var mLiveTitle: String = ""
    private lateinit var mAnchorLevel: String
    private lateinit var mAudienceLevel: String

    /**
     * 分发直播间收到的消息：自定义类型消息按类型更新界面，其余作为聊天消息显示
     */
    private fun handlerLiveMessage(event: LiveMessageBean) {
        // Messages that carry cloudCustomData go through typed dispatch. Only those without it but
        // with customElemData reach the plain custom text path below, and messages with neither
        // are dropped.
        if (!TextUtil.isEmpty(event.cloudCustomData)) {
            val cloudCustomData = event.cloudCustomData
            // This is a substring test on the raw JSON, so the key name must match exactly as
            // spelled. A message with cloudCustomData but without this key is ignored entirely,
            // because there is no else branch.
            if (cloudCustomData.contains("costomMassageType") ) {
                val cloudCustomDatabean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.cloudCustomData, CloudCustomDataBean::class.java)
                val qnCustomDatabean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.customElemData, LiveMessageCustomDataBean::class.java)
                // Both beans must parse and the type must be non-empty. The customElemData bean is
                // required even by branches that never read it, so a message without it does
                // nothing.
                if (cloudCustomDatabean != null && !TextUtil.isEmpty(cloudCustomDatabean.costomMassageType) && qnCustomDatabean != null) {
                    when (cloudCustomDatabean.costomMassageType) {
                        "watchAvChatRoom" -> {
                            // Each branch parses the same cloudCustomData string again into its
                            // own type-specific bean.
                            val watchAvChatRoomBean = GsonUtil.GsonToBean(
                                    event.cloudCustomData,
                                    LiveWatchAvChatRoom::class.java)
                            val mTopBarLayout = getMTopBarLayout()
                            mTopBarLayout.updateAudienceNumber(watchAvChatRoomBean.watchsum)
                            updateTopAudienceInfoFromPlatform(watchAvChatRoomBean.watchuser, watchAvChatRoomBean.top_gift_uid)
                            // Keeps the last reported watch total, replacing the previous value
                            // rather than adding to it.
                            mTotalMemberCount = watchAvChatRoomBean.watchsum
                        }
                        "createAvChatRoom" -> {
                            val createAvChatRoomBean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean<LiveCreateAvChatRoom>(
                                    event.cloudCustomData,
                                    LiveCreateAvChatRoom::class.java)
                            val mTopBarLayout = getMTopBarLayout()
                            val anchor_info = createAvChatRoomBean.anchor_info
                            mTopBarLayout.updateContestNo(anchor_info.hour_ranking)
                            getMTopBarLayout().startDurationTime(createAvChatRoomBean.time)
                            // Records the local device clock when the create message arrives, not
                            // a server-supplied start time.
                            mStartTime = System.currentTimeMillis()

                            mName_color= createAvChatRoomBean.name_color
                            mLiveTitle = createAvChatRoomBean.anchor_info.live_title
                            mLivePoster = createAvChatRoomBean.anchor_info.live_poster
                            mAnchorLevel = createAvChatRoomBean.anchor_level
                            mAudienceLevel = createAvChatRoomBean.user_level
                        }
                        "changeInfoAvChatRoom" -> {
                            val changerInfoBean = GsonUtil.GsonToBean(event.cloudCustomData, LiveChangeInfoChatRoom::class.java)
                            when (changerInfoBean.actionType) {
                                //通知余额更新
                                "1" -> {
                                    getMTopBarLayout().updateCurrentBeansCount(changerInfoBean.beans_current_count)
                                    mLocalBeans = changerInfoBean.beans_current_count.toLong()
                                    mAnchorLevel = changerInfoBean.anchor_level
                                    mAudienceLevel = changerInfoBean.user_level
                                }
                                //通知排行数更新
                                "2" -> {
                                    getMTopBarLayout().updateContestNo(changerInfoBean.hour_ranking)
                                }
                                //刷新在线人数
                                "3" -> {
                                    // The real online count is shown only to app admins
                                    // (MyApp.isAdmin "1") or group admins. mIsGroupAdmin is set
                                    // only by the viewer's own join message, so before that a
                                    // group admin sees the count hidden.
                                    if ("1" == MyApp.isAdmin || mIsGroupAdmin) {
                                        getMTopBarLayout().updateOnlineNum(changerInfoBean.real_watchsum)
                                    } else {
                                        getMTopBarLayout().hideOnlineNum()
                                    }
                                }
                                //通知关注状态更新
                                "5" -> {
                                }
                                //通知观众页等级更新
                                "6" -> {
                                    mAnchorLevel = changerInfoBean.anchor_level
                                    mAudienceLevel = changerInfoBean.user_level

                                }
                                //通知直播标题、封面变化
                                "7" -> {
                                    refreshLiveInfo(changerInfoBean.live_title, changerInfoBean.live_poster)
                                    // This check runs after refreshLiveInfo and reads mLiveTitle,
                                    // not the incoming live_title. A title equal to the anchor's
                                    // user name clears the notice title.
                                    if (mLiveTitle == getMTopBarLayout().anchorInfo.userName) {
                                        getMTopBarLayout().refreshLiveNoticeTitle("")
                                    } else {
                                        getMTopBarLayout().refreshLiveNoticeTitle(mLiveTitle)
                                    }
                                }
                                "10" ->{
                                    //仅更新指定接收者的等级与粉丝团信息
                                    if (cloudCustomDatabean.touid.isNotEmpty() && MyApp.uid == cloudCustomDatabean.touid) {
                                        // Updates the sign bean that accompanies the user's
                                        // outgoing messages, but only when this message targets
                                        // the current uid.
                                        getMLiveMessageSignBean().anchor_level = changerInfoBean.anchor_level
                                        getMLiveMessageSignBean().user_level = changerInfoBean.user_level
                                        getMLiveMessageSignBean().fanclub_card = changerInfoBean.fanclub_card
                                        getMLiveMessageSignBean().fanclub_level = changerInfoBean.fanclub_level
                                        getMLiveMessageSignBean().fanclub_status = changerInfoBean.fanclub_status
                                    }
                                }
                                else -> {
                                }
                            }

                        }

                        "joinAvChatRoom" -> {
                            //房间成员的进入消息
                            val messageBean =
                                GsonUtil.GsonToBean(
                                    qnCustomDatabean.message,
                                    CustomMessage::class.java
                                )
                            val joinAvChatRoom = GsonUtil.GsonToBean(event.cloudCustomData, LiveJoinAvChatRoom::class.java)
                            // Falls back to the sender id when the nickname is empty, so the chat
                            // line always has a label.
                            val showName = if (!TextUtils.isEmpty(event.message.nickName)) {
                                event.message.nickName
                            } else {
                                event.message.sender
                            }
                            val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                                event.message.sender
                            } else {
                                ""
                            }

                            //如果是隐身状态的话就不生成提示消息
                            if ("1" != joinAvChatRoom.showType) {
                                val entity = IMUtils.joinRoom(messageBean, joinAvChatRoom, showName, event.message.sender)
                                updateIMMessageList(entity)
                            }
                            // Only the viewer's own join message initialises local state. Joins by
                            // other members only add a prompt line.
                            if (event.message.sender == MyApp.uid) {
                                //房间成员自己初始化数据
                                mName_color= messageBean.name_color
                                mIsGroupAdmin = joinAvChatRoom.is_group_admin == "1"
                                // The viewer counts as muted if either the no-talking setting or
                                // is_mute is "1".
                                mIsTalkMute = joinAvChatRoom.getSetNotalking() == "1" || joinAvChatRoom.is_mute == "1"
                                mAudienceLevel = joinAvChatRoom.user_level
                                mAnchorLevel = joinAvChatRoom.anchor_level
                                mLiveUserRole = messageBean.live_user_role
                                mIsAdmin = joinAvChatRoom.is_admin
                                getMLiveMessageSignBean().user_level= joinAvChatRoom.user_level
                                getMLiveMessageSignBean().anchor_level = joinAvChatRoom.anchor_level
                                getMLiveMessageSignBean().fanclub_status = joinAvChatRoom.fanclub_status
                                getMLiveMessageSignBean().fanclub_card = joinAvChatRoom.fanclub_card
                                getMLiveMessageSignBean().fanclub_level = joinAvChatRoom.fanclub_level
                                LogUtil.d("user_nobel = " + joinAvChatRoom.user_noble)
                                LogUtil.d("user_role_url = " + joinAvChatRoom.role_url)
                                getMLiveMessageSignBean().user_noble =  joinAvChatRoom.user_noble
                                getMLiveMessageSignBean().role_url = joinAvChatRoom.role_url
                                mBackgroundColor = messageBean.background_color
                                mLivePoster = joinAvChatRoom.anchor_info.live_poster
                                mLiveTitle = joinAvChatRoom.anchor_info.live_title
                                getMTopBarLayout().updateDurationTime(joinAvChatRoom.anchor_info.live_time)

                                val pkInfo = joinAvChatRoom.pkInfo
                                // The PK view is restored on join only when is_pk is exactly 1.
                                if (pkInfo.is_pk == 1) {
                                    showPkView(joinAvChatRoom.pkInfo)
                                }
                                //任务
                                mTaskSchedule = joinAvChatRoom.complete_schedule
                                updateTaskScheduleView()
                                // 刷新链麦榜单
                                if (joinAvChatRoom.manager_link_list.isNotEmpty()){
                                    refreshLinkManager(joinAvChatRoom.manager_link_list)
                                }

                                // 请求直播间红包
                                getLiveRedBagList(mRoomId)
                                LogUtil.d("mark_sign = " + messageBean.mark_sign)
                                // The mark sign is left unchanged when the join payload has none.
                                if(messageBean.mark_sign!=null){
                                    getMTopBarLayout().setUserMarkSign(messageBean.mark_sign)
                                }
                            }



                        }

                        "changeManagerAvChatRoom" ->{
                            val managerChangeBean = GsonUtil.GsonToBean(event.cloudCustomData,LiveManagerChangeBean::class.java)
                            // A null parse result is skipped. Only actionType "0" refreshes the
                            // link manager list.
                            managerChangeBean?.let {
                                val actionType = it.actionType
                                if ("0" == actionType) {
                                    refreshLinkManager(it.manager_link_list)
                                }
                            }

                        }

                        "promptContent" -> {
                            val timCustomRoom = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(
                                    qnCustomDatabean.message,
                                    CustomMessage::class.java
                            )
                            // Prompts without a touid show nothing. With a touid, only the
                            // matching user sees the prompt, and the return ends the whole handler
                            // for everyone else.
                            if (!TextUtil.isEmpty(cloudCustomDatabean.touid)) {
                                val touid = cloudCustomDatabean.touid
                                // 指定了接收者时只有接收者本人显示
                                if (!TextUtils.isEmpty(touid) && MyApp.uid != touid) {
                                    return
                                }
                                val entity = IMUtils.handlePrompt(timCustomRoom, event.message)
                                updateIMMessageList(entity)
                                // History is reloaded after the prompt has been appended to the
                                // list.
                                loadHistoryMessage()
                            }
                        }

                        "endPkAvChatRoom" ->{//pk结束
                            LogUtil.d("pk结束")
                            onStopPk()

                        }

                        "liveRoomPKAvChatRoom" ->{
                            val pkChatBean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.cloudCustomData, PkChatRoomBean::class.java)
                                // 主播进行pk 的通知
                            when (pkChatBean.actionType) {
                                "0" -> {
                                    //pk更新通知
                                    if (!getMPkViewLayout().isShow) {
                                        showPkView(pkChatBean.pkInfo)
                                    }
                                    if (pkChatBean.is_reset == "1") {
                                        getMPkViewLayout().clearPkStatus()
                                        getMPkViewLayout().initPkData(pkChatBean.pkInfo)
                                    } else {
                                        getMPkViewLayout().initPkData(pkChatBean.pkInfo)
                                    }
                                }
                            }
                        }

                        "redBagAvChatRoom" -> {
                            // Only actionType "0" (start) is handled. The red packet list is
                            // refreshed even when showType "1" suppresses the chat line.
                            if ("0" == cloudCustomDatabean.actionType) {
                                // 收到红包的开始通知 查询数据
                                getLiveRedBagList(mRoomId)
                                if ("1" != cloudCustomDatabean.showType) {
                                    val messageBean =
                                            GsonUtil.GsonToBean(
                                                    qnCustomDatabean.message,
                                                    CustomMessage::class.java
                                            )
                                    val showName = if (!TextUtils.isEmpty(event.message.nickName)) {
                                        event.message.nickName
                                    } else {
                                        event.message.sender
                                    }
                                    val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                                        event.message.sender
                                    } else {
                                        ""
                                    }
                                    val entity = IMUtils.handleCustomTextMsg(showName, event.message.sender, messageBean)
                                    updateIMMessageList(entity)
                                }
                            }
                        }
                        "sendAnimationAvChatRoom" ->{
                            // An empty SVGA URL skips the animation instead of passing it on.
                            if (cloudCustomDatabean.gift_svgaurl.length > 0) {
                                getMAnimationLayout().showAnmation(cloudCustomDatabean.gift_svgaurl)
                            }
                        }
                        else -> {
                            // Any type not listed above is shown as a custom text chat line unless
                            // showType is "1".
                            if ("1" != cloudCustomDatabean.showType) {
                                val messageBean =
                                    GsonUtil.GsonToBean(
                                        qnCustomDatabean.message,
                                        CustomMessage::class.java
                                    )
                                val showname = if (!TextUtils.isEmpty(event.message.nickName)) {
                                    event.message.nickName
                                } else {
                                    event.message.sender
                                }
                                val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                                    event.message.sender
                                } else {
                                    ""
                                }
                                val entity =
                                    IMUtils.handleCustomTextMsg(
                                        showname,
                                        event.message.sender,
                                        messageBean
                                    )
                                updateIMMessageList(entity)
                            }
                        }
                    }
                }

            }
        } else if (TextUtil.isEmpty(event.cloudCustomData) && !TextUtil.isEmpty(event.customElemData)) {
            // Fallback for messages that carry only customElemData: the payload is treated as
            // custom text without checking any message type.
            val tImCustomDatabean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.customElemData, LiveMessageCustomDataBean::class.java)
            val messageBean =
                com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(tImCustomDatabean.message, CustomMessage::class.java)
            val showname = if (!TextUtils.isEmpty(event.message.nickName)) {
                event.message.nickName
            } else {
                event.message.sender
            }
            val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                event.message.sender
            } else {
                ""
            }
            val entity = IMUtils.handleCustomTextMsg(showname, event.message.sender, messageBean)
            updateIMMessageList(entity)
        }
    }

}
