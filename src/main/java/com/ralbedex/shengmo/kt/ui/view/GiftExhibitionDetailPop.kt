/*
 * A bottom-anchored popup showing one gift on a user's gift wall: its image, name, tips, rule link
 * and two ranking lists. Construction wires the click handlers and immediately requests the detail
 * data. When the data arrives, getDetailData fills both ranking lists and calls refreshRank, which
 * renders the list chosen by the type tab state. The help button branches on the gift's
 * send_status to open a purchase, activation or lottery flow, or to confirm and send the gift
 * directly. The watch button fetches an animation and plays it in a separate popup.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GiftExhibitionAnimBean
import com.ralbedex.shengmo.kt.bean.GiftWallDetailBean
import com.ralbedex.shengmo.kt.bean.GiftWallDetailGiftData
import com.ralbedex.shengmo.kt.bean.GiftWallDetailUserData
import com.ralbedex.shengmo.kt.ui.activity.noble.NobleActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.GiftWallRankUserAdapter
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.setContentColor
import com.ralbedex.shengmo.kt.util.showSimpleNoticePopup
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.timlive.kt.ui.view.ActivateGuardPop
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop2
import com.ralbedex.shengmo.timlive.kt.ui.view.SVGAAnimPop2
import com.ralbedex.shengmo.timlive.kt.ui.view.WishShopPop
import com.ralbedex.shengmo.utils.GsonUtil

import razerdp.basepopup.BasePopupWindow

class GiftExhibitionDetailPop(context: Context, val uid: String, val giftId: String) :
    BasePopupWindow(context) {
    /**
     * Stays null until the first detail response arrives; until then the help button and
     * sendGiftWall do nothing.
     */
    var detailGiftData: GiftWallDetailGiftData? = null
    val ivGift by lazy { findViewById<ImageView>(R.id.iv_gift) }
    val tvRankNum by lazy { findViewById<TextView>(R.id.tv_rank_num) }
    val tvRankTime by lazy { findViewById<TextView>(R.id.tv_rank_time) }
    val rvRank by lazy { findViewById<RecyclerView>(R.id.rv_rank) }
    val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    val tvEmpty by lazy { findViewById<TextView>(R.id.tv_empty) }

    val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    val ivRule by lazy { findViewById<ImageView>(R.id.iv_rule) }
    val tvHelp by lazy { findViewById<TextView>(R.id.tv_help) }
    val tvWatch by lazy { findViewById<TextView>(R.id.tv_watch) }
    val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }

    init {
        popupGravity = Gravity.BOTTOM
        // The help label depends on whether uid is the signed-in user's own id: one text for
        // lighting up your own wall, another for supporting someone else.
        if (SpKey.isSelf(uid)) {
            tvHelp.text = "点亮礼物"
        } else {
            tvHelp.text = "为TA助力"
        }

        ivBack.setOnClickListener { dismiss() }

        ivRule.setOnClickListener {
            // mRuleUrl holds the empty string until getDetailData has stored the server's
            // rule_url.
            NormalWebPop(context, mRuleUrl, "礼物规则").showPopupWindow()
        }
        // The request is asynchronous, so refreshRank runs later with whatever tab type is current
        // when the response lands.
        getDetailData()

        // Re-rendering happens only when the tab actually changes, so repeated taps on the active
        // tab cost nothing.
        tvRankNum.setOnClickListener {
            if (type != 1) {
                type = 1
                refreshRank()
            }
        }
        tvRankTime.setOnClickListener {
            if (type != 2) {
                type = 2
                refreshRank()
            }
        }

        tvWatch.clickDelay { getSvgaData() }
        tvHelp.clickDelay {
            // Each send_status opens a different path: "1" only shows a toast, "7" opens the wish
            // shop, "9" opens guard activation, "8" opens the noble page, "2" opens the blind box
            // and "4" opens the lottery. Any other value asks for confirmation before sending the
            // gift.
            detailGiftData?.also { giftData ->
                when (giftData.send_status) {
                    "1" -> {//免费礼物墙
                        showToast(getResourceString(R.string.free_gift_wall))
                    }
                    "7" -> {//心愿购物店
                        showShopWishPop()
                    }
                    "9" -> {//激活守护
                        showActivatePop()
                    }
                    "8" -> {//贵族
                        NobleActivity.start(context)
                    }
                    "2" -> showBlindBoxPop()
                    "4" -> showLotteryDrawPop()
                    else -> {
                        showSimpleTipPopup(
                            context,
                            "需要送出${giftData.gift_name}吗？",
                            action = { sendGiftWall() })
                    }
                }
            }
        }
    }

    /**
     * These properties are declared after the init block, so their initializers run after it. Init
     * code must reach them only through listeners and asynchronous callbacks, never directly.
     */
    val numRankList by lazy { arrayListOf<GiftWallDetailUserData>() }
    val timeRankList by lazy { arrayListOf<GiftWallDetailUserData>() }

    var mRuleUrl = ""
    var sendStatus = ""
    /**
     * Value 1 renders numRankList and value 2 renders timeRankList; any other value makes
     * refreshRank change nothing.
     */
    var type = 1//1数量排行，2时间排行

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_gift_exhibition_detail)
    }

    private fun showLotteryDrawPop() {
        LiveLotteryDrawPop2(context).apply {
            showPopupWindow()
            // The recharge callback uses this popup's context rather than the lottery popup's own
            // context.
            onRechargeListener = object : LiveLotteryDrawPop2.OnRechargeListener {
                override fun onRecharge() {
                    RechargeAndGiftActivity.start(this@GiftExhibitionDetailPop.context)
                }
            }
        }
    }

    private fun showBlindBoxPop() {

        LuckyBoxPop(context).showPopupWindow()
    }

    private fun showShopWishPop() {
        WishShopPop(context).showPopupWindow()
    }

    private fun showActivatePop() {
        // The context is captured outside run so that it refers to this popup. The cast requires
        // the popup to have been created with a FragmentActivity; any other context throws
        // ClassCastException.
        val popContext = this@GiftExhibitionDetailPop.context
        ActivateGuardPop().run {
            initContext(popContext)
            initAnchorId(uid)
            show((popContext as FragmentActivity).supportFragmentManager, "activate")
        }
    }

    private fun sendGiftWall() {
        // send_type must be a numeric string, or toInt throws NumberFormatException before the
        // request is made.
        detailGiftData?.also { giftData ->
            HttpHelper.getInstance()
                .sendGift(
                    6, uid, giftData.send_type.toInt(), giftData.gift_id, "1", true,
                    object : HttpCodeMsgListener {
                        override fun onSuccess(data: String?, msg: String?) {
                            msg?.apply {
                                showToast(msg)
                            }
                            // After a successful send the popup closes, then re-requests the
                            // detail; the refreshed data fills the views of this dismissed popup.
                            dismiss()
                            getDetailData()
                        }

                        override fun onFail(code: Int, msg: String?) {
                            msg?.apply {
                                showToast(msg)
                            }
                        }
                    })
        }
    }

    fun getDetailData() {
        HttpHelper2.getGiftWallGiftDetail(uid, giftId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The parse assumes data and gift_data are both present in the response.
                val data = GsonUtil.GsonToBean(response, GiftWallDetailBean::class.java).data
                detailGiftData = data.gift_data
                loadUrlPic(ivGift, data.gift_data.gift_image)
                tvName.text = data.gift_data.gift_name
                tvTips.text = data.gift_data.tips

                mRuleUrl = data.gift_data.rule_url

                // user_data2 feeds the count ranking and user_data1 feeds the time ranking.
                // Clearing each list first makes a repeated load replace its entries rather than
                // append to them.
                numRankList.clear()
                numRankList.addAll(data.user_data2)
                timeRankList.clear()
                timeRankList.addAll(data.user_data1)

                refreshRank()
            }

            // A failed request is ignored, so the views keep whatever they showed before.
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    fun refreshRank() {
        // Both branches highlight the chosen tab with wealthBgColor and a bold typeface and reset
        // the other tab to white and the default typeface. Each call builds a new adapter and
        // layout manager instead of notifying the old ones.
        when (type) {
            1 -> {
                setContentColor(tvRankNum, R.color.wealthBgColor)
                setContentColor(tvRankTime, R.color.white)

                val adapter = GiftWallRankUserAdapter(context, numRankList)
                rvRank.adapter = adapter
                rvRank.layoutManager = LinearLayoutManager(context)

                tvRankNum.setTypeface(Typeface.DEFAULT_BOLD)
                tvRankTime.setTypeface(Typeface.DEFAULT)

                // The empty label shows only when the selected list has no entries; an empty count
                // list shows it even if the time list has data.
                tvEmpty.showWith(numRankList.isEmpty())
            }

            2 -> {
                setContentColor(tvRankNum, R.color.white)
                setContentColor(tvRankTime, R.color.wealthBgColor)

                tvRankNum.setTypeface(Typeface.DEFAULT)
                tvRankTime.setTypeface(Typeface.DEFAULT_BOLD)

                val adapter = GiftWallRankUserAdapter(context, timeRankList)
                rvRank.adapter = adapter
                rvRank.layoutManager = LinearLayoutManager(context)

                tvEmpty.showWith(timeRankList.isEmpty())
            }
        }
    }

    fun getSvgaData() {
        HttpHelper2.getGiftExhibitionAnim(uid, giftId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The response supplies the animation URL and a head picture, which are handed
                // straight to the playback popup.
                val data = GsonUtil.GsonToBean(response, GiftExhibitionAnimBean::class.java).data

                SVGAAnimPop2(context, data.gift_svgaurl, data.head_pic).showPopupWindow()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // On failure the server's message is shown in a notice popup whose confirm action
                // does nothing.
                showSimpleNoticePopup(context, msg, "好的") {}
            }

        })
    }
}
