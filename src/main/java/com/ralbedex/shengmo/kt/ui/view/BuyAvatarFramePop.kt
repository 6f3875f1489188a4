/*
 * Bottom popup for buying an avatar frame: it lists the frame's duration and price options in a
 * three-column grid, shows the wallet balance, and links to recharge. Picking a grid item stores
 * that option's day value in mDay. Tapping buy refuses while mDay is empty; otherwise it calls
 * buyAvatarFrame, whose success asks through a tip popup whether to wear the frame, leading to
 * setAvatarFrame. Every network result comes back through HttpHelper callbacks that update a view
 * or show a toast.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AvatarFrameItem
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.AvatarFramePriceAdapter
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import razerdp.basepopup.BasePopupWindow

/**
 * describe：购买头像框pop
 */
class BuyAvatarFramePop(context: Context, val avatarFrameData: AvatarFrameItem) :
    BasePopupWindow(context) {
    /**
     * Day value of the chosen price option; the empty string means nothing is chosen yet, and the
     * buy button checks this before any request.
     */
    var mDay: String = ""

    /**
     * These views are looked up lazily on first use, so tvBalance is resolved only when the wallet
     * response arrives.
     */
    val tvBalance: TextView by lazy { findViewById<TextView>(R.id.tv_balance) }
    val tvRecharge: TextView by lazy { findViewById<TextView>(R.id.tv_recharge) }
    val tvBuy: TextView by lazy { findViewById<TextView>(R.id.tv_buy) }

    init {
        popupGravity = Gravity.BOTTOM
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        // Price options come from the frame's beans_data list, and positions reported by the item
        // listener index into that same list.
        val priceAdapter = AvatarFramePriceAdapter(context, avatarFrameData.beans_data)
        priceAdapter.setOnSimpleItemListener(object : OnSimpleItemListener{
            override fun onItemListener(position: Int) {
                mDay = avatarFrameData.beans_data.get(position).day
            }

        })
        rvList.adapter = priceAdapter
        rvList.layoutManager = GridLayoutManager(context, 3)
        rvList.addItemDecoration(GridItemDecoration(30))
        // The balance request is sent while the popup is being built, before it is shown.
        getWallet()
        tvRecharge.setOnClickListener {
            RechargeAndGiftActivity.start(context)
        }
        tvBuy.setOnClickListener {
            // Without a chosen day the purchase request would carry an empty duration, so a toast
            // asks the user to pick one instead.
            if (mDay.isEmpty()) {
                "请选择购买天数".showToast()
                return@setOnClickListener
            }
            buyAvatarFrame()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_buy_avatar_frame)
    }

    fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // If parsing yields null or data is absent, the balance text is left unchanged.
                val walletData = GsonUtil.GsonToBean(data, WalletData::class.java)
                walletData?.data?.let {
                    tvBalance.text = it.wallet
                }
            }

            // Failures are ignored, so the balance view keeps whatever it showed before.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    fun buyAvatarFrame() {
        // Sends the frame id with the selected day; nothing here dismisses the popup, so it stays
        // open under the wear prompt.
        HttpHelper.getInstance().buyAvatarFrame(avatarFrameData.id, mDay,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                context.showSimpleTipPopup("购买成功，是否直接佩戴？") {
                    //佩戴头像框
                    setAvatarFrame()
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
    /**
     * 佩戴头像框
     */
    fun setAvatarFrame(){
        // Wearing uses only the frame id, not mDay, and both outcomes just toast the server
        // message.
        HttpHelper.getInstance().setUserAvatarFrame(avatarFrameData.id,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
}
