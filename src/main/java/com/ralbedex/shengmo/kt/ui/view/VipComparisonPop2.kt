/*
 * Same flow as VipComparisonPop but for comparison type 2 and titled 钻石会员对比. It uses its own
 * layout and VipComparisonAdapter2. The request starts in init, and on success the parsed list is
 * bound to a vertical RecyclerView. Until then the list has no adapter.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.VipComparisonDataBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.VipComparisonAdapter2
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * 描述 :钻石会员对比列表
 */
class VipComparisonPop2(context: Context) : BasePopupWindow(context) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_vip_comparision2)
    }

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.iv_back).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_title).text = "钻石会员对比"

        // Type 2 is the only difference in the request from VipComparisonPop, which asks for type
        // 1.
        HttpHelper.getInstance().getVipComparison(2, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, VipComparisonDataBean::class.java).data
                val adapter = VipComparisonAdapter2(context, data.list)
                val rvList = findViewById<RecyclerView>(R.id.rv_list)
                rvList.adapter = adapter
                // The adapter and layout manager are set together in the success callback. Before
                // this, the RecyclerView has neither.
                rvList.layoutManager = LinearLayoutManager(context)
            }

            // Failures are ignored, so the popup stays with an empty list.
            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }
}
