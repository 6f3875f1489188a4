/*
 * Bottom-gravity popup that requests the guard privilege data for anchorId as soon as it is
 * constructed, then shows the returned perm_data in a three-column grid. Its content comes from
 * app_pop_guard_privilege through onCreateContentView, and the back icon dismisses the popup.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.GuardPrivilegeBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.GuardPrivilegeAdapter
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * 守护特权 Popup
 */
class GuardPrivilegePop(
        context: Context,
        val anchorId: String //属主ID
) : BasePopupWindow(context) {
    /**
     * Lazy, so the lookup runs on first use, when the success callback fills the list.
     */
    val rvPrivilege: RecyclerView? by lazy {
        findViewById<RecyclerView>(R.id.rv_privilege)
    }

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.iv_normal_title_back).setOnClickListener { dismiss() }
        getPrivilegeData()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_guard_privilege)

    //获取守护特权说明数据
    fun getPrivilegeData() {
        HttpHelper.getInstance().getGuardPrivilege(anchorId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, GuardPrivilegeBean::class.java).data
                rvPrivilege?.apply {
                    adapter = GuardPrivilegeAdapter(context, data.perm_data)//特权数据
                    layoutManager = GridLayoutManager(context, 3)//设置3列
                    // Clearing first keeps the 5dp spacing from stacking if getPrivilegeData runs
                    // again on the same list.
                    clearAllItemDecorations()//清除所有旧的间隔
                    addItemDecoration(GridItemDecoration(getDp(5)))//增加间隔 5dp
                }
            }

            // On failure the grid gets no adapter and stays empty.
            override fun doFailCallback(code: Int, msg: String, response: String) {}
        })
    }
}
