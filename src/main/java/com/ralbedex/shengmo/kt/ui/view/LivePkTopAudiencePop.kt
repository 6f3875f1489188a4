/*
 * Bottom popup that reuses the shared user-list layout to show the top givers of a PK. isUs only
 * picks the title; which side is listed follows from the uid and otherId the caller passes to the
 * request. The parsed rows are appended to rankList once and the adapter notified; a failure
 * toasts the server message.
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
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * The viewers who gave most in a PK, on the side of the anchor uid (isUs: this room's side)
 * against the anchor otherId.
 */
class LivePkTopAudiencePop(context: Context, uid: String, otherId: String, isUs: Boolean) :
    BasePopupWindow(context) {

    /**
     * Held by the adapter by reference and only appended to, from the single request.
     */
    private val rankList = ArrayList<LiveRankBean.DataBean>()

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<TextView>(R.id.tv_pop_live_user_list_title)
            .setText(if (isUs) R.string.live_pk_top_us else R.string.live_pk_top_other)
        val adapter = LiveRoomUserAdapter(context, rankList, true)
        findViewById<RecyclerView>(R.id.rv_pop_live_user_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        HttpHelper.getInstance().getPkTopAudience(uid, otherId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // A null bean or null data adds nothing, but the adapter is still notified.
                GsonUtil.GsonToBean(data, LiveRankBean::class.java)?.data?.let { rankList.addAll(it) }
                adapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_user_list)
}
