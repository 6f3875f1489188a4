/*
 * Builds a live-room gift panel that inflates a layout holding a four-column gift grid, a tip card
 * and a row of quantity buttons, then wires the grid's adapter to them. Data arrives through
 * initGiftData, which stores the list and creates the adapter. Choosing a gift refreshes the tip
 * card. A long press on a gift priced at 10000 or less opens the quantity row with three preset
 * amounts and a custom one. Sends go through the adapter, and send success and tip-card taps are
 * passed to an optional OnGiftListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveNormalGiftAdapter
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalEditPop
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoBean

/**
 * anchorId is handed unchanged to the adapter built in initData.
 */
class LiveNormalGiftView(context: Context, private val anchorId: String): LinearLayout(context) {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvGiftList: RecyclerView
    lateinit var clInfo: View
    private lateinit var tvTitle: TextView
    private lateinit var tvInfo: TextView
    private lateinit var tvGo: TextView
    private lateinit var ivSign: ImageView
    private var onGiftListener: OnGiftListener? = null

    /**
     * The quantity row and its buttons; their click handlers are replaced on every long press, so
     * each tap acts on the gift pressed last.
     */
    var clMultiple: View? = null
    var tvNum1: TextView? = null
    var tvNum2: TextView? = null
    var tvNum3: TextView? = null
    var tvNumCustom: TextView? = null

    /**
     * Stays null until initGiftData runs, and refreshGiftInfo does nothing until then.
     */
    private var giftData: List<GiftInfoBean>? = null

    // Last confirmed custom amount, kept to match what the custom button shows.
    private var customAmount = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.app_layout_live_panel, this, true)

        refreshLayout = findViewById(R.id.smart_refresh_normal_list)
        rvGiftList = findViewById(R.id.rv_normal_list)
        clInfo = findViewById(R.id.cl_info)
        tvTitle = findViewById(R.id.tv_title)
        tvInfo = findViewById(R.id.tv_info)
        tvGo = findViewById(R.id.tv_go)
        ivSign = findViewById(R.id.iv_sign)
        clMultiple = findViewById(R.id.cl_multiple)
        tvNum1 = findViewById(R.id.tv_num_1)
        tvNum2 = findViewById(R.id.tv_num_2)
        tvNum3 = findViewById(R.id.tv_num_3)
        tvNumCustom = findViewById(R.id.tv_num_custom)

        // The list is static, so both pull-to-refresh and load-more are turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Must run before refreshGiftInfo can act; calling it again builds a fresh adapter and
     * listeners over the new list.
     */
    fun initGiftData(giftData: List<GiftInfoBean>) {
        this.giftData = giftData
        initData(giftData)
    }

    private fun initData(giftData: List<GiftInfoBean>) {
        val adapter = LiveNormalGiftAdapter(context, giftData, anchorId)
        rvGiftList.adapter = adapter
        // Four columns, so gifts are laid out four per row.
        rvGiftList.layoutManager = GridLayoutManager(context, 4)

        adapter.setItemChooseListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                refreshGiftInfo(position)
            }
        })

        // Only forwards the adapter's success signal; the panel itself does not change here.
        adapter.setItemSendSucListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                onGiftListener?.onGiftSendSuc()
            }
        })

        // Prices that are not whole numbers, or are above 10000, leave the quantity row hidden, so
        // a long press then only logs.
        adapter.setItemLongChooseListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                showLog("index = $position")
                val giftBeans = giftData[position].gift_beans.toIntOrNull()
                giftBeans?.run { showLog(this.toString()) }

                // For example a gift_beans of "150" parses to 150, shows the row, hides the tip
                // card and picks 10, 99 and 520; "20000" hides the row and stops.
                giftData[position].gift_beans.toIntOrNull()?.let { giftBeans ->
                    clMultiple?.run { showWith(this, giftBeans <= 10000) }

                    // Holds the custom amount, starting from the last confirmed one that the button
                    // still shows. Zero means none is chosen yet, so the first tap on the custom
                    // button opens the editor and a later tap sends.
                    var mCustom = customAmount

                    if (giftBeans <= 10000) {
                        showWith(clInfo, false)

                        // Quick-pick amounts depend on the gift price
                        val list = when {
                            // Ranges are checked from the cheapest up, so the first match wins,
                            // e.g. 5000 falls through to 3, 6 and 9.
                            giftBeans <= 10 -> {
                                listOf(66, 520, 1314)
                            }
                            giftBeans <= 200 -> {
                                listOf(10, 99, 520)
                            }
                            giftBeans <= 1000 -> {
                                listOf(9, 66, 99)
                            }
                            else -> {
                                listOf(3, 6, 9)
                            }
                        }

                        tvNum1?.text = list[0].toString() + "个"
                        tvNum2?.text = list[1].toString() + "个"
                        tvNum3?.text = list[2].toString() + "个"

                        // Each preset hides the row, sends the chosen count for this position
                        // through the adapter, then restores that gift's tip card.
                        tvNum1?.setOnClickListener {
                            clMultiple?.run { showWith(this, false) }
                            adapter.sendGift(position, list[0])
                            refreshGiftInfo(position)
                        }

                        tvNum2?.setOnClickListener {
                            clMultiple?.run { showWith(this, false) }
                            adapter.sendGift(position, list[1])
                            refreshGiftInfo(position)
                        }

                        tvNum3?.setOnClickListener {
                            clMultiple?.run { showWith(this, false) }
                            adapter.sendGift(position, list[2])
                            refreshGiftInfo(position)
                        }

                        // If a custom amount was already confirmed, even for another gift, the
                        // first tap here sends it at once instead of opening the editor.
                        tvNumCustom?.setOnClickListener {
                            if (mCustom == 0) {
                                val editPop = NormalEditPop.Builder(context)
                                    .setTitle("自定义数量").setInfo("").build()
                                    .apply {
                                        getEditView().inputType = InputType.TYPE_CLASS_NUMBER
                                        // Four digits at most, so the largest amount that can be
                                        // typed is 9999.
                                        getEditView().filters = arrayOf(InputFilter.LengthFilter(4))
                                        getEditView().hint = "输入10000以内"

                                        showPopupWindow()
                                    }
                                // Cancel only closes the popup and leaves mCustom and the button
                                // text unchanged.
                                editPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
                                    override fun cancelClick() {
                                        editPop.dismiss()
                                    }

                                    override fun confirmClick(content: String?) {
                                        if (content.toString().isEmpty()) {
                                            showToast("请输入数量")
                                            return
                                        }

                                        // Digits only are allowed by the input type, so the text
                                        // parses as a plain count.
                                        mCustom = content.toString().toInt()

                                        // A typed 0 keeps the popup open with the same prompt as
                                        // empty input, so only a positive count is accepted.
                                        if (mCustom == 0) {
                                            showToast("请输入数量")
                                        } else {
                                            editPop.dismiss()
                                            // Saving to the field lets the next long press, on any
                                            // gift, start from this amount.
                                            customAmount = mCustom
                                            tvNumCustom?.text = mCustom.toString() + "个"
                                            tvNumCustom?.setBackgroundResource(R.drawable.bg_round_purple)
                                        }
                                    }
                                })
                            } else {
                                // Sends the confirmed custom count with the same steps as a preset
                                // button.
                                clMultiple?.run { showWith(this, false) }
                                adapter.sendGift(position, mCustom)
                                refreshGiftInfo(position)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides the quantity row, then fills the tip card from the item at position, which must be
     * inside the stored list.
     */
    fun refreshGiftInfo(position: Int) {
        giftData?.let {
            clMultiple?.run { showWith(this, false) }

            val item = it[position]

            // The card is shown only when the item has a tip title; the icon and action text are
            // each hidden when empty.
            clInfo?.run { showWith(this, item.gift_tip_title.isNotEmpty()) }
            ivSign?.run { showWith(this, item.gift_tip_icon.isNotEmpty()) }
            ivSign?.run { loadUrlPic(this, item.gift_tip_icon) }
            tvTitle?.text = item.gift_tip_title
            tvInfo?.text = item.gift_tip_info
            tvGo?.run { showWith(this, item.gift_tip_text.isNotEmpty()) }
            tvGo?.text = item.gift_tip_text

            // With a URL, tapping the card opens it in a web popup and tells the listener; without
            // one, the old click handler is cleared.
            if (item.gift_tip_url.isNotEmpty()) {
                clInfo?.setOnClickListener {
                    NormalWebPop(context, item.gift_tip_url, "").showPopupWindow()
                    onGiftListener?.onGiftRuleClick()
                }
            } else {
                clInfo?.setOnClickListener(null)
            }
        }
    }

    fun setOnGiftListener(listener: OnGiftListener) {
        onGiftListener = listener
    }

    /**
     * Hidden views use GONE, so they take no room in the layout.
     */
    internal fun showWith(view: View, show: Boolean) {
        view.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Callbacks for tip-card taps and for gifts the adapter reports as sent.
     */
    interface OnGiftListener {
        fun onGiftRuleClick()
        fun onGiftSendSuc()
    }
}
