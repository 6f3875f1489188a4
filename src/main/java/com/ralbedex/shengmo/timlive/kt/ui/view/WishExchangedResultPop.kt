/*
 * Centered popup that shows the result of a chip exchange from a ChipExchangeResultData. The init
 * block sets the gravity, makes the confirm view dismiss the popup and calls getDetail. getDetail
 * fills the gift row and, when svga_url is non-empty, opens an SVGAAnimPop 100 ms later.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultData
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import razerdp.basepopup.BasePopupWindow

class WishExchangedResultPop(context: Context, val item: ChipExchangeResultData) : BasePopupWindow(context) {

    val tvIKnow: View by lazy {
        findViewById<View>(R.id.tv_i_know)
    }

    val llGift: View by lazy {
        findViewById<View>(R.id.ll_gift)
    }

    val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    val llBeans: View by lazy {
        findViewById<View>(R.id.ll_beans)
    }

    init {
        popupGravity = Gravity.CENTER
        tvIKnow.setOnClickListener { dismiss() }
        getDetail()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_wish_exchange_result)
    }

    /**
     * Uses only the constructor's item and makes no network call. The views are found inside
     * llGift, so the ids iv_pic, tv_name and tv_beans refer to that row's children.
     */
    fun getDetail() {
        llGift.run {
            findViewById<ImageView>(R.id.iv_pic).loadUrlPic(item.obj_pic)
            findViewById<TextView>(R.id.tv_name).text = item.obj_name
            findViewById<TextView>(R.id.tv_beans).text = item.obj_beans
            if (item.svga_url.isNotEmpty()) {
                // Show the SVGA animation shortly after the result popup appears
                tvIKnow.postDelayed({
                    SVGAAnimPop(context, item.svga_url).showPopupWindow()
                }, 100L)
            }
        }
        // An empty obj_beans gives tv_beans empty text, and showWith then gets false for the beans
        // row.
        llBeans.showWith(item.obj_beans.isNotEmpty())
    }
}
