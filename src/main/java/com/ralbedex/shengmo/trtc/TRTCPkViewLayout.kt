package com.ralbedex.shengmo.trtc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.tencent.qcloud.tim.tuikit.live.bean.PkInfoBean

/**
 * The strip over a TRTC room's video while its anchor is connected with another room's anchor:
 * "link" while the two are only connected, "PK" while they compete. The other anchor's half
 * opens that anchor's card through the listener.
 */
open class TRTCPkViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnPkViewListener {
        /** A top audience member of one side was tapped; isUs: the side of this room. */
        fun doPkAudienceClick(uid: String, otherUid: String, isUs: Boolean) {}
        fun doPkOtherAnchorClick(uid: String)
        fun onPkTimeOut(uid: String?)
        fun onPunishTimeOut(uid: String?)
        fun onMuteOtherVoice(uid: String?, name: String?, isMute: Boolean)
    }

    private val tvState: TextView
    private var listener: OnPkViewListener? = null
    private var isAnchor = false
    private var otherUid = ""

    /** Connected to the other anchor without a PK running. */
    var isLinkStatus = false
        private set

    val isShow: Boolean
        get() = visibility == View.VISIBLE

    init {
        LayoutInflater.from(context).inflate(R.layout.app_view_trtc_pk, this, true)
        tvState = findViewById(R.id.tv_trtc_pk_state)
        findViewById<View>(R.id.tv_trtc_pk_other).setOnClickListener {
            if (otherUid.isNotEmpty()) listener?.doPkOtherAnchorClick(otherUid)
        }
        visibility = View.GONE
    }

    /** The anchor's own room (true) or an audience member's view of it (false). */
    fun setIsAnchor(anchor: Boolean) {
        isAnchor = anchor
    }

    fun setOnPkViewListener(listener: OnPkViewListener?) {
        this.listener = listener
    }

    fun initPkData(pkInfo: PkInfoBean?) {
        pkInfo ?: return
        pkInfo.other?.uid?.let { otherUid = it }
        if (pkInfo.is_pk == 1) showPkView() else showLinkView()
    }

    fun showPkView() {
        isLinkStatus = false
        tvState.setText(R.string.live_pk_ing)
        visibility = View.VISIBLE
    }

    fun showLinkView() {
        isLinkStatus = true
        tvState.setText(R.string.live_pk_linking)
        visibility = View.VISIBLE
    }

    fun hidePkView() {
        isLinkStatus = false
        visibility = View.GONE
    }

    fun clearPkStatus() {
        otherUid = ""
        isLinkStatus = false
        tvState.text = ""
    }
}
