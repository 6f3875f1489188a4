/*
 * A bottom-anchored shop popup that loads a list of goods from the server, shows them three per
 * row with a balance, and lets the user open an item's details or exchange it. initPropData and
 * initGoodsData both fill the same list, balance text and rule URL, so whichever response is
 * handled last decides what is shown. Both lists send exchanges through exchangeGoods, which uses
 * the isExchanging flag to allow only one request at a time. A small dropdown menu opens the
 * record popup or, once a rule URL has loaded, a rules web page.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ChipExchangeResultBean
import com.ralbedex.shengmo.kt.bean.DismantleGiftBean
import com.ralbedex.shengmo.kt.bean.GuardGiftBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.GuardShopGoodsAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalWebPop
import com.ralbedex.shengmo.kt.util.showPop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class GuardShopPop(context: Context) : BasePopupWindow(context) {

    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val llGetChip by lazy { findViewById<View>(R.id.ll_get_chip) }
    val tvChipNum by lazy { findViewById<TextView>(R.id.tv_gift_chip_num) }
    val ivMenu by lazy { findViewById<View>(R.id.iv_menu) }
    val ivBack by lazy { findViewById<View>(R.id.iv_back) }
    val viewTop by lazy { findViewById<View>(R.id.view_top) }

    var mEditBalance: String = ""

    init {
        setPopupGravity(Gravity.BOTTOM)

        // The prop list request starts while the popup is being built. The lazy view fields are
        // looked up only when the callback first touches them.
        initPropData()
        // Tapping the balance area shows a fixed explanatory message about how the points are
        // earned.
        llGetChip.setOnClickListener {
            "守护积分可在守护的主播直播间赠送礼物获得".showPop(context)
        }
        ivBack.setOnClickListener { dismiss() }
        ivMenu.setOnClickListener { showMenu() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_guard_shop)
    }

    /**
     * Nothing happens unless the context is a FragmentActivity, because the rank popup needs its
     * supportFragmentManager.
     */
    fun showRankPop() {
        if (context is FragmentActivity) {
            val pop = WishShopRankPop()
            pop.initContext(context)
            pop.show((context as FragmentActivity).supportFragmentManager, "wishRank")
        }
    }

    var mShopType = 1
    /**
     * Stays empty until a list response with data arrives. The rule menu item checks for this
     * before opening anything.
     */
    var mRuleUrl = ""
    fun initGoodsData() {
        HttpHelper.getInstance().getChipExchangeList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {

                // If parsing yields null, or data or its list is null, the handler changes nothing
                // and the previous contents stay on screen.
                GsonUtil.GsonToBean(response, DismantleGiftBean::class.java)?.run {
                    data?.let { data ->
                        data.list?.let { list ->
                            mRuleUrl = this.data.rule_url
                            tvChipNum.text = this.data.gift_suipian_times
                            mEditBalance = ""
                            // three goods per row
                            val gifts = list.chunked(3)
                            val adapter = GuardShopGoodsAdapter(rvList.context, gifts)
                            adapter.setOnGoodsClickListener(object : GuardShopGoodsAdapter.OnGoodsClickListener {
                                override fun onGoodsClick(id: String) {
                                    // Items from this list open the wish gift detail popup, while
                                    // the prop list opens the guard one.
                                    WishGiftDetailPop(adapter.context, id).showPopupWindow()
                                }

                                override fun onGoodsExchange(id: String) {
                                    exchangeGoods(id)
                                }
                            })
                            // Each successful load builds a new adapter and layout manager,
                            // replacing whatever list was there before.
                            rvList.adapter = adapter
                            rvList.layoutManager = LinearLayoutManager(rvList.context)
                        }
                    }
                }
            }

            // Errors are ignored here, with no toast and no change to the list.
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    fun initPropData() {
        HttpHelper.getInstance().getGuardPropList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {

                GsonUtil.GsonToBean(response, GuardGiftBean::class.java)?.run {
                    data?.let { data ->
                        data.list?.let { list ->
                            mRuleUrl = this.data.rule_url
                            // The balance comes from guard_times here, but from gift_suipian_times
                            // in the other loader and after an exchange.
                            tvChipNum.text = this.data.guard_times
                            mEditBalance = ""
                            // three goods per row
                            val gifts = list.chunked(3)
                            val adapter = GuardShopGoodsAdapter(rvList.context, gifts)
                            adapter.setOnGoodsClickListener(object : GuardShopGoodsAdapter.OnGoodsClickListener {
                                override fun onGoodsClick(id: String) {
                                    GuardGiftDetailPop(adapter.context, id).showPopupWindow()
                                }

                                override fun onGoodsExchange(id: String) {
                                    exchangeGoods(id)
                                }
                            })
                            rvList.adapter = adapter
                            rvList.layoutManager = LinearLayoutManager(rvList.context)
                        }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }


    /**
     * This is set before an exchange request and cleared in both callbacks, so a second tap while
     * a request is pending is dropped.
     */
    var isExchanging: Boolean = false
    fun exchangeGoods(id: String) {
        if (isExchanging) {
            return
        }
        isExchanging = true
        HttpHelper.getInstance().exchangeGuardProp(id, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // When the result has data, this shows the result popup and updates the balance
                // from the returned gift_suipian_times. The flag is cleared either way.
                GsonUtil.GsonToBean(response, ChipExchangeResultBean::class.java).data?.let {
                    WishExchangedResultPop(context, it).showPopupWindow()
                    tvChipNum.text = it.gift_suipian_times
                }
                isExchanging = false
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // The server message is shown, and the flag is cleared so the user can try again.
                msg.showToast()
                isExchanging = false
            }
        })
    }

    fun showMenu() {
        val view = LayoutInflater.from(context).inflate(R.layout.app_pop_guard_menu, null)
        // The menu is a plain PopupWindow sized to its content rather than another
        // BasePopupWindow.
        val popWindow = PopupWindow(view)
        popWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Making it focusable and giving it a non-null background lets a touch outside the menu
        // dismiss it.
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(BitmapDrawable())

        val tvRecord = view.findViewById<TextView>(R.id.tv_record)
        val tvRule = view.findViewById<TextView>(R.id.tv_rule)
        tvRecord.setOnClickListener {
            GuardRecordPop(context).showPopupWindow()
            popWindow.dismiss()
        }
        // Unlike the record item, this item leaves the menu open. It does nothing while no rule
        // URL has loaded.
        tvRule.setOnClickListener {
            if (mRuleUrl.isNotEmpty()) {
                NormalWebPop(context, mRuleUrl, "玩法说明").showPopupWindow()
            }
        }
        // The menu drops down below the menu icon.
        popWindow.showAsDropDown(ivMenu)
    }
}
