/*
 * Shows a bottom popup that reuses the shared user-list layout, retitled as the task ranking. The
 * constructor wires a LiveRoomUserAdapter over rankList, then requests the ranking for uid. On
 * success the parsed rows are appended and the adapter notified; on failure the server message is
 * toasted. Each popup instance makes this request once.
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
 * The ranking of the viewers by the live tasks they have done, seen by the user uid.
 */
class LiveAuTaskRankPop(context: Context, uid: String) : BasePopupWindow(context) {

    /**
     * The adapter holds this list by reference, so it is changed in place rather than replaced.
     */
    private val rankList = ArrayList<LiveRankBean.DataBean>()

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<TextView>(R.id.tv_pop_live_user_list_title).setText(R.string.live_task_rank)
        val adapter = LiveRoomUserAdapter(context, rankList, true)
        findViewById<RecyclerView>(R.id.rv_pop_live_user_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        HttpHelper.getInstance().getLiveTaskRank(uid, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // A null bean or a null data field adds nothing, but the adapter is still
                // notified.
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
