/*
 * Binds each past-conversation entry to a row that shows an avatar, a name, the last message and a
 * formatted time. Each row has two click targets: the avatar opens the other user's profile, and
 * the whole row opens the chat history. The holder looks up its views lazily on first use and
 * fills them in display.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.bean.UserHistoryConversationItem
import com.ralbedex.shengmo.kt.ui.activity.UserHistoryChatActivity
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import java.util.Date

class UserHistoryConversationAdapter(
        context: Context,
        dataList: MutableList<UserHistoryConversationItem>,
        val uid: String
) : SimpleRecyclerAdapter<UserHistoryConversationItem>(context, dataList) {
    override fun itemView(): Int {
        return R.layout.app_item_user_history_conversation
    }

    override fun createItemHolder(itemView: View) = UserHistoryConversationHolder(itemView)

    inner class UserHistoryConversationHolder(itemView: View) : SimpleHolder(itemView) {
        private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        private val tvMessage by lazy { itemView.findViewById<TextView>(R.id.tv_message) }
        private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }

        override fun display(index: Int) {
            val item = dataList[index]

            ivIcon.loadUrlPic(item.head_pic)
            tvName.text = item.nickname
            tvMessage.text = item.msg_content
            // msg_time is in seconds
            val time = Date(item.msg_time.toLong() * 1000)
            tvTime.text = DateTimeUtil.getTimeFormatText(time)

            // clickDelay wraps the listener, and the row and its avatar each get one.
            ivIcon.clickDelay {
                UserInfoActivity.start(context, item.uid)
            }
            itemView.clickDelay {
                // The qualified this is needed because item also has a uid; without it, the row's
                // own uid would be passed twice.
                UserHistoryChatActivity.start(context, item.uid, item.nickname, this@UserHistoryConversationAdapter.uid)
            }
        }
    }
}
