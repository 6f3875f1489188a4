/*
 * Shows a user's collected gifts as a three-column grid inside a HighGiftWallActivity host. That
 * activity loads the data and passes it in through initGift. Pull-to-refresh only asks the host to
 * fetch again. No item listener is set here, so tapping a gift does nothing.
 */
package com.ralbedex.shengmo.kt.ui.fragment.giftwall

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.ui.activity.HighGiftWallActivity
import com.ralbedex.shengmo.kt.ui.adapter.CollectedGiftWallAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment

class CollectedHighGiftWallFragment : NormalListFragment() {

    var mUid = ""

    override fun initView(rootView: View) {
        super.initView(rootView)
        mUid = arguments.getString("uid", "")
        refreshLayout.setEnableLoadMore(false)
        // The spinner is closed at once after the reload is requested; a host of another activity
        // type would fail the cast.
        refreshLayout.setOnRefreshListener {
            (activity as HighGiftWallActivity).getGiftWallData()
            refreshLayout.finishRefresh()
        }
    }

    override fun loadData() {

    }

    /**
     * An empty list switches to the empty state, but a fresh adapter and grid are still installed.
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

    }


    companion object {
        /**
         * The uid is stored under "uid" for initView to read.
         */
        fun newInstance(uid: String): CollectedHighGiftWallFragment {
            val args = Bundle()
            args.putString("uid", uid)
            val fragment = CollectedHighGiftWallFragment()
            fragment.setArguments(args)
            return fragment
        }
    }


}
