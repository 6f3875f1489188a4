/*
 * Lists withdrawal accounts from BankListData.DataBean as rows from app_item_withdraw_card. Each
 * holder picks a payment logo from pay_status and writes name, withdrawal type and account as
 * label, colon, value text. It also wires tap and long press on the row to two optional listeners
 * kept on the adapter, each called with the position passed to display.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.BankListData
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class WithdrawCardAdapter(context: Context, dataList: List<BankListData.DataBean>) : SimpleRecyclerAdapter<BankListData.DataBean>(context, dataList) {
    override fun createItemHolder(itemView: View): SimpleHolder {
        return WithdrawCardHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_withdraw_card
    }

    inner class WithdrawCardHolder(itemView: View) : SimpleHolder(itemView) {
        val ivBankType: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_bank_type)
        }
        val tvName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_name)
        }
        val tvBank: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_bank)
        }
        val tvNum: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_num)
        }

        override fun display(index: Int) {
            val bean = dataList[index]
            // pay_status is a string code: "0" to "3" pick one of four logo resources, and any
            // other value leaves the icon untouched, so a recycled row keeps whatever image it
            // showed before.
            when (bean.pay_status) {
                "0" -> {
                    ivBankType.setImageResource(R.mipmap.yinlian)
                }
                "1" -> {
                    ivBankType.setImageResource(R.drawable.ic_withdraw_ali_pay)
                }
                "2" -> {
                    ivBankType.setImageResource(R.drawable.ic_paypal_logo)
                }
                "3" -> {
                    ivBankType.setImageResource(R.drawable.ic_paypay_logo)
                }
            }
            tvName.text = getResourceString(R.string.full_name) + " : " + bean.realname
            tvBank.text = getResourceString(R.string.withdraw_type) + " : " + bean.bankname
            tvNum.text =getResourceString(R.string.account) +" : "+ bean.bankcard
            // Listeners are set again on every display so the captured index matches the row's
            // current item. The adapter fields are read at click time, so listeners set after
            // binding still take effect.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
            itemView.setOnLongClickListener{
                onSimpleItemLongListener?.onItemListener(index)
                // Returning true consumes the long press even when no long listener is set, so no
                // ordinary click follows it.
                true
            }
        }
    }

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    @JvmField var onSimpleItemLongListener: OnSimpleItemListener? = null
    fun setOnSimpleItemLongListener(onSimpleItemLongListener: OnSimpleItemListener?) {
        this.onSimpleItemLongListener = onSimpleItemLongListener
    }


}
