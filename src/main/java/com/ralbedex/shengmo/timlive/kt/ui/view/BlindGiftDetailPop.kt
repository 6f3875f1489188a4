/*
 * Shows one box's gift list in a centered popup built from app_normal_gift_detail, fetched once
 * while the popup is being constructed. The init block sets the title and hides the single-gift
 * panel. It then requests the box's gifts by id and type. On success it fills a three-column grid;
 * on failure it shows the server's message. A subclass's init runs after this one, so it can
 * replace the title through tvTitle.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.WishExchangeResultAdapter
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultMultipleBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * The gifts a box may give (type 1 a blind box, 2 a lucky box), by the box's id.
 */
open class BlindGiftDetailPop(context: Context, id: String, type: Int = 1) : BasePopupWindow(context) {

    /**
     * Lazy and protected so that a subclass can overwrite the title set below; the lookup happens
     * on first use, inside init.
     */
    protected val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }

    init {
        popupGravity = Gravity.CENTER
        tvTitle.setText(R.string.live_box_gift_title)
        // The shared layout also holds a single gift's panel, which this popup does not use.
        findViewById<View>(R.id.ll_gift).visibility = View.GONE
        findViewById<View>(R.id.tv_i_know).setOnClickListener { dismiss() }
        val rvGift = findViewById<RecyclerView>(R.id.rv_gift)
        rvGift.layoutManager = GridLayoutManager(context, 3)
        HttpHelper.getInstance().getBoxGiftList(id, type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // If the response does not parse, or has no data or list, no adapter is set and
                // the grid stays empty.
                GsonUtil.GsonToBean(response, ChipExchangeResultMultipleBean::class.java)?.data?.list?.let {
                    rvGift.adapter = WishExchangeResultAdapter(context, it)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_normal_gift_detail)
}
