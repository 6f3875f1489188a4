package com.ralbedex.shengmo.fragment.purserecordfragment

import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 消费记录: what the user spent beans on, in the rows of the buy records. */
class FragmentConsumption : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getConsumeRecord(page, listener)
}
