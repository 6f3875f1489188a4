package com.ralbedex.shengmo.kt.ui.fragment

import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 充值记录: the user's bean recharges, in the rows of the buy records. */
class RechargeRecordFragment : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getRechargeRecord(page, listener)
}
