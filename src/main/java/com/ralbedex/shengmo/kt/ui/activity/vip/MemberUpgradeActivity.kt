/*
 * Loads a membership upgrade offer from the server and lets the user pay for it. onCreate starts
 * getUpgradeInfo, whose success callback fills the avatars, texts, price and privilege grid and
 * stores mBagType and mPrice. Tapping the buy view opens ChoosePayTypePop, and picking any pay
 * type leads to createOrder and then payOrder. mBagType and mPrice are the only state shared
 * between these steps; until the info response arrives they keep their initial values.
 */
package com.ralbedex.shengmo.kt.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CreateOrderBean
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.eventbus.NormalEvent
import com.ralbedex.shengmo.kt.bean.VipUpgradeInfoBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.VipPrivilegeAdapter2
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.initUserAvatar
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.EventBus

class MemberUpgradeActivity : BaseActivity() {

    /**
     * Each view is looked up on first access, so these properties must only be read after
     * setContentView in onCreate.
     */
    val tvBuy: View by lazy {
        findViewById<View>(com.ralbedex.shengmo.R.id.tv_buy)
    }

    val layoutCurrent: View by lazy {
        findViewById<View>(com.ralbedex.shengmo.R.id.layout_current)
    }
    val layoutUpgrade: View by lazy {
        findViewById<View>(com.ralbedex.shengmo.R.id.layout_upgrade)
    }

    val tvCurrent: TextView by lazy {
        findViewById<TextView>(com.ralbedex.shengmo.R.id.tv_current)
    }
    val tvUpgrade: TextView by lazy {
        findViewById<TextView>(com.ralbedex.shengmo.R.id.tv_upgrade)
    }

    val tvPrice: TextView by lazy {
        findViewById<TextView>(com.ralbedex.shengmo.R.id.tv_price)
    }
    val tvRule: TextView by lazy {
        findViewById<TextView>(com.ralbedex.shengmo.R.id.tv_rule)
    }

    val tvTitle: TextView by lazy {
        findViewById<TextView>(com.ralbedex.shengmo.R.id.tv_title)
    }

    val rvPrivilege: RecyclerView by lazy {
        findViewById<RecyclerView>(com.ralbedex.shengmo.R.id.rv_privilege)
    }

    /**
     * Set by the info callback; createOrder sends mBagType, and mPrice goes to the pay pop-up.
     */
    var mBagType = ""
    var mPrice = 0

    companion object {
        /**
         * Launches the screen with no extras; everything shown comes from the network request.
         */
        fun start(context: Context) {
            val intent = Intent(context, MemberUpgradeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.ralbedex.shengmo.R.layout.app_activity_member_upgrade)

        ImmersionBar.with(this)
            .init()

        findViewById<View>(com.ralbedex.shengmo.R.id.iv_return).setOnClickListener {
            finish()
        }

        tvBuy.setOnClickListener { showPayPop() }

        // Runs once per creation, so recreating the activity requests the offer again.
        getUpgradeInfo()
    }

    fun getUpgradeInfo() {
        HttpHelper.getInstance()
            .getMemberUpgradeInfo(object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    val bean = GsonUtil.GsonToBean(response, VipUpgradeInfoBean::class.java)
                    val data = bean.data
                    // Both avatar views use the same head_pic and differ only in the VIP badge
                    // URL.
                    layoutCurrent.initUserAvatar(
                        this@MemberUpgradeActivity,
                        data.head_pic, data.role_vip_url, "",""
                    )
                    layoutUpgrade.initUserAvatar(
                        this@MemberUpgradeActivity,
                        data.head_pic, data.upgrade_vip_url, "",""
                    )

                    // Day count and level name are joined with 天, so day "30" and upgrade_vip
                    // "Gold" give "30天Gold".
                    tvCurrent.text = "${data.day}天${data.role_vip}"
                    tvUpgrade.text = "${data.day}天${data.upgrade_vip}"

                    tvRule.text = data.str
                    // The raw beans string is shown as sent, followed by the localized beans unit.
                    tvPrice.text = data.beans+getResourceString(com.ralbedex.shengmo.R.string.beans)

                    mBagType = data.bag_type
                    // "120" gives 120, while "12.5", blank or non-numeric text falls back to 0.
                    mPrice = data.beans.toIntOrNull() ?: 0
                    // Only the background changes to gray; the click listener set in onCreate
                    // stays active.
                    if (mPrice == 0) {
                        tvBuy.setBackgroundResource(com.ralbedex.shengmo.R.drawable.bg_round_line_gray)
                    }


                    // The adapter, 3-column grid and spacing decoration are attached only when
                    // privileges exist.
                    if (data.list.isNotEmpty()) {
                        val adapter = VipPrivilegeAdapter2(this@MemberUpgradeActivity, data.list)
                        rvPrivilege.adapter = adapter
                        rvPrivilege?.layoutManager = GridLayoutManager(this@MemberUpgradeActivity, 3)
                        rvPrivilege?.addItemDecoration(GridItemDecoration(20))
                    } else {
                        //没有专属特权时
                        rvPrivilege.showWith(false)
                        // The title is hidden together with the empty list, yet its text is still
                        // set below.
                        tvTitle.showWith(false)
                    }

                    tvTitle.text = data.`private`
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }

            })
    }

    fun showPayPop() {
        val payTypePop = ChoosePayTypePop(this@MemberUpgradeActivity, mPrice)
        payTypePop.showPayType(3)
        payTypePop.showPopupWindow()
        payTypePop.setPayTypeChooseListener(object : ChoosePayTypePop.OnPayTypeChooseListener {
            // The chosen type is not passed on, so every choice leads to the same order call.
            override fun doChoosePayType(type: Int) {
                payTypePop.dismiss()
                createOrder()
            }
        })
    }

    fun createOrder() {
        HttpHelper.getInstance()
            .createUpgradeOrder(mBagType, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    val bean = GsonUtil.GsonToBean(response, CreateOrderBean::class.java)
                    // The order id from the response is handed straight to payOrder with no
                    // further check.
                    payOrder(bean.data.order_id)
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }

            })
    }

    fun payOrder(id: String) {
        HttpHelper.getInstance()
            .payOrder(id, 1, object : HttpCodeMsgListener {
                // On success any server message is shown, the upgrade event is posted on the
                // default EventBus, and the screen closes.
                override fun onSuccess(data: String?, msg: String?) {
                    if (msg!=null) {
                        showToast(msg)
                    }
                    EventBus.getDefault().post(NormalEvent("vipUpgradeEvent"))
                    finish()
                }

                // On failure the screen stays open, and a null message produces no toast.
                override fun onFail(code: Int, msg: String?) {
                   if (msg!=null){
                       showToast( msg)
                   }
                }

            })
    }
}
