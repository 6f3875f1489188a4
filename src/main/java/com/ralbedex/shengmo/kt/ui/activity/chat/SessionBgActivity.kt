/*
 * Loads preset chat backgrounds from the server into a three-column grid and lets the user apply
 * one. bgId holds the applied background and selectId the tapped one, and chooseItem compares them
 * to style the confirm button. Confirm sends selectId; on success bgId catches up and a
 * SessionBgChangeEvent carries the item's url. chooseItem indexes bgList, so it needs getSessionBg
 * to have filled the list first.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.SessionBgChangeEvent
import com.ralbedex.shengmo.kt.bean.SessionBgData
import com.ralbedex.shengmo.kt.bean.SessionBgItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.SessionBgAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showVipTipDialog
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import org.greenrobot.eventbus.EventBus

/**
 * 修改聊天背景
 */
class SessionBgActivity : BaseActivity() {

    val rvNormal: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_normal) }

    val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_confirm) }

    var bgAdapter: SessionBgAdapter? = null
    /**
     * Id sent when confirm is tapped, updated by each chooseItem call.
     */
    var selectId: String = ""
    /**
     * Id of the background currently applied, taken first from the server's select_id and then
     * from each successful setSessionBg.
     */
    var bgId: String = ""
    val bgList: ArrayList<SessionBgItem> by lazy { arrayListOf<SessionBgItem>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_session_bg)
        setPageTitle(this, getResourceString(R.string.session_bg))
        setBackEvent(this)
        showLightBarFit(this)
        getSessionBg()
        tvConfirm.setOnClickListener { setSessionBg(selectId) }
    }

    fun getSessionBg() {
        HttpHelper.getInstance().getSessionBg(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The adapter gets the server's select_id, and the list is replaced rather than
                // appended, so a repeat call leaves no duplicates.
                val bgData = GsonUtil.GsonToBean(response, SessionBgData::class.java).data
                bgId = bgData.select_id
                selectId = bgId
                bgList.clear()
                bgList.addAll(bgData.list)
                val adapter = SessionBgAdapter(this@SessionBgActivity, bgList, bgData.select_id)
                rvNormal.adapter = adapter
                rvNormal.layoutManager = GridLayoutManager(this@SessionBgActivity, 3)
                adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        chooseItem(position)
                    }
                })
                // Selecting item 0 overwrites the selectId set above, so confirm sends the first
                // item's id until another item is tapped. An empty list leaves selectId equal to
                // bgId.
                if (bgList.isNotEmpty()) chooseItem(position = 0)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Code 4002 shows the VIP tip dialog with the server message; any other failure
                // only shows a toast.
                if (code == 4002) {
                    showVipTipDialog(msg)
                } else {
                    showToast(msg)
                }
            }
        })
    }

    fun chooseItem(position: Int) {
        selectId = bgList[position].id
        // The applied item gives a grey in-use button and any other item a purple one with its
        // tips. With bgId "3", tapping id "3" greys the button and tapping "5" shows item 5's
        // tips.
        if (bgId == bgList[position].id) {
            tvConfirm.setBackgroundResource(R.drawable.bg_round_line_gray)
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.darkGray))
            tvConfirm.text = getResourceString(R.string.use_ing)
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_round_purple)
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.white))
            tvConfirm.text = bgList[position].tips
        }
    }

    fun setSessionBg(id: String) {
        HttpHelper.getInstance().setSessionBg(id, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The id captured by this call, not the current selectId, becomes the applied one,
                // and the button is styled as in chooseItem's in-use branch.
                bgId = id
                tvConfirm.setBackgroundResource(R.drawable.bg_round_line_gray)
                tvConfirm.setTextColor(ContextCompat.getColor(this@SessionBgActivity, R.color.darkGray))
                tvConfirm.text = getResourceString(R.string.use_ing)
                val url = bgList.firstOrNull { it.id == bgId }?.url
                // No event is posted when no loaded item has that id.
                if (url != null) EventBus.getDefault().post(SessionBgChangeEvent(url))
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, SessionBgActivity::class.java))
        }
    }
}
