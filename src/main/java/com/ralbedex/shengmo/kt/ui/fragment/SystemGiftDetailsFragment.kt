package com.ralbedex.shengmo.kt.ui.fragment

import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 系统赠送: the gifts the system gave the user (gift record kind 2). */
class SystemGiftDetailsFragment : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getGiftRecord(2, page, listener)
}
