/*
 * Parses the reply into the activity's redwomendata and shows it. A non-empty list fills
 * recycleView through a new RedwomenNewListAdapter kept on the activity, and an empty list shows
 * the llRedNone placeholder instead. Tapping a row opens UserInfoActivity for that row's fuid.
 * Failures change nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.RedwomenNewListAdapter
import com.ralbedex.shengmo.eventbus.RedWomenIntroData
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.google.gson.Gson

class TopMatchListListener(private val activity: HighEndUserActivity) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        // The result is stored on the activity before any check, so it is replaced even when the
        // reply holds no rows.
        activity.redwomendata = Gson().fromJson<RedWomenIntroData>(data, RedWomenIntroData::class.java)
        // If the parsed reply or its data is null, neither branch runs and both views keep their
        // current visibility.
        activity.redwomendata?.data?.let { list ->
            if (list != null && list.size > 0) {
                activity.llRedNone.visibility = View.GONE
                activity.recycleView.visibility = View.VISIBLE
                activity.redwomenNewAdapter = RedwomenNewListAdapter(activity, list, "1")
                activity.recycleView.layoutManager = LinearLayoutManager(activity)
                activity.recycleView.adapter = activity.redwomenNewAdapter
                // The click reads from the captured list, so a position indexes the same rows the
                // adapter shows.
                activity.redwomenNewAdapter?.setOnSimpleItemListener { position ->
                    activity.startActivity(Intent(activity, UserInfoActivity::class.java).putExtra("uid", list[position].fuid))
                }
            } else {
                activity.llRedNone.visibility = View.VISIBLE
                activity.recycleView.visibility = View.GONE
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {

    }
}
