/*
 * Callback receiving a chosen gift item with its count, total price and open flag.
 */
package com.ralbedex.shengmo.kt.listener

import com.ralbedex.shengmo.bean.NormalGiftBean

interface OnGiftPanelListener {

    fun OnGiftPanelChoose(
        goodsBean: NormalGiftBean.DataBean.GoodsBean,
        num: Int,
        totalPrice: Int,
        isOpen: Boolean
    )
}
