/*
 * Shows a list of live-stream gifts for the anchor `anchorId`, and sends them through
 * `HttpHelper`. `display` binds each row: it greys out the icon unless `send_status` is "1", fills
 * in the name, price and count, and shows up to two tip labels. It also wires the click,
 * long-click and send handlers. A click moves `chooseIndex` and redraws both the old and new rows.
 * A long click on the selected row is passed to a registered listener, as is a successful send of
 * a gift whose `source_type` is not "1". For `source_type` "1", a success instead lowers the
 * bean's `num` locally and redraws the row.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.support.constraint.Group
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.view.RechargeBeanPop
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfoBean

class LiveNormalGiftAdapter(
    context: Context,
    dataList: List<GiftInfoBean>,
    val anchorId: String
) : SimpleRecyclerAdapter<GiftInfoBean>(context, dataList) {

    override fun itemView(): Int {
        return R.layout.app_item_normal_live_gift
    }

    /**
     * Position of the selected row, or -1 when none is selected; only a row click changes it, and
     * `display` compares each row against it.
     */
    var chooseIndex = -1

    /**
     * Called with the clicked position only when the selection moves to a different row.
     */
    @JvmField var itemChooseListener: OnSimpleItemListener? = null
    fun setItemChooseListener(itemChooseListener: OnSimpleItemListener?) {
        this.itemChooseListener = itemChooseListener
    }

    /**
     * Called only when the already selected row is long-pressed.
     */
    @JvmField var itemLongChooseListener: OnSimpleItemListener? = null
    fun setItemLongChooseListener(itemLongChooseListener: OnSimpleItemListener?) {
        this.itemLongChooseListener = itemLongChooseListener
    }
    /**
     * Called after a successful send of a gift whose `source_type` is not "1".
     */
    @JvmField var itemSendSucListener: OnSimpleItemListener? = null
    fun setItemSendSucListener(itemSendSucListener: OnSimpleItemListener?) {
        this.itemSendSucListener = itemSendSucListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return NormalGiftHolder(itemView)
    }

    /**
     * Each view is looked up once per holder, on first use, and reused across rebinds.
     */
    inner class NormalGiftHolder(itemView: View): SimpleHolder(itemView) {
        val groupNormal by lazy { itemView.findViewById<Group>(R.id.group_normal) }
        val groupChoose by lazy { itemView.findViewById<Group>(R.id.group_choose) }
        val tvName1 by lazy { itemView.findViewById<TextView>(R.id.tv_name1) }

        val tvBeans1 by lazy { itemView.findViewById<TextView>(R.id.tv_beans1) }

        val tvBeans2 by lazy { itemView.findViewById<TextView>(R.id.tv_beans2) }

        val tvSend by lazy { itemView.findViewById<TextView>(R.id.tv_send) }

        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val tvNum by lazy { itemView.findViewById<TextView>(R.id.tv_num) }

        val tvTip1 by lazy { itemView.findViewById<TextView>(R.id.tv_tip_1) }
        val tvTip2 by lazy { itemView.findViewById<TextView>(R.id.tv_tip_2) }

        override fun display(index: Int) {
            // Exactly one of the two groups is visible, so the selected row shows its alternate
            // layout.
            groupNormal.showWith(chooseIndex != index)
            groupChoose.showWith(chooseIndex == index)

            val bean = dataList[index]

            ivIcon.loadUrlPic(bean.gift_image)

            // Both branches set a filter, so a recycled view never keeps the grey from a previous
            // row; any status other than "1" gives saturation 0.
            if (bean.send_status != "1") {
                val cm = ColorMatrix()
                cm.setSaturation(0f) // 0饱和的
                val imgcf = ColorMatrixColorFilter(cm)
                ivIcon.colorFilter = imgcf
            } else {
                val cm = ColorMatrix()
                cm.setSaturation(1f) // 1正常的
                val imgcf = ColorMatrixColorFilter(cm)
                ivIcon.colorFilter = imgcf
            }

            // An empty `num` shows only the name; for example name "Rose" with num "3" gives
            // "Rosex3".
            tvName1.text =
                if (bean.num.length > 0) (bean.gift_name + "x" + bean.num) else bean.gift_name
            tvBeans1.text = bean.gift_beans + "豆"
            tvBeans2.text = bean.gift_beans + "豆"
            tvNum.text = if (bean.num.length > 0) "x" + bean.num else ""

            // The handlers capture the `index` from bind time; `notifyItemChanged` rebinds them.
            itemView.setOnClickListener {
                // Clicking the selected row does nothing. With `chooseIndex` 2, clicking row 5
                // redraws rows 5 and 2; from -1, only the new row is redrawn.
                if (index != chooseIndex) {
                    val tempIndex = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(chooseIndex)
                    if (tempIndex >= 0) {
                        notifyItemChanged(tempIndex)
                    }
                    itemChooseListener?.onItemListener(index)
                }
            }

            itemView.setOnLongClickListener {
                if (index == chooseIndex) {
                    itemLongChooseListener?.onItemListener(index)
                }
                // Returning true consumes every long press, even on rows that are not selected.
                true
            }

            tvSend.setOnClickListener {
                sendGift(index, tvSend)
            }

            // The first tip appears when the list is non-empty, the second when it has more than
            // one entry; later entries are never shown.
            tvTip1.showWith(!bean.gift_tip_sign.isEmpty())
            if (!bean.gift_tip_sign.isEmpty()) {
                tvTip1.text = bean.gift_tip_sign[0]
            }

            tvTip2.showWith(bean.gift_tip_sign.size > 1)
            if (bean.gift_tip_sign.size > 1) {
                tvTip2.text = bean.gift_tip_sign[1]
            }
        }

    }

    /**
     * Sends a single gift and disables the button until either callback runs, so repeated taps
     * cannot start overlapping requests.
     */
    fun sendGift(index: Int, tvSend: TextView) {
        tvSend.isEnabled = false
        val bean = dataList[index]
        HttpHelper.getInstance()
            .sendGift(
                anchorId, bean.gift_id, "1", bean.gift_type, bean.source_type,
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        msg.showToast()
                        tvSend.isEnabled = true

                        // With `num` "5" it becomes "4"; a non-numeric `num` is left as is and the
                        // row is not redrawn.
                        if (bean.source_type == "1") {
                            bean.num.toIntOrNull()?.let {
                                bean.num = "${it - 1}"
                                notifyItemChanged(index)
                            }
                        } else {
                            itemSendSucListener?.onItemListener(index)
                        }

                    }

                    // Re-enables the button on failure, just as on success.
                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        msg?.showToast()
                        tvSend.isEnabled = true
                        // beans short: the recharge pop
                        if (code == 4040) RechargeBeanPop(context).showPopupWindow()
                    }
                }

            )
    }

    /**
     * Sends `num` gifts in one request without disabling any button; for example, num 3 against a
     * stored `num` of "10" leaves "7".
     */
    fun sendGift(index: Int, num: Int) {

        val bean = dataList[index]
        HttpHelper.getInstance()
            .sendGift(
                anchorId, bean.gift_id, "$num", bean.gift_type, bean.source_type,
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        msg.showToast()

                        if (bean.source_type == "1") {
                            bean.num.toIntOrNull()?.let {
                                bean.num = "${it - num}"
                                notifyItemChanged(index)
                            }
                        } else {
                            itemSendSucListener?.onItemListener(index)
                        }
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        msg?.showToast()
                        // Code 4040 opens the same recharge popup as the single-gift send.
                        if (code == 4040) RechargeBeanPop(context).showPopupWindow()
                    }
                }

            )
    }
}
