/*
 * Fills the shared app_normal_gift_detail layout with one gift's picture, bean price, name and
 * description, fetched by giftId while the popup is constructed. The title is chosen once from
 * cost, before the request. The gift views are found inside ll_gift and written only when the
 * request succeeds. A failure shows the server's message as a toast.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.GiftInfoBean
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/** A wish-shop gift's details (picture, price in beans, description) by its id; cost, when given, is what it takes in chips and shows as the title. */
class WishGiftDetailPop(context: Context, val giftId: String, val cost: String) : BasePopupWindow(context) {

    /**
     * Passes an empty cost, which init treats as no cost.
     */
    constructor(context: Context, giftId: String) : this(context, giftId, "")

    init {
        popupGravity = Gravity.CENTER
        findViewById<View>(R.id.tv_i_know).setOnClickListener { dismiss() }
        // For example, cost "20" gives the money_wish_cost text formatted with "20", and an empty
        // cost gives the plain money_gift_detail title.
        findViewById<TextView>(R.id.tv_title).text = if (cost.isEmpty()) context.getString(R.string.money_gift_detail) else context.getString(R.string.money_wish_cost, cost)
        val llGift = findViewById<View>(R.id.ll_gift)
        val ivIcon: ImageView = llGift.findViewById(R.id.iv_pic)
        val tvBeans: TextView = llGift.findViewById(R.id.tv_beans)
        val tvName: TextView = llGift.findViewById(R.id.tv_name)
        val tvRule: TextView = llGift.findViewById(R.id.tv_rule)
        HttpHelper2.getNormalGiftInfo(giftId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // A response that does not parse, or has no data, leaves the panel unchanged.
                val data = GsonUtil.GsonToBean(response, GiftInfoBean::class.java)?.data ?: return
                loadUrlPic(ivIcon, data.gift_image)
                tvBeans.text = data.gift_beans
                tvName.text = data.gift_name
                tvRule.text = data.gift_desc
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_normal_gift_detail)
}
