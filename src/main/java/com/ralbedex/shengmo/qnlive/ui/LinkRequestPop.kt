/*
 * A bottom popup lists the user ids that asked to link mic. Its init fills the list from the
 * constructor's list, and each later refreshData call rebuilds it from scratch. Agree and reject
 * taps pass the row's uid to whatever listener was set.
 */
package com.ralbedex.shengmo.qnlive.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/**
 * The anchor's list of users who asked to link mic, each with agree and reject; the room answers
 * the request and refreshes the list through refreshData.
 */
class LinkRequestPop(context: Context, userList: List<String>) : BasePopupWindow(context) {

    interface OnLinkPopListener {
        fun doLinkAgree(uid: String)
        fun doLinkReject(uid: String)
    }

    private val llList by lazy { findViewById<LinearLayout>(R.id.ll_pop_link_request_list) }
    private val tvEmpty by lazy { findViewById<TextView>(R.id.tv_pop_link_request_empty) }
    /**
     * Null until setOnLinkPopListener is called; taps before that do nothing.
     */
    private var listener: OnLinkPopListener? = null

    init {
        popupGravity = Gravity.BOTTOM
        refreshData(userList)
    }

    fun setOnLinkPopListener(listener: OnLinkPopListener?) {
        this.listener = listener
    }

    fun refreshData(userList: List<String>) {
        llList.removeAllViews()
        // An empty list shows the empty text instead of rows.
        tvEmpty.visibility = if (userList.isEmpty()) View.VISIBLE else View.GONE
        val inflater = LayoutInflater.from(context)
        // Iterating over a copy keeps the loop unaffected if the caller changes its list
        // meanwhile.
        for (uid in userList.toList()) {
            // Inflated without attaching, so addView below adds each row exactly once.
            val item = inflater.inflate(R.layout.app_item_link_request, llList, false)
            item.findViewById<TextView>(R.id.tv_item_link_request_name).text = uid
            // Each row's listeners capture that row's uid.
            item.findViewById<View>(R.id.tv_item_link_request_agree).setOnClickListener { listener?.doLinkAgree(uid) }
            item.findViewById<View>(R.id.tv_item_link_request_reject).setOnClickListener { listener?.doLinkReject(uid) }
            llList.addView(item)
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_link_request)
}
