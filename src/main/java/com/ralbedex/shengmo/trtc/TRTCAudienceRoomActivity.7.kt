package com.ralbedex.shengmo.trtc

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.ranking.LiveRankingActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.LiveAnchorStateBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.listener.OnSimplePopListener
import com.ralbedex.shengmo.kt.listener.SimpleCallback
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity
import com.ralbedex.shengmo.kt.ui.activity.LiveAdminOperateActivity
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRankPop
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop
import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.ui.view.SignAnchorPop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.timlive.view.GiftRankingListPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.ToastUtil
import com.donkingliang.imageselector.utils.ImageSelector
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef

class TRTCAudienceRoomActivity : BaseActivity() {
    var liveInfoPop: LiveInfoPop? = null
    var normalMenuPopup: NormalMenuPopup? = null
    var mAnchorId: String? = null

    /**
     * 弹出用户操作多选弹窗
     *
     * @param uid 主播uid
     * @param stateBean   主播状态信息
     */
    fun showLiveAdminManagerPop(uid: String, stateBean: LiveAnchorStateBean.DataBean) {
        val normalMenuItemList: MutableList<NormalMenuItem> = ArrayList()
        if ("1" == stateBean.recommend_status) {
            normalMenuItemList.add(NormalMenuItem(0, "取消推荐"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "推荐主播"))
        }
        if ("2" == stateBean.anchor_status) {
            normalMenuItemList.add(NormalMenuItem(0, "取消签约"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "签约主播"))
        }
        normalMenuItemList.add(NormalMenuItem(0, "资料修改"))
        normalMenuItemList.add(NormalMenuItem(0, "删除直播封面"))
        normalMenuItemList.add(NormalMenuItem(0, "删除直播标题"))
        if ("1" == stateBean.live_info_status) {
            normalMenuItemList.add(NormalMenuItem(0, "封禁直播资料"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "取消封禁直播资料"))
        }
        normalMenuItemList.add(NormalMenuItem(0, "警告主播"))
        normalMenuItemList.add(NormalMenuItem(0, "强制下播"))
        if ("1" == stateBean.prohibition_status) {
            normalMenuItemList.add(NormalMenuItem(0, "解禁主播"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "封禁主播"))
        }
        normalMenuItemList.add(NormalMenuItem(0, "没收本场收入"))

        // Kept in a field so a successful recommend call can dismiss it later.
        normalMenuPopup = NormalMenuPopup(this, normalMenuItemList)
        normalMenuPopup!!.showPopupWindow()
        normalMenuPopup!!.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Positions follow the build order above, 0 to 9, one item per slot, so adding,
                // removing or reordering an item means renumbering every branch here.
                when (position) {
                    0 -> //取消推荐、推荐
                        recommendOrCancelAnchor(uid)
                    1 ->
                        //取消签约、签约
                        if ("2" == stateBean.anchor_status) {
                            // The condition already holds here, so this passes false and sends
                            // operation 6 (cancel signing); unsigned anchors get the sign pop
                            // instead.
                            signAnchor(uid, "2" != stateBean.anchor_status)
                        } else {
                            showSignPop(uid)
                        }
                    2 ->
                        //资料修改
                        showLiveCardPop(uid)
                    3 ->
                        //删除直播封面
                        deleteLiveInfo(uid, "2")
                    4 ->
                        //删除直播标题
                        deleteLiveInfo(uid, "1")
                    5 ->
                        //封禁、取消封禁直播资料
                        if ("1" == stateBean.live_info_status) {
                            banLiveInfo(uid)
                        } else {
                            removeBanLiveInfo(uid)
                        }
                    6 -> {
                        //警告主播
                        val intent = Intent(
                            this@TRTCAudienceRoomActivity,
                            LiveAdminOperateActivity::class.java
                        )
                        // Warning opens the operate screen with only the uid and no "type" extra.
                        intent.putExtra("uid", uid)
                        startActivity(intent)
                    }
                    7 -> {
                        // 强制下播
                        val intent1 = Intent(
                            this@TRTCAudienceRoomActivity,
                            LiveAdminOperateActivity::class.java
                        )
                        intent1.putExtra("uid", uid)
                        // Each operate screen is told its action by "type": 4 for forced stop, 2
                        // for ban, 8 for confiscating this session's income.
                        intent1.putExtra("type", 4)
                        startActivity(intent1)
                    }
                    8 -> {
                        //封禁/解禁主播
                        if (normalMenuItemList.get(8).content.equals("解禁主播")) {
                            relieveBanLiver(uid)
                        } else {
                            val intent2 = Intent(
                                this@TRTCAudienceRoomActivity,
                                LiveAdminOperateActivity::class.java
                            )
                            intent2.putExtra("uid", uid)
                            intent2.putExtra("type", 2)
                            startActivity(intent2)
                        }
                    }
                    9 -> {
                        //没收本场收入
                        val adminOperateActivity = Intent(
                            this@TRTCAudienceRoomActivity,
                            LiveAdminOperateActivity::class.java
                        )
                        adminOperateActivity.putExtra("uid", uid)
                        adminOperateActivity.putExtra("type", 8)
                        startActivity(adminOperateActivity)
                    }
                }
            }
        })
    }

    /**
     * 没收确认弹窗
     */
    fun showConfiscateTip() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("是否没收该主播本场收入？")
        builder.setPositiveButton(
            "确定"
        ) { dialog, which ->
            dialog.dismiss()
            confiscateAnchor()
        }
        builder.setNegativeButton("取消", ConfiscateTipCancelListener())
        builder.show()
    }

    /**
     * 没收主播
     */
    private fun confiscateAnchor() {
        showToast("没收主播")
    }

    /**
     * 封禁直播资料
     */
    private fun banLiveInfo(uid: String) {
        // Ban takes code 7 as an Int while the matching lift call takes "7" as a String, following
        // each method's signature.
        HttpHelper.getInstance().banUserStatus(uid, 7, BanLiveInfoListener())
    }

    /**
     * 取消封禁直播资料
     */
    private fun removeBanLiveInfo(uid: String) {
        HttpHelper.getInstance().removeBanUserStatus(uid, "7", RemoveBanLiveInfoListener())
    }

    /**
     * 取消推荐/推荐
     */
    fun recommendOrCancelAnchor(uid: String?) {
        HttpHelper.getInstance().recommendOrCancel(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, "操作成功")
                // The menu closes only on success; on failure it stays open with the server
                // message shown.
                normalMenuPopup?.dismiss()
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
            }
        })
    }

    /**
     * 签约主播弹窗
     */
    private fun showSignPop(uid: String) {
        val signAnchorPop = SignAnchorPop(this, uid)
        signAnchorPop.showPopupWindow()
        signAnchorPop.setOnSignAnchorListener(object : SignAnchorPop.OnSignAnchorListener {
            override fun doSignAnchor() {
                signAnchor(uid, true)
            }

            override fun doSignAnchorAndSendMoney() {
                // The "sign and send money" choice uses operation 7, plain signing uses 5.
                signAnchor2(uid, true)
            }
        })
    }

    /**
     * 删除直播封面或者标题
     */
    fun deleteLiveInfo(uid: String?, type: String?) {
        HttpHelper.getInstance().deleteLiveTitleOrCover(uid, type, DeleteLiveInfoListener())
    }

    /**
     * 签约主播
     *
     * @param isSign true  签约  false  取消签约
     */
    private fun signAnchor(uid: String, isSign: Boolean) {
        // Operation 5 signs and 6 cancels; the empty string and 0 are fixed for these calls.
        HttpHelper.getInstance().adminOperateLive(if (isSign) 5 else 6,
            uid,
            "",
            0,
            object : HttpCodeListener {
                override fun onSuccess(data: String) {
                    ToastUtil.show(
                        this@TRTCAudienceRoomActivity,
                        if (isSign) "签约成功" else "取消签约"
                    )
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
                }
            })
    }

    private fun signAnchor2(uid: String, isSign: Boolean) {
        HttpHelper.getInstance().adminOperateLive(if (isSign) 7 else 6,
            uid,
            "",
            0,
            object : HttpCodeListener {
                override fun onSuccess(data: String) {
                    ToastUtil.show(
                        this@TRTCAudienceRoomActivity,
                        if (isSign) "签约成功" else "取消签约"
                    )
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
                }
            })
    }

    /**
     * 解禁主播
     */
    private fun relieveBanLiver(uid: String) {
        // Operation 3 lifts the anchor's ban directly, with no confirm step or extra screen.
        HttpHelper.getInstance().adminOperateLive(3, uid, "", 0, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, "解禁成功")
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
            }
        })
    }

    fun showOnLineUserPop() {
        // Platform admins ("1") open the list as type 0, everyone else as type 1.
        val userType = if ("1" == MyApp.isAdmin) 0 else 1
        val pop = LiveOnlineUserPop(this, mAnchorId, userType)
        pop.showPopupWindow()
        pop.setOnLiveUserListener(OnLineUserListener(this, pop))
    }

    fun showKickTipDialog(uid: String, callback: SimpleCallback?) {
        val dialog = AlertDialog.Builder(this)
            .setMessage("当前用户正在连麦/发言，是否关闭ta的连麦/发言？")
            .setPositiveButton("否", KickTipNoListener())
            .setNegativeButton("是", KickTipYesListener(this, uid, callback))
            .create()
        dialog.show()
    }

    fun gotoLiveRankPage() {
        startActivity(Intent(this, LiveRankingActivity::class.java))
    }

    fun gotoGiftWallPage() {
        // Opens the current user's own gift wall, not the anchor's.
        GiftWallActivity.start(this, MyApp.uid)
    }

    fun showRewardRankPop() {
        val pop = LiveGiftRankPop()
        pop.setData(this, R.style.BottomFullDialog, mAnchorId)
        // "liveRank" is the fragment tag used for this dialog.
        pop.show(supportFragmentManager, "liveRank")
    }

    fun showHourRankPop() {
        val pop = GiftRankingListPop(this, R.style.BottomFullDialog, mAnchorId)
        pop.show()
        pop.setOnPopListener(object : GiftRankingListPop.OnPopListener {
            override fun doPopAnchorClick() {
                // Tapping the anchor entry in the hourly ranking opens the gift panel.
                showGiftPanel()
            }

            override fun doPopTopAnchorClick(uid: String, roomId: String) {
            }
        })
    }

    fun showLiveCardPop(uid: String?) {
        // Throws if uid is null.
        liveInfoPop = LiveInfoPop(this, uid!!)
        liveInfoPop!!.showPopupWindow()
        liveInfoPop!!.setOnSimpleListener(object : OnSimplePopListener {
            override fun doSimplePop() {
                showChoosePhoto()
            }
        })
        liveInfoPop!!.setPopListener(object : LiveInfoPop.OnLiveInfoPopListener {
            // Keeps the new title and cover in the room fields; doCameraClose is called again only
            // while video is muted.
            override fun doLiveInfoRefresh(title: String, cover: String) {
                mLiveTitle = title
                mLivePoster = cover
                if (mVideoMute) {
                    doCameraClose()
                }
            }
        })
    }

    fun showChoosePhoto() {
        // One image, cropped, camera off; the result comes back to this activity under request
        // code 10001.
        ImageSelector.builder().useCamera(false).setMaxSelectCount(1).setCrop(true)
            .start(this, 10001)
    }

    private fun updateTopToolBarFromPlatform(liveRoomInfo: LiveRoomInfo) {
        val anchorInfo = TRTCLiveRoomDef.LiveAnchorInfo()
        val userInfo = liveRoomInfo.data
        // Throws if data is null; when the uid differs from mAnchorId, the fields stay unset but
        // the blank anchorInfo is still applied below.
        if (userInfo!!.uid == mAnchorId) {
            anchorInfo.userId = userInfo.uid
            anchorInfo.userName = userInfo.nickname
            anchorInfo.avatarUrl = userInfo.head_pic
            anchorInfo.sex = userInfo.sex
            anchorInfo.type = userInfo.role
            anchorInfo.age = userInfo.age
            anchorInfo.watchNo = userInfo.watchsum
            // && binds tighter than ||, so a null follow_state or any value other than "2" and "4"
            // marks the anchor as followed; only "2" or "4" shows not followed.
            if (userInfo.follow_state == null || userInfo.follow_state != "2" && userInfo.follow_state != "4") {
                mTopBarLayout.setHasFollowed(true)
            } else {
                mTopBarLayout.setHasFollowed(false)
            }
        }
        mTopBarLayout.setAnchorInfo(anchorInfo)

        mTopBarLayout.updateCurrentBeansCount(userInfo.beans_current_count)
        // The title is shown only when it differs from the nickname, so a room titled with the
        // anchor's own name keeps the previous title text.
        if (userInfo.nickname != userInfo.live_title) {
            mTopBarLayout.updateLiveTitle(userInfo.live_title)
        }
    }
}

private class ConfiscateTipCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}

private class BanLiveInfoListener : HttpListener {
    override fun onSuccess(data: String) {
        showToast("封禁成功")
    }

    /**
     * This listener's failure callback gets no code, only the message.
     */
    override fun onFail(msg: String) {
        showToast(msg)
    }
}

private class RemoveBanLiveInfoListener : HttpListener {
    override fun onSuccess(data: String) {
        showToast("取消封禁成功")
    }

    override fun onFail(msg: String) {
        showToast(msg)
    }
}

private class DeleteLiveInfoListener : HttpCodeMsgListener {
    /**
     * The server's message is shown on both success and failure.
     */
    override fun onSuccess(code: Int, msg: String) {
        showToast(msg)
    }

    override fun onFail(code: Int, msg: String) {
        showToast(msg)
    }
}

private class OnLineUserListener(
    private val activity: TRTCAudienceRoomActivity,
    private val pop: LiveOnlineUserPop
) : LiveOnlineUserPop.OnLiveUserListener {
    override fun onLiveUserClick(bean: User) {
        // A manager gets the manager pop only when the viewer is not a platform admin; for an
        // admin, a manager falls through to the audience pop. The boolean passed to each pop says
        // whether the viewer is this room's anchor.
        if (bean.role.equals(Constants.ROLE_MANAGER) && MyApp.isAdmin != "1") {
            val pop1 = LiveManagerPop(activity,
                MyApp.uid == activity.mAnchorId)
            pop1.setBean(bean)
            pop1.showPopupWindow()
            pop1.setOnLiveManagerPopListener(OnLiveManagerOperateListener(activity,
                pop,
                bean))
        } else if (bean.role.equals(Constants.ROLE_ANCHOR)) {
            val pop1: LiveAnchorPop = LiveAnchorPop(activity,
                MyApp.uid == activity.mAnchorId)
            pop1.setBean(bean)
            pop1.showPopupWindow()
            pop1.setOnLiveAnchorPopListener(LiveAnchorPopListener(pop, bean))
        } else {
            val popup1 = LiveAudiencePopV1(activity,
                MyApp.uid == activity.mAnchorId,
                false)
            popup1.setBean(bean)
            popup1.showPopupWindow()
            popup1.setOnLiveAudiencePopListener(LiveAudiencePopV1Listener(activity, pop))
        }
    }
}

private class OnLiveManagerOperateListener(
    activity: TRTCAudienceRoomActivity,
    var onLineUserPop: LiveOnlineUserPop,
    var bean: User
) : OnLiveAudiencePopListener {
    override fun onKickOut(bean: User) {
    }
}

private class LiveAnchorPopListener(pop: LiveOnlineUserPop, var bean: User) :
    LiveAnchorPop.OnLiveAnchorPopListener {
    override fun onKickOutRoom(bean: User) {
    }

    override fun onRemoveAdmin(bean: User) {
    }

    override fun onAddAdmin(bean: User) {
    }

    override fun onRelieveBlackList(bean: User) {
    }

    override fun onCancel() {
    }

    override fun onDeleteLiveInfo(type: String) {
    }

    override fun onShowMenuPop(uid: String, bean: LiveAnchorStateBean.DataBean) {
    }
}

private class LiveAudiencePopV1Listener(
    private val activity: TRTCAudienceRoomActivity,
    private val pop: LiveOnlineUserPop
) : LiveAudiencePopV1.OnLiveAudiencePopListener {
    override fun onKickOut(bean: User) {
        activity.showKickTipDialog(bean.uid, null)
        pop.dismissPopWindow()
    }
}

private class KickTipNoListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

private class KickTipYesListener(
    activity: TRTCAudienceRoomActivity,
    uid: String,
    private val callback: SimpleCallback?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // With a null callback, choosing "是" only closes the dialog; nothing else is sent.
        callback?.simpleCallback("kick")
    }
}
