/*
 * Builds the three panel pages at construction and hands them to the outer pager, then requests
 * the gift list with a listener that is given this panel and the inflater. Choosing a gift opens a
 * count pop, and its choice reaches send. Send stores the gift and count in giftbean and num, then
 * calls the endpoint for the panel's type. The success listeners read those two fields when the
 * response arrives, so a second send before the first returns overwrites what the first callback
 * sees. After success, refreshGift adjusts the balance or the knapsack, the listeners are told,
 * and showGiftAnim plays; failures share sendFailed.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.kt.listener.OnGiftPanelListener
import com.ralbedex.shengmo.kt.ui.activity.SVGAAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.SimpleAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity
import com.ralbedex.shengmo.kt.util.addOnPageChangeListenerDsl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean
import com.ralbedex.shengmo.view.indicator.CircleIndicator
import razerdp.basepopup.BasePopupWindow

/**
 * The gift panel of a dynamic (type 1, pid = the dynamic, uid = its author), a user (2, pid = the
 * user) or a group (3, pid = the group): three pages, the gifts bought with beans, the knapsack
 * (gifts owned) and the blind boxes, filled from the gift list (GiftDataListener). A gift chosen
 * opens SendGiftPanelPop for the count; the send goes to the server, and on success the panel
 * plays the gift's animation and tells OnGiftSendSucListener. Beans short (4040) opens the
 * recharge pop.
 */
class GiftPanelPop2(context: Context, val type: Int, val pid: String, val uid: String) : BasePopupWindow(context) {

    /**
     * Hears each successful send. From sentListener it gets the order id, which is empty outside
     * groups, and the count sent.
     */
    interface OnGiftSendSucListener {
        fun onGiftSendSuc(giftId: String, count: Int)
    }

    /** Told of each gift sent in a chat, so that the chat can show the gift message. */
    interface OnChatGiftListener {
        fun doSendGift(contentBean: GiftUIMessageBean.GiftContentBean)
    }

    /**
     * The no-op default lets the send paths call it without a null check; assign a new object to
     * react to sends.
     */
    var onGiftSendSucListener: OnGiftSendSucListener = object : OnGiftSendSucListener {
        override fun onGiftSendSuc(giftId: String, count: Int) {}
    }
    var onChatGiftListener: OnChatGiftListener? = null

    /**
     * The outer pager holds three pages in a fixed order: 0 is the beans gifts, 1 the knapsack and
     * 2 the blind boxes. The tab clicks below select pages by these indexes.
     */
    private val vpPanel: ViewPager = findViewById(R.id.vp_pop_gift_panel)
    val tvWealth: TextView = findViewById(R.id.tv_pop_gift_panel_wealth)
    val tvFree: TextView = findViewById(R.id.tv_pop_gift_panel_free)
    val tvBlindBox: TextView = findViewById(R.id.tv_pop_gift_panel_blind_box)
    val tvBeans: TextView = findViewById(R.id.tv_pop_gift_panel_beans)
    /**
     * These are assigned in init from the inflated pages. The gift page and the knapsack page
     * inflate the same layout, so each page has its own inner pager and indicator.
     */
    lateinit var vpGift: ViewPager
    lateinit var idGift: CircleIndicator
    lateinit var vpKnapsack: ViewPager
    lateinit var idKnapsack: CircleIndicator
    /**
     * A read-only alias of idKnapsack.
     */
    val indicatorKnapsack: CircleIndicator get() = idKnapsack
    lateinit var rvBlindBox: RecyclerView

    /** The beans the user holds, as the gift list tells. */
    var wallet = 0
    /**
     * Holds the count pop that is currently open; the success paths dismiss it through this field.
     */
    var sendGiftPanelPop: SendGiftPanelPop? = null
    private var blindBoxPanel: SendBlindBoxPanelPop? = null
    private var mLottieUrl = ""
    private var mSvgaUrl = ""
    private var knapsackItemTextView: TextView? = null

    /** The gift being sent and its count. */
    lateinit var giftbean: NormalGiftBean.DataBean.GoodsBean
    /**
     * Send sets this before the request, and refreshGift and the success listener read it
     * afterwards.
     */
    var num = 0

    init {
        setPopupGravity(Gravity.BOTTOM)
        val inflater = LayoutInflater.from(context)
        // With attachToRoot false the page takes vpPanel's layout params but is not added to it;
        // it reaches the pager only through the adapter set below.
        val giftView = inflater.inflate(R.layout.app_layout_panel_gift, vpPanel, false)
        vpGift = giftView.findViewById(R.id.vp_layout_gift)
        idGift = giftView.findViewById(R.id.indicator_layout_gift)
        val knapsackView = inflater.inflate(R.layout.app_layout_panel_gift, vpPanel, false)
        vpKnapsack = knapsackView.findViewById(R.id.vp_layout_gift)
        idKnapsack = knapsackView.findViewById(R.id.indicator_layout_gift)
        val blindBoxView = inflater.inflate(R.layout.app_layout_panel_blind_box, vpPanel, false)
        rvBlindBox = blindBoxView.findViewById(R.id.rv_gift_panel_blind_box)
        val pages = listOf(giftView, knapsackView, blindBoxView)
        vpPanel.adapter = com.ralbedex.shengmo.adapter.NormalViewPagerAdapter(pages)
        // A limit equal to the page count, three, keeps every page alive while swiping, so the
        // grids filled from the gift list are not rebuilt.
        vpPanel.offscreenPageLimit = pages.size
        vpPanel.addOnPageChangeListenerDsl(ViewPagerListener(this))
        tvWealth.setOnClickListener { vpPanel.currentItem = 0 }
        tvFree.setOnClickListener { vpPanel.currentItem = 1 }
        tvBlindBox.setOnClickListener { vpPanel.currentItem = 2 }
        // The starting colours match page 0, which is the pager's first page.
        chooseTopTab(tvWealth)
        unChooseTopTab(tvFree)
        unChooseTopTab(tvBlindBox)
        findViewById<View>(R.id.tv_pop_gift_panel_buy).setOnClickListener {
            // The panel is closed before the recharge screen starts, so it does not remain open
            // behind it.
            dismiss()
            RechargeGiftActivity.start(context)
        }
        // This is requested last, after all the page views and fields above are assigned.
        HttpHelper.getInstance().getGiftList(GiftDataListener(this, inflater))
    }

    fun chooseTopTab(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.purple_main))
    }

    fun unChooseTopTab(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.lightGray))
    }

    fun setLottieUrl(url: String?) {
        mLottieUrl = url ?: ""
    }

    fun setSvgaUrl(url: String?) {
        mSvgaUrl = url ?: ""
    }

    fun setKnaspackItemTextView(textView: TextView) {
        knapsackItemTextView = textView
    }

    fun showSendGiftPanel(goodsBean: NormalGiftBean.DataBean.GoodsBean) {
        // A beans gift opens the count pop without the stock argument that the knapsack path
        // passes. Its choice is sent with no text view and no adapter, which send and refreshGift
        // treat as a beans purchase.
        sendGiftPanelPop = SendGiftPanelPop(context, goodsBean).apply {
            setOnPanelListener(object : OnGiftPanelListener {
                override fun OnGiftPanelChoose(goodsBean: NormalGiftBean.DataBean.GoodsBean, num: Int, totalPrice: Int, isOpen: Boolean) {
                    send(goodsBean, num, totalPrice, isOpen, null, null, 0)
                }
            })
            showPopupWindow()
        }
    }

    fun showSendKnapsackGiftPanel(
        knapsackBean: NormalGiftBean.DataBean.KnapsackBean,
        textView: TextView,
        adapter: KnapsackGiftPanelAdapter,
        position: Int
    ) {
        // Copying the knapsack entry into a GoodsBean lets the knapsack reuse the same count pop
        // and send path. Its num carries the stock owned, which refreshGift later subtracts from.
        val goodsBean = NormalGiftBean.DataBean.GoodsBean().apply {
            gift_id = knapsackBean.gift_id
            gift_name = knapsackBean.gift_name
            gift_image = knapsackBean.gift_image
            gift_beans = knapsackBean.gift_beans
            gift_lottieurl = knapsackBean.gift_lottieurl
            gift_svgaurl = knapsackBean.gift_svgaurl
            num = knapsackBean.num
        }
        // The owned count is also passed to the pop; a missing or non-numeric num gives 0.
        sendGiftPanelPop = SendGiftPanelPop(context, goodsBean, knapsackBean.num?.toIntOrNull() ?: 0).apply {
            setOnPanelListener(object : OnGiftPanelListener {
                override fun OnGiftPanelChoose(goodsBean: NormalGiftBean.DataBean.GoodsBean, num: Int, totalPrice: Int, isOpen: Boolean) {
                    send(goodsBean, num, totalPrice, isOpen, textView, adapter, position)
                }
            })
            showPopupWindow()
        }
    }

    fun showSendBlindBoxPanel(blind: NormalGiftBean.DataBean.BlindBoxBean) {
        // Blind boxes go through sendBlindBox, not send. So giftbean and num are not updated, the
        // listeners are not told, and no animation plays.
        blindBoxPanel = SendBlindBoxPanelPop(context, blind).apply {
            setOnPanelListener(object : SendBlindBoxPanelPop.OnBlindBoxPanelListener {
                override fun doSendBlind(blindId: String, num: Int, isOpen: Boolean) {
                    sendBlindBox(blindId, num, isOpen)
                }
            })
            showPopupWindow()
        }
    }

    /** Sends a gift (from the knapsack when adapter is given) to the panel's dynamic, user or group. */
    private fun send(
        goodsBean: NormalGiftBean.DataBean.GoodsBean, count: Int, totalPrice: Int, isOpen: Boolean,
        textView: TextView?, adapter: KnapsackGiftPanelAdapter?, position: Int
    ) {
        giftbean = goodsBean
        num = count
        // A non-null adapter marks a knapsack send, and isKnapsack passes that to each endpoint.
        val isKnapsack = adapter != null
        when (type) {
            1 -> HttpHelper.getInstance().sendGiftToDynamic(isKnapsack, pid, goodsBean.gift_id, count, totalPrice, isOpen,
                sentListener("", textView, adapter, position))
            // For type 2, a knapsack send uses SendGiftToPersonCallback with the row to update. A
            // beans send has no row, so it falls back to sentListener with an empty order id.
            2 -> HttpHelper.getInstance().sendGiftToPerson(isKnapsack, pid, goodsBean.gift_id, count, totalPrice, isOpen,
                type.toString(),
                if (textView != null && adapter != null) SendGiftToPersonCallback(this, textView, adapter, position)
                else sentListener("", null, null, position))
            else -> {
                // Any type other than 1 or 2 is sent as a group gift. Its order id is built from
                // MyApp.uid and the milliseconds since boot, and the same id goes both to the
                // server and to the success callback.
                val orderId = MyApp.uid + SystemClock.elapsedRealtime()
                HttpHelper.getInstance().sendGiftToGroup(isKnapsack, pid, goodsBean.gift_id, count, totalPrice, isOpen, orderId,
                    if (textView != null && adapter != null) SendGiftToGroupCallback(this, textView, adapter, position, orderId)
                    else sentListener(orderId, null, null, position))
            }
        }
    }

    /**
     * This is the shared success path. It closes the count pop, updates the balance or the
     * knapsack from giftbean and num, tells both listeners, and then plays the animation.
     */
    private fun sentListener(orderId: String, textView: TextView?, adapter: KnapsackGiftPanelAdapter?, position: Int) =
        object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                sendGiftPanelPop?.dismiss()
                refreshGift(textView, adapter, position)
                onGiftSendSucListener.onGiftSendSuc(orderId, num)
                // Null gift fields become empty strings, and the gift text reads like "Rose X 3".
                onChatGiftListener?.doSendGift(GiftUIMessageBean.GiftContentBean(
                    imageName = giftbean.gift_name ?: "", giftText = "${giftbean.gift_name} X $num",
                    giftUrl = giftbean.gift_image ?: "", lottieUrl = giftbean.gift_lottieurl ?: "",
                    number = num.toString(), svgaUrl = giftbean.gift_svgaurl ?: "", orderid = orderId))
                showGiftAnim()
            }

            override fun onFail(code: Int, msg: String?) = sendFailed(code, msg)
        }

    private fun sendBlindBox(blindId: String, count: Int, isOpen: Boolean) {
        HttpHelper.getInstance().sendGift(type, pid, 2, blindId, count.toString(), isOpen, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                blindBoxPanel?.dismiss()
                // After a blind box send, the whole gift list is fetched again and handed to
                // RefreshPackageGiftListener. The beans balance shown is not changed here.
                HttpHelper.getInstance().getGiftList(RefreshPackageGiftListener(this@GiftPanelPop2, LayoutInflater.from(context)))
            }

            override fun onFail(code: Int, msg: String?) = sendFailed(code, msg)
        })
    }

    /**
     * Shared by gift failures and blind box failures. It shows the message if there is one, and
     * the beans-short code also opens the recharge pop. This panel stays open either way.
     */
    private fun sendFailed(code: Int, msg: String?) {
        msg?.showToast()
        if (code == CODE_BEANS_SHORT) {
            RechargeBeanPop(context).showPopupWindow()
        }
    }

    /**
     * After a send: a knapsack gift sent whole reloads the knapsack, else its row shows the count
     * left; a gift bought with beans takes its price off the balance shown.
     */
    fun refreshGift(textView: TextView?, adapter: KnapsackGiftPanelAdapter?, position: Int) {
        if (adapter == null) {
            // The balance drops by unit price times count: wallet 100, price "10" and num 3 gives
            // 70. An unparseable price counts as 0, so nothing is taken.
            wallet -= (giftbean.gift_beans?.toIntOrNull() ?: 0) * num
            tvBeans.text = wallet.toString()
            return
        }
        // giftbean.num is the stock copied from the knapsack entry. With 5 owned and 2 sent, 3 is
        // shown on the row; with 2 owned and 2 sent, left is 0 and the list is reloaded.
        val left = (giftbean.num?.toIntOrNull() ?: 0) - num
        if (left <= 0) {
            HttpHelper.getInstance().getGiftList(RefreshPackageGiftListener(this, LayoutInflater.from(context)))
        } else {
            // Writing the new count into the adapter's entry keeps the stored data in step with
            // the text shown on the row.
            adapter.giftList[position].num = left.toString()
            textView?.text = context.getString(R.string.money_gift_count, giftbean.gift_name, left.toString())
        }
    }

    /** The gift's SVGA animation, else its picture animated. */
    fun showGiftAnim() {
        // mSvgaUrl changes only through setSvgaUrl. If it is empty, including after a null was
        // passed, the gift image is animated instead.
        if (mSvgaUrl.isNotEmpty()) {
            SVGAAnimActivity.start(context, mSvgaUrl)
        } else {
            SimpleAnimActivity.start(context, giftbean.gift_image ?: "")
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_gift_panel2)

    companion object {
        // The same value that the call-buy pop and the ticket pop compare against as the
        // beans-short code.
        private const val CODE_BEANS_SHORT = 4040
    }
}
