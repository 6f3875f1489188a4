package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftItemGoods
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveRedBagGiftDetailAdapter
import com.ralbedex.shengmo.kt.util.getDp
import razerdp.basepopup.BasePopupWindow

class LiveRedBagGiftDetailPop(context: Context, val giftList: List<LiveRedBagGiftItemGoods>) : BasePopupWindow(context) {

    val tvIKnow by lazy { findViewById<View>(R.id.tv_i_know) }
    val rvGift by lazy { findViewById<RecyclerView>(R.id.rv_gift) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    init {
        popupGravity = Gravity.CENTER
        tvIKnow.setOnClickListener {
            dismiss()
        }

        // Each call to getDetail attaches another GridItemDecoration, so calling it again would
        // stack extra spacing onto the existing one.
        getDetail()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_live_red_bag_gift_detail)
    }

    fun getDetail() {
        rvGift.apply {
            adapter = LiveRedBagGiftDetailAdapter(context, giftList)
            // Three items per row, so 7 goods fill rows of 3, 3 and 1.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridItemDecoration(10.getDp()))
        }
    }

}
