/*
 * Shows a centred popup with the details of the one gift named by giftId. The details are fetched
 * as soon as the popup is built. getDetail sets a fixed title and finds the icon, price, name and
 * rule views inside the llGift container. A successful response fills those views from the parsed
 * GiftInfoBean, and a failure only shows the returned message as a toast.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.bean.GiftInfoBean
import razerdp.basepopup.BasePopupWindow

class CommonGiftDetailPop(context: Context, val giftId:String) : BasePopupWindow(context) {

    val tvIKnow: View by lazy { findViewById(R.id.tv_i_know) }
    val llGift: View by lazy { findViewById(R.id.ll_gift) }
    val rvGift: RecyclerView by lazy { findViewById(R.id.rv_gift) }
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    /**
     * getDetail fills a local tvRule found inside llGift, not this field.
     */
    val tvRule: TextView by lazy { findViewById(R.id.tv_rule) }

    init {
        popupGravity = Gravity.CENTER
        tvIKnow.setOnClickListener { dismiss() }
        getDetail()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_normal_gift_detail)
    }
    fun getDetail(){
        // These lookups are scoped to llGift, so its layout must contain these ids.
        val ivIcon: ImageView = llGift.findViewById(R.id.iv_pic)
        val tvBeans: TextView = llGift.findViewById(R.id.tv_beans)
        val tvName: TextView = llGift.findViewById(R.id.tv_name)
        val tvRule: TextView = llGift.findViewById(R.id.tv_rule)
        tvTitle.text = "礼物详情"
        HttpHelper2.getNormalGiftInfo(giftId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val giftData: GiftInfoBean = GsonUtil.GsonToBean(response, GiftInfoBean::class.java)
                val data = giftData.data
                loadUrlPic(ivIcon, data.gift_image)
                tvBeans.text = data.gift_beans
                tvName.text = data.gift_name
                tvRule.text = data.gift_desc
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // On failure the views keep whatever the layout gives them, and only the server's
                // message is shown.
                showToast(msg)
            }
        })
    }
}
