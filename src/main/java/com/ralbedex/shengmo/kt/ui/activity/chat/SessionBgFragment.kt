/*
 * Loads the chat background choices from the server, shows them in a three-column grid, and lets
 * the user apply one. Two ids drive the state. bgId is the background the server reports as
 * applied, and selectId is the one picked in the grid. chooseItem compares them to style the
 * confirm button. Pressing confirm sends selectId to the server. On success it records that id as
 * applied and posts a SessionBgChangeEvent carrying the item's url.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.eventbus.SessionBgChangeEvent
import com.ralbedex.shengmo.kt.bean.SessionBgItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.SessionBgAdapter
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showVipTipDialog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.kt.bean.SessionBgData

import org.greenrobot.eventbus.EventBus

class SessionBgFragment : LazyFragment() {

    var rvNormal: RecyclerView? = null
    var tvConfirm: TextView? = null

    var bgAdapter: SessionBgAdapter? = null

    /**
     * selectId is the id the confirm button sends, while bgId only changes from a server response.
     */
    var selectId = ""
    var bgId = ""
    /**
     * Written by chooseItem with the index of the last picked item.
     */
    var mChooseIndex = 0

    val bgList: ArrayList<SessionBgItem> by lazy { ArrayList<SessionBgItem>() }


    override fun getContentViewId(): Int {
        return R.layout.app_fragment_session_bg
    }

    override fun initView(rootView: View) {
        rvNormal = rootView.findViewById(R.id.rv_normal)
        tvConfirm = rootView.findViewById(R.id.tv_confirm)

        // The request is made only after both views are looked up, because the callbacks touch
        // rvNormal and tvConfirm.
        getSessionBg()

        tvConfirm?.setOnClickListener {
            setSessionBg(selectId)
        }
    }

    override fun loadData() {
    }

    fun getSessionBg() {
        HttpHelper.getInstance().getSessionBg(object : HttpCallback {
            override fun doFailCallback(code: Int, msg: String, response: String) {
                // 4002: the feature needs VIP
                if (code == 4002) {
                    showVipTipDialog(msg)
                } else {
                    msg.showToast()
                }
            }

            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, SessionBgData::class.java).data

                // Both ids start as the server's select_id, so the picked background and the
                // applied one match until chooseItem runs.
                bgId = data.select_id
                selectId = data.select_id

                bgList.clear()
                bgList.addAll(data.list)
                // A new adapter is built on every successful load and is given the server's
                // select_id.
                val adapter = SessionBgAdapter(activity, bgList, data.select_id)
                rvNormal?.let {
                    it.adapter = adapter
                    it.layoutManager = GridLayoutManager(activity, 3)
                }
                adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        chooseItem(position)
                    }
                })
                // chooseItem indexes bgList directly, so it is only called when the list has an
                // entry. With an empty list the button keeps its layout styling.
                if (bgList.isNotEmpty()){
                    chooseItem(0)
                }
            }
        })

    }

    /**
     * If the picked id equals bgId, the button turns gray and shows the "in use" string. Otherwise
     * it turns purple and shows the item's own tips text. For example, with bgId "3", tapping the
     * item whose id is "5" gives the purple style.
     */
    fun chooseItem(position : Int){
        mChooseIndex = position
        selectId = bgList[position].id
        if (bgId == bgList[position].id) {
            tvConfirm?.setBackgroundResource(R.drawable.bg_round_line_gray)
            tvConfirm?.setTextColor(ContextCompat.getColor(activity, R.color.darkGray))
            tvConfirm?.text = getResourceString(R.string.use_ing)
        } else {
            tvConfirm?.setBackgroundResource(R.drawable.bg_round_purple)
            tvConfirm?.setTextColor(ContextCompat.getColor(activity, R.color.white))
            tvConfirm?.text = bgList[position].tips
        }
    }

    fun setSessionBg(id: String) {
        HttpHelper.getInstance().setSessionBg(id, object : HttpCallback {
            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Updating bgId here makes a later chooseItem on this same item show the "in use"
                // style.
                bgId = id

                tvConfirm?.setBackgroundResource(R.drawable.bg_round_line_gray)
                tvConfirm?.setTextColor(ContextCompat.getColor(activity, R.color.darkGray))
                tvConfirm?.text = getResourceString(R.string.use_ing)
                // The url is looked up by id in the current bgList. If no item matches or its url
                // is null, no event is posted.
                val url = bgList.firstOrNull {  it.id == bgId }?.url
                url?.let {
                    EventBus.getDefault().post(SessionBgChangeEvent(it))
                }
            }
        })
    }

    companion object {
        fun start(context: Context) {
            // Opens NewSessionBgActivity rather than showing this fragment directly.
            val intent = Intent(context, NewSessionBgActivity::class.java)
            context.startActivity(intent)
        }
    }
}
