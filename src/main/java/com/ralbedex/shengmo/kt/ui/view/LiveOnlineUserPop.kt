/*
 * Bottom popup listing the users in the anchor's room, with the count in the title. The adapter is
 * built as a property so init can attach the row and action callbacks before loading. refreshData
 * is also public so the caller can reload, for example after a kick-out; each success replaces the
 * whole list. Row taps and action taps both become a TimCustomMessage carrying the row's uid and
 * the anchor id.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveRoomUserAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import razerdp.basepopup.BasePopupWindow

/**
 * The users in the anchor's room. type: 0 a platform admin, 1 a viewer, 2 the anchor; the admin
 * and the anchor get the kick-out button on each row.
 */
class LiveOnlineUserPop(context: Context, private val anchorId: String?, type: Int) :
    BasePopupWindow(context) {

    interface OnLiveUserListener {
        fun onLiveUserClick(tcm: TimCustomMessage)

        fun onLiveUserKitOut(tcm: TimCustomMessage)

        fun onLiveUserLink(tcm: TimCustomMessage)
    }

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_pop_live_user_list_title) }
    private val userList = ArrayList<LiveRankBean.DataBean>()
    /**
     * Only type 1 passes a null label; any other value, including one outside 0 to 2, gets the
     * kick-out label.
     */
    private val adapter = LiveRoomUserAdapter(context, userList, false,
        if (type == 1) null else getResourceString(R.string.live_kick_out))
    private var listener: OnLiveUserListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        adapter.onUserClick = { listener?.onLiveUserClick(toMessage(it)) }
        // The action button of a row goes to onLiveUserKitOut; onLiveUserLink is not called from
        // this class.
        adapter.onActionClick = { listener?.onLiveUserKitOut(toMessage(it)) }
        findViewById<RecyclerView>(R.id.rv_pop_live_user_list).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@LiveOnlineUserPop.adapter
        }
        refreshData()
    }

    private fun toMessage(bean: LiveRankBean.DataBean) = TimCustomMessage().apply {
        uid = bean.uid
        // A null anchor id becomes an empty anchor_uid.
        anchor_uid = anchorId ?: ""
    }

    fun refreshData() {
        HttpHelper.getInstance().getLiveOnlineUser(anchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // Cleared only on success, so a failed reload keeps the previous rows.
                userList.clear()
                GsonUtil.GsonToBean(data, LiveRankBean::class.java)?.data?.let { userList.addAll(it) }
                // The count comes from the parsed list, e.g. 25 rows give a title formatted with
                // 25.
                tvTitle.text = context.getString(R.string.live_online_user_title, userList.size)
                adapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }

    fun setOnLiveUserListener(listener: OnLiveUserListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_user_list)
}
