package com.ralbedex.shengmo.kt.ui.fragment

import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 收到的礼物: the gifts the user received (gift record kind 1). */
class ReceiveGiftDetailFragment : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getGiftRecord(1, page, listener)
}
