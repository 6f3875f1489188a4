/*
 * When a price item at position p is tapped, sets the fragment's mPid to the id of meal_data[p],
 * so the next buyGuard buys that package.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import com.ralbedex.shengmo.kt.bean.GuardPackageBean
import com.ralbedex.shengmo.kt.bean.GuardPackageData
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class GuardPriceItemListener(private val data: GuardPackageData, private val callback: GuardPackageCallback, private val bean: GuardPackageBean) : OnSimpleItemListener {
    override fun onItemListener(position: Int) {
        callback.fragment.mPid = data.meal_data[position].id
    }
}
