package com.ralbedex.shengmo.trtc

import android.text.TextUtils
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.qnlive.bean.CloudCustomDataBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveChangeInfoChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveCreateAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveJoinAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveWatchAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.PkChatRoomBean
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils
import org.feezu.liuli.timeselector.Utils.TextUtil

class TRTCAnchorRoomActivity : BaseActivity() {
    private var mRoomId = "0"
    private lateinit var mLivePoster: String
    private lateinit var mLiveTitle: String
    private var mTotalMemberCount = 0

    private var mStartTime: Long = 0
    private lateinit var mAnchorLevel: String
    private lateinit var mAudienceLevel: String
    private lateinit var mUserNoble: String
    private lateinit var mWealth_val: String
    private lateinit var mWealth_val_switch: String
    private lateinit var mBackgroundColor: String
    private lateinit var mName_color: String
    private lateinit var mRoleUrl: String
    private var mLocalBeans: Long = 0

    /**
     * 处理消息
     */
    private fun handlerLiveMessage(event: LiveMessageBean) {

        //自定义消息类型 第一种给IM SDK使用的 是拼装的JSON数据
        if (!TextUtil.isEmpty(event.cloudCustomData)) {

            //这个是自定义消息中第一次过滤 是否是腾讯IM SDK的消息类型

            val s = event.cloudCustomData
            //看是否包含对应的标识
            if (s.contains("costomMassageType")) {
                val imbean = GsonUtil.GsonToBean(
                    event.cloudCustomData, CloudCustomDataBean::class.java
                )
                //里面包含的message是第二种自定义的消息类型
                val messageBean = GsonUtil.GsonToBean(
                    event.customElemData, LiveMessageCustomDataBean::class.java
                )
                //如果IM标识 不为空 而且 这个 标识 不为空 那么就代表消息是符合标准的
                if (imbean != null && !TextUtil.isEmpty(imbean.costomMassageType) && messageBean != null) {
                    when (imbean.costomMassageType) {

                        "createAvChatRoom" -> {
                            val avChatRoom = GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveCreateAvChatRoom::class.java
                            )
                            mTopBarLayout.updateContestNo(avChatRoom.anchor_info.hour_ranking)
                            mTopBarLayout.startDurationTime(avChatRoom.time)
                            mStartTime = System.currentTimeMillis()
                            mName_color = avChatRoom.name_color
                            mLiveTitle = avChatRoom.anchor_info.live_title
                            mLivePoster = avChatRoom.anchor_info.live_poster
                            mAnchorLevel = avChatRoom.anchor_level
                            mAudienceLevel = avChatRoom.user_level
                            mUserNoble = avChatRoom.user_noble
                            mRoleUrl = avChatRoom.role_url
                            updateGroupInfo()
                        }

                        "changeInfoAvChatRoom" -> {
                            val avChatRoomChangeInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveChangeInfoChatRoom::class.java
                            )
                            when (avChatRoomChangeInfo.actionType) {
                                "1" -> {//花费贝壳 更新当前贝壳数和等级
                                    mTopBarLayout.updateCurrentBeansCount(avChatRoomChangeInfo.beans_current_count)
                                    mLocalBeans = avChatRoomChangeInfo.beans_current_count.toLong()
                                    mAnchorLevel = avChatRoomChangeInfo.anchor_level
                                    mAudienceLevel = avChatRoomChangeInfo.user_level
                                }

                                "2" -> {//小时膜拜排名
                                    mTopBarLayout.updateContestNo(avChatRoomChangeInfo.hour_ranking)
                                }

                                "3" -> {//进房间人数
                                    mTopBarLayout.updateOnlineNum(avChatRoomChangeInfo.real_watchsum)
                                }

                                "5" -> {
                                }

                                "6" -> { //用户等级改变通知
                                    mAnchorLevel = avChatRoomChangeInfo.anchor_level
                                    mAudienceLevel = avChatRoomChangeInfo.user_level
                                }
                                "7"->{
                                    refreshLiveInfo(avChatRoomChangeInfo.live_title,avChatRoomChangeInfo.live_poster)
                                    if(avChatRoomChangeInfo.live_title == mTopBarLayout.anchorInfo.userName){
                                        mTopBarLayout.refreshLiveNoticeTitle("")
                                    } else{
                                        mTopBarLayout.refreshLiveNoticeTitle(avChatRoomChangeInfo.live_title)
                                    }
                                }
                                else -> {}
                            }
                        }

                        "joinAvChatRoom" -> {
                            //第二种自定义消息
                            val msg =
                                com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)
                            //第一种自定义消息
                            val avChatRoomJoinInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveJoinAvChatRoom::class.java
                            )
                            //生成聊天气泡实体类
                            //昵称
                            val nickName: String = if (!TextUtils.isEmpty(event.message.nickName)) {
                                event.message.nickName
                            } else {
                                event.message.sender
                            }
                            //发送者id
                            val avatar = event.message.sender
                            if("1"  != avChatRoomJoinInfo.showType) {
                                val entity = IMUtils.joinRoom(
                                    msg, avChatRoomJoinInfo, nickName, avatar
                                )
                                //更新聊天布局实体类
                                updateIMMessageList(entity)
                            }
                            if(event.message.sender == ProfileManager.getInstance().userModel.userId){
                                mName_color = msg.name_color
                                mBackgroundColor = msg.background_color
                                mWealth_val = msg.wealth_val
                                mWealth_val_switch = msg.wealth_val_switch
                            }

                        }

                        "watchAvChatRoom" -> {
                            val avChatRoomWatchInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveWatchAvChatRoom::class.java
                            )
                            mTopBarLayout.updateAudienceNumber(avChatRoomWatchInfo.watchsum)
                            updateTopAudienceInfoFromPlatform(
                                avChatRoomWatchInfo.watchuser, avChatRoomWatchInfo.top_gift_uid
                            )
                            //膜拜总数
                            mTotalMemberCount = avChatRoomWatchInfo.watchsum
                        }

                        //聊天通知
                        "promptContent" -> {

                            //第二种自定义消息
                            val msg =
                                GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)


                           if(!TextUtil.isEmpty(imbean.touid)){
                               val touid = imbean.touid
                               if(TextUtils.isEmpty(touid) || MyApp.uid == touid) {
                                   //生成聊天气泡实体类
                                   val entity = IMUtils.handlePrompt(msg, event.message)
                                   //更新聊天布局实体类
                                   updateIMMessageList(entity)
                               }
                           }
                        }

                        "sendAnimationAvChatRoom" -> {

                            if(imbean.gift_svgaurl.length >0){
                                mAnimationLayout.showAnmation(imbean.gift_svgaurl)
                            }

                        }
                        //触发红包
                        "redBagAvChatRoom" -> {

                            if("0" == imbean.actionType) {
                                getLiveRedBagList(mRoomId)
                                if("1" != imbean.showType) {
                                    //第二种自定义消息
                                    val msg = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)
                                    //昵称
                                    val nickName: String =
                                        if (!TextUtils.isEmpty(event.message.nickName)) {
                                            event.message.nickName
                                        } else {
                                            event.message.sender
                                        }
                                    //发送者id
                                    val avatar = event.message.sender
                                    //生成聊天气泡实体类
                                    val entity = IMUtils.handleCustomTextMsg(nickName, avatar,msg)
                                    //更新聊天布局实体类
                                    updateIMMessageList(entity)
                                }
                            }

                        }

                        "liveRoomPKAvChatRoom" -> {

                            //第一种自定义消息
                            val pkInfo =
                                GsonUtil.GsonToBean(
                                    event.cloudCustomData,
                                    PkChatRoomBean::class.java
                                )

                            if ("0" == pkInfo.actionType) {

                                if (pkInfo.is_reset == "1") {
                                    mPkViewLayout.clearPkStatus()
                                    mPkViewLayout.initPkData(pkInfo.pkInfo)
                                } else {
                                    mPkViewLayout.initPkData(pkInfo.pkInfo)
                                }
                            }
                        }


                        "invitePkAvChatRoom" -> {
                            if ("0" == imbean.actionType) {
                                showPkAgainTip()
                            } else if ("1" == imbean.actionType) {
                                showToast("对方拒绝再次pk")
                            }
                        }

                        "kickMicUser" ->{
                            if( imbean.mic_uid.length>0){
                               kickOutLink(imbean.mic_uid)
                            }
                        }

                        else -> {
                        }
                    }
                }//判断是不是腾讯IM消息标识为空的括号
                return
            }
        }//判断是不是腾讯IM消息为空的括号

        //只有第二种自定义消息时 按普通自定义文本处理
        if (TextUtil.isEmpty(event.cloudCustomData) && !TextUtil.isEmpty(event.customElemData)) {
            val messageBean = GsonUtil.GsonToBean(
                event.customElemData, LiveMessageCustomDataBean::class.java
            )
            val msg = GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)
            //昵称
            val nickName: String =
                if (!TextUtils.isEmpty(event.message.nickName)) {
                    event.message.nickName
                } else {
                    event.message.sender
                }
            //发送者id
            val sendId = event.message.sender
            //生成聊天气泡实体类
            val entity = IMUtils.handleCustomTextMsg(nickName, sendId, msg)
            //更新聊天布局实体类
            updateIMMessageList(entity)
        }
    }


    fun updateIMMessageList(entity: ChatEntity) {
        //更新聊天布局实体类
        mChatMessageLayout.addMessageToList(entity)
    }
}
