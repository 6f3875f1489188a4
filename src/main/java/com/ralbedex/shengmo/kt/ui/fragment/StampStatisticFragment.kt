package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * 邮票明细: one kind of stamp record a page (1 bought, 2 given by the system, 3 used), in the rows
 * of the buy records.
 */
class StampStatisticFragment : NormalBuyRecordFragment() {

    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getStampRecord(mType, page, listener)

    companion object {
        fun newInstance(type: Int): StampStatisticFragment = StampStatisticFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
