package com.ralbedex.shengmo.kt.ui.fragment.normallist

import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 通话卡使用明细: the calls the user's call cards paid for. */
class CallCardUseHistoryFragment : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getCallCardUseRecord(page, listener)
}
