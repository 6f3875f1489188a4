/*
 * onCreate reads "uid" into mUid and starts two independent requests: the user's info and the top
 * match list, which goes to TopMatchListListener with this activity. The info reply fills the
 * header and the authentication strip, keeps the bean in user, and only then requests the gift
 * wall by the user's chat_id. showHighChatPop, showClearMsgTimePop and gotoHighGiftWallPage are
 * public and read user. Before the info reply arrives, the chat-way pop does nothing and the gift
 * wall opens with mUid.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RedwomenNewListAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.HighUserModel
import com.ralbedex.shengmo.eventbus.RedWomenIntroData
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.AuthPicAdapter
import com.ralbedex.shengmo.kt.ui.view.HighChatWayPop
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil

/**
 * A high-end user's page (extra "uid": the user's top_id): the user and the authentication
 * pictures, the high gift wall strip (GiftDataListener, a tap opens the whole wall), the users the
 * service matched (TopMatchListListener). "联系TA" asks
 * the server to open the group chat with the user (ChatWithHighListener): without the service
 * (4002) the chat-way pop offers to open it or to send the user's gift, and a full message box
 * (4001) offers to clear the records of some days.
 */
class HighEndUserActivity : BaseActivity() {

    val recycleView by defaultLazy { findViewById<RecyclerView>(R.id.rv_top_match) }
    val llRedNone by defaultLazy { findViewById<View>(R.id.ll_red_none) }
    val rvGiftWall by defaultLazy { findViewById<RecyclerView>(R.id.rv_gift_wall) }
    val llGiftWall by defaultLazy { findViewById<View>(R.id.ll_gift_wall) }
    val tvHight by defaultLazy { findViewById<TextView>(R.id.tv_hight) }
    private val ivHead by defaultLazy { findViewById<ImageView>(R.id.iv_high_head) }
    private val tvName by defaultLazy { findViewById<TextView>(R.id.tv_high_name) }
    private val tvIntroduce by defaultLazy { findViewById<TextView>(R.id.tv_high_introduce) }
    private val rvAuthPic by defaultLazy { findViewById<RecyclerView>(R.id.rv_auth_pic) }

    var redwomendata: RedWomenIntroData? = null
    var redwomenNewAdapter: RedwomenNewListAdapter? = null

    private var mUid = ""
    private var user: HighUserModel.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_high_end_user)
        StatusBarUtil.showLightStatusBar(this)
        setPageTitle("高端用户")
        setBackEvent()
        mUid = intent.getStringExtra("uid") ?: ""
        // Every tap asks the server again, and ChatWithHighListener handles what follows.
        tvHight.clickDelay { isChatWithHigh() }
        getUserInfo()
        HttpHelper.getInstance().getTopMatchList(mUid, TopMatchListListener(this))
    }

    private fun getUserInfo() {
        HttpHelper.getInstance().getHighUserInfo(mUid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A reply without data leaves the page empty and user null.
                val bean = GsonUtil.GsonToBean(data, HighUserModel::class.java)?.data ?: return
                user = bean
                tvName.text = bean.nickname
                tvIntroduce.text = bean.introduce
                ImageLoader.loadImage(this@HighEndUserActivity, bean.head_pic, ivHead)
                ivHead.setOnClickListener(UserInfoClickListener(bean, this@HighEndUserActivity, bean))
                // The strip gets a layout manager and adapter only when auth_pic is present.
                bean.auth_pic?.let {
                    rvAuthPic.layoutManager = LinearLayoutManager(this@HighEndUserActivity, LinearLayoutManager.HORIZONTAL, false)
                    rvAuthPic.adapter = AuthPicAdapter(this@HighEndUserActivity, it)
                }
                // The gift wall is requested only after a successful info reply, keyed by chat_id
                // rather than mUid.
                HttpHelper.getInstance().getUserHighGiftWall(bean.chat_id, GiftDataListener(this@HighEndUserActivity))
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    fun isChatWithHigh() {
        HttpHelper.getInstance().chatWithHigh(mUid, ChatWithHighListener(this))
    }

    /** The ways to chat without the service: open it, or send the user's gift. */
    fun showHighChatPop() {
        // Nothing happens until the info reply has set user.
        val bean = user ?: return
        // A missing gift_id or tips is passed on as "".
        HighChatWayPop(this, bean.gift_id ?: "", mUid, bean.tips ?: "").apply {
            onHighChatListener = HighChatListener(this@HighEndUserActivity)
            showPopupWindow()
        }
    }

    /** Clears the high-end message records of the last 7, 15 or 30 days (type "1".."3"). */
    fun showClearMsgTimePop(activity: HighEndUserActivity) {
        val menu = NormalMenuPopup(activity, listOf(NormalMenuItem(0, "7天"), NormalMenuItem(0, "15天"), NormalMenuItem(0, "30天")))
        menu.setOnSimpleItemListener(OnSimpleItemListener { position ->
            menu.dismiss()
            // The menu position maps to the type: 0 ("7天") gives "1", 1 gives "2" and 2 gives "3".
            HttpHelper.getInstance().deleteMsgRecord((position + 1).toString(), object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.let { showToast(it) }
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { showToast(it) }
                }
            })
        })
        menu.showPopupWindow()
    }

    fun gotoHighGiftWallPage() {
        // Falls back to mUid when user has not loaded or has no chat_id.
        HighGiftWallActivity.start(this, user?.chat_id ?: mUid)
    }
}
