/*
 * Shows a purchase screen for a safe card: it loads a list of buyable bags and the user's card
 * data, then takes the user through choosing a bag, choosing a payment type, creating an order and
 * paying. The selected bag, its bean cost, the chosen payment type and the created order id live
 * in mutable fields, so each step depends on the previous one. The steps run as a chain of async
 * callbacks: pop choice, then createOrder, then payOrder. The card count is reloaded after an
 * in-app payment, on a PaySucEvent from the bus, and whenever the activity restarts.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CreateOrderBean
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.bean.PayOrderBean
import com.ralbedex.shengmo.bean.WeChatOrderBean
import com.ralbedex.shengmo.eventbus.PaySucEvent
import com.ralbedex.shengmo.kt.adapter.SafeCardGoodsAdapter
import com.ralbedex.shengmo.kt.bean.PayPalPayBean
import com.ralbedex.shengmo.kt.bean.SafeCardDataBean
import com.ralbedex.shengmo.kt.ui.activity.statistical.SafeCardDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.SafeCardOperateActivity
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.AliPayMentTaskManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.WxPayMentTaskManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs registration with the default EventBus for its whole lifetime so that onMessage can
 * receive payment results; onCreate registers and onDestroy unregisters.
 */
class SafeCardActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SafeCardActivity::class.java))
        }
    }

    private val rvGoods by lazy { findViewById<RecyclerView>(R.id.rv_goods) }
    private val tvPay by lazy { findViewById<TextView>(R.id.tv_pay) }
    private val tvTopRule by lazy { findViewById<TextView>(R.id.tv_top_rule) }
    private val tvBottomRule by lazy { findViewById<TextView>(R.id.tv_bottom_rule) }
    private val tvNum by lazy { findViewById<TextView>(R.id.tv_card_num) }
    private val flOperate by lazy { findViewById<View>(R.id.fl_operate) }
    private val tvOperate by lazy { findViewById<TextView>(R.id.tv_unread_dot) }

    /**
     * Id of the bag to buy. It stays empty until the bag list loads with at least one item, so
     * createOrder would send an empty id before then.
     */
    var mBagId: String = ""
    var mOrderId: String = ""
    /**
     * Bean price of the selected bag, parsed from the bag's bag_beans string. It is passed to the
     * pay-type pop and stays 0 if the list is empty or not yet loaded.
     */
    var costBeans = 0
    /**
     * Set by the pop's callback before createOrder runs; payOrder later branches on it (4 means
     * PayPal, 1 to 3 use the common pay endpoint).
     */
    var payType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_safe_card)
        StatusBarUtil.showLightStatusBar(this)
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_normal_title_title).text = R.string.security_query.getResourceString()
        findViewById<View>(R.id.iv_normal_title_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.iv_normal_title_more).visibility = View.GONE

        val tvMenu = findViewById<TextView>(R.id.tv_normal_title_more)
        tvMenu.visibility = View.VISIBLE
        tvMenu.text = R.string.detail.getResourceString()
        tvMenu.setOnClickListener {
            SafeCardDetailActivity.start(this@SafeCardActivity)
        }

        // Both requests start together and fill different views, so they may finish in either
        // order.
        getBagData()
        getSafeCardData()

        tvPay.setOnClickListener {
            showPayTypePop()
        }

        // The operate entry and, in getSafeCardData, the unreplied count are shown only when
        // MyApp.isAdmin is the string "1".
        if (MyApp.isAdmin == "1") {
            flOperate.visibility = View.VISIBLE
            flOperate.setOnClickListener {
                SafeCardOperateActivity.start(this@SafeCardActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds the adapter only after the list arrives, so rvGoods has no adapter until then and
     * nothing happens on failure.
     */
    private fun getBagData() {
        HttpHelper.getInstance().getBagList(12, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                bean?.data?.run {
                    val adapter = SafeCardGoodsAdapter(this@SafeCardActivity, this)
                    rvGoods.adapter = adapter
                    rvGoods.layoutManager = LinearLayoutManager(this@SafeCardActivity)
                    // Tapping a row replaces the selection; e.g. tapping position 2 copies that
                    // bag's bag_beans and bag_id into costBeans and mBagId.
                    adapter.setOnSimpleItemListener { pos ->
                        costBeans = this[pos].bag_beans.toInt()
                        mBagId = (this[pos].bag_id)
                    }
                    // Preselects the first bag so that paying works without a tap; an empty list
                    // leaves the previous (initial) selection in place.
                    if (this.isNotEmpty()) {
                        costBeans = this[0].bag_beans.toInt()
                        mBagId = (this[0].bag_id)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    /**
     * The pop gets costBeans as it is at the moment it opens, so a later change of bag needs the
     * pop to be reopened.
     */
    fun showPayTypePop() {
        ChoosePayTypePop(this, costBeans).apply {
            showPopupWindow()
            setPayTypeChooseListener(object : ChoosePayTypePop.OnPayTypeChooseListener {
                override fun doChoosePayType(type: Int) {
                    payType = type
                    createOrder()
                }
            })
        }
    }

    /**
     * Only a successful response with data continues the chain; mOrderId must be stored before
     * payOrder runs, since payOrder reads it from the field.
     */
    private fun createOrder() {
        HttpHelper.getInstance().createOrder(mBagId, "", false, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, CreateOrderBean::class.java)
                bean?.data?.run {
                    mOrderId = order_id
                    payOrder()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { it.showToast() }
            }
        })
    }

    private fun payOrder() {
        // Type 4 uses a separate PayPal request; every other type goes through payOrder and the
        // response is handled by type below, so a type outside 1 to 3 gets a response but takes no
        // action.
        if(payType != 4){
            HttpHelper.getInstance().payOrder(mOrderId, payType, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, PayOrderBean::class.java)
                    bean?.data?.apply {
                        when (payType) {
                            // Type 1 completes on the server, so the result message is shown and
                            // the card count is reloaded right away instead of waiting for an
                            // event.
                            1 -> {
                                bean.msg.showToast()
                                getSafeCardData()
                            }
                            2 -> { //微信支付
                                // Copies the WeChat fields into the bean that the pay manager
                                // expects, converting the numeric timestamp to a string.
                                val bean1 = WeChatOrderBean().apply {
                                    appid = wx_data.appid
                                    partnerid = wx_data.partnerid
                                    prepayid = wx_data.prepayid
                                    noncestr = wx_data.noncestr
                                    timestamp = wx_data.timestamp.toString()
                                    sign = wx_data.sign
                                    packageX = wx_data.packageX
                                }
                                WxPayMentTaskManager(this@SafeCardActivity).payByWeChat(bean1)
                            }
                            3 -> { //阿里支付
                                AliPayMentTaskManager(this@SafeCardActivity).payByAli(ali_data)
                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { it.showToast() }
                }
            })
        }else{
            // The wait tip is shown before the request returns. On success, the returned href is
            // opened in a web page; a null data field opens nothing.
            R.string.paypal_pay_wait_tip.getResourceString().showToast()
            HttpHelper.getInstance().toPayPal("1", mOrderId, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    val bean = GsonUtil.GsonToBean(response, PayPalPayBean::class.java)
                    if (bean?.data != null) {
                        val url = bean.data.href
                        BannerWebActivity.start(this@SafeCardActivity, url, "PayPal购买")
                    }
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    msg.showToast()
                }
            })
        }

    }

    /**
     * Reloads the count whenever the user comes back to this screen, such as after the web payment
     * or the detail and operate pages.
     */
    override fun onRestart() {
        super.onRestart()
        getSafeCardData()
    }

    /**
     * Fills both rule texts and the remaining card count. Failures are ignored, so the views keep
     * their layout text or their last values.
     */
    private fun getSafeCardData() {
        HttpHelper.getInstance().getSafeCardData(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, SafeCardDataBean::class.java)
                bean?.data?.apply {
                    tvTopRule.text = rule1
                    tvBottomRule.text = rule2
                    tvNum.text = safecard_times.toString()
                    if (MyApp.isAdmin == "1") {
                        // The visibility flag is whether unreply_times differs from "0"; e.g. "3"
                        // passes true and sets the text to 3, while "0" passes false.
                        tvOperate.showWith(unreply_times != "0")
                        tvOperate.text = unreply_times
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    /**
     * Runs on the main thread because it ends in view updates; it refreshes the count after a
     * payment success is posted on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: PaySucEvent) {
        getSafeCardData()
    }
}
