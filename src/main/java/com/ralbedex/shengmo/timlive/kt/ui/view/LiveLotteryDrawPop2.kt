/*
 * Shows a bottom popup for a two-mode prize draw: mode 1 and mode 2 each have a gift grid, and a
 * third view set shows a lucky-value bar for mode 2. The init block binds the views, wires the
 * click listeners and starts the network loads for the marquee messages and both gift grids. A
 * draw sends the current mode and a count kind to the server. The reply refills the shared result
 * list, updates the star and chip balances, and makes the matching grid adapter animate to the
 * first prize won. Other shared state includes the draw-record paging fields and the rule URL,
 * which the happy-gift load sets and the menu reads.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LotteryDrawGiftBean
import com.ralbedex.shengmo.bean.LotteryDrawMarqueeBean
import com.ralbedex.shengmo.bean.LotteryDrawRecordBean
import com.ralbedex.shengmo.bean.LotteryDrawResultBean
import com.ralbedex.shengmo.kt.adapter.LotteryDrawItemAdapter
import com.ralbedex.shengmo.kt.adapter.LotteryDrawRecordAdapter
import com.ralbedex.shengmo.kt.adapter.LotteryResultAdapter
import com.ralbedex.shengmo.kt.ui.view.GiftChipExchangeView
import com.ralbedex.shengmo.kt.ui.view.GiftSynthesisView
import com.ralbedex.shengmo.kt.ui.view.NormalWebPop
import com.ralbedex.shengmo.kt.ui.view.ScrollMarqueeView
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.luckydraw.LuckyDrawView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import razerdp.basepopup.BasePopupWindow

class LiveLotteryDrawPop2(context: Context) : BasePopupWindow(context) {

    /**
     * Assigned from the constructor argument in init.
     */
    private lateinit var mContext: Context

    /**
     * Fields declared with by lazy are looked up by id on first access. The lateinit views are
     * assigned in init and throw if they are read before that.
     */
    internal val tvChipNum: TextView by lazy { findViewById(R.id.tv_gift_chip_num) }
    private val llExchange: View by lazy { findViewById(R.id.ll_pop_lottery_exchange) }
    private lateinit var lotteryDrawView: LuckyDrawView
    internal val giftChipExchangeView: GiftChipExchangeView by lazy { findViewById(R.id.gift_exchange_view) }
    internal lateinit var tvContinuousTen: TextView
    internal lateinit var tvContinuousHundred: TextView
    internal lateinit var llResult: View
    private lateinit var rvResult: RecyclerView
    private lateinit var tvResult: TextView
    private lateinit var tvResultTip: TextView
    private lateinit var marqueeView: ScrollMarqueeView
    private lateinit var llBeans: View
    internal lateinit var tvBeans: TextView
    internal lateinit var tvSlogan: TextView
    private lateinit var tvRecord: TextView
    private lateinit var rvRecord: RecyclerView
    private lateinit var refreshRecord: SmartRefreshLayout
    private lateinit var flRecord: FrameLayout
    private lateinit var llRecord: LinearLayout
    private lateinit var ivRecordReturn: ImageView
    private lateinit var llRule: LinearLayout
    private lateinit var ivRuleReturn: ImageView
    internal lateinit var tvRuleText: TextView
    private lateinit var tvRule: TextView
    private lateinit var tvSynthesis: TextView
    private lateinit var giftSynthesis: GiftSynthesisView
    /**
     * Set to true when startLotteryDraw succeeds and back to false when it fails.
     */
    private var isStart: Boolean = false

    /**
     * refreshTypeView swaps the backgrounds of these two views to mark the selected mode.
     */
    private val viewOne: View by lazy { findViewById(R.id.view_one) }
    private val viewTwo: View by lazy { findViewById(R.id.view_two) }
    private val tvOne: TextView by lazy { findViewById(R.id.tv_one) }
    private val tvTwo: TextView by lazy { findViewById(R.id.tv_two) }
    /**
     * rvOne holds the mode 1 gift grid and rvTwo holds the mode 2 grid. refreshTypeView makes only
     * the grid for mLotteryType visible.
     */
    internal val rvOne: RecyclerView by lazy { findViewById(R.id.rv_one) }
    internal val rvTwo: RecyclerView by lazy { findViewById(R.id.rv_two) }

    /**
     * llOne starts a draw with count kind 1 and llTen with count kind 2. startDraw disables both
     * until its request answers.
     */
    internal val llOne: LinearLayout by lazy { findViewById(R.id.ll_one) }
    internal val llTen: LinearLayout by lazy { findViewById(R.id.ll_ten) }

    private val tvStarOneTitle: TextView by lazy { findViewById(R.id.tv_star_one_title) }
    private val tvStarTwoTitle: TextView by lazy { findViewById(R.id.tv_star_two_title) }

    private val tvStarOne: TextView by lazy { findViewById(R.id.tv_star_one) }
    private val tvStarTwo: TextView by lazy { findViewById(R.id.tv_star_two) }

    private val ivMenu: ImageView by lazy { findViewById(R.id.iv_menu) }

    private val viewCenterOne: View by lazy { findViewById(R.id.view_center_one) }
    private val viewCenterTwo: View by lazy { findViewById(R.id.view_center_two) }

    /**
     * The bar's max is set to 200 in init. After a mode 2 draw its progress comes from
     * star_lucky_num and tvLucky shows the raw text.
     */
    internal val pbLucky: ProgressBar by lazy { findViewById(R.id.pb_lucky) }
    internal val tvLucky: TextView by lazy { findViewById(R.id.tv_lucky) }

    /**
     * 当前抽奖种类
     */
    var mLotteryType: Int = 1

    /**
     * 当前幸运值
     */
    var luckyScore: Int = 10

    /**
     * 幸运值滚动条
     */
    private val llLuckyMarquee: View by lazy { findViewById(R.id.ll_lucky_marquee) }

    /**
     * The views are bound first, then the listeners are attached, then the asynchronous loads are
     * fired. The loads may answer in any order, and each callback installs its own adapter
     * whenever it arrives.
     */
    init {
        mContext = context

        lotteryDrawView = findViewById(R.id.lucky_view)
        tvContinuousTen = findViewById(R.id.tv_start_lottery_draw_ten)
        tvContinuousHundred = findViewById(R.id.tv_start_lottery_draw_hundred)
        llResult = findViewById(R.id.ll_pop_lottery_draw_result)
        rvResult = findViewById(R.id.rv_pop_lottery_draw_result)
        tvResult = findViewById(R.id.tv_pop_lottery_draw_result)
        tvResultTip = findViewById(R.id.tv_pop_lottery_draw_result_tip)
        marqueeView = findViewById(R.id.marquee_view_lottery_draw)
        llBeans = findViewById(R.id.ll_pop_lottery_draw_bean)
        tvBeans = findViewById(R.id.tv_pop_lottery_draw_bean)
        tvSlogan = findViewById(R.id.tv_pop_lottery_draw_slogan)
        tvRecord = findViewById(R.id.tv_pop_lottery_draw_record)
        rvRecord = findViewById(R.id.rv_pop_lottery_draw_record)
        refreshRecord = findViewById(R.id.refresh_pop_lottery_draw_record)
        flRecord = findViewById(R.id.fl_pop_lottery_draw_record)
        llRecord = findViewById(R.id.ll_pop_lottery_draw_record)
        ivRecordReturn = findViewById(R.id.iv_pop_lottery_draw_record_return)
        llRule = findViewById(R.id.ll_pop_lottery_draw_rule)
        ivRuleReturn = findViewById(R.id.iv_pop_lottery_draw_rule_return)
        tvRuleText = findViewById(R.id.tv_item_lottery_draw_rule)
        tvRule = findViewById(R.id.tv_pop_lottery_draw_rule)
        tvSynthesis = findViewById(R.id.tv_pop_lottery_draw_synthesis)
        giftSynthesis = findViewById(R.id.gift_synthesis_view)

        // 拦截点击，避免穿透到下层
        llResult.setOnClickListener { }
        // Tapping the result text hides the whole result panel. The empty listener on llResult
        // just above keeps taps inside the panel from reaching the views underneath.
        tvResult.setOnClickListener {
            llResult.visibility = View.GONE
        }

        // The star balance area opens the purchase popup, which adds the bought amount to tvBeans.
        llBeans.setOnClickListener {
            showBuyStarPop()
        }

        tvRecord.setOnClickListener {
            showRecordView()
        }

        tvSynthesis.setOnClickListener {
            showLotteryDrawSynthesis()
        }

        llExchange.setOnClickListener {
            showExchangeView()
        }

        // The mode tabs redraw only when the mode actually changes, so tapping the current tab
        // does nothing.
        tvOne.setOnClickListener {
            if (mLotteryType != 1) {
                mLotteryType = 1
                refreshTypeView()
            }
        }

        tvTwo.setOnClickListener {
            if (mLotteryType != 2) {
                mLotteryType = 2
                refreshTypeView()
            }
        }

        // With max 200, a lucky value of 50 fills a quarter of the bar.
        pbLucky.max = 200

        initRuleView()
        initRecordView()
        initLotteryDrawSynthesis()
        getMarqueeData()
        // mLotteryType starts at 1, so this applies the mode 1 layout before any tab is tapped.
        refreshTypeView()
        getHappyLotteryGift()
        getLuckyLotteryGift()

        // The marquee text color is set here after the marquee load has been requested. That load
        // answers asynchronously, so this normally runs first.
        marqueeView.marqueeTextView.setTextColor(Color.WHITE)

        ivMenu.setOnClickListener {
            showMenu()
        }

        llOne.setOnClickListener {
            startDraw(1)
        }
        llTen.setOnClickListener {
            startDraw(2)
        }

        // The empty listener makes viewCenterOne clickable, so it consumes taps instead of letting
        // them pass through. viewCenterTwo opens the lucky tip instead.
        viewCenterOne.setOnClickListener { }

        viewCenterTwo.setOnClickListener {
            showLuckTip()
        }
    }

    /**
     * The buy listener adds the purchased count to the number shown in tvBeans. For example, text
     * "12" plus a purchase of 5 gives "17", and text that isn't numeric counts as 0. startDraw
     * also calls this when a draw fails with code 4040.
     */
    fun showBuyStarPop() {
        val pop = LuckyStarPop(context)
        pop.showPopupWindow()
        pop.setOnLuckyStarListener(object : LuckyStarPop.OnLuckyStarListener {
            override fun onBuyStar(num: Int) {
                tvBeans.text = ((tvBeans.text.toString().toIntOrNull() ?: 0) + num).toString()
            }
        })
    }

    /**
     * Shows a small tip above viewCenterTwo. measure(0, 0) passes unspecified specs, so
     * measuredHeight is the tip's natural height. showAsDropDown places the tip below the anchor,
     * so a y offset of minus (tip height + anchor height) moves it up to sit on top. For example,
     * an 80 px tip over a 40 px anchor gives -120.
     */
    fun showLuckTip() {
        val view = LayoutInflater.from(context).inflate(R.layout.app_pop_luck_star_tip, null)
        val window = PopupWindow(view)
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.isFocusable = true
        window.setBackgroundDrawable(BitmapDrawable())

        //获取控件在屏幕上的真实位置
        var location = IntArray(2)
        viewCenterTwo.getLocationOnScreen(location)
        view.measure(0, 0)
        var allHeight = view.measuredHeight + viewCenterTwo.height
        window.showAsDropDown(viewCenterTwo, 0, -allHeight)
    }

    /**
     * Opens a dropdown under ivMenu with two items. The record item closes the menu and opens the
     * record panel. The rule item opens the web popup only once mRuleUrl has been filled by
     * getHappyLotteryGift, and it leaves the menu open.
     */
    fun showMenu() {
        val view = LayoutInflater.from(context).inflate(R.layout.app_pop_wish_menu, null)
        val popWindow = PopupWindow(view)
        popWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popWindow.isFocusable = true;
        popWindow.setBackgroundDrawable(BitmapDrawable());
        val tvRecordItem = view.findViewById<TextView>(R.id.tv_record)
        val tvRuleItem = view.findViewById<TextView>(R.id.tv_rule)
        tvRecordItem.setOnClickListener {
            popWindow.dismiss()
            showRecordView()
        }
        tvRecordItem.text = "抽奖明细"
        tvRuleItem.text = "玩法说明"
        tvRuleItem.setOnClickListener {
            if (mRuleUrl.length > 0) {
                NormalWebPop(context, mRuleUrl,"玩法说明").showPopupWindow()
            }
        }
        popWindow.showAsDropDown(ivMenu)
    }

    /**
     * Repaints the view for mLotteryType. Mode 1 shows star costs 1 and 10, and mode 2 shows 10
     * and 100. INVISIBLE keeps the hidden grid's space, so the visible grid does not shift. Any
     * value other than 1 or 2 leaves the views as they were.
     */
    fun refreshTypeView() {
        when (mLotteryType) {
            1 -> {
                viewOne.setBackgroundResource(R.drawable.ic_happy_lottery_bg)
                viewTwo.setBackgroundResource(R.drawable.ic_lucky_lottery_bg)
                rvOne.visibility = View.VISIBLE
                rvTwo.visibility = View.INVISIBLE
                tvStarOne.text = "1"
                tvStarTwo.text = "10"
                viewCenterOne.visibility = View.VISIBLE
                viewCenterTwo.visibility = View.GONE
                llLuckyMarquee.setBackgroundResource(R.drawable.bg_round_happy_lottery)
            }
            2 -> {
                viewTwo.setBackgroundResource(R.drawable.ic_happy_lottery_bg)
                viewOne.setBackgroundResource(R.drawable.ic_lucky_lottery_bg)
                rvTwo.visibility = View.VISIBLE
                rvOne.visibility = View.INVISIBLE
                tvStarOne.text = "10"
                tvStarTwo.text = "100"
                viewCenterOne.visibility = View.GONE
                viewCenterTwo.visibility = View.VISIBLE
                llLuckyMarquee.setBackgroundResource(R.drawable.bg_round_lucky_lottery)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_lottery_draw2)
    }

    /**
     * Stops the marquee that getMarqueeData started, so it does not keep scrolling after the popup
     * closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        marqueeView.stopScroll()
    }

    /**
     * Public entry point that forwards to the private startLotteryDraw.
     */
    fun lotteryDraw(type: Int) {
        startLotteryDraw(type)
    }

    /**
     * 开始抽奖
     */
    private fun startLotteryDraw(type: Int) {
        // On a reply with at least one prize, this replaces rewardResultList, updates the star and
        // chip balances and the tip, and rebuilds the result grid. It then spins lotteryDrawView
        // to the slot of the first prize. An empty or unparsable reply changes nothing.
        HttpHelper.getInstance().startLotteryDraw(type,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        isStart = true
                        val resultBean = GsonUtil.GsonToBean(data, LotteryDrawResultBean::class.java)
                        if (resultBean != null && resultBean.data != null) {
                            if (resultBean.data.list.size > 0) {
                                rewardResultList.clear()

                                val dataBean = resultBean.data

                                rewardResultList.addAll(dataBean.list)

                                tvBeans.text = dataBean.star_times.toString()
                                // The same chip count goes to the label and to the exchange view,
                                // so the two show the same balance.
                                tvChipNum.text = dataBean.prize_suipian_times
                                giftChipExchangeView.initChipBalance(dataBean.prize_suipian_times)
                                tvResultTip.text = dataBean.tips

                                showResultView()
                                lotteryDrawView.startLotteryDrawWithResult(type, computeResultIndex(dataBean.list[0].gift_id))
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        isStart = false
                        msg?.showToast()
                    }

                }
        )
    }

    /**
     * Looks up the gift's index in lotteryGiftList and maps it through positions to a wheel slot.
     * For example, list index 3 gives slot 7. An unknown id, or an index of 8 or more, gives slot
     * 0. lotteryGiftList is lateinit, so it must be assigned before this runs.
     */
    private fun computeResultIndex(id: String): Int {
        val ids = lotteryGiftList.map { it.gift_id }
        val index = ids.indexOf(id)
        return if (index >= 0 && index < positions.size) positions[index] else 0
    }

    /**
     * 对应礼物在指针中的位置
     */
    private val positions = intArrayOf(0, 1, 2, 7, 3, 6, 5, 4)

    /**
     * Builds a new adapter over rewardResultList on every draw and lays the results out in three
     * columns.
     */
    private fun showResultView() {
        rvResult.adapter = LotteryResultAdapter(rvResult.context, rewardResultList)
        rvResult.layoutManager = GridLayoutManager(rvResult.context, 3)
    }

    /**
     * Both draw paths clear and refill this list before showResultView wraps it in a new adapter.
     */
    val rewardResultList: ArrayList<LotteryDrawResultBean.DataBean.ListBean> by lazy {
        ArrayList<LotteryDrawResultBean.DataBean.ListBean>()
    }

    /**
     * Closes with a vertical translation from 0f to 1f over 300 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    /**
     * The rule panel is a plain overlay that these two taps show and hide.
     */
    private fun initRuleView() {
        tvRule.setOnClickListener {
            llRule.visibility = View.VISIBLE
        }

        ivRuleReturn.setOnClickListener {
            llRule.visibility = View.GONE
        }
    }

    /**
     * 初始化记录界面
     */
    private fun initRecordView() {
        // The return icon only hides the record panel. The loaded pages stay in recordList.
        ivRecordReturn.setOnClickListener {
            llRecord.visibility = View.GONE
        }

        // A refresh resets to page 0. A load-more raises the page before the request, and
        // getLotteryRecord lowers it again if the request fails.
        refreshRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                recordPage = 0
                getLotteryRecord()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                recordPage++
                getLotteryRecord()
            }

        })
    }

    /**
     * Page 0 replaces recordList, and any later page is appended to it.
     */
    var recordPage: Int = 0
    var recordList = ArrayList<LotteryDrawRecordBean.DataBean>()

    /**
     * Recreated on each successful page 0 load, together with the list's layout manager.
     */
    var recordAdapter: LotteryDrawRecordAdapter? = null

    /**
     * Opening the panel always reloads from the first page, whatever was loaded before.
     */
    private fun showRecordView() {
        llRecord.visibility = View.VISIBLE
        recordPage = 0
        getLotteryRecord()
    }

    /**
     * 获取中奖记录
     */
    private fun getLotteryRecord() {
        // Both refresh indicators are finished on every answer, because the same callback serves
        // refresh and load-more. For example, with 20 records loaded, page 1 returning 10 inserts
        // 10 rows at position 20. If page 2 fails, the page goes back to 1, so the next load-more
        // asks for page 2 again.
        HttpHelper.getInstance().getLotteryDrawRecord(recordPage, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshRecord.finishLoadMore()
                refreshRecord.finishRefresh()
                val recordBean = GsonUtil.GsonToBean(data, LotteryDrawRecordBean::class.java)
                if (recordBean != null && recordBean.data != null) {
                    val list = recordBean.data
                    if (recordPage != 0) {
                        val positionStart = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(positionStart, list.size)
                    } else {
                        recordList.clear()
                        recordList.addAll(list)
                        recordAdapter = LotteryDrawRecordAdapter(context, recordList)
                        rvRecord.adapter = recordAdapter
                        rvRecord.layoutManager = LinearLayoutManager(rvRecord.context)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (recordPage > 0) {
                    recordPage--
                }
                refreshRecord.finishLoadMore()
                refreshRecord.finishRefresh()
            }
        })
    }

    /**
     * 获取抽奖站内信数据
     */
    private fun getMarqueeData() {
        // Copies the server's message list into a new list for the marquee and starts scrolling. A
        // failed load leaves the marquee empty.
        HttpHelper.getInstance().getLotteryDrawMarquee(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, LotteryDrawMarqueeBean::class.java)
                if (bean != null && bean.data != null) {
                    val dataBean = bean.data
                    val list = ArrayList<String>()
                    list.addAll(dataBean.msgData)
                    marqueeView.setList(list)
                    marqueeView.startScroll();
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    private fun showLotteryDrawSynthesis() {
        giftSynthesis.showSynthesisView()
    }

    private fun showExchangeView() {
        giftChipExchangeView.showExchangeView()
    }

    private fun initLotteryDrawSynthesis() {
    }

    @JvmField var onRechargeListener: OnRechargeListener? = null
    fun setOnRechargeListener(onRechargeListener: OnRechargeListener?) {
        this.onRechargeListener = onRechargeListener
    }

    interface OnRechargeListener {
        fun onRecharge()
    }

    /**
     * Stays empty until the mode 1 gift load succeeds. showMenu checks its length before opening
     * the rule page.
     */
    var mRuleUrl: String = ""

    /**
     * Loads the mode 1 gifts and keeps at most the first eight. For example, ten gifts from the
     * server give eight grid cells. The adapter gets style argument 2 and a three-column grid.
     * This load is also the only place that sets mRuleUrl.
     */
    private fun getHappyLotteryGift() {
        HttpHelper.getInstance().getStarDrawGift(1, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, LotteryDrawGiftBean::class.java)
                if (bean != null && bean.data != null) {
                    val dataBean = bean.data
                    val neededList = ArrayList<LotteryDrawGiftBean.DataBean.ListBean>()
                    dataBean.list.forEachIndexed { index, listBean ->
                        if (index < 8) {
                            neededList.add(listBean)
                        }
                    }

                    val happyData = ArrayList<LotteryDrawGiftBean.DataBean.ListBean>()
                    happyData.addAll(neededList)
                    happyLotteryAdapter = LotteryDrawItemAdapter(context, happyData, 2)
                    rvOne.adapter = happyLotteryAdapter
                    rvOne.layoutManager = GridLayoutManager(context, 3)

                    mRuleUrl = dataBean.rule_url
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    /**
     * Null until the mode 1 gift load succeeds. startDraw calls it with ?., so no grid animation
     * plays before then.
     */
    var happyLotteryAdapter: LotteryDrawItemAdapter? = null

    val happyLotteryGiftList: ArrayList<LotteryDrawGiftBean.DataBean.ListBean> by lazy {
        ArrayList<LotteryDrawGiftBean.DataBean.ListBean>()
    }

    /**
     * 获取幸运抽奖的礼物
     */
    private fun getLuckyLotteryGift() {
        // Same eight-gift cap and three-column grid as the mode 1 load, but with adapter style
        // argument 3. This load leaves mRuleUrl unchanged.
        HttpHelper.getInstance().getStarDrawGift(2, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, LotteryDrawGiftBean::class.java)
                if (bean != null && bean.data != null) {
                    val dataBean = bean.data
                    val neededList = ArrayList<LotteryDrawGiftBean.DataBean.ListBean>()
                    dataBean.list.forEachIndexed { index, listBean ->
                        if (index < 8) {
                            neededList.add(listBean)
                        }
                    }

                    val tempData = ArrayList<LotteryDrawGiftBean.DataBean.ListBean>()
                    tempData.addAll(neededList)

                    luckLotteryAdapter = LotteryDrawItemAdapter(context, tempData, 3)
                    rvTwo.adapter = luckLotteryAdapter
                    rvTwo.layoutManager = GridLayoutManager(context, 3)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    /**
     * computeResultIndex reads this list to turn a gift id into a wheel slot.
     */
    lateinit var lotteryGiftList: ArrayList<LotteryDrawGiftBean.DataBean.ListBean>

    val luckyLotteryGiftList: ArrayList<LotteryDrawGiftBean.DataBean.ListBean> by lazy {
        ArrayList<LotteryDrawGiftBean.DataBean.ListBean>()
    }

    /**
     * Null until the mode 2 gift load succeeds. It animates mode 2 draw results.
     */
    var luckLotteryAdapter: LotteryDrawItemAdapter? = null

    /**
     * 开始抽奖
     */
    fun startDraw(type: Int) {
        // Both draw buttons are disabled while the request is in flight. Both callbacks re-enable
        // them.
        llOne.isEnabled = false
        llTen.isEnabled = false
        val drawType = mLotteryType
        // Sends the current mode together with the count kind from the tapped button. By the
        // labels, that costs 1 or 10 stars in mode 1 and 10 or 100 in mode 2.
        HttpHelper.getInstance().startPDraw(mLotteryType, type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                llOne.isEnabled = true
                llTen.isEnabled = true
                // If the reply fails to parse, or holds no prizes, only the buttons are
                // re-enabled.
                val bean = GsonUtil.GsonToBean(response, LotteryDrawResultBean::class.java)
                if (bean != null) {
                    val dataBean = bean.data
                    if (dataBean != null && dataBean.list.size > 0) {
                        rewardResultList.clear()
                        rewardResultList.addAll(dataBean.list)
                        tvBeans.text = dataBean.star_times.toString()
                        tvChipNum.text = dataBean.prize_suipian_times
                        giftChipExchangeView.initChipBalance(dataBean.prize_suipian_times)
                        tvResultTip.text = dataBean.tips
                        showResultView()
                        // The type captured when the draw started picks which grid animates to
                        // the first result.
                        when (drawType) {
                            1 -> {
                                happyLotteryAdapter?.startLottery(dataBean.list[0].gift_id)
                            }
                            2 -> {
                                luckLotteryAdapter?.startLottery(dataBean.list[0].gift_id)
                                // The label always shows the server text. The bar moves only if
                                // that text parses as an integer: "57" sets progress 57 of 200,
                                // while "abc" leaves the bar unchanged.
                                tvLucky.text = dataBean.star_lucky_num
                                dataBean.star_lucky_num.toIntOrNull()?.let {
                                    pbLucky.progress = it
                                }
                            }
                        }
                    }
                }
            }

            // Re-enables both buttons and shows the server message. Code 4040 also opens the star
            // purchase popup.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                llOne.isEnabled = true
                llTen.isEnabled = true
                msg.showToast()
                if (code == 4040) {
                    showBuyStarPop()
                }
            }

        })
    }
}
