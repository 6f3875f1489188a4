/*
 * Supplies only the request for NormalBuyRecordFragment's record list: getExchangeRecord with the
 * type and current page.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/** 兑换记录: the gifts the user exchanged (newInstance's type: what was exchanged, 1 gifts). */
class ExchangeRecordDetailsFragment : NormalBuyRecordFragment() {

    /**
     * mType and page are the parent fragment's fields.
     */
    override fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getExchangeRecord(mType, page, listener)

    companion object {
        fun newInstance(type: Int): ExchangeRecordDetailsFragment = ExchangeRecordDetailsFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
