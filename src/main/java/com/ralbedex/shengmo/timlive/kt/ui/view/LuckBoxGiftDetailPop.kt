package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import com.ralbedex.shengmo.R

/**
 * The gifts of a lucky box, titled with the shooting stars one opening costs.
 */
class LuckBoxGiftDetailPop(context: Context, id: String, stars: Int) : BlindGiftDetailPop(context, id, 2) {

    init {
        tvTitle.text = context.getString(R.string.live_lucky_box_cost, stars)
    }
}
