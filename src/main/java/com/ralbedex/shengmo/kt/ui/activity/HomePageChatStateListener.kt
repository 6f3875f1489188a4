/*
 * Handles the reply to a user-state request. The JSON is parsed into AllUserStates and its
 * chatstatus is saved under the nospeak key. A reply that can't be parsed and a failed request
 * both leave the stored value unchanged.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.bean.AllUserStates
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil

class HomePageChatStateListener : HttpListener {

    override fun onSuccess(data: String?) {
        val states = GsonUtil.GsonToBean(
            data,
            AllUserStates::class.java
        )
        states?.data?.apply { saveSpValue("nospeak", chatstatus) }
    }

    override fun onFail(msg: String?) {
    }
}
