/*
 * Lets the user pick a topping package, create an order for it and pay for it by one of three pay
 * types, and shows a balance read from the wallet call. On create, the package list and wallet
 * info are requested independently. Tapping a list row copies that row's price and id into the
 * activity's fields, and the first row is preselected once the list arrives. The buy button opens
 * a pay-type popup whose choice runs createOrder and then payOrder; these pass state through
 * mBagId, mOrderId and payType rather than through parameters. The balance is reloaded after a
 * type 1 payment and whenever a PaySucEvent arrives on EventBus.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CreateOrderBean
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.bean.PayOrderBean
import com.ralbedex.shengmo.bean.UserWalletInfoBean
import com.ralbedex.shengmo.bean.WeChatOrderBean
import com.ralbedex.shengmo.eventbus.PaySucEvent
import com.ralbedex.shengmo.kt.adapter.DynamicToppingAdapter
import com.ralbedex.shengmo.kt.ui.activity.statistical.DynamicToppingRecordActivity
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop
import com.ralbedex.shengmo.kt.ui.view.DynamicToppingCardUsePop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.AliPayMentTaskManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.WxPayMentTaskManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicToppingActivity : BaseActivity() {
    /**
     * Views are looked up lazily on first access, so they can only be touched after setContentView
     * in onCreate has run.
     */
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    val tvMore: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    val tvBalance: TextView by lazy { findViewById<TextView>(R.id.tv_balance) }
    val tvBuy: TextView by lazy { findViewById<TextView>(R.id.tv_buy) }
    val ivBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    val ivMore: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    val rvGoods: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_dynamic_topping) }

    /**
     * Id of the selected package, written by the first-row preselection or a row tap and sent by
     * createOrder.
     */
    var mBagId = ""
    /**
     * Price of the selected package, passed to the pay-type popup; it holds 0 until the package
     * list has loaded.
     */
    var costBeans = 0
    /**
     * Set from a successful createOrder response and read by payOrder, which createOrder calls
     * right after storing it.
     */
    var mOrderId = ""
    /**
     * Pay type chosen in the popup; payOrder both sends it to the server and switches on it to
     * decide how to handle the response.
     */
    var payType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_dynamic_topping)
        StatusBarUtil.showLightStatusBar(this)
        // Pairs with unregister in onDestroy, so the @Subscribe handler stops receiving events
        // once the screen is destroyed.
        EventBus.getDefault().register(this)

        tvTitle.text = "动态置顶"
        ivMore.visibility = View.GONE
        tvMore.visibility = View.VISIBLE
        tvMore.text = "明细"
        // Neither request waits on the other, and their callbacks write to separate fields and
        // views.
        getBagList()
        getUserWalletInfo()
        tvBuy.setOnClickListener {
            showPayTypePop()
        }
        tvMore.setOnClickListener { DynamicToppingRecordActivity.start(this) }
        ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests the package list with argument 9 and builds the adapter only when the response
     * parses with non-null data; on failure, the server message is toasted when present and the
     * list stays empty.
     */
    private fun getBagList() {
        HttpHelper.getInstance().getBagList(
            9,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val goodsBean: GoodsBean? = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                    if (goodsBean?.data != null) {
                        val goods: MutableList<GoodsBean.DataBean> = goodsBean.data
                        val adapter = DynamicToppingAdapter(this@DynamicToppingActivity, goods)
                        rvGoods.adapter = adapter
                        rvGoods.layoutManager = LinearLayoutManager(this@DynamicToppingActivity)
                        adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                // Price and id are overwritten together, both here and in the
                                // preselection below, so the popup price and the ordered bag id
                                // come from the same row.
                                costBeans = goods[position].bag_beans.toInt()
                                mBagId = goods[position].bag_id
                            }
                        })
                        // Preselect the first goods entry
                        if (goods.isNotEmpty()) {
                            costBeans = goods[0].bag_beans.toInt()
                            mBagId = goods[0].bag_id
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    if (msg != null) showToast(msg)
                }
            })
    }

    private fun showPayTypePop() {
        // The popup receives costBeans by value when it is opened, so it does not see a later
        // change to the selected row.
        val pop = ChoosePayTypePop(this, costBeans)
        pop.showPopupWindow()
        pop.setPayTypeChooseListener(object : ChoosePayTypePop.OnPayTypeChooseListener {
            override fun doChoosePayType(type: Int) {
                payType = type
                // Types 1, 2 and 3 each create an order; any other value is stored in payType but
                // starts no request.
                when (type) {
                    1 -> createOrder()
                    2 -> createOrder()
                    3 -> createOrder()
                }
            }
        })
    }

    private fun createOrder() {
        // Orders mBagId with an empty second argument and false as the third; only a response with
        // non-null data continues into payOrder.
        HttpHelper.getInstance().createOrder(mBagId, "", false,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val orderBean: CreateOrderBean? = GsonUtil.GsonToBean(data, CreateOrderBean::class.java)
                    if (orderBean?.data != null) {
                        mOrderId = orderBean.data.order_id
                        payOrder()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    if (msg != null) showToast(msg)
                }
            })
    }

    private fun payOrder() {
        HttpHelper.getInstance().payOrder(mOrderId, payType,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val payOrderBean: PayOrderBean? = GsonUtil.GsonToBean(data, PayOrderBean::class.java)
                    if (payOrderBean?.data != null) {
                        // Type 1 needs no client-side payment step, so it just toasts the server
                        // message and reloads the balance; types 2 and 3 hand the payment data to
                        // an external payment task.
                        when (payType) {
                            1 -> {
                                showToast(payOrderBean.msg)
                                getUserWalletInfo()
                            }
                            3 -> AliPayMentTaskManager(this@DynamicToppingActivity)
                                .payByAli(payOrderBean.data.ali_data)
                            2 -> {
                                // Copies the wx_data fields one by one into the bean that the
                                // WeChat task takes; timestamp is converted to text, so 1234
                                // becomes "1234".
                                val weChatOrderBean = WeChatOrderBean().apply {
                                    appid = payOrderBean.data.wx_data.appid
                                    partnerid = payOrderBean.data.wx_data.partnerid
                                    prepayid = payOrderBean.data.wx_data.prepayid
                                    noncestr = payOrderBean.data.wx_data.noncestr
                                    timestamp = payOrderBean.data.wx_data.timestamp.toString()
                                    sign = payOrderBean.data.wx_data.sign
                                    packageX = payOrderBean.data.wx_data.packageX
                                }
                                WxPayMentTaskManager(this@DynamicToppingActivity).payByWeChat(weChatOrderBean)
                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    if (msg != null) showToast(msg)
                }
            })
    }

    /**
     * Opens the topping-card popup with only the activity as its argument and no listener.
     */
    private fun showUseToppingPop() {
        val pop = DynamicToppingCardUsePop(this)
        pop.showPopupWindow()
    }

    /**
     * Loads wallet info and writes its zd_card field into tvBalance; a failed call does nothing,
     * so the previous text stays.
     */
    private fun getUserWalletInfo() {
        HttpHelper.getInstance().getUserWalletInfo(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val walletBean: UserWalletInfoBean? = GsonUtil.GsonToBean(data, UserWalletInfoBean::class.java)
                if (walletBean?.data != null) {
                    tvBalance.text = walletBean.data.zd_card
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * MAIN mode delivers the event on the UI thread whichever thread posted it; the handler only
     * reloads the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: PaySucEvent) {
        getUserWalletInfo()
    }

    companion object {
        /**
         * Launches the screen with no extras; all of its data comes from the network calls made in
         * onCreate.
         */
        fun start(context: Context) {
            val intent = Intent(context, DynamicToppingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
