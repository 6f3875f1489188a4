/*
 * Fills the home page's horizontal call row from a call-user response and decides which call panel
 * the fragment shows. The response is turned into a list that always starts with a placeholder and
 * is followed by the returned users. With no users, only the start-call panel is shown. Otherwise
 * the call row gets a new adapter whose clicks either start a call or open a user's profile, and
 * the call status is then requested.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.CallUserBean
import com.ralbedex.shengmo.kt.adapter.ConversationCallAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CallDataListener(private val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        val userBean = GsonUtil.GsonToBean(data, CallUserBean::class.java)
        val list = ArrayList<Any>()
        // The first entry is an empty placeholder; clicking it starts a call
        val addBean = CallUserBean.DataBean()
        list.add(addBean)
        if (userBean != null && userBean.data != null) {
            list.addAll(userBean.data)
        }
        // The list always holds the placeholder, so a size below 2 means no users came back; for
        // example, null or empty data gives a size of 1 and shows only the start-call panel.
        if (list.size < 2) {
            fragment.llHomeCall?.visibility = View.GONE
            fragment.llHomeStartCall.visibility = View.VISIBLE
            return
        }
        fragment.llHomeCall?.visibility = View.VISIBLE
        fragment.llHomeStartCall.visibility = View.GONE
        // If the fragment has no activity, this returns with the call row already made visible, no
        // adapter set and getCallStatus(false) skipped.
        fragment.callAdapter = ConversationCallAdapter(fragment.activity ?: return, list)
        val manager = LinearLayoutManager(fragment.activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        fragment.rvHomeCall.adapter = fragment.callAdapter
        fragment.rvHomeCall.layoutManager = manager
        fragment.callAdapter?.setItemListener(OnSimpleItemListener {
            // Adapter positions map straight into list, so position 2 is the second returned user.
            if (it == 0) {
                fragment.getCallStatus(true)
            } else {
                UserInfoActivity.start(fragment.activity, (list[it] as CallUserBean.DataBean).uid)
            }
        })
        // Called only after the adapter is attached; a click on the placeholder calls it again
        // with true.
        fragment.getCallStatus(false)
    }

    /**
     * Both panels are hidden here, whereas an empty result shows the start-call panel.
     */
    override fun onFail(code: Int, msg: String?) {
        fragment.llHomeCall?.visibility = View.GONE
        fragment.llHomeStartCall.visibility = View.GONE
    }
}
