/*
 * Shows a centered gift popup with four swipeable pages for regular, backpack, blind-box and fan
 * gifts, plus top tabs that jump to a page. Construction first runs initView, which wires the tabs
 * and starts the gift-list fetch, then initViewPager, which inflates the pages and installs the
 * pager adapter. Picking a gift opens a SendGiftPanelPop or SendBlindBoxPanelPop, whose callback
 * calls sendGift with a gift kind. On success the popup closes the child panel, plays an
 * animation, updates backpack counts or the balance, and then, depending on type, notifies
 * OnGiftSendSucListener or fetches sender names for gift tips. The sendGiftTo* methods are a
 * second send route that reads pid, giftId, num, totalPrice and isOpen from fields instead of
 * parameters.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.bean.SendGiftResultBean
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
import com.ralbedex.shengmo.tim.bean.GiftMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.indicator.CircleIndicator
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.adapter.GiftViewPagerAdapter
import razerdp.basepopup.BasePopupWindow

/**
 * The primary constructor sets no fields. The two secondary constructors store type, pid and
 * optionally uid, then run initView and initViewPager, so the lateinit pid is only set when one of
 * them is used.
 */
class GiftPanelPop3(context: Context?) : BasePopupWindow(context) {
    /**
     * Outer pager whose pages are built in initViewPager. It is lazy so the tab click handlers set
     * up in initView can reach it when clicked.
     */
    private val vpPanel by lazy { findViewById<ViewPager>(R.id.vp_pop_gift_panel) }
    val tvBlindBox by lazy { findViewById<TextView>(R.id.tv_pop_gift_panel_blind_box) }
    val tvFans by lazy { findViewById<TextView>(R.id.tv_pop_gift_panel_fans) }

    lateinit var tvWealth: TextView
    lateinit var tvFree: TextView
    lateinit var tvBeans: TextView
    lateinit var vpGift: ViewPager
    private lateinit var tvBuy: TextView
    private lateinit var ivBuy: ImageView
    private lateinit var lottieView: LottieAnimationView
    lateinit var vpFans: ViewPager
    lateinit var indicator: CircleIndicator
    lateinit var idGift:CircleIndicator
    lateinit var vpKnapsack: ViewPager
    lateinit var idKnapsack: CircleIndicator
    lateinit var rvBlindBox: RecyclerView
    lateinit var idFans: CircleIndicator
    /**
     * Animation sources read by showGiftAnim: svgaUrl wins when non-empty, otherwise imageUrl is
     * passed on even if it is still empty.
     */
    var lottieUrl = ""
    var svgaUrl = ""
    var imageUrl = ""
    /**
     * Set true by the backpack tab and false by the regular and fan tabs; the blind-box tab leaves
     * it unchanged.
     */
    var isPackageGift = false
    /**
     * Send target kind passed to sendGift. Its success handler reacts to 1, 3, 4 and 5, and
     * sendGiftToPerson maps 1 to "1" and any other value to "2".
     */
    var type = 0
    /**
     * Target id sent with every request; for type 5 it is also used as the group id when looking
     * up member info.
     */
    lateinit var pid: String
    lateinit var giftId: String
    lateinit var giftName: String
    lateinit var indicatorKnapsack: CircleIndicator
    /**
     * Gift last confirmed in a send panel. sendGift and refreshGift compare its num with the sent
     * count, so it has to be set before a backpack send succeeds.
     */
    lateinit var giftbean: NormalGiftBean.DataBean.GoodsBean
    lateinit var giftUrl: String
    /**
     * These three and isOpen are inputs for the sendGiftTo* methods, which read the fields rather
     * than taking parameters.
     */
    var num = 0
    var totalPrice = 0
    var isOpen = false


    /**
     * Bean balance that refreshYue fills from rich_beans and shows in tvBeans.
     */
    var wallet = 0


    var sendGiftPanelPop: SendGiftPanelPop? = null



    var blindBoxPanel: SendBlindBoxPanelPop? = null

    /**
     * This is lateinit, so a success path that calls onGiftSendSuc throws if
     * setOnGiftSendSucListener was never called.
     */
    internal lateinit var onGiftSendSucListener: OnGiftSendSucListener
    /**
     * Label that receives the remaining count after a partial backpack send; when null, that
     * update is skipped.
     */
    var knaspackItemTextView: TextView? = null
    var mKnapsackGiftPanelAdapter: KnapsackGiftPanelAdapter? = null
    var mKnapsackGiftPanelIndex = 0 //赠送背包礼物时项的索引位置
    var uid: String? = null


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_gift_panel3)
    }


    /**
     * initViewPager runs second, so vpGift ends up pointing at the pager inside the inflated gift
     * page, not the one initView looked up in the popup layout.
     */
    constructor(context: Context?, type: Int, pid: String) : this(context) {
        this.type = type
        this.pid = pid
        initView()
        initViewPager()
    }

    constructor(context: Context?, type: Int, pid: String, uid: String) : this(context) {
        this.type = type
        this.pid = pid
        this.uid = uid
        initView()
        initViewPager()
    }


    /**
     * Inflates four page views in a fixed order: 0 regular gifts, 1 backpack, 2 blind box, 3 fan
     * gifts. The tab handlers and refreshGift rely on these indices.
     */
    fun initViewPager() {
        val views = mutableListOf<View>()
        //礼物
        val giftView = LayoutInflater.from(context).inflate(R.layout.app_layout_panel_gift, vpPanel, false)
        vpGift = giftView.findViewById<View>(R.id.vp_layout_gift) as ViewPager
        idGift = giftView.findViewById<View>(R.id.indicator_layout_gift) as CircleIndicator
        //背包礼物
        val knapsackView = LayoutInflater.from(context).inflate(R.layout.app_layout_panel_gift, vpPanel, false)
        vpKnapsack = knapsackView.findViewById<View>(R.id.vp_layout_gift) as ViewPager
        idKnapsack = knapsackView.findViewById<View>(R.id.indicator_layout_gift) as CircleIndicator
        //盲盒礼物
        val blindBoxView = LayoutInflater.from(context).inflate(R.layout.app_layout_panel_blind_box, vpPanel, false)
        rvBlindBox = blindBoxView.findViewById<View>(R.id.rv_gift_panel_blind_box) as RecyclerView
        //粉丝礼物
        val fansGiftView = LayoutInflater.from(context).inflate(R.layout.app_layout_panel_gift, vpPanel, false)
        vpFans = fansGiftView.findViewById<View>(R.id.vp_layout_gift) as ViewPager
        idFans = fansGiftView.findViewById<View>(R.id.indicator_layout_gift) as CircleIndicator





        views.add(giftView)
        views.add(knapsackView)
        views.add(blindBoxView)
        views.add(fansGiftView)

        val vpGiftPanelAdapter = GiftViewPagerAdapter(views)
        vpPanel.adapter = vpGiftPanelAdapter
        vpPanel.currentItem = 0
        // A limit equal to the page count (4) keeps every page attached, so the stored pager and
        // indicator references stay live when the user swipes away.
        vpPanel.offscreenPageLimit = views.size

        // Highlight the top tab that belongs to the selected page
        vpPanel.addOnPageChangeListenerDsl(TopTabPageListener(this))

    }

    /**
     * Binds the popup's fixed views, shows the regular-gift indicator and hides the backpack one,
     * starts loading gift data, then wires the buy buttons and top tabs.
     */
    fun initView() {
        setPopupGravity(Gravity.CENTER)

        tvWealth = findViewById<View>(R.id.tv_pop_gift_panel_wealth) as TextView
        tvFree = findViewById<View>(R.id.tv_pop_gift_panel_free) as TextView
        tvBeans = findViewById<View>(R.id.tv_pop_gift_panel_beans) as TextView
        vpGift = findViewById<View>(R.id.view_pager_pop_gift_panel) as ViewPager
        tvBuy = findViewById<View>(R.id.tv_pop_gift_panel_buy) as TextView
        ivBuy = findViewById<View>(R.id.iv_pop_gift_panel_buy) as ImageView
        lottieView = findViewById<View>(R.id.lottie_view) as LottieAnimationView
        indicator = findViewById<View>(R.id.indicator_pop_send_gift) as CircleIndicator
        indicatorKnapsack = findViewById<View>(R.id.indicator_pop_send_knapsack) as CircleIndicator

        vpGift.visibility = View.VISIBLE
        indicatorKnapsack.visibility = View.INVISIBLE
        indicator.visibility = View.VISIBLE

        initData()

        // Both buy controls open the recharge screen and close this popup.
        tvBuy.setOnClickListener {
            RechargeGiftActivity.start(context)
            dismiss()
        }
        ivBuy.setOnClickListener {
            RechargeGiftActivity.start(context)
            dismiss()
        }

        // Each tab jumps the outer pager to its page index from initViewPager.
        tvWealth.setOnClickListener {
            isPackageGift = false
            vpPanel.currentItem=0
        }
        tvFans.setOnClickListener {
            isPackageGift = false
            vpPanel.currentItem=3
        }
        tvFree.setOnClickListener {
            isPackageGift = true
            vpPanel.currentItem=1
        }
        tvBlindBox.setOnClickListener {
            vpPanel.currentItem=2
        }
    }

    /**
     * Marks a top tab as selected by its text color; unChooseTopTab reverts it to gray.
     */
    internal fun chooseTopTab(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.purple_main))
    }

    internal fun unChooseTopTab(tv: TextView) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.lightGray))
    }

    fun initData() {
        initGiftData()
    }

    /**
     * 初始化礼物信息
     */
    private fun initGiftData() {
        // GiftDataCallback receives this popup and an inflater and applies the parsed gift list.
        HttpHelper.getInstance().getGiftList(GiftDataCallback(this, LayoutInflater.from(context)))
    }

    /**
     * Opens the regular-gift send panel. On confirm it records the gift for later count checks and
     * sends it to pid as gift kind 0.
     */
    fun showSendGiftPanel(goodsBean: NormalGiftBean.DataBean.GoodsBean) {
        sendGiftPanelPop = SendGiftPanelPop(context, goodsBean)
        sendGiftPanelPop?.showPopupWindow()
        sendGiftPanelPop?.setOnPanelListener(object : OnGiftPanelListener {
            override fun OnGiftPanelChoose(
                goodsBean: NormalGiftBean.DataBean.GoodsBean,
                num: Int,
                totalPrice: Int,
                isOpen: Boolean
            ) {
                giftbean = goodsBean

                giftName = goodsBean.gift_name

                sendGift(type, 0, pid, goodsBean.gift_id, num, isOpen)

            }
        })
    }

    /**
     * Wraps a backpack entry in a GoodsBean so the same send panel can show it, also passing the
     * backpack quantity, and sends it as gift kind 1. The adapter and position are kept so
     * sendGift can patch that item after a partial send.
     */
    fun showSendKnapsackGiftPanel(
        knapsackBean: NormalGiftBean.DataBean.KnapsackBean,
        textView: TextView,
        adapter: KnapsackGiftPanelAdapter,
        position: Int
    ) {
        this.mKnapsackGiftPanelAdapter = adapter
        this.mKnapsackGiftPanelIndex = position
        val goodsBean = NormalGiftBean.DataBean.GoodsBean()
        goodsBean.gift_id=knapsackBean.gift_id
        goodsBean.gift_image=knapsackBean.gift_image
        goodsBean.gift_name=knapsackBean.gift_name
        goodsBean.gift_beans=knapsackBean.gift_beans
        goodsBean.gift_lottieurl=knapsackBean.gift_lottieurl
        goodsBean.num=knapsackBean.num
        sendGiftPanelPop = SendGiftPanelPop(context, goodsBean, knapsackBean.num.toInt())
        sendGiftPanelPop?.showPopupWindow()
        sendGiftPanelPop?.setOnPanelListener(object : OnGiftPanelListener {
            override fun OnGiftPanelChoose(
                goodsBean: NormalGiftBean.DataBean.GoodsBean,
                num: Int,
                totalPrice: Int,
                isOpen: Boolean
            ) {
                giftbean = goodsBean

                giftName = goodsBean.gift_name

                sendGift(type, 1, pid, goodsBean.gift_id, num, isOpen)
            }
        })
    }

    /**
     * Blind boxes are sent as gift kind 2. Here the listener is attached before the panel is
     * shown.
     */
    fun showSendBlindBoxPanel(blind: NormalGiftBean.DataBean.BlindBoxBean) {
        blindBoxPanel = SendBlindBoxPanelPop(context, blind)
        blindBoxPanel?.setOnPanelListener(object : SendBlindBoxPanelPop.OnBlindBoxPanelListener {
            override fun doSendBlind(blindId: String, num: Int, isOpen: Boolean) {
                sendGift(type, 2, pid, blindId, num, isOpen)
            }
        })
        blindBoxPanel?.showPopupWindow()
    }


    /**
     * giftType is 0 for regular, 1 for backpack and 2 for blind box, as passed by the three show
     * methods; type decides what happens after success.
     */
    fun sendGift(type:Int, giftType: Int, id: String, giftId: String,num:Int, isOpen: Boolean) {
        HttpHelper.getInstance().sendGift(type, id,giftType, giftId,num.toString(),isOpen,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val sendGiftResultBean = GsonUtil.GsonToBean(data, SendGiftResultBean::class.java)
                // Nothing after the parse runs when the body or its data is null.
                sendGiftResultBean?.data?.apply {
                    msg?.showToast()
                    if (blindBoxPanel?.isShowing == true) {
                        blindBoxPanel?.dismiss()
                    }
                    if (sendGiftPanelPop?.isShowing == true) {
                        sendGiftPanelPop?.dismiss()
                    }
                    // The SVGA animation takes priority. The image animation plays only when there
                    // is no SVGA url, and nothing plays if both are empty.
                    if (gift_svgaurl.isNotEmpty()) {
                        SVGAAnimActivity.start(context, gift_svgaurl)
                    } else if (gift_image.isNotEmpty()) {
                        SimpleAnimActivity.start(context, gift_image)
                    }

                    when (giftType) {
                        1 -> {//背包礼物
                            // Example: with 5 in the stack and 5 sent, the item is gone, so the
                            // list is refetched. With 5 held and 2 sent, 3 is written to the label
                            // and the adapter item instead.
                            if(giftbean.num.toInt()==num){
                                refreshPackageGift()
                            }else{
                                knaspackItemTextView?.setText(giftName + " * " + (giftbean.num.toInt() - num).toString())

                                mKnapsackGiftPanelAdapter?.let {
                                    // The stored index is assumed to still point into this
                                    // adapter's list.
                                    val knapsackBean = it.giftList.get(mKnapsackGiftPanelIndex)
                                    val curtNum = giftbean.num.toInt() - num
                                    knapsackBean.num = curtNum.toString()
                                    it.notifyDataSetChanged()
                                }
                            }
                        }
                        else -> {
                            refreshBalance(wallet)
                        }
                    }
                    // Types 1 and 3 report the beans spent as gift_beans × num, e.g. 20 × 3 = 60.
                    // Types 4 and 5 fetch sender names for tips and build an IM gift body. Other
                    // types do nothing more.
                    when (type) {
                        1 -> {

                            onGiftSendSucListener.onGiftSendSuc("", gift_beans.toInt() * num)
                        }
                        3 -> {

                            onGiftSendSucListener.onGiftSendSuc("", gift_beans.toInt() * num)
                        }
                        4 -> {

                            getGiftTipsMessage(1)
                            sendIMGiftMessage(this, num)
                        }
                        5 -> {

                            getGiftTipsMessage(2)

                            sendIMGiftMessage(this, num)
                        }
                    }
                }
            }

            // A failure only shows the server message; the open panels stay up for another try.
            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }


    /**
     * @param isKnapsack 是否背包礼物赠送
     */
    fun sendGiftToDynamic(
        isKnapsack: Boolean,
        textView: TextView?,
        adapter: KnapsackGiftPanelAdapter?,
        position: Int
    ) {
        // giftId is lateinit and has to be assigned before this call, or reading it throws. On
        // success the send panel closes, the animation plays, counts update, and totalPrice is
        // reported with an empty order id.
        HttpHelper.getInstance().sendGiftToDynamic(
            isKnapsack,
            pid,
            giftId,
            num,
            totalPrice,
            isOpen,
            object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    sendGiftPanelPop?.dismiss()
                    showGiftAnim()
                    refreshGift(textView, adapter, position)
                    onGiftSendSucListener.onGiftSendSuc("", totalPrice)
                }

                override fun onFail(code: Int, msg: String?) {
                    ToastUtil.show(context, msg)
                }
            })


    }

    fun sendGiftToPerson(
        isKnapsack: Boolean,
        textView: TextView?,
        adapter: KnapsackGiftPanelAdapter?,
        position: Int
    ) {
        // Same flow as sendGiftToDynamic, plus a mode string that is "1" when type is 1 and "2"
        // otherwise.
        HttpHelper.getInstance().sendGiftToPerson(
            isKnapsack,
            pid,
            giftId,
            num,
            totalPrice,
            isOpen,
            if (type == 1) "1" else "2",
            object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    sendGiftPanelPop?.dismiss()
                    showGiftAnim()
                    refreshGift(textView, adapter, position)
                    onGiftSendSucListener.onGiftSendSuc("", totalPrice)
                }

                override fun onFail(code: Int, msg: String?) {
                    ToastUtil.show(context, msg)
                }
            }
        )
    }

    fun sendGiftToGroup(
        isKnapsack: Boolean,
        textView: TextView?,
        adapter: KnapsackGiftPanelAdapter?,
        position: Int
    ) {
        // This id joins the user id with the current wall-clock milliseconds. The same
        // value is sent to the server and to the listener, so both refer to this one send.
        val orderId = MyApp.uid + System.currentTimeMillis()
        // Unlike the other two routes, success reports orderId, so the listener can match the
        // callback to this send.
        HttpHelper.getInstance().sendGiftToGroup(
            isKnapsack,
            pid,
            giftId,
            num,
            totalPrice,
            isOpen,
            orderId,
            object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    sendGiftPanelPop?.dismiss()
                    showGiftAnim()
                    refreshGift(textView, adapter, position)
                    onGiftSendSucListener.onGiftSendSuc(orderId, totalPrice)
                }

                override fun onFail(code: Int, msg: String?) {
                    ToastUtil.show(context, msg)
                }
            }
        )
    }

    /**
     * Falls back to SimpleAnimActivity whenever svgaUrl is empty, even if imageUrl is empty too.
     */
    fun showGiftAnim() {
        if (svgaUrl.isNotEmpty()) {
            val intent = Intent(context, SVGAAnimActivity::class.java)
            intent.putExtra("url", svgaUrl)
            context.startActivity(intent)
        } else {
            SimpleAnimActivity.start(context, imageUrl)
        }
    }

    internal fun refreshGift(
        textView: TextView?,
        adapter: KnapsackGiftPanelAdapter?,
        position: Int
    ) {
        // Chooses between backpack and balance by the visible page, where index 1 is the backpack
        // page. On that page a partial send needs a non-null adapter, since it is dereferenced
        // with !!.
        if (vpPanel.currentItem == 1) {
            if (giftbean.num.toInt() == num) {
                refreshPackageGift()
            } else {
                knaspackItemTextView?.setText(giftName + " * " + (giftbean.num.toInt() - num))
                val knapsackBean = adapter!!.giftList.get(position)
                val curtNum = giftbean.num.toInt() - num
                knapsackBean.num = curtNum.toString()
                adapter.notifyDataSetChanged()
            }
        } else {
            // Any page other than the backpack refetches the balance.
            refreshYue()
        }
    }

    /**
     * 初始化背包礼物信息
     */
    private fun refreshPackageGift() {
        // Refetches the whole gift list and hands it to GiftPanelPop3RefreshPackageGiftListener
        // along with this popup and an inflater.
        HttpHelper.getInstance().getGiftList(GiftPanelPop3RefreshPackageGiftListener(this, LayoutInflater.from(context)))
    }

    /**
     * 重新获取礼物余额
     */
    private fun refreshYue() {
        HttpHelper.getInstance().getGiftList(object : HttpCodeListener {
            override fun onSuccess(s: String?) {
                // An unparsable response leaves wallet and the label unchanged; an empty
                // rich_beans shows 0.
                val normalGiftBean: NormalGiftBean = GsonUtil.GsonToBean(s, NormalGiftBean::class.java) ?: return
                wallet = if (TextUtils.isEmpty(normalGiftBean.data.rich_beans)) 0 else normalGiftBean.data.rich_beans.toInt()
                tvBeans.text = wallet.toString()
            }

            override fun onFail(i: Int, s: String?) {
                LogUtil.d("$i  $s")
            }
        })
    }

    private fun refreshBalance(balance: String) {
        tvBeans.setText(balance)
    }

    fun setOnGiftSendSucListener(onGiftSendSucListener: OnGiftSendSucListener) {
        this.onGiftSendSucListener = onGiftSendSucListener
    }

    /**
     * Type 1 looks up the current user's profile; type 2 looks up the current user's membership in
     * group pid. The name found goes into the text meant for others, with generic wording when the
     * lookup returns nothing or fails. Other values do nothing.
     */
    fun getGiftTipsMessage(type:Int) {
        when (type) {
            1 -> {
                val uidV2TIMUserInfos = mutableListOf<String>()
                uidV2TIMUserInfos.add(MyApp.uid)
                V2TIMManager.getInstance().getUsersInfo(
                    uidV2TIMUserInfos,
                    object : V2TIMValueCallback<MutableList<V2TIMUserFullInfo>> {

                        override fun onSuccess(v2TIMUserFullInfos: MutableList<V2TIMUserFullInfo>?) {
                            if (v2TIMUserFullInfos?.size?:0 > 0) {
                                v2TIMUserFullInfos?.let {
                                    val v2TIMUserFullInfo = v2TIMUserFullInfos.get(0)
                                    sendGiftTipsMessage(
                                        "你给ta打赏了礼物",
                                        "${v2TIMUserFullInfo.nickName}给你打赏了礼物"
                                    )
                                }
                            } else {
                                sendGiftTipsMessage("你给ta打赏了礼物", "ta给你打赏了礼物")
                            }
                        }

                        override fun onError(code: Int, desc: String?) {
                            sendGiftTipsMessage("你给ta打赏了礼物", "ta给你打赏了礼物")
                        }
                    })
            }
            2 -> {
                val uidV2TIMGroupMemberInfos = mutableListOf<String>()
                uidV2TIMGroupMemberInfos.add(MyApp.uid)
                V2TIMManager.getGroupManager().getGroupMembersInfo(
                    pid,
                    uidV2TIMGroupMemberInfos,
                    object :
                        V2TIMValueCallback<MutableList<V2TIMGroupMemberFullInfo>> {
                        override fun onSuccess(v2TIMGroupMemberFullInfo: MutableList<V2TIMGroupMemberFullInfo>?) {
                            if (v2TIMGroupMemberFullInfo?.size?:0 > 0) {
                                v2TIMGroupMemberFullInfo?.let {
                                    val memberFullInfo = it[0]
                                    // A non-empty group card name is used in place of the
                                    // nickname.
                                    sendGiftTipsMessage(
                                        "你给大家打赏了礼物",
                                        ( if(memberFullInfo.nameCard.isNotEmpty()) memberFullInfo.nameCard else memberFullInfo.nickName )+ " 给大家打赏了礼物"
                                    )
                                }
                            } else {
                                sendGiftTipsMessage("你给大家打赏了礼物", "ta给大家打赏了礼物")
                            }
                        }

                        override fun onError(i: Int, s: String?) {
                            sendGiftTipsMessage("你给大家打赏了礼物", "ta给大家打赏了礼物")
                        }
                    })
            }
        }
    }

    /**
     * Copies the send result into a gift message body: the count, order id, display text such as
     * "Rose X 3", image name and the three animation urls.
     */
    fun sendIMGiftMessage(gift: SendGiftResultBean.DataBean, num: Int) {
        val contentDictBean = GiftMessageBean.ContentDictBean()
        contentDictBean.number = num.toString()
        contentDictBean.orderid = gift.orderid
        contentDictBean.giftText = gift.gift_name + " X " + num.toString()
        contentDictBean.imageName = gift.gift_name
        contentDictBean.giftUrl = gift.gift_image
        contentDictBean.lottieUrl = gift.gift_lottieurl
        contentDictBean.svgaUrl = gift.gift_svgaurl
    }

    fun sendGiftTipsMessage(self: String, other: String) {
    }

    /**
     * orderId is the id sendGiftToGroup builds for group sends and an empty string for every
     * other caller.
     */
    interface OnGiftSendSucListener{
        /**
         * giftReward is a bean total: gift_beans × num from sendGift, or totalPrice from the
         * sendGiftTo* routes.
         */
        fun onGiftSendSuc(orderId:String,giftReward:Int)
    }



}
