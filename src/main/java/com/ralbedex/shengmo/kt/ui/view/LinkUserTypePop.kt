package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/**
 * The choice of a voice or a video link with the user uid; the caller asks the permissions and
 * starts the link, then closes the pop.
 */
class LinkUserTypePop(context: Context, val uid: String) : BasePopupWindow(context) {

    interface OnLinkUserTypeListener {
        fun doLinkAudio()

        fun doLinkVideo()
    }

    private var listener: OnLinkUserTypeListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.tv_link_type_audio).setOnClickListener { listener?.doLinkAudio() }
        findViewById<View>(R.id.tv_link_type_video).setOnClickListener { listener?.doLinkVideo() }
        findViewById<View>(R.id.tv_link_type_cancel).setOnClickListener { dismiss() }
    }

    fun setOnLinkUserTypeListener(listener: OnLinkUserTypeListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_link_user_type)
}
