/*
 * Shows a bottom-anchored shop popup with two tabs, wish gifts (type 1) and props (type 2), and
 * loads each tab's goods from its own request into a RecyclerView of three-item rows. mShopType
 * records the open tab, and both the tab buttons and the dismantle popup's dismiss handler use it
 * to pick which list to reload. Item clicks come back from the adapters into exchangeGoods or
 * exchangeGoodsMultiple. These share the isExchanging flag, so only one exchange request is
 * pending at a time, and each success updates the chip count text. Every list load also refreshes
 * mRuleUrl, which the menu's rules entry opens; the marquee is requested once, at construction.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LotteryDrawMarqueeBean
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultBean
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultMultipleBean
import com.ralbedex.shengmo.kt.bean.DismantleGiftBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.PropShopGoodsAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.WishShopGoodsAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalWebPop
import com.ralbedex.shengmo.kt.ui.view.ScrollMarqueeView
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * 愿望礼物商店-弹窗
 */
class WishShopPop: BasePopupWindow {
    /**
     * Each view is looked up once on first access through lazy and then cached, so the lookups
     * happen when the constructor first touches them.
     */
    val rvList by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }

    val llGetChip by lazy { findViewById<View>(R.id.ll_get_chip) }
    val tvChipNum by lazy { findViewById<TextView>(R.id.tv_gift_chip_num) }
    val ivMenu by lazy { findViewById<View>(R.id.iv_menu) }
    val ivRank by lazy { findViewById<View>(R.id.iv_rank) }
    val ivWishShop by lazy { findViewById<ImageView>(R.id.iv_wish_shop) }
    val ivPropShop by lazy { findViewById<ImageView>(R.id.iv_prop_shop) }
    val viewTop by lazy { findViewById<View>(R.id.view_top) }
    val marqueeView: ScrollMarqueeView by lazy { findViewById(R.id.marquee_view_wish) }

    /**
     * Set before an exchange request and cleared in every callback path, so taps made while a
     * request is pending are ignored.
     */
    var isExchanging = false
    /**
     * Holds the balance reported by the dismantle popup; non-empty means a dismantle succeeded
     * since the last list load, and each successful load clears it.
     */
    var mEditBalance = ""
    // 1-愿望礼物兑换 2-道具兑换
    var mShopType = 1
    /**
     * Filled from the latest list response; stays empty until a load succeeds, and the rules menu
     * item does nothing while it is empty.
     */
    var mRuleUrl = ""
    constructor(context:Context):super(context){
        setPopupGravity(Gravity.BOTTOM)
        // The first load is always the wish-gift list, matching the initial mShopType of 1.
        initGoodsData()

        llGetChip.setOnClickListener {
            val pop = DisintegrateGiftPop(context)
            pop.setOnDismantleGiftListener(object : DisintegrateGiftPop.OnDismantleGiftListener {
                override fun onDismantleGiftSuc(balance: String) {
                    mEditBalance = balance
                }
            })
            // Reloads only if a dismantle succeeded while the popup was open, and reloads the tab
            // that is currently selected rather than always the gift list.
            pop.setOnDismissListener(object : OnDismissListener() {
                override fun onDismiss() {
                    if(mEditBalance.isNotEmpty()){
                        if(mShopType == 2) initPropData() else initGoodsData()
                    }
                }
            })
            pop.showPopupWindow()
        }

        ivMenu.setOnClickListener { showMenu() }
        ivRank.setOnClickListener {
            showRankPop()
        }

        ivWishShop.setOnClickListener {
            // Tapping the already-selected tab does nothing, so it neither redraws nor triggers a
            // new request.
            if(mShopType != 1){
                mShopType = 1
                refreshShopTypeView()
                initGoodsData()
            }
        }
        ivPropShop.setOnClickListener {
            if(mShopType != 2){
                mShopType = 2
                refreshShopTypeView()
                initPropData()
            }
        }

        getMarqueeData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wish_shop)
    }

    fun refreshShopTypeView(){
        // Only types 1 and 2 change the images; any other value leaves the tab images and header
        // as they were.
        when(mShopType){
            1 -> {
                ivWishShop.setImageResource(R.drawable.ic_wish_shop_choose)
                ivPropShop.setImageResource(R.drawable.ic_prop_shop)
                viewTop.setBackgroundResource(R.drawable.ic_wish_shop_header)
            }
            2 -> {
                ivWishShop.setImageResource(R.drawable.ic_wish_shop)
                ivPropShop.setImageResource(R.drawable.ic_prop_shop_choose)
                viewTop.setBackgroundResource(R.drawable.ic_prop_shop_header)
            }
        }
    }

    fun showRankPop(){
        // The rank popup is shown through a FragmentManager, so it opens only when the context is
        // a FragmentActivity; in any other context the tap does nothing.
        if(context is FragmentActivity){
            val pop = WishShopRankPop()
            pop.initContext(context)
            pop.show((context as FragmentActivity).supportFragmentManager,"wishRank")
        }
    }

    fun initGoodsData(){
        HttpHelper.getInstance().getChipExchangeList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, DismantleGiftBean::class.java)
                // If the response, its data or its list is null, nothing is updated. The empty
                // failure callback also leaves the previous list, count and rule URL in place.
                bean?.data?.list?.let { list ->
                    mRuleUrl = bean.data.rule_url

                    tvChipNum.text = bean.data.gift_suipian_times
                    mEditBalance = ""

                    // Groups items into rows of three for the adapter; for example, 7 items become
                    // rows of 3, 3 and 1.
                    val shopData = list.chunked(3)

                    // A new adapter and layout manager are set on every load, replacing whatever
                    // list was shown, including the other tab's.
                    rvList.apply {
                        val adapter = WishShopGoodsAdapter(context, shopData)
                        adapter.setOnGoodsClickListener(object : WishShopGoodsAdapter.OnGoodsClickListener {
                            override fun onGoodsClick(id: String, cost: Int) {
                                // The cost arrives as an Int and is passed to the detail popup as
                                // its string form.
                                WishGiftDetailPop(adapter.context, id, cost.toString()).showPopupWindow()
                            }

                            override fun onGoodsExchange(id: String) {
                                exchangeGoods(id)
                            }

                            override fun onGoodsMultipleExchange(id: String, num: Int) {
                                exchangeGoodsMultiple(id, num)
                            }
                        })
                        this.adapter = adapter
                        layoutManager = LinearLayoutManager(context)
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {}

        })
    }

    /**
     * Follows the same flow as initGoodsData, but the prop adapter offers no multiple exchange and
     * its detail popup gets no cost.
     */
    fun initPropData(){
        HttpHelper.getInstance().getChipExchangePropList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, DismantleGiftBean::class.java)
                bean?.data?.list?.let { list ->
                    mRuleUrl = bean.data.rule_url

                    tvChipNum.text = bean.data.gift_suipian_times
                    mEditBalance = ""

                    val shopData = list.chunked(3)

                    rvList.apply {
                        val adapter = PropShopGoodsAdapter(context, shopData)
                        adapter.setOnGoodsClickListener(object : PropShopGoodsAdapter.OnGoodsClickListener {
                            override fun onGoodsClick(id: String) {
                                WishGiftDetailPop(adapter.context, id).showPopupWindow()
                            }

                            override fun onGoodsExchange(id: String) {
                                exchangeGoods(id)
                            }
                        })
                        this.adapter = adapter
                        layoutManager = LinearLayoutManager(context)
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {}

        })
    }

    fun exchangeGoods(id: String){
        if(isExchanging)
            return
        isExchanging = true
        HttpHelper.getInstance().dismantleChipExchange(id, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The chip count comes from the exchange response itself, so the goods list is not
                // reloaded after a single exchange.
                val result = GsonUtil.GsonToBean(response, ChipExchangeResultBean::class.java).data

                WishExchangedResultPop(context, result).showPopupWindow()

                tvChipNum.text = result.gift_suipian_times
                isExchanging = false
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                isExchanging = false
            }

        })
    }

    /**
     * Works like exchangeGoods but sends a quantity and shows the multiple-result popup.
     */
    fun exchangeGoodsMultiple(id: String, num: Int){
        if(isExchanging)
            return
        isExchanging = true
        HttpHelper.getInstance().dismantleChipMultipleExchange(id, num, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // A null bean or null data releases the guard and returns without showing
                // anything, so later exchanges stay possible.
                val result = GsonUtil.GsonToBean(response, ChipExchangeResultMultipleBean::class.java)?.data ?: run {
                    isExchanging = false
                    return
                }

                WishExchangedMultipleResultPop(context, result).showPopupWindow()

                tvChipNum.text = result.gift_suipian_times
                isExchanging = false
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                isExchanging = false
            }

        })
    }

    fun showMenu(){
        // Builds a plain PopupWindow from the menu layout each time it is opened and shows it
        // below ivMenu.
        val menuView = LayoutInflater.from(context).inflate(R.layout.app_pop_wish_menu, null)
        val popWindow = PopupWindow(menuView)
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popWindow.setFocusable(true)

        popWindow.setBackgroundDrawable(BitmapDrawable())
        val tvRecord = menuView.findViewById<TextView>(R.id.tv_record)
        val tvRule = menuView.findViewById<TextView>(R.id.tv_rule)

        tvRecord.setOnClickListener {
            // The record entry closes the menu after opening the record popup; the rule entry does
            // not close it.
            WishRecordPop(context, 2).showPopupWindow()
            popWindow.dismiss()
        }

        tvRule.setOnClickListener {
            if(mRuleUrl.isNotEmpty())
                NormalWebPop(context, mRuleUrl, "玩法说明").showPopupWindow()
        }

        popWindow.showAsDropDown(ivMenu)
    }

    private fun getMarqueeData(){
        // The text colour is set before the request, so it applies whether or not data arrives.
        marqueeView.marqueeTextView.setTextColor(Color.WHITE)
        HttpHelper.getInstance().getMarqueeData(3, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, LotteryDrawMarqueeBean::class.java)
                bean?.data?.let { data ->
                    val dataList: ArrayList<String> = ArrayList()
                    dataList.addAll(data.msgData)
                    // Short lists are duplicated to keep the scroll populated; for example, 3
                    // messages become 6 entries, the same 3 repeated in order, while 5 or more
                    // stay as they are and an empty list stays empty.
                    if(data.msgData.size < 5){
                        dataList.addAll(data.msgData)
                    }
                    marqueeView.setList(dataList)
                    marqueeView.startScroll()
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // On failure no list is set and scrolling never starts; showWith(false) is applied
                // to the marquee instead.
                marqueeView.showWith(false)
            }

        })
    }
}
