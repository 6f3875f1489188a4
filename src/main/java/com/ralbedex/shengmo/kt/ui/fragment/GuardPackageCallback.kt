/*
 * Fills an ActivateGuardFragment from the guard package response. It sets the rule text, builds a
 * three-column price grid whose taps go to GuardPriceItemListener, presets mPid to the first
 * package, and builds a three-column privilege grid. Failures do nothing.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.GridLayoutManager

import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.GuardPackageBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.GuardPriceAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.GuardPrivilegeAdapter
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.dp
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

class GuardPackageCallback(val fragment: ActivateGuardFragment) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, GuardPackageBean::class.java)
        val data = bean.data

        fragment.tvRule?.text = bean.data.text

        fragment.rvGoods?.apply {
            adapter = GuardPriceAdapter(context, data.meal_data).apply {

                // The listener gets the parsed data, so a tapped position maps back to a meal_data
                // id.
                setOnSimpleItemListener(GuardPriceItemListener(data, this@GuardPackageCallback, bean))
            }
            layoutManager = GridLayoutManager(context, 3)
            // Old decorations are cleared first, so a repeated response does not add extra
            // spacing.
            clearAllItemDecorations()
            addItemDecoration(GridItemDecoration(5.dp))
        }

        // With no packages, mPid keeps its previous value.
        if (data.meal_data.isNotEmpty()) fragment.mPid = data.meal_data[0].id

        fragment.rvPrivilege?.apply {
            adapter = GuardPrivilegeAdapter(context, data.perm_data)
            layoutManager = GridLayoutManager(context, 3)
            clearAllItemDecorations()
            addItemDecoration(GridItemDecoration(5.dp))
        }
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
    }
}
