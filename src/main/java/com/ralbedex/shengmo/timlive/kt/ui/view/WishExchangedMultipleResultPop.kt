package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.WishExchangeResultAdapter
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultMultipleData
import razerdp.basepopup.BasePopupWindow

/**
 * What a multiple open or exchange gave (blind boxes, lucky boxes, the wish shop): the items with
 * their counts, and the server's words about it.
 */
class WishExchangedMultipleResultPop(context: Context, data: ChipExchangeResultMultipleData) :
    BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.tv_pop_exchange_multiple_tips).text = data.tips
        findViewById<RecyclerView>(R.id.rv_pop_exchange_multiple).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = WishExchangeResultAdapter(context, data.list)
        }
        findViewById<View>(R.id.tv_i_know).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_exchange_multiple_result)
}
