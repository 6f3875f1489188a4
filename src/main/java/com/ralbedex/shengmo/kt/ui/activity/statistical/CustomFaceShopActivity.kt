/*
 * Shows the sticker shop on the shared statistical detail screen as two tabs built from the same
 * fragment, which are told apart by the argument 1 or 2.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.CustomFaceShopFragment

class CustomFaceShopActivity : StatisticalDetailActivity() {
    override fun getFragmentList(): List<Fragment> = arrayListOf(CustomFaceShopFragment.newInstance(1),
            CustomFaceShopFragment.newInstance(2))

    /**
     * Titles follow the fragment order: the shop (1), then the user's own stickers (2).
     */
    override fun getTitleList(): List<String> = arrayListOf("表情包商城","我的表情包")

    override fun getPageTitle(): String = "表情包商城"

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CustomFaceShopActivity::class.java)
            context.startActivity(intent)
        }
    }
}
