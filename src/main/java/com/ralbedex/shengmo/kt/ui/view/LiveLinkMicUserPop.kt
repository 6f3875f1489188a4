/*
 * Bottom popup over a LinkMicStateBean shared with the caller: the link state and camera flag
 * start from it, and refreshLinkState writes back into it. The list of users on the mic loads once
 * from the server for state.anchorId. Row taps and the admin's kick button both turn a row into a
 * TimCustomMessage with that uid and the anchor id. The camera button flips a local flag, relabels
 * and reports it; the link button disables itself and reports the action for the current state,
 * and the room re-enables it with doLinkRequestSuc and relabels it with refreshLinkState.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveRoomUserAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LinkMicStateBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import razerdp.basepopup.BasePopupWindow

/**
 * A viewer's link mic panel: who is on the anchor's mic (a platform admin may take one off), the
 * camera switch, and the link button, which asks (state 0 or 1), cancels the request (2) or leaves
 * the mic (3). The button waits after a tap until the room calls doLinkRequestSuc.
 */
class LiveLinkMicUserPop(context: Context, private val state: LinkMicStateBean) : BasePopupWindow(context) {

    interface OnLiveUserListener {
        fun onLiveUserClick(tcm: TimCustomMessage)

        fun onLiveUserDoCamera(isOpen: Boolean)

        fun onLiveUserLink(type: Int)

        fun onLiveUserKickMic(tcm: TimCustomMessage)
    }

    private val tvLink by lazy { findViewById<TextView>(R.id.tv_pop_link_mic_link) }
    private val tvCamera by lazy { findViewById<TextView>(R.id.tv_pop_link_mic_camera) }
    private val userList = ArrayList<LiveRankBean.DataBean>()
    private var listener: OnLiveUserListener? = null
    /**
     * Local copy of the camera flag; toggling does not write it back into state.
     */
    private var cameraOpen = state.isCameraOpen

    init {
        popupGravity = Gravity.BOTTOM
        val adapter = LiveRoomUserAdapter(context, userList, false,
            if ("1" == MyApp.isAdmin) getResourceString(R.string.live_kick_mic) else null)
        adapter.onUserClick = { listener?.onLiveUserClick(toMessage(it)) }
        adapter.onActionClick = { listener?.onLiveUserKickMic(toMessage(it)) }
        findViewById<RecyclerView>(R.id.rv_pop_link_mic_user).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Sets the initial label from the state; it also writes the same value back into state.
        refreshLinkState(state.linkState)
        showCamera()
        tvCamera.setOnClickListener {
            cameraOpen = !cameraOpen
            showCamera()
            listener?.onLiveUserDoCamera(cameraOpen)
        }
        tvLink.setOnClickListener {
            // The button stays disabled until the room calls doLinkRequestSuc, which blocks
            // repeated taps while a request is under way.
            tvLink.isEnabled = false
            // Maps the state to the action sent: 0 and 1 both send 1, 2 sends 2, 3 sends 3; a
            // negative state also sends 1.
            listener?.onLiveUserLink(if (state.linkState < 1) 1 else state.linkState)
        }
        HttpHelper.getInstance().getLiveLinkMicUser(state.anchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // Appended once from the single request; a null bean or data adds nothing.
                GsonUtil.GsonToBean(data, LiveRankBean::class.java)?.data?.let { userList.addAll(it) }
                adapter.notifyDataSetChanged()
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }

    /**
     * The uid comes from the tapped row and anchor_uid from the shared state.
     */
    private fun toMessage(bean: LiveRankBean.DataBean) = TimCustomMessage().apply {
        uid = bean.uid
        anchor_uid = state.anchorId
    }

    private fun showCamera() {
        // The label names what a tap will do, so an open camera shows the close text.
        tvCamera.setText(if (cameraOpen) R.string.live_camera_close else R.string.live_camera_open)
    }

    /** The room has answered the last tap: the link button can be used again. */
    fun doLinkRequestSuc() {
        tvLink.isEnabled = true
    }

    fun refreshLinkState(linkState: Int) {
        // Written into the shared bean so the next link tap sends the action for this state.
        state.linkState = linkState
        tvLink.setText(
            when (linkState) {
                2 -> R.string.live_link_cancel
                3 -> R.string.live_link_stop
                else -> R.string.live_link_request
            }
        )
    }

    fun setOnLiveUserListener(listener: OnLiveUserListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_link_mic_user)
}
