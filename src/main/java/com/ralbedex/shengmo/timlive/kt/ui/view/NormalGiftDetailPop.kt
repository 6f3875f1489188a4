/*
 * A centered popup shows one gift's image, beans value, name and description, with a single button
 * that dismisses it. init calls getDetail, which fills the views from gift.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LotteryDrawGiftBean
import com.ralbedex.shengmo.kt.util.loadUrlPic
import razerdp.basepopup.BasePopupWindow

class NormalGiftDetailPop constructor(context: Context, val gift: LotteryDrawGiftBean.DataBean.ListBean) :
    BasePopupWindow(context) {
    /**
     * These are declared above init, so the lazy delegates are ready when init and getDetail read
     * them.
     */
    val tvIKnow: View by lazy { findViewById<View>(R.id.tv_i_know) }
    val llGift: View by lazy { findViewById<View>(R.id.ll_gift) }
    val rvGift: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_gift) }
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    val tvRule: TextView by lazy { findViewById<TextView>(R.id.tv_rule) }

    init {
        setPopupGravity(Gravity.CENTER)
        tvIKnow.setOnClickListener {
            dismiss()
        }
        getDetail()
    }

    fun getDetail() {
        // Inside run, findViewById is called on the ll_gift view, so these ids are searched only
        // within that subtree.
        llGift.run {
            loadUrlPic(findViewById<ImageView>(R.id.iv_pic), gift.gift_image)
            findViewById<TextView>(R.id.tv_beans).text = gift.gift_beans
            findViewById<TextView>(R.id.tv_name).text = gift.gift_name
            findViewById<TextView>(R.id.tv_rule).text = gift.desc
        }
        tvTitle.text = "礼物详情"
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_normal_gift_detail)
    }
}
