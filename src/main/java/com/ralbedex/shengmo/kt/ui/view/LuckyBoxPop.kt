/*
 * Builds a bottom-anchored popup where the user picks a blind box from a grid, opens it, and sees
 * the star balance and a scrolling message strip. The constructor starts three independent
 * requests: the box list, the wallet balance and the marquee messages. Each callback writes into
 * views found lazily through findViewById. mBlindBoxId is set by the box list response and by grid
 * taps, then read by the open button. isExchanging lets only one open request run at a time, and
 * tvBeans holds the balance text that several callbacks overwrite.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BlindBoxResultBean
import com.ralbedex.shengmo.bean.LotteryDrawMarqueeBean
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.adapter.LuckyBoxAdapter
import com.ralbedex.shengmo.kt.bean.BoxGiftBean
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultMultipleBean
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.BlindBoxRecordPop
import com.ralbedex.shengmo.timlive.kt.ui.view.LuckBoxGiftDetailPop
import com.ralbedex.shengmo.timlive.kt.ui.view.LuckyStarPop
import com.ralbedex.shengmo.timlive.kt.ui.view.WishExchangedMultipleResultPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.ThreadLocalRandom

/**
 * Content comes from app_pop_lucky_box, and the popup slides in from the bottom with the
 * animations defined further down.
 */
class LuckyBoxPop(context: Context) : BasePopupWindow(context) {


    private val rvBox by lazy { findViewById<RecyclerView>(R.id.rv_pop_blind_box) }
    private val tvBoxOpen by lazy { findViewById<TextView>(R.id.tv_pop_blind_box_open) }
    private val llResult by lazy { findViewById<LinearLayout>(R.id.ll_pop_blind_box_result) }
    private val ivResultImage by lazy { findViewById<ImageView>(R.id.iv_pop_gift_image) }
    private val tvResultName by lazy { findViewById<TextView>(R.id.tv_pop_gift_name) }
    private val tvResultPrice by lazy { findViewById<TextView>(R.id.tv_pop_gift_price) }
    private val tvRule by lazy { findViewById<TextView>(R.id.tv_pop_blind_box_rule) }

    // 跑道
    private val marqueeView by lazy { findViewById<ScrollMarqueeView>(R.id.marquee_view_blind_box) }

    val llBeans by lazy {
        findViewById<View>(R.id.ll_bean)
    }
    val tvBeans by lazy { findViewById<TextView>(R.id.tv_bean) }
    val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    val ivMenu by lazy { findViewById<ImageView>(R.id.iv_menu) }
    val llOpenBox by lazy { findViewById<View>(R.id.ll_open_box) }
    /**
     * This stays empty until the box list response arrives or a grid item is tapped, so the open
     * button ignores taps before then.
     */
    var mBlindBoxId: String = ""

    init {
        popupGravity = Gravity.BOTTOM
        getBlindBox()

        llOpenBox.setOnClickListener {
            // If the box list never loaded, a tap does nothing at all and shows no message.
            if (mBlindBoxId.isEmpty()) return@setOnClickListener
            multipleOpen(mBlindBoxId, 1)
        }
        llResult.setOnClickListener {
            // Tapping the result panel hides it again; showBlindBoxResult is what makes it
            // visible.
            llResult.visibility = View.GONE
        }
        tvRule.setOnClickListener {
            LiveBlindBoxRulePop(context).show()
        }
        getWallet()
        llBeans.setOnClickListener {
            showBuyStarPop()
        }
        ivBack.setOnClickListener {
            dismiss()
        }

        ivMenu.setOnClickListener {
            showMenu()
        }



        getMarqueeData()


    }

    fun showBuyStarPop() {
        val pop = LuckyStarPop(context)
        pop.showPopupWindow()
        pop.setOnLuckyStarListener(object : LuckyStarPop.OnLuckyStarListener {
            override fun onBuyStar(num: Int) {
                // Adds the bought amount to the number currently shown. Text that is not an
                // integer counts as 0, so "12" plus 5 gives "17" and "" plus 5 gives "5".
                tvBeans.text = ((tvBeans.text.toString().toIntOrNull() ?: 0) + num).toString()
            }
        })
    }

    fun showMenu() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.app_pop_wish_menu, null)
        val popWindow = PopupWindow(contentView)
        popWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A focusable window with a background drawable lets a touch outside the menu dismiss it
        // on older Android versions.
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(BitmapDrawable())
        val tvRecord = contentView.findViewById<TextView>(R.id.tv_record)
        val tvRule = contentView.findViewById<TextView>(R.id.tv_rule)

        // The shared menu layout is reused here, so the record entry is relabelled for blind
        // boxes.
        tvRecord.text = "开启记录"
        tvRecord.setOnClickListener {
            BlindBoxRecordPop(context).showPopupWindow()
            popWindow.dismiss()
        }

        tvRule.setOnClickListener {
            LiveBlindBoxRulePop(context).show()
            popWindow.dismiss()
        }

        // The menu drops down under the menu icon and closes itself after either entry is tapped.
        popWindow.showAsDropDown(ivMenu)
    }

    fun showRechargePop() {
        RechargeBeanPop(context).showPopupWindow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_lucky_box)
    }

    /**
     * 获取盲盒礼物
     */
    private fun getBlindBox() {
        // A failed request is ignored, which leaves the grid empty and mBlindBoxId blank, so
        // opening stays disabled.
        HttpHelper.getInstance().getExchangeStarBoxList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                GsonUtil.GsonToBean(response, BoxGiftBean::class.java)?.let {
                    it.data?.let { dat ->
                        val adapter = LuckyBoxAdapter(context, dat.list)
                        rvBox.adapter = adapter
                        // The grid shows four boxes per row.
                        rvBox.layoutManager = GridLayoutManager(context, 4)
                        // The first box is preselected so the open button works without a tap; an
                        // empty list leaves the earlier selection as it was.
                        if (dat.list.isNotEmpty()) {
                            val current = dat.list[0]
                            tvBoxOpen.text = current.num.toString()
                            mBlindBoxId = current.id
                        }

                        adapter.setSimpleItemListener {
                            // The adapter passes back a position into the same dat.list captured
                            // here, and that entry's num and id become the current selection.
                            tvBoxOpen.text = dat.list[it].num.toString()
                            mBlindBoxId = dat.list[it].id
                        }

                        adapter.setItemInfoChooseListener {
                            //查看礼物明细
                            LuckBoxGiftDetailPop(
                                    context, dat.list[it].id, dat.list[it].num * 10
                            ).showPopupWindow()
                        }

                        adapter.setOnBlindListener(object : LuckyBoxAdapter.OnBlindListener {
                            override fun doBlindMultiple(id: String, num: Int) {
                                // Multi-open requests from the adapter go through multipleOpen, so
                                // they share the same in-flight guard as the open button.
                                multipleOpen(id, num)
                            }
                        })
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup slides up from one full height below to its resting place in 300 ms, and the
        // dismiss animation runs the reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0f, 1f, 300)
    }

    /**
     * 开启盲盒
     */
    private fun openBlindBox() {
        HttpHelper.getInstance().openBlindBox(mBlindBoxId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // If the response cannot be parsed, or has no data, nothing is shown; failures
                // only toast the server message when one is present.
                GsonUtil.GsonToBean(data, BlindBoxResultBean::class.java)?.run {
                    showBlindBoxResult(this)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }
        })
    }

    private fun showBlindBoxResult(result: BlindBoxResultBean) {
        result.data?.let {
            llResult.visibility = View.VISIBLE
            ImageLoader.loadImage(context, it.gift_image, ivResultImage)
            tvResultName.text = it.gift_name
            // The price is shown with the bean unit appended, so 50 becomes "50 魔豆".
            tvResultPrice.text = it.gift_beans.toString() + " 魔豆"
            // The balance is replaced with the wallet string from the server, not worked out from
            // the price.
            tvBeans.text = it.wallet
        }
    }

    private fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // On failure or empty data the balance text keeps its previous value.
                GsonUtil.GsonToBean(data, WalletData::class.java)?.data?.let {
                    tvBeans.text = it.star_times
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    // Simulates 100 rounds of draws until one of three outcomes reaches 15 hits
    fun simulateOdds() {
        var firstTimes = 0
        var secondTimes = 0
        var thirdTimes = 0
        for (i in 1..100) {
            var first = 0
            var second = 0
            var third = 0
            // Each pass adds exactly one to one counter, so when the loop exits exactly one
            // counter equals 15 and the other two are below it.
            while (first < 15 && second < 15 && third < 15) {
                val nextDouble = ThreadLocalRandom.current().nextDouble(0.0, 1.00)
                // The random value lies in [0, 1). Below 0.30 counts as first (30%), 0.30 up to
                // 0.64 as second (34%), and the rest as third (36%).
                if (nextDouble < 0.30) {
                    first += 1
                } else if (nextDouble < 0.64) {
                    second += 1
                } else {
                    third += 1
                }
            }
            showLog("$first - $second - $third")
            // Only one counter can be 15, so the order of these checks does not change which total
            // is increased.
            if (first == 15) {
                firstTimes += 1
            } else if (second == 15) {
                secondTimes += 1
            } else if (third == 15) {
                thirdTimes += 1
            }
        }
        // The three totals always add up to 100, one per round.
        showLog("$firstTimes - $secondTimes - $thirdTimes")
    }

    /**
     * The flag is set before the request and cleared on every path: parse failure, success and
     * failure. Taps made while a request is running are dropped without feedback.
     */
    var isExchanging = false
    fun multipleOpen(id: String, num: Int) {
        if (isExchanging) {
            // 抽取中…
            return
        }
        isExchanging = true
        HttpHelper.getInstance().starExchangeBox(id, num, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // If the body cannot be parsed or has no data, the flag is reset and no result is
                // shown.
                val data = GsonUtil.GsonToBean(response, ChipExchangeResultMultipleBean::class.java)?.data ?: run {
                    isExchanging = false
                    return
                }
                WishExchangedMultipleResultPop(context, data).showPopupWindow()
                // The balance is overwritten with star_times from the exchange response.
                tvBeans.text = data.star_times
                isExchanging = false
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                isExchanging = false
            }
        })
    }

    private fun getMarqueeData() {
        // The text colour is set before the request, so it already applies when scrolling starts.
        marqueeView.marqueeTextView.setTextColor(Color.WHITE)
        HttpHelper.getInstance().getMarqueeData(2, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                GsonUtil.GsonToBean(response, LotteryDrawMarqueeBean::class.java)?.data?.let {
                    val arr = ArrayList<String>()
                    arr.addAll(it.msgData)
                    // When there are fewer than five messages the list is doubled to keep the
                    // strip filled. Three messages become six entries, while none stays none.
                    if (it.msgData.size < 5) {
                        arr.addAll(it.msgData)
                    }
                    marqueeView.list = arr
                    marqueeView.startScroll()
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // On failure the marquee is passed to showWith(false) and scrolling is never
                // started.
                marqueeView.showWith(false)
            }
        })
    }


}
