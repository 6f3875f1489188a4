/*
 * Returns a fresh, empty list of gift-info pages each time it is invoked.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoBean

object PackageListFactory: () -> ArrayList<List<GiftInfoBean>> {
    override fun invoke(): ArrayList<List<GiftInfoBean>> {
        return ArrayList()
    }
}
