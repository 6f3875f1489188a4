/*
 * Handles the photo-user response. It parses the response, lists at most five users vertically,
 * and shows or hides the more, list and clear views. Hiding an item fetches the users again
 * through PhotoUserHideListener, and a failed request changes nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.ui.adapter.simple.CardPhotoUserAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

internal class PhotoUserCallback(val activity: EditSecretCardActivity) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val data = GsonUtil.GsonToBean(response, PhotoUserData::class.java).data
        activity.tvMore?.showWith(data.list.size > 5)
        activity.llPhotoUser?.showWith(data.list.isNotEmpty())
        activity.tvClear?.showWith(data.list.isNotEmpty())
        // With 8 users, tvMore shows and only the first 5 reach the adapter. With exactly 5 users,
        // tvMore stays hidden and all 5 show.
        val adapter = CardPhotoUserAdapter(
            activity,
            if (data.list.size > 5) data.list.subList(0, 5) else data.list, activity.mCardId
        )
        activity.rvUser?.adapter = adapter
        activity.rvUser?.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemHideListener(PhotoUserHideListener(this))
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
    }

}
