package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.bean.SimpleUserBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * The share screen's relation page (ShareUserActivity): the own follows (0), fans (1) or friends
 * (2); a tapped user gets the shared item as a chat message.
 */
class ShareUserRelationShipFragment : UserShareRelationShipFragment() {

    override fun getListData() {
        HttpHelper.getInstance().getSocialUser(MyApp.uid, type, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                showUserData(GsonUtil.GsonToBean(data, SimpleUserBean::class.java))
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    companion object {
        fun newInstance(type: Int): ShareUserRelationShipFragment = ShareUserRelationShipFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
