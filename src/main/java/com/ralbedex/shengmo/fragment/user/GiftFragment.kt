package com.ralbedex.shengmo.fragment.user

import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 收益: everything the user's gifts brought in (gift record kind 0, all kinds). */
class GiftFragment : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getGiftRecord(0, page, listener)
}
