/*
 * Renders one comparison row per VipComparisonItem: the tag name plus a VIP cell and an SVIP cell,
 * each showing its description text, a check mark or a dash. display writes the descriptions, then
 * toggles the check views, then reads their visibility back to fill in dashes, so that order must
 * be kept.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.VipComparisonItem
import com.ralbedex.shengmo.kt.util.showWith

class VipComparisonItemAdapter(context: Context, dataList: List<VipComparisonItem>)
    : SimpleRecyclerAdapter<VipComparisonItem>(context, dataList) {
    override fun itemView(): Int = R.layout.app_item_vip_comparison

    override fun createItemHolder(itemView: View): SimpleHolder {
        return VipComparisonHolder(itemView)
    }

    inner class VipComparisonHolder(itemView: View) : SimpleHolder(itemView) {
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvVip by lazy { itemView.findViewById<TextView>(R.id.tv_vip) }
        val tvSvip by lazy { itemView.findViewById<TextView>(R.id.tv_svip) }
        val ivVipCheck by lazy { itemView.findViewById<View>(R.id.iv_vip_check) }
        val ivSvipCheck by lazy { itemView.findViewById<View>(R.id.iv_svip_check) }

        override fun display(index: Int) {
            // tag_vip and tag_svip are compared with the string "1", so any other value counts as
            // disabled.
            val vipComparisonItem = dataList[index]
            tvName.text = vipComparisonItem.tag_name
            tvVip.text = vipComparisonItem.tag_vip_desc // 底下修改
            tvSvip.text = vipComparisonItem.tag_svip_desc // 底下修改

            // Check mark only when there is no description and the tag is enabled
            ivVipCheck.showWith(vipComparisonItem.tag_vip_desc.isEmpty() && vipComparisonItem.tag_vip == "1")
            ivSvipCheck.showWith(vipComparisonItem.tag_svip_desc.isEmpty() && vipComparisonItem.tag_svip == "1")

            // This fallback keys off visibility, so it runs only when showWith leaves the check
            // GONE. For example, an empty tag_vip_desc with tag_vip "0" shows "-", while a
            // description "10/day" keeps that text.
            if (ivVipCheck.visibility == View.GONE) {
                tvVip.text = if (vipComparisonItem.tag_vip_desc.isNotEmpty()) vipComparisonItem.tag_vip_desc else "-"  // 修改
            }
            if (ivSvipCheck.visibility == View.GONE) {
                tvSvip.text = if (vipComparisonItem.tag_svip_desc.isNotEmpty()) vipComparisonItem.tag_svip_desc else "-"  // 修改
            }
        }

    }
}
