/*
 * Shows the gifts a user has not yet collected as a three-column grid. The data is pushed in by
 * the GiftWallActivity host through initGift. Tapping any item opens a GiftWallDetailPop for that
 * gift and the uid taken from the arguments. A successful send triggers a delayed reload through
 * the activity.
 */
package com.ralbedex.shengmo.kt.ui.fragment.giftwall

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity
import com.ralbedex.shengmo.kt.ui.adapter.UnCollectedGiftWallAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.GiftWallDetailPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class UnCollectedGiftWallFragment : NormalListFragment() {

    var mUid = ""
    override fun initView(rootView: View) {
        super.initView(rootView)
        mUid = arguments.getString("uid", "")
        refreshLayout.setEnableLoadMore(false)
        // The spinner is closed right after the reload is requested, not when new data arrives.
        refreshLayout.setOnRefreshListener {
            (activity as GiftWallActivity).getGiftWallData()
            refreshLayout.finishRefresh()
        }
    }

    override fun loadData() {

    }

    /**
     * Every call replaces the adapter and layout manager, so the grid always shows exactly the
     * latest list.
     */
    fun initGift(giftList: List<UserGiftWallBean.DataBean.GiftArrBean>) {
        if (giftList.isEmpty()) {
            gLoadHolder.showEmpty()
        } else {
            gLoadHolder.showLoadSuccess()
        }
        val adapter = UnCollectedGiftWallAdapter(activity, giftList)
        rvSearchResult.adapter = adapter
        rvSearchResult.layoutManager = GridLayoutManager(activity, 3)
        // Unlike the collected list, no gift_id is filtered out, so every tapped item opens the
        // popup.
        adapter.setSimpleItemListener(OnSimpleItemListener {
            val giftWallDetailPop = GiftWallDetailPop(activity, mUid, giftList[it].gift_id)
            giftWallDetailPop.showPopupWindow()
            giftWallDetailPop.setOnGiftWallSendListener(object : GiftWallDetailPop.GiftWallSendListener {
                override fun doSendSuc() {
                    // The reload runs 1000 ms later on the RecyclerView. The safe cast skips it
                    // when the fragment has no GiftWallActivity by then, for example after being
                    // detached.
                    rvSearchResult.postDelayed({
                        (activity as? GiftWallActivity)?.getGiftWallData()
                    }, 1000)
                }
            })
        })

    }


    companion object {
        fun newInstance(uid: String): UnCollectedGiftWallFragment {
            val args = Bundle()
            args.putString("uid", uid)
            val fragment = UnCollectedGiftWallFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


}
