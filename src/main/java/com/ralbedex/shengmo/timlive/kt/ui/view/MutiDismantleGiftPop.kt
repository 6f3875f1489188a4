/*
 * A centered popup shows gift items in a three-column grid with a tips line and reports a confirm
 * press through OnDismantleGiftListener. The close icon dismisses the popup. The confirm text only
 * calls the listener, so the popup stays open unless the listener closes it.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.DisintegrateGiftAdapter
import com.ralbedex.shengmo.kt.bean.DisintegrateGiftItem
import razerdp.basepopup.BasePopupWindow

class MutiDismantleGiftPop constructor(
    context: Context,
    val giftList: List<DisintegrateGiftItem>,
    tips: String
) : BasePopupWindow(context) {
    /**
     * These lazy properties are declared above init, so their delegates already exist when init
     * first reads them. Each view is looked up on that first read.
     */
    val tvTips: TextView by lazy { findViewById<TextView>(R.id.tv_tips) }
    val tvDismatle: TextView by lazy { findViewById<TextView>(R.id.tv_dismantle) }
    val ivClose: View by lazy { findViewById<View>(R.id.iv_close) }
    val rvList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    init {
        setPopupGravity(Gravity.CENTER)
        val adapter = DisintegrateGiftAdapter(context, giftList)
        rvList.adapter = adapter
        rvList.layoutManager = GridLayoutManager(context, 3)

        tvDismatle.setOnClickListener {
            onDismantleGiftListener?.onConfirm()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        tvTips.text = tips + "碎片"
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_muti_dismantle)
    }

    /**
     * When null, pressing the confirm text does nothing.
     */
    @JvmField var onDismantleGiftListener: OnDismantleGiftListener? = null
    fun setOnDismantleGiftListener(onDismantleGiftListener: OnDismantleGiftListener?) {
        this.onDismantleGiftListener = onDismantleGiftListener
    }

    interface OnDismantleGiftListener {
        fun onConfirm()
    }
}
