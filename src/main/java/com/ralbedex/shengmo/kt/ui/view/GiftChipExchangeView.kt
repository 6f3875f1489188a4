/*
 * Shows a panel for exchanging gift chips for gifts, with a confirmation step, a result card and a
 * paged history of past exchanges, all inflated from one layout and toggled by visibility. Opening
 * the panel loads the gift list into a three-column grid, and tapping a gift fills the
 * confirmation panel with the chip cost against the chip balance. Confirming sends the exchange
 * request, and on success the server's balance replaces the stored one and the result card
 * appears. The record list pages through the server with a shared page counter that is reset on
 * refresh and advanced on load-more. Callers should call initChipBalance before a gift is tapped,
 * because the affordability check reads the stored balance string.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LotteryDrawRecordBean
import com.ralbedex.shengmo.bean.MergeGiftDetailBean
import com.ralbedex.shengmo.bean.SynthesisGiftBean
import com.ralbedex.shengmo.bean.SynthesisResultBean
import com.ralbedex.shengmo.kt.adapter.LotteryDrawRecordAdapter
import com.ralbedex.shengmo.kt.bean.ExchangeGiftRecordBean
import com.ralbedex.shengmo.kt.bean.ExchangeResBean
import com.ralbedex.shengmo.kt.ui.activity.SVGAAnimActivity
import com.ralbedex.shengmo.kt.ui.adapter.ExchangeGiftAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

open class GiftChipExchangeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {


    /**
     * Outer container of the whole exchange panel; showExchangeView and hideSynthesisView switch
     * only this view's visibility.
     */
    private lateinit var flExchange: FrameLayout
    private lateinit var llExchange: LinearLayout
    internal lateinit var ivExchangeLeft: ImageView
    internal lateinit var tvExchangeLeftNum: TextView
    internal lateinit var tvExchangeLeftName: TextView
    internal lateinit var tvExchangeLeftPrice: TextView
    internal lateinit var ivExchangeRight: ImageView
    internal lateinit var tvExchangeRightNum: TextView
    internal lateinit var tvExchangeRightName: TextView
    internal lateinit var tvExchangeRightPrice: TextView
    internal lateinit var tvExchangeRightTips: TextView
    internal lateinit var tvExchangeConfirm: TextView
    private lateinit var flExchangeCheck: FrameLayout

    private lateinit var ivExchangeReturn: ImageView
    private lateinit var flExchangeResult: FrameLayout
    private lateinit var ivExchangeResult: ImageView
    private lateinit var tvExchangeResultNum: TextView
    private lateinit var tvExchangeResultName: TextView
    private lateinit var tvExchangeResultPrice: TextView

    private lateinit var rvExchangeGift: RecyclerView

    private lateinit var tvExchangeRecord: TextView
    private lateinit var llExchangeRecord: LinearLayout
    private lateinit var ivExchangeRecordReturn: ImageView
    private lateinit var refreshExchangeRecord: SmartRefreshLayout
    private lateinit var rvExchangeRecord: RecyclerView

    private lateinit var tvBalance: TextView

    /**
     * Built again each time page 0 loads, and used for range notifications when later pages are
     * appended.
     */
    var recordAdapter: LotteryDrawRecordAdapter? = null
    /**
     * Page index of the last requested record page; 0 is the first page and means the list is
     * replaced rather than appended.
     */
    var recordPage = 0
    /**
     * Kept as the raw string from the caller or server and parsed only in initCheckData, so a
     * non-numeric value still shows in the balance text.
     */
    var mBalance = "0"

    /**
     * Shared between the grid adapter and the click handlers, which read entries by adapter
     * position, so it must stay in the same order as the adapter.
     */
    val giftList by lazy { ArrayList<SynthesisGiftBean.DataBean.ListBean>() }
    var recordList = ArrayList<LotteryDrawRecordBean.DataBean>()

    /**
     * Every child view is looked up once here, so the lateinit fields are set before any public
     * method runs; the listeners below only switch sub-panels on and off.
     */
    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.app_layout_gift_chip_exchange, this)
        flExchange = view.findViewById(R.id.fl_pop_lottery_draw_exchange)
        llExchange = view.findViewById(R.id.ll_pop_lottery_draw_exchange)
        ivExchangeLeft = view.findViewById(R.id.iv_gift_exchange_left_icon)
        tvExchangeLeftNum = view.findViewById(R.id.tv_gift_exchange_left_num)
        tvExchangeLeftName = view.findViewById(R.id.tv_gift_exchange_left_name)
        tvExchangeLeftPrice = view.findViewById(R.id.tv_gift_exchange_left_bean)
        ivExchangeRight = view.findViewById(R.id.iv_gift_exchange_right_icon)
        tvExchangeRightNum = view.findViewById(R.id.tv_gift_exchange_right_num)
        tvExchangeRightName = view.findViewById(R.id.tv_gift_exchange_right_name)
        tvExchangeRightPrice = view.findViewById(R.id.tv_gift_exchange_right_bean)
        tvExchangeRightTips = view.findViewById(R.id.tv_gift_exchange_tips)
        tvExchangeConfirm = view.findViewById(R.id.tv_gift_exchange_confirm)
        flExchangeCheck = view.findViewById(R.id.fl_exchange_check)

        ivExchangeReturn = view.findViewById(R.id.iv_exchange_return)
        flExchangeResult = view.findViewById(R.id.fl_exchange_result)
        ivExchangeResult = view.findViewById(R.id.iv_gift_exchange_result_icon)
        tvExchangeResultNum = view.findViewById(R.id.tv_gift_exchange_result_num)
        tvExchangeResultName = view.findViewById(R.id.tv_gift_exchange_result_name)
        tvExchangeResultPrice = view.findViewById(R.id.tv_gift_exchange_result_bean)

        rvExchangeGift = view.findViewById(R.id.rv_exchange)

        tvExchangeRecord = view.findViewById(R.id.tv_exchange_record)
        llExchangeRecord = view.findViewById(R.id.ll_exchange_record)
        ivExchangeRecordReturn = view.findViewById(R.id.iv_exchange_record_return)
        refreshExchangeRecord = view.findViewById(R.id.refresh_exchange_record)
        rvExchangeRecord = view.findViewById(R.id.rv_exchange_record)

        tvBalance = view.findViewById(R.id.tv_gift_chip_num)

        ivExchangeReturn.setOnClickListener { hideSynthesisView() }
        flExchangeCheck.setOnClickListener { hideCheckView() }
        flExchangeResult.setOnClickListener { hideResultView() }
        tvExchangeRecord.setOnClickListener { showRecordView() }
        ivExchangeRecordReturn.setOnClickListener { hideRecordView() }
    }

    /**
     * Stores the balance for later affordability checks and shows it as given, without parsing.
     */
    fun initChipBalance(balance: String) {
        mBalance = balance
        tvBalance.text = balance
    }

    /**
     * Makes the panel visible and fetches the gift list each time it opens, so the grid is rebuilt
     * on every open.
     */
    fun showExchangeView() {
        flExchange.visibility = View.VISIBLE
        fetchGiftList()
    }

    private fun hideSynthesisView() {
        flExchange.visibility = View.GONE
    }

    internal fun showCheckView() {
        flExchangeCheck.visibility = View.VISIBLE
    }

    private fun hideCheckView() {
        flExchangeCheck.visibility = View.GONE
    }

    private fun showResultView() {
        flExchangeResult.visibility = View.VISIBLE
    }

    private fun hideResultView() {
        flExchangeResult.visibility = View.GONE
    }

    /**
     * Registers the paging listener and resets to page 0 before fetching, so reopening the history
     * always starts from the first page.
     */
    private fun showRecordView() {
        llExchangeRecord.visibility = View.VISIBLE
        initRecordPage()
        recordPage = 0
        getSynthesisRecord()
    }

    /**
     * Load-more advances the shared page counter before fetching, and refresh sets it back to 0.
     * If a fetch fails, getSynthesisRecord rolls the counter back.
     */
    private fun initRecordPage() {
        refreshExchangeRecord.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                recordPage++
                getSynthesisRecord()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                recordPage = 0
                getSynthesisRecord()
            }
        })
    }


    private fun hideRecordView() {
        llExchangeRecord.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun fetchGiftList() {
        // The list is cleared and refilled only when the parsed response has a list, so a response
        // without one leaves the previous gifts in place.
        HttpHelper.getInstance().getExchangeGiftList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val synthesisGiftBean = GsonUtil.GsonToBean(response, SynthesisGiftBean::class.java)
                synthesisGiftBean?.data?.list?.let {
                    giftList.clear()
                    giftList.addAll(it)

                    // A new adapter and a three-column grid are set on every successful fetch, and
                    // the item listener maps a tapped position straight to initCheckData.
                    val adapter = ExchangeGiftAdapter(context, giftList)
                    rvExchangeGift.adapter = adapter
                    rvExchangeGift.layoutManager = GridLayoutManager(rvExchangeGift.context, 3)
                    adapter.setItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            initCheckData(position)
                        }
                    })

                }
            }

            // Failed fetches only show the server message, and the grid keeps what it last had.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun initCheckData(index: Int) {
        showCheckView()
        // The left side always shows the fixed chip icon and name with the gift's num as the chip
        // cost, and the right side shows one unit of the chosen gift.
        ivExchangeLeft.setImageResource(R.drawable.ic_gift_fragment)
        ivExchangeRight.loadUrlPic(giftList[index].gift_image)
        tvExchangeLeftName.text = getResourceString(R.string.gift_chip)
        tvExchangeRightName.text = giftList[index].gift_name
        tvExchangeLeftNum.text = "x" + "${giftList[index].num}"
        tvExchangeRightNum.text = "x1"

        tvExchangeLeftPrice.text = ""
        tvExchangeRightPrice.text = giftList[index].gift_beans + " " + getResourceString(R.string.beans)


        "----------${mBalance}".showLog()
        // Both values are strings, so they are parsed here, for example balance "10" with num "12"
        // gives i = -2, which disables the button and shows the cost tip.
        val balance = mBalance.toIntOrNull()
        val need = giftList[index].num.toIntOrNull()
        // Remaining chips after the exchange; 0 when either value is not a number
        val i = if (balance != null && need != null) balance - need else 0
        "----------${giftList[index].num}".showLog()
        i.toString().showLog()
        // Only a negative remainder blocks the exchange, so an exact match such as "12" against
        // "12" gives 0 and stays enabled.
        if (i < 0) {
            tvExchangeConfirm.alpha = 0.6f
            tvExchangeRightTips.text = "使用" + "${giftList[index].num}" + "个礼物碎片可兑换该礼物"
            tvExchangeConfirm.isClickable = false
        } else {
            tvExchangeConfirm.alpha = 1f
            tvExchangeRightTips.text = ""
            tvExchangeConfirm.isClickable = true
            // The listener is replaced on each enabled check, so confirm always exchanges the gift
            // at the index shown most recently.
            tvExchangeConfirm.setOnClickListener {
                exchangeGift(index)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun exchangeGift(index: Int) {
        // Only gift_id is sent, and the displayed result is read back from giftList at the same
        // index once the call returns.
        val gid = giftList[index].gift_id
        HttpHelper.getInstance()
                .exchangeGift(gid, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        // The new balance comes from the server response instead of being reduced
                        // locally, so the displayed count matches the server after each exchange.
                        GsonUtil.GsonToBean(response, ExchangeResBean::class.java)?.data?.let {
                            showResultView()
                            mBalance = it.prize_suipian_times
                            tvBalance.text = mBalance
                            hideCheckView()
                            giftList[index].run {
                                ivExchangeResult.loadUrlPic(this.gift_image)
                                tvExchangeResultName.text = this.gift_name
                                tvExchangeResultNum.text = "x1"
                                tvExchangeResultPrice.text = this.gift_beans + " " + getResourceString(R.string.beans)
                                // The full-screen animation starts only when the gift has a
                                // non-empty SVGA address.
                                if (gift_svgaurl.length > 0)
                                    SVGAAnimActivity.start(context, this.gift_svgaurl)
                            }

                        }
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    private fun getSynthesisDetail(gid: String) {
        HttpHelper.getInstance().getMergeGiftInfo(gid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                showCheckView()
                GsonUtil.GsonToBean(data, MergeGiftDetailBean::class.java)?.data?.let {
                    ImageLoader.loadImage(context, it.gift.gift_image, ivExchangeLeft)
                    ImageLoader.loadImage(context, it.merge_gift.gift_image, ivExchangeRight)
                    tvExchangeLeftName.text = it.gift.gift_name
                    tvExchangeRightName.text = it.merge_gift.gift_name
                    tvExchangeLeftNum.text = "x " + it.gift.level_num
                    tvExchangeRightNum.text = "x " + it.merge_gift.level_num
                    tvExchangeLeftPrice.text = it.gift.gift_beans + " " + getResourceString(R.string.beans)
                    tvExchangeRightPrice.text = it.merge_gift.gift_beans + " " + getResourceString(R.string.beans)
                    // The server decides eligibility: is_can 0 dims and disables confirm and shows
                    // the server's tip, and any other value enables it and binds synthesisGift for
                    // this gid.
                    if (it.is_can == 0) {
                        tvExchangeConfirm.alpha = 0.6f
                        tvExchangeRightTips.text = it.tips
                        tvExchangeConfirm.isClickable = false
                    } else {
                        tvExchangeConfirm.alpha = 1f
                        tvExchangeRightTips.text = ""
                        tvExchangeConfirm.isClickable = true
                        tvExchangeConfirm.setOnClickListener {
                            synthesisGift(gid)
                        }
                    }

                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    internal fun synthesisGift(gid: String) {
        HttpHelper.getInstance()
                .synthesisGift(gid, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        showResultView()
                        hideCheckView()
                        fetchGiftList()
                        // The result card shows the returned gift and its num; when parsing yields
                        // no data, the card is shown with whatever it held before.
                        GsonUtil.GsonToBean(data, SynthesisResultBean::class.java)?.data?.let {
                            ImageLoader.loadImage(context, it.gift_image, ivExchangeResult)
                            tvExchangeResultName.text = it.gift_name
                            tvExchangeResultNum.text = "x " + it.num
                            tvExchangeResultPrice.text = it.gift_beans + " " + getResourceString(R.string.beans)
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        msg?.showToast()
                    }
                })
    }


    /**
     * Sends the current recordPage, so callers must set the counter before calling. Both refresh
     * and load-more indicators are stopped whatever the outcome.
     */
    private fun getSynthesisRecord() {
        HttpHelper.getInstance()
                .getGiftExchangeRecord(recordPage, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        refreshExchangeRecord.finishLoadMore()
                        refreshExchangeRecord.finishRefresh()
                        val exchangeGiftRecordBean = GsonUtil.GsonToBean(response, ExchangeGiftRecordBean::class.java)
                        exchangeGiftRecordBean?.data?.list?.let { beanList ->
                            if (recordPage != 0) {
                                val lastPosition = recordList.size
                                recordList.addAll(beanList)
                                recordAdapter?.notifyItemRangeInserted(lastPosition, beanList.size)
                            } else {
                                // Page 0 replaces the list and sets a new adapter and layout
                                // manager, which resets the list to its top.
                                recordList.clear()
                                recordList.addAll(beanList)
                                recordAdapter = LotteryDrawRecordAdapter(context, recordList)
                                rvExchangeRecord.adapter = recordAdapter
                                rvExchangeRecord.layoutManager = LinearLayoutManager(rvExchangeRecord.context)
                            }
                        }
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        // Rolling back a failed page means the next load-more asks for the same
                        // page again, for example a failure on page 2 sets the counter back to 1
                        // and the next swipe requests 2, while page 0 is never decremented below
                        // zero.
                        if (recordPage > 0) recordPage--
                        refreshExchangeRecord.finishLoadMore()
                        refreshExchangeRecord.finishRefresh()
                    }
                })

    }

}
