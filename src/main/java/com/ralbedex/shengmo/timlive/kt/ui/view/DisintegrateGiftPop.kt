/*
 * Shows a bottom popup that lists the user's gifts that can be broken into chips, and lets the
 * user pick one gift or several to dismantle. getSplitData loads the list over HTTP and fills
 * giftList and the grid adapter. The adapter's selection callbacks then set ids, selectIndexList,
 * currentGift and the button state. The dismantle button reads that state: an empty ids means
 * single mode through currentGift, and a non-empty ids means batch mode through fastDismantle.
 * Each successful dismantle passes the new chip balance to the outer listener and reloads the
 * list.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.FastDisintegrateGiftAdapter
import com.ralbedex.shengmo.kt.bean.DisintegrateGiftBean
import com.ralbedex.shengmo.kt.bean.DisintegrateGiftItem
import com.ralbedex.shengmo.kt.bean.DisintegrateResBean
import com.ralbedex.shengmo.kt.ui.view.LuckyBoxPop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class DisintegrateGiftPop(context: Context) : BasePopupWindow(context) {
    val rvList by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }

    val ivBack by lazy {
        findViewById<View>(R.id.iv_exchange_return)
    }

    val tvNum by lazy {
        findViewById<TextView>(R.id.tv_num)
    }

    val tvDismantle by lazy {
        findViewById<TextView>(R.id.tv_dismantle)
    }

    val tvChipNum by lazy {
        findViewById<TextView>(R.id.tv_gift_chip_num)
    }

    val tvRecord by lazy {
        findViewById<TextView>(R.id.tv_exchange_record)
    }

    val llGetGift by lazy {
        findViewById<View>(R.id.ll_get_gift)
    }

    val ivChip by lazy {
        findViewById<View>(R.id.iv_chip)
    }

    /**
     * Works as the mode flag for the dismantle button: empty means a single choice or none,
     * non-empty means a batch choice. Only the adapter callbacks set it, and it is cleared after a
     * batch succeeds.
     */
    var ids = ""  // 选择的需要批量分解的ids

    /**
     * Mirrors the list from the most recent successful load, so that selectIndexList can index
     * into it.
     */
    val giftList by lazy { ArrayList<DisintegrateGiftItem>() }

    /**
     * slice reads these indices directly, so each one must lie within giftList's bounds.
     */
    val selectIndexList by lazy { ArrayList<Int>() } // 选择的需要批量分解的索引

    /**
     * Receives the new chip balance after either a single or a batch dismantle succeeds.
     */
    @JvmField var onDismantleGiftListener: OnDismantleGiftListener? = null
    fun setOnDismantleGiftListener(onDismantleGiftListener: OnDismantleGiftListener?) {
        this.onDismantleGiftListener = onDismantleGiftListener
    }

    /**
     * The gift that single mode acts on. Each load sets it to the first item, and a single choice
     * replaces it; it stays null until a load returns at least one gift.
     */
    var currentGift: DisintegrateGiftItem? = null

    init {
        setPopupGravity(Gravity.BOTTOM)

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        tvDismantle.setOnClickListener {
            if (ids.isEmpty()){
                showDismantlePop()
            }else{
                // slice keeps the order of selectIndexList, so the indices [2, 0] give
                // [giftList[2], giftList[0]].
                val myGift = giftList.slice(selectIndexList)
                // Passes the current tip text to the batch popup. On confirm, fastDismantle sends
                // ids rather than the sliced list.
                MutiDismantleGiftPop(context, myGift, tvNum.text.toString()).run {
                    showPopupWindow()
                    setOnDismantleGiftListener(object : MutiDismantleGiftPop.OnDismantleGiftListener{
                        override fun onConfirm() {
                            this@DisintegrateGiftPop.fastDismantle()
                        }
                    })
                }
            }
        }

        tvRecord.setOnClickListener {
            showRecordPop()
        }

        llGetGift.setOnClickListener {
            showBlindBoxPop()
        }

        // The request returns asynchronously, so the lines below first put the button into its
        // disabled, no-selection state.
        getSplitData()

        tvNum.text = "未选择礼物"
        ivChip.showWith(false)
        tvDismantle.isEnabled = false
        tvDismantle.alpha = 0.3f
        ids = ""
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_disintegrate_gift)
    }

    fun showRecordPop() {
        WishRecordPop(context, 1).showPopupWindow()
    }

    /**
     * Each call installs a new adapter, which resets the visible selection. ids and
     * selectIndexList are not cleared here, however.
     */
    fun getSplitData() {
        HttpHelper.getInstance().getSplitGiftList(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val giftData = GsonUtil.GsonToBean(response, DisintegrateGiftBean::class.java).data
                tvChipNum.text = giftData.gift_suipian_times
                giftList.clear()
                giftList.addAll(giftData.list)
                // The callbacks index giftData.list from this same response, so a position always
                // refers to the list the adapter shows.
                rvList.adapter = FastDisintegrateGiftAdapter(context, giftData.list).apply {
                    setOnDisintegrateGiftListener(object : FastDisintegrateGiftAdapter.OnFastDisintegrateGiftListener{
                        override fun onSingleChooseItem(position: Int) {
                            this@DisintegrateGiftPop.ids = ""
                            val gift = giftData.list[position]
                            // For example, a gift with split_num 5 shows its name followed by
                            // "分解可得 5".
                            tvNum.text = "每个${gift.gift_name}分解可得 ${gift.split_num}"
                            currentGift = gift

                            ivChip.showWith(true)
                            tvDismantle.isEnabled = true
                            tvDismantle.alpha = 1f
                            tvDismantle.text = getResourceString(R.string.dismantle)
                        }

                        override fun onMultipleChooseItem(_ids: String, tips: String, selectIndexs: List<Int>) {
                            tvNum.text = tips
                            this@DisintegrateGiftPop.ids = _ids

                            ivChip.showWith(true)
                            tvDismantle.isEnabled = true
                            tvDismantle.alpha = 1f
                            tvDismantle.text = getResourceString(R.string.dismantle_all)

                            selectIndexList.clear()
                            selectIndexList.addAll(selectIndexs)
                        }

                        override fun onNoChooseItem() {
                            this@DisintegrateGiftPop.ids = ""
                            tvNum.text = "未选择礼物"

                            ivChip.showWith(false)
                            tvDismantle.isEnabled = false
                            tvDismantle.alpha = 0.3f
                        }
                    })
                }

                // Lays the gifts out in a three-column grid.
                rvList.layoutManager = GridLayoutManager(rvList.context, 3)

                // Picks the first gift as the default text and currentGift but leaves the button
                // disabled until the user makes a choice.
                if (giftData.list.size > 0){
                    tvNum.text = "每个${giftData.list[0].gift_name}分解可得 ${giftData.list[0].split_num}"
                    currentGift = giftData.list[0]
                }
            }

            // Failures are ignored, and the previous list stays on screen.
            override fun doFailCallback(code: Int, msg: String, response: String) {}
        })
    }

    fun showDismantlePop(){
        // With no gift loaded, pressing the button does nothing.
        val giftData = currentGift ?: return
        DismantleGiftPop(context, giftData).run {
            showPopupWindow()
            setOnDismantleGiftListener(object : DismantleGiftPop.OnDismantleGiftListener{
                override fun onDismantleGiftSuc(balance: String) {
                    this@DisintegrateGiftPop.onDismantleGiftListener?.onDismantleGiftSuc(balance)
                    "走这里了吗 $balance".showLog()
                    // Reloads after a successful single dismantle to refresh the counts and the
                    // chip total.
                    this@DisintegrateGiftPop.getSplitData()
                }
            })
        }
    }

    /**
     * Opens the lucky box popup and reloads the list when it closes, whatever happened inside it.
     */
    fun showBlindBoxPop(){
        LuckyBoxPop(context).run {
            showPopupWindow()
            setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
                override fun onDismiss() {
                    this@DisintegrateGiftPop.getSplitData()
                }
            })
        }
    }

    interface OnDismantleGiftListener{
        fun onDismantleGiftSuc(balance: String)
    }

    /**
     * Sends the ids string exactly as the adapter built it, so it must be called only while ids is
     * non-empty.
     */
    fun fastDismantle(){
        HttpHelper.getInstance().dismantleManyGift(ids, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                val data = GsonUtil.GsonToBean(response, DisintegrateResBean::class.java).data
                // The new balance comes from the gift_suipian_times field of the response.
                onDismantleGiftListener?.onDismantleGiftSuc(data.gift_suipian_times)
                // Resets the selection state to match the fresh adapter that getSplitData will
                // install.
                ids = ""
                selectIndexList.clear()
                tvNum.text = "未选择礼物"
                ivChip.showWith(false)
                tvDismantle.isEnabled = false
                tvDismantle.alpha = 0.3f
                getSplitData()
            }

            // On failure the selection is kept, so the user can press the button again.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
}
