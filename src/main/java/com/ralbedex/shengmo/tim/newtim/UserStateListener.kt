/*
 * Rebuilds the chat page's notice strip and title bar from the chat partner's detail response. It
 * first clears the extra notice container and then asks the activity for each notice whose flag is
 * set. After that it sets the role badge and the grouping icon. The grouping icon opens friend
 * grouping for the ChatInfo id. A failed request leaves everything as it was.
 */
package com.ralbedex.shengmo.tim.newtim

import android.content.Intent
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.ChatUserDetailBean
import com.ralbedex.shengmo.kt.ui.activity.FriendSetGroupActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.showUserIdentity
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

/**
 * 根据对方用户详情更新聊天页提示与标题栏
 */
class UserStateListener(private val info: ChatInfo, private val activity: TIMC2CChatActivity) : HttpCodeMsgListener {
    override fun onSuccess(t: String?, msg: String?) {
        val bean = GsonUtil.GsonToBean(t, ChatUserDetailBean::class.java)
        val userDetailBean = bean.data
        // This is cleared before any of the show calls below, so each response starts from an
        // empty container.
        activity.chatFragment.chatView.noticeLayout.llExtra.removeAllViews()
        // The auto-translate notice needs both conditions: the outside flag and the app-wide
        // showTrans switch.
        if (SpKey.isOutSide() && MyApp.showTrans) {
            activity.showAutoTransView()
        }
        // follow_state is compared as the number 4, while the other flags below are compared with
        // the string "1".
        if (userDetailBean.follow_state == 4) {
            activity.showFollowNoticeView()
        }
        if (userDetailBean.is_likeliar == "1") {
            activity.showSuspiciousNoticeView()
        }
        if (userDetailBean.is_anchor == "1") {
            // Only anchors get the link view, and their live chat status is passed on unchanged.
            activity.showLinkView(userDetailBean.live_chat_status)
        }
        if (userDetailBean.call_status == "1") {
            activity.chatFragment.showCallAction()
        }
        activity.chatFragment.chatView.titleBar.mCenterRole.showUserIdentity(userDetailBean.role_url)
        val groupIcon = activity.chatFragment.chatView.titleBar.mIvGrouping
        groupIcon.showWith(true)
        // The click starts FriendSetGroupActivity with the partner's ChatInfo id under the "fuid"
        // extra.
        groupIcon.setOnClickListener {
            val groupIntent = Intent(activity, FriendSetGroupActivity::class.java)
            groupIntent.putExtra("fuid", info.id)
            activity.startActivity(groupIntent)
        }
    }

    override fun onFail(code: Int, msg: String?) {
    }
}
