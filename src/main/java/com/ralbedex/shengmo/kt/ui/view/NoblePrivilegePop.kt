/*
 * Shows a centred dialog describing one NoblePermissionItem, with its name as the title, its tips
 * as body text and an optional cover image. The dialog is closed only through the iv_know button's
 * click handler.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NoblePermissionItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import razerdp.basepopup.BasePopupWindow

class NoblePrivilegePop(
    context: Context,
    val item: NoblePermissionItem
) : BasePopupWindow(context) {


    init {
        setPopupGravity(Gravity.CENTER)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvTip = findViewById<TextView>(R.id.tv_tips)
        tvTitle.text = item.name
        tvTip.text = item.tips
        findViewById<ImageView>(R.id.iv_know).setOnClickListener {
            dismiss()
        }
        val ivCover = findViewById<ImageView>(R.id.iv_cover)
        // A non-empty pic shows the cover and loads it. Otherwise the cover is hidden and nothing
        // is loaded.
        if (item.pic.length > 0) {
            ivCover.showWith(true)
            ivCover.loadUrlPic(item.pic)
        } else {
            ivCover.showWith(false)
        }
    }

    /**
     * Supplies the layout whose views the init block looks up by id.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_noble_privilege)
    }
}
