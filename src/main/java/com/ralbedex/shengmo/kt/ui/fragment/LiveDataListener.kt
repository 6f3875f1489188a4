/*
 * Fills the home page's horizontal live row from a user-search response and lets a tap enter that
 * user's live room. Nothing happens once the fragment has lost its activity. An empty list hides
 * the row. A failed request also hides it.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.kt.adapter.RecommendLivingAdapter
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class LiveDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeListener {
    override fun onSuccess(data: String?) {
        // Checked first so that the fragment.activity!! below can rely on a non-null activity.
        if (fragment.activity == null){
            return
        }
        val userList = GsonUtil.GsonToBean(data, SearchUserData::class.java)
        if (userList != null && userList.data != null) {
            // Null bean or null data changes nothing; only an actual empty list hides the row.
            if (userList.data.size == 0) {
                fragment.llHomeLive?.visibility = View.GONE
            } else {
                fragment.llHomeLive?.visibility = View.VISIBLE
                val liveAdapter = RecommendLivingAdapter(fragment.activity!!, userList.data)
                fragment.rvHomeLive.adapter = liveAdapter
                // A horizontal layout, not reversed.
                fragment.rvHomeLive.layoutManager = LinearLayoutManager(fragment.activity, LinearLayoutManager.HORIZONTAL, false)
                liveAdapter.setOnSimpleItemListener(OnSimpleItemListener { position ->
                    val bean = userList.data[position] as ScenesRoomInfoBean?
                    RoomManager.enterLiveRoom(fragment.activity, bean!!.uid, bean.room_id)
                })
            }
        }
    }

    /**
     * A failed request hides the live row.
     */
    override fun onFail(code: Int, msg: String?) {
        fragment.llHomeLive?.visibility = View.GONE
    }
}
