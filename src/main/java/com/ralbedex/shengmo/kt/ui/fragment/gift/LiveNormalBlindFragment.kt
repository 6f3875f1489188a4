package com.ralbedex.shengmo.kt.ui.fragment.gift

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveNormalBlindAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalWebPop
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.NormalGiftInfo

/**
 * Shows blind-box gifts in a four-column grid with refresh and load-more turned off. The list may
 * arrive before or after the view is built, so it is cached in value and rendered by whichever of
 * initBlindData or initView runs second.
 */
class LiveNormalBlindFragment : NormalListFragment() {

    /**
     * Reads the "uid" argument stored by newInstance on first access, and falls back to an empty
     * string when no arguments were set.
     */
    val mAnchorId by lazy {
        arguments?.getString("uid") ?: ""
    }

    var clInfo: View? = null
    var tvTitle: TextView? = null
    var tvInfo: TextView? = null
    var tvGo: TextView? = null
    var ivSign: ImageView? = null

    @JvmField var onBlindListener: OnBlindListener? = null
    fun setOnBlindListener(onBlindListener: OnBlindListener?) {
        this.onBlindListener = onBlindListener
    }

    private var value: List<NormalGiftInfo.DataBean.BlindBoxBean>? = null
    var isViewInit = false

    /**
     * Always caches the list. It renders at once only when the view exists and the fragment is
     * attached; otherwise initView renders the cached list later.
     */
    fun initBlindData(giftData: List<NormalGiftInfo.DataBean.BlindBoxBean>) {
        this.value = giftData
        if (isViewInit && context != null) {
            initData(giftData)
        }
    }

    override fun getContentViewId() = R.layout.app_layout_live_panel

    /**
     * Left empty because the data is pushed in through initBlindData rather than fetched here.
     */
    override fun loadData() {
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        clInfo = rootView.findViewById(R.id.cl_info)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvInfo = rootView.findViewById(R.id.tv_info)
        tvGo = rootView.findViewById(R.id.tv_go)
        ivSign = rootView.findViewById(R.id.iv_sign)
        // The flag is set before the cached list is replayed, so any later initBlindData call also
        // renders directly.
        isViewInit = true
        value?.let { initData(it) }
    }

    private fun initData(it: List<NormalGiftInfo.DataBean.BlindBoxBean>) {
        // context!! throws if the fragment is detached. Each call installs a fresh adapter, which
        // replaces the previous one and its listener.
        val adapter = LiveNormalBlindAdapter(context!!, it, mAnchorId)
        rvSearchResult.adapter = adapter
        rvSearchResult.layoutManager = GridLayoutManager(context!!, 4)
        adapter.setItemChooseListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // The position indexes the list captured when the adapter was built, so it must
                // stay the same list the adapter shows.
                val item = it[position]
                // The info panel shows only when the title is non-empty. The icon and the button
                // are each hidden separately when their own strings are empty.
                clInfo?.showWith(it[position].gift_tip_title.isNotEmpty())
                ivSign?.showWith(item.gift_tip_icon.isNotEmpty())
                ivSign?.loadUrlPic(item.gift_tip_icon)
                tvTitle?.text = item.gift_tip_title
                tvInfo?.text = item.gift_tip_info
                tvGo?.showWith(item.gift_tip_text.isNotEmpty())
                tvGo?.text = item.gift_tip_text
                // The click handler is reset on every selection. This stops an item without a URL
                // from opening the page of the previously chosen item.
                if (item.gift_tip_url.isNotEmpty()) {
                    clInfo?.setOnClickListener {
                        val url = item.gift_tip_url
                        NormalWebPop(context!!, url, "").showPopupWindow()
                        // The listener is notified after the web popup has been shown.
                        onBlindListener?.onRuleClick()
                    }
                } else {
                    clInfo?.setOnClickListener(null)
                }
            }
        })
    }

    interface OnBlindListener {
        fun onRuleClick()
    }

    companion object {
        /**
         * @param anchorId 主播Id
         */
        fun newInstance(anchorId: String) = LiveNormalBlindFragment().apply {
            arguments = Bundle().apply {
                putString("uid", anchorId)
            }
        }
    }
}
