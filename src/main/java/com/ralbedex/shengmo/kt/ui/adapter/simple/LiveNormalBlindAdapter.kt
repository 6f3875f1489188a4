/*
 * Shows blind box gifts in a list where at most one row is selected, and each row's send control
 * opens that box for the anchor through an HTTP call. The adapter's chooseIndex is shared by all
 * holders: display shows each row's normal or chosen group by comparing its index to it. Tapping
 * an unselected row moves the selection and redraws the old and new rows. Tapping the selected row
 * reports an info click instead. Listeners receive the row index on selection, info click and
 * successful send.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.constraint.Group
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.NormalGiftInfo

class LiveNormalBlindAdapter(
    context: Context,
    dataList: List<NormalGiftInfo.DataBean.BlindBoxBean>,
    val anchorId: String
) : SimpleRecyclerAdapter<NormalGiftInfo.DataBean.BlindBoxBean>(context, dataList) {

    /**
     * -1 means no row is selected, so display shows the normal group on every row.
     */
    var chooseIndex = -1

    @JvmField var itemChooseListener: OnSimpleItemListener? = null
    fun setItemChooseListener(itemChooseListener: OnSimpleItemListener?) {
        this.itemChooseListener = itemChooseListener
    }
    @JvmField var itemInfoClickListener: OnSimpleItemListener? = null
    fun setItemInfoClickListener(itemInfoClickListener: OnSimpleItemListener?) {
        this.itemInfoClickListener = itemInfoClickListener
    }
    @JvmField var itemSendSucListener: OnSimpleItemListener? = null
    fun setItemSendSucListener(itemSendSucListener: OnSimpleItemListener?) {
        this.itemSendSucListener = itemSendSucListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_normal_live_blind
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return NormalGiftHolder(itemView)
    }

    /**
     * The send view stays disabled until either callback runs, so it cannot be tapped again while
     * a request is pending.
     */
    fun sendBlind(index: Int, tvSend: TextView) {
        tvSend.isEnabled = false
        HttpHelper.getInstance().openBlindBox(anchorId, dataList[index].id, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // The success listener gets the row index, not the response body.
                itemSendSucListener?.onItemListener(index)
                tvSend.isEnabled = true
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                tvSend.isEnabled = true
            }
        })
    }

    inner class NormalGiftHolder(itemView: View) : SimpleHolder(itemView) {

        val groupNormal by lazy { itemView.findViewById<Group>(R.id.group_normal) }

        val groupChoose by lazy { itemView.findViewById<Group>(R.id.group_choose) }

        val tvName1 by lazy { itemView.findViewById<TextView>(R.id.tv_name1) }

        val tvBeans1 by lazy { itemView.findViewById<TextView>(R.id.tv_beans1) }

        val tvBeans2 by lazy { itemView.findViewById<TextView>(R.id.tv_beans2) }

        val tvSend by lazy { itemView.findViewById<TextView>(R.id.tv_send) }

        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }

        val tvNum by lazy { itemView.findViewById<TextView>(R.id.tv_num) }

        override fun display(index: Int) {
            groupNormal.showWith(chooseIndex != index)
            groupChoose.showWith(chooseIndex == index)
            val giftInfo = dataList[index]
            ivIcon.loadUrlPic(giftInfo.blindbox_image)
            tvName1.text = giftInfo.blindbox_name
            // The normal and chosen groups each have their own price label, so both get the same
            // text.
            tvBeans1.text = "${giftInfo.beans}豆"
            tvBeans2.text = "${giftInfo.beans}豆"
            // Holders are reused, so the count text is cleared on every bind.
            tvNum.text = ""
            // Both click handlers capture the index passed to this bind.
            itemView.setOnClickListener {
                if (index != chooseIndex) {
                    val oldIndex = chooseIndex
                    chooseIndex = index
                    // Moving the selection from row 2 to row 5 redraws row 5, then row 2. On the
                    // first selection, oldIndex is -1 and is skipped.
                    notifyItemChanged(chooseIndex)
                    if (oldIndex >= 0) {
                        notifyItemChanged(oldIndex)
                    }
                    itemChooseListener?.onItemListener(index)
                } else {
                    itemInfoClickListener?.onItemListener(index)
                }
            }
            tvSend.setOnClickListener {
                sendBlind(index, tvSend)
            }
        }
    }
}
