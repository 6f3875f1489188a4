/*
 * A centered popup that loads the gift list for the given id and shows it in a three-column grid.
 * The init block wires the dismiss button and starts the request. The success callback hides the
 * gift layout and fills the RecyclerView. A failure only shows a toast.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.DailySignGiftData
import com.ralbedex.shengmo.kt.bean.NormalResultBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.DailyGiftDetailAdapter
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import razerdp.basepopup.BasePopupWindow
import java.io.StringReader

class DailyGiftDetailPop(context: Context, val id: String) : BasePopupWindow(context) {

    val tvIKnow by lazy { findViewById<View>(R.id.tv_i_know) }

    val llGift by lazy { findViewById<View>(R.id.ll_gift) }

    val rvGift by lazy { findViewById<RecyclerView>(R.id.rv_gift) }

    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    init {
        setPopupGravity(Gravity.CENTER)

        tvIKnow.setOnClickListener {
            dismiss()
        }

        // The request starts as soon as the popup is built, so the grid may be filled after the
        // popup is shown.
        getDetail()

        tvTitle.text = "签到可获得以下奖品之一"
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_wish_gift_detail)
    }

    fun getDetail() {
        HttpHelper2.getDailyGiftDetail(id, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val type = object : TypeToken<NormalResultBean<DailySignGiftData>>() {}.type
                val bean = Gson().fromJson<NormalResultBean<DailySignGiftData>>(StringReader(response), type)

                // If the parsed bean or its data is null, the method returns without changing
                // either view.
                val data = bean?.data ?: return

                llGift.showWith(false)

                rvGift.showWith(true)
                rvGift.adapter = DailyGiftDetailAdapter(rvGift.context, data.list)
                rvGift.layoutManager = GridLayoutManager(rvGift.context, 3)
                // The item decoration takes pixels, so 10 dp is converted first to space the grid
                // cells.
                val pxVal = 10.getDp()
                rvGift.addItemDecoration(GridItemDecoration(pxVal))
            }

            // On failure, both views stay as the layout set them and the server message is shown
            // as a toast.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
}
