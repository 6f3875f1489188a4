/*
 * Shows one dynamic post (its id, title, icon, text and cover come from the intent extras that
 * start puts in), lets the user pick sex targeting and an exposure package, and sells that
 * exposure. Every change to sex or package sends mDid, mSex, mBid and mPrice to the server again
 * and shows the returned count and hours text. Buying runs in order: showPayTypePop stores
 * mPayType, createOrder stores mOrderId, then payOrder sends the order to direct payment, WeChat,
 * Alipay or a PayPal web page. The activity closes in paySuc, which runs straight away after a
 * direct payment, or later when a PaySucEvent reaches the EventBus subscriber registered in
 * onCreate.
 */
package com.ralbedex.shengmo.kt.ui.activity.superexposure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CreateOrderBean
import com.ralbedex.shengmo.bean.ExposureConfigBean
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.bean.PayOrderBean
import com.ralbedex.shengmo.bean.WeChatOrderBean
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.eventbus.DynamicExposureEvent
import com.ralbedex.shengmo.eventbus.PaySucEvent
import com.ralbedex.shengmo.kt.bean.ExposureTimeBean
import com.ralbedex.shengmo.kt.bean.PayPalPayBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExposureGoodsAdapter
import com.ralbedex.shengmo.kt.ui.view.ChoosePayTypePop
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.AliPayMentTaskManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.WxPayMentTaskManager
import com.ralbedex.shengmo.view.NormalTipsPop
import com.donkingliang.labels.LabelsView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UseExposureActivity : BaseActivity() {
    /**
     * Each view is looked up on first access, so none may be touched before setContentView runs in
     * onCreate.
     */
    private val labelSex by lazy { findViewById<LabelsView>(R.id.label_sex) }
    private val labelSexAll by lazy { findViewById<LabelsView>(R.id.label_sex_all) }
    private val labelArea by lazy { findViewById<LabelsView>(R.id.label_area) }
    private val rvGoods by lazy { findViewById<RecyclerView>(R.id.rv_goods) }
    private val tvNum by lazy { findViewById<TextView>(R.id.tv_exposure_num) }
    private val tvTimes by lazy { findViewById<TextView>(R.id.tv_exposure_time) }
    private val ivIcon by lazy { findViewById<ImageView>(R.id.civ_icon) }
    private val ivCover by lazy { findViewById<ImageView>(R.id.iv_cover) }
    private val ivBgCover by lazy { findViewById<ImageView>(R.id.iv_bg_cover) }
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvBuy by lazy { findViewById<TextView>(R.id.tv_buy_money) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvTotalPrice by lazy { findViewById<TextView>(R.id.tv_total_price) }
    private val ivUserTip by lazy { findViewById<ImageView>(R.id.iv_user_tip) }
    private val ivExposureTip by lazy { findViewById<ImageView>(R.id.iv_exposure_tip) }
    private val ivMoneyTip by lazy { findViewById<ImageView>(R.id.iv_money_tip) }
    private val tvRule by lazy { findViewById<TextView>(R.id.tv_rule) }

    /**
     * Set once from the "id" extra. Sent with every exposure query and with the order, and posted
     * back in DynamicExposureEvent.
     */
    var mDid: String = ""
    /**
     * "0" means no restriction. Otherwise it is a list of 1-based positions in sexDataList, each
     * followed by a comma, e.g. "1,3,".
     */
    var mSex: String = "0"
    /**
     * The order of this list matters: refreshSex turns each selected label into its index plus
     * one.
     */
    val sexDataList by lazy { arrayListOf("男", "女", "CDTS") }
    /**
     * These three hold empty text until initExposureConfig gets its response, so a tip tapped
     * before then opens an empty dialog.
     */
    var userTips: String = ""
    var exposureTips: String = ""
    var moneyTips: String = ""

    /**
     * The selected package. It starts as the first grid item and is then replaced through the
     * adapter's ExposureListener. It is read by refreshExposureData, createOrder and the price
     * line.
     */
    var mBid: String = ""
    var mPrice: String = ""
    /**
     * showPayTypePop parses this with toInt, so it must hold integer text.
     */
    var mBeans: String = "0"
    /**
     * Written by createOrder just before it calls payOrder, which reads it.
     */
    var mOrderId: String = ""

    var mPayType: Int = 1 //1直接支付 2微信 3支付宝 4PayPal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_use_exposure)
        showLightBarFit(this@UseExposureActivity)
        tvTitle.text = "动态曝光"
        initListener()
        // Runs before getGoodList so that mDid is set before any exposure query or order uses it.
        initDynamic()
        initLabel()
        getGoodList()
        initExposureConfig()
        // Registered here and unregistered in onDestroy, so onMessage only gets events while the
        // screen exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initListener() {
        ivBack.setOnClickListener {
            finish()
        }
        ivUserTip.setOnClickListener {
            showTipDialog(userTips)
        }
        ivExposureTip.setOnClickListener {
            showTipDialog(exposureTips)
        }
        ivMoneyTip.setOnClickListener {
            showTipDialog(moneyTips)
        }
        // No order exists until a pay type is picked in the popup.
        tvBuy.setOnClickListener {
            showPayTypePop()
        }

    }

    fun showTipDialog(content: String) {
        // An empty cancel text is passed, and both buttons only dismiss the dialog.
        val pop = NormalTipsPop.Builder(this@UseExposureActivity)
                .setTitle("提示")
                .setInfo(content)
                .setCancelStr("")
                .setConfirmStr("好的")
                .build()
        pop.showPopupWindow()
        pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                pop.dismiss()
            }

            override fun confirmClick() {
                pop.dismiss()
            }
        })
    }

    private fun initDynamic() {
        // Each missing extra falls back to empty text. The keys match the ones written in start.
        mDid = intent.getStringExtra("id") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        val content = intent.getStringExtra("content") ?: ""
        val extraData = intent.getStringExtra("extraData") ?: ""

        // A cover fills both the front and background images. Without one, only the front image
        // gets the fire drawable and the background keeps what the layout gives it.
        if (extraData.isNotEmpty()) {
            ImageLoader.loadImage(this@UseExposureActivity, extraData, ivCover)
            ImageLoader.loadImage(this@UseExposureActivity, extraData, ivBgCover)
        } else {
            ivCover.setImageResource(R.drawable.ic_use_exposure_fire)
        }

        ImageLoader.loadImage(this@UseExposureActivity, url, ivIcon)
        tvName.text = "${title}的动态"
        tvContent.text = content

    }

    /**
     * The "不限" label and the sex labels live in two LabelsViews kept mutually exclusive: picking
     * "不限" clears the sex labels, and clearing every sex label selects "不限" again. The area view
     * has one fixed label, preselected, and it is never sent to the server.
     */
    private fun initLabel() {

        labelSexAll.setLabels(arrayListOf("不限"))
        labelSexAll.setSelects(*intArrayOf(0))

        labelSex.setLabels(sexDataList)

        labelArea.setLabels(arrayListOf("全国"))
        labelArea.setSelects(*intArrayOf(0))

        labelSex.setOnLabelSelectChangeListener { _, _, _, _ ->
            refreshSex()
        }

        // Only a selection is handled. A deselection is ignored, so "不限" is switched off only by
        // refreshSex.
        labelSexAll.setOnLabelSelectChangeListener { _, _, isSelect, _ ->
            if (isSelect) {
                mSex = "0"
                labelSex.setSelects()
                refreshExposureData()
            }
        }
    }

    fun initExposureConfig() {
        HttpHelper.getInstance().getExposureConfig(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // tips4 to tips6 feed the three tip icons. tips7 is the rule text, and tvRule is
                // hidden when it is empty.
                val bean = GsonUtil.GsonToBean(data, ExposureConfigBean::class.java)
                userTips = bean.data.tips4
                exposureTips = bean.data.tips5
                moneyTips = bean.data.tips6
                tvRule.text = bean.data.tips7
                tvRule.showWith(bean.data.tips7.isNotEmpty())
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    private fun refreshSex() {
        // Example: picking "男" and "CDTS" gives indexes 0 and 2, so mSex becomes "1,3," and "不限"
        // is deselected. Picking nothing sets "0" and selects "不限" again.
        val labels = labelSex.getSelectLabelDatas<String>()
        if (labels.isEmpty()) {
            mSex = "0"
            labelSexAll.setSelects(*intArrayOf(0))
        } else {
            mSex = ""
            labels.forEach {
                mSex += "${sexDataList.indexOf(it) + 1},"
            }
            labelSexAll.setSelects()
        }
        refreshExposureData()
    }

    private fun getGoodList() {
        // The goods list is loaded once from onCreate, so the adapter, layout manager and
        // decoration are each set once.
        HttpHelper.getInstance().getBagList(14, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, GoodsBean::class.java)
                val list = ArrayList<GoodsBean.DataBean>()
                list.addAll(bean.data)

                // A custom-amount entry is always added last. Its price field holds text rather
                // than a number.
                list.add(GoodsBean.DataBean().apply {
                    bag_total_jg = "自定义"
                    bag_name = "自定义金额\r\n赠送曝光量"
                })

                val adapter = ExposureGoodsAdapter(this@UseExposureActivity, list)
                rvGoods.adapter = adapter
                rvGoods.layoutManager = GridLayoutManager(this@UseExposureActivity, 3)
                rvGoods.addItemDecoration(GridItemDecoration(getDp(8)))
                // Because of the added entry this is always true. If the server returns no goods,
                // the custom entry becomes the default selection.
                if (list.isNotEmpty()) {
                    mBid = list[0].bag_id
                    mPrice = list[0].bag_total_jg
                    mBeans = list[0].bag_beans
                    refreshTotalPrice()
                    refreshExposureData()
                }

                adapter.setExposureListener(object : ExposureGoodsAdapter.ExposureListener {
                    override fun doExposureCheck(id: String, price: String, beans: String) {
                        mBid = id
                        mPrice = price
                        mBeans = beans
                        refreshTotalPrice()
                        refreshExposureData()
                    }

                })
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * Sends the current targeting and package. A failure is silent, so both text views keep their
     * last values. The returned strings are shown as HTML.
     */
    fun refreshExposureData() {
        HttpHelper.getInstance().getExposureTime(mDid, mSex, mBid, mPrice, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, ExposureTimeBean::class.java)
                tvNum.text = Html.fromHtml(bean.data.times_str)
                tvTimes.text = Html.fromHtml(bean.data.hours_str)
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    fun refreshTotalPrice() {
        // Example: mPrice "30" and mBeans "300" display as "30元/300魔豆".
        tvTotalPrice.text = "${mPrice}元/${mBeans}魔豆"
    }

    fun showPayTypePop() {
        // The bean count goes to the popup as an int; its use there is not shown here.
        val pop = ChoosePayTypePop(this@UseExposureActivity, mBeans.toInt())
        pop.showPopupWindow()
        pop.setPayTypeChooseListener(object : ChoosePayTypePop.OnPayTypeChooseListener {
            override fun doChoosePayType(type: Int) {
                mPayType = type
                createOrder()
            }
        })
    }

    private fun createOrder() {
        // The order is built from the selected package, post, sex targeting and price. A response
        // with null data does nothing, so no payment starts.
        HttpHelper.getInstance().createExposureOrder(mBid, mDid, mSex, mPrice, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, CreateOrderBean::class.java)
                bean?.data?.let {
                    mOrderId = it.order_id
                    payOrder()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    private fun payOrder() {
        // Every type except PayPal goes through the payOrder endpoint, and the response is then
        // handled by mPayType.
        if (mPayType != 4) {

            HttpHelper.getInstance().payOrder(mOrderId, mPayType, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, PayOrderBean::class.java)
                    bean?.data?.let { data ->
                        when (mPayType) {
                            2 -> {
                                val weChatBean = WeChatOrderBean()
                                // Copies the server's WeChat fields into the bean the WeChat task
                                // expects. The timestamp is turned into text.
                                data.wx_data.apply {
                                    weChatBean.appid = appid
                                    weChatBean.partnerid = partnerid
                                    weChatBean.prepayid = prepayid
                                    weChatBean.noncestr = noncestr
                                    weChatBean.timestamp = timestamp.toString()
                                    weChatBean.sign = sign
                                    weChatBean.packageX = packageX
                                }
                                WxPayMentTaskManager(this@UseExposureActivity).payByWeChat(weChatBean)
                            }
                            // The WeChat and Alipay branches do not call paySuc here. Closing
                            // waits for a PaySucEvent to reach onMessage.
                            3 -> {
                                AliPayMentTaskManager(this@UseExposureActivity).payByAli(
                                        data.ali_data
                                )
                            }

                            // A direct payment is complete once the server answers, so the server
                            // message is shown and the screen closes at once.
                            1 -> {
                                bean.msg.showToast()
                                paySuc()
                            }

                        }
                    }

                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.showToast()
                }
            })
        } else {
            // PayPal skips payOrder: a wait tip is shown, then the returned href opens in
            // BannerWebActivity while this screen stays open.
            getResourceString(R.string.paypal_pay_wait_tip).showToast()
            HttpHelper.getInstance().toPayPal("1", mOrderId, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    val bean = GsonUtil.GsonToBean(response, PayPalPayBean::class.java)
                    bean?.data?.let {
                        BannerWebActivity.start(this@UseExposureActivity, it.href, "PayPal购买")
                    }
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    msg.showToast()
                }
            })

        }
    }

    /**
     * Tells subscribers which post now has exposure, then closes the screen.
     */
    fun paySuc() {
        EventBus.getDefault().post(DynamicExposureEvent(mDid))
        finish()
    }

    /**
     * MAIN thread mode makes paySuc and finish run on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: PaySucEvent) {
        paySuc()
    }

    companion object {
        /**
         * header is stored under "url" and shown in ivIcon. cover is stored under "extraData" and
         * used for both cover images.
         */
        fun start(context: Context, did: String, header: String, title: String, content: String, cover: String) {
            val intent = Intent(context, UseExposureActivity::class.java)
            intent.putExtra("id", did)
            intent.putExtra("url", header)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            intent.putExtra("extraData", cover)
            context.startActivity(intent)
        }
    }
}
