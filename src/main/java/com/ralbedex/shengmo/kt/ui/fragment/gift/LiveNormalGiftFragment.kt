/*
 * Shows a four-column grid of live-room gifts and reacts to the adapter's choose, send-success and
 * long-press callbacks. The gift list can arrive before or after the views exist. initGiftData
 * stores it, and whichever of initGiftData and initView runs second builds the adapter, with
 * isViewInit marking that the views are bound. Choosing a gift fills the tip panel from the stored
 * list. Long-pressing a gift priced up to 10000 opens three preset quantity buttons that send
 * through the adapter. Send success and tip-panel clicks are reported to onGiftListener.
 */
package com.ralbedex.shengmo.kt.ui.fragment.gift

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveNormalGiftAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalWebPop
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoBean

class LiveNormalGiftFragment : NormalListFragment() {

    /**
     * Read lazily from the "uid" argument written by newInstance, and empty when there are no
     * arguments or no such key.
     */
    val mAnchorId by lazy {
        arguments?.getString("uid") ?: ""
    }

    interface OnGiftListener {
        fun onGiftSendSuccess()
        fun onGiftRuleClick()
    }

    override fun getContentViewId(): Int {
        return R.layout.app_layout_live_panel
    }

    var onGiftListener: OnGiftListener? = null

    var clMultiple: View? = null
    var tvNum1: TextView? = null
    var tvNum2: TextView? = null
    var tvNum3: TextView? = null


    var clInfo: View? = null
    var tvTitle: TextView? = null
    var tvInfo: TextView? = null
    var tvGo: TextView? = null
    var ivSign: ImageView? = null

    /**
     * Kept so refreshGiftInfo can index the same list the adapter was built from, and so initView
     * can replay it if it arrived first.
     */
    private var giftData: List<GiftInfoBean>? = null
    var isViewInit = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Both gestures are off because the whole list comes through initGiftData and loadData is
        // empty.
        getRefreshLayout().setEnableRefresh(false)
        getRefreshLayout().setEnableLoadMore(false)

        clInfo = rootView.findViewById(R.id.cl_info)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvInfo = rootView.findViewById(R.id.tv_info)
        tvGo = rootView.findViewById(R.id.tv_go)
        ivSign = rootView.findViewById(R.id.iv_sign)
        clMultiple = rootView.findViewById(R.id.cl_multiple)
        tvNum1 = rootView.findViewById(R.id.tv_num_1)
        tvNum2 = rootView.findViewById(R.id.tv_num_2)
        tvNum3 = rootView.findViewById(R.id.tv_num_3)

        // Set before replaying stored data so that later initGiftData calls build the adapter at
        // once.
        isViewInit = true
        giftData?.let {
            initData(it)
        }
    }

    fun initGiftData(giftData: List<GiftInfoBean>) {
        this.giftData = giftData
        // Before the views are bound, the list is only stored. After that, each call builds a
        // fresh adapter and new listeners.
        if (isViewInit && context != null) {
            initData(giftData)
        }
    }

    private fun initData(data: List<GiftInfoBean>) {
        val adapter = LiveNormalGiftAdapter(context!!, data, mAnchorId)
        getRvSearchResult().adapter = adapter
        getRvSearchResult().layoutManager = GridLayoutManager(context!!, 4)
        adapter.setItemChooseListener(object : OnSimpleItemListener {
            override fun onItemListener(index: Int) {
                refreshGiftInfo(index)
            }
        })
        adapter.setItemSendSucListener(object : OnSimpleItemListener {
            override fun onItemListener(index: Int) {
                onGiftListener?.onGiftSendSuccess()
            }
        })
        adapter.setItemLongChooseListener(object : OnSimpleItemListener {
            override fun onItemListener(index: Int) {
                showLog("index = $index")


                val price: Int? = data[index].gift_beans.toIntOrNull()
                if (price != null) {
                    showLog("$price")
                }

                val data: Int? = data[index].gift_beans.toIntOrNull()
                // A gift_beans value that isn't an integer leaves both panels as they are.
                if (data == null) return
                // The quantity panel opens only for prices up to 10000, and the tip panel is
                // hidden while it is open.
                clMultiple?.showWith(data <= 10000)
                if (data <= 10000) {
                    clInfo?.showWith(false)
                    // Tiers by price: for example, 150 falls in the second branch and offers 10,
                    // 99 and 520, while 5000 falls in the last and offers 3, 6 and 9.
                    val nums = if (data <= 10) {
                        //礼物小于10
                        listOf<Int>(66, 520, 1314)
                    } else if (data <= 200) {
                        listOf<Int>(10, 99, 520)
                    } else if (data <= 1000) {
                        listOf<Int>(9, 66, 99)
                    } else {
                        listOf<Int>(3, 6, 9)
                    }

                    tvNum1?.text = nums[0].toString()
                    tvNum2?.text = nums[1].toString()
                    tvNum3?.text = nums[2].toString()
                    // Listeners are replaced on every long press, so each button sends the latest
                    // index and tier. It then closes the panel and shows the tip again.
                    tvNum1?.setOnClickListener {
                        clMultiple?.showWith(false)
                        adapter.sendGift(index, nums[0])
                        refreshGiftInfo(index)
                    }
                    tvNum2?.setOnClickListener {
                        clMultiple?.showWith(false)
                        adapter.sendGift(index, nums[1])
                        refreshGiftInfo(index)
                    }
                    tvNum3?.setOnClickListener {
                        clMultiple?.showWith(false)
                        adapter.sendGift(index, nums[2])
                        refreshGiftInfo(index)
                    }
                }
            }
        })
    }

    /**
     * Does nothing until giftData is set, and index must match an adapter position in that list.
     * Each tip part is shown only when its text or icon is non-empty.
     */
    fun refreshGiftInfo(index: Int) {
        giftData?.let {
            val data = it[index]
            clInfo?.showWith(data.gift_tip_title.isNotEmpty())
            ivSign?.showWith(data.gift_tip_icon.isNotEmpty())
            ivSign?.loadUrlPic(data.gift_tip_icon)
            tvTitle?.text = data.gift_tip_title
            tvInfo?.text = data.gift_tip_info
            tvGo?.showWith(data.gift_tip_text.isNotEmpty())
            tvGo?.text = data.gift_tip_text
            // Clearing the listener when there is no URL stops an earlier gift's link from opening
            // on a later tap.
            if (data.gift_tip_url.isNotEmpty()) {
                clInfo?.setOnClickListener {
                    val url = data.gift_tip_url
                    NormalWebPop(context!!, url, "").showPopupWindow()
                    onGiftListener?.onGiftRuleClick()
                }
            } else {
                clInfo?.setOnClickListener(null)
            }

        }
    }

    /**
     * Empty because the list is pushed in through initGiftData rather than loaded here.
     */
    override fun loadData() {

    }

    companion object {

        /**
         * 初始化fragment
         */
        fun newInstance(type: Int, anchorId: String): LiveNormalGiftFragment {
            // The anchor id stored under "uid" is read back by mAnchorId.
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("uid", anchorId)
            val fragment = LiveNormalGiftFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
