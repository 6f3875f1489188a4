/*
 * Shows a user's collected gifts as a three-column grid. The grid is filled from outside rather
 * than by its own loading. The host activity, which must be a GiftWallActivity or the casts fail,
 * fetches the data and pushes it in through initGift. Pull-to-refresh and a successful send from
 * the detail popup both just ask that activity to fetch again. The uid is set by newInstance and
 * read back in initView.
 */
package com.ralbedex.shengmo.kt.ui.fragment.giftwall

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity
import com.ralbedex.shengmo.kt.ui.adapter.CollectedGiftWallAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.GiftWallDetailPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CollectedGiftWallFragment : NormalListFragment() {

    var mUid = ""

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Falls back to an empty string when the fragment was built without a "uid" argument.
        mUid = arguments.getString("uid", "")
        refreshLayout.setEnableLoadMore(false)
        // The spinner is closed right after the reload is requested, without waiting for the data
        // to arrive.
        refreshLayout.setOnRefreshListener {
            (activity as GiftWallActivity).getGiftWallData()
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Left empty because the list is fed by the activity through initGift.
     */
    override fun loadData() {

    }

    /**
     * Each call builds a new adapter and layout manager, replacing the previous ones instead of
     * updating them.
     */
    fun initGift(giftList: List<UserGiftWallBean.DataBean.GiftArrBean>) {
        if (giftList.isEmpty()) {
            gLoadHolder.showEmpty()
        } else {
            gLoadHolder.showLoadSuccess()
        }
        val adapter = CollectedGiftWallAdapter(activity, giftList)
        rvSearchResult.adapter = adapter
        rvSearchResult.layoutManager = GridLayoutManager(activity, 3)
        adapter.setSimpleItemListener(OnSimpleItemListener {
            // Tapping an item whose gift_id is "1" opens no popup.
            if (giftList[it].gift_id != "1") {
                val giftWallDetailPop = GiftWallDetailPop(activity, mUid, giftList[it].gift_id)
                giftWallDetailPop.showPopupWindow()
                giftWallDetailPop.setOnGiftWallSendListener(object : GiftWallDetailPop.GiftWallSendListener {
                    // After a successful send the whole wall is fetched again through the
                    // activity.
                    override fun doSendSuc() {
                        (activity as GiftWallActivity).getGiftWallData()
                    }
                })
            }
        })

    }


    companion object {
        /**
         * The uid is stored under "uid", the same key initView reads back.
         */
        fun newInstance(uid: String): CollectedGiftWallFragment {
            val args = Bundle()
            args.putString("uid", uid)
            val fragment = CollectedGiftWallFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


}
