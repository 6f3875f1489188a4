/*
 * Binds each VIP comparison row: a name plus two tier columns, one driven by
 * tag_syvip/tag_syvip_desc and one by tag_csvip/tag_csvip_desc. Each column ends up showing its
 * description text, a check icon, or a dash. SimpleRecyclerAdapter takes the layout from itemView
 * and a holder from createItemHolder. Each holder's display then reads its row from dataList by
 * position.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.VipComparisonItem
import com.ralbedex.shengmo.kt.util.showWith

class VipComparisonItemAdapter2(
    context: Context,
    dataList: List<VipComparisonItem>
) : SimpleRecyclerAdapter<VipComparisonItem>(context, dataList) {

    override fun itemView() = R.layout.app_item_vip_comparison2

    override fun createItemHolder(itemView: View): SimpleHolder = VipComparisonHolder(itemView)

    inner class VipComparisonHolder(itemView: View) : SimpleHolder(itemView) {
        // Each lazy lookup runs once per holder, so a recycled row reuses the same view references
        // across binds.
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvVip by lazy { itemView.findViewById<TextView>(R.id.tv_vip) }
        val tvSvip by lazy { itemView.findViewById<TextView>(R.id.tv_svip) }
        val ivVipCheck by lazy { itemView.findViewById<View>(R.id.iv_vip_check) }
        val ivSvipCheck by lazy { itemView.findViewById<View>(R.id.iv_svip_check) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvName.text = item.tag_name
            tvVip.text = item.tag_syvip_desc
            tvSvip.text = item.tag_csvip_desc

            // 没有描述且拥有该权益时显示勾选图标
            ivVipCheck.showWith(item.tag_syvip_desc.isEmpty() && item.tag_syvip == "1")
            ivSvipCheck.showWith(item.tag_csvip_desc.isEmpty() && item.tag_csvip == "1")

            // 不显示勾选图标时，描述为空则显示 "-"
            if (ivVipCheck.visibility == View.GONE) {
                tvVip.text = if (item.tag_syvip_desc.isNotEmpty()) {
                    item.tag_syvip_desc
                } else {
                    "-"
                }
            }
            // This mirrors the VIP column so both columns follow the same text, check or dash
            // rule.
            if (ivSvipCheck.visibility == View.GONE) {
                tvSvip.text = if (item.tag_csvip_desc.isNotEmpty()) {
                    item.tag_csvip_desc
                } else {
                    "-"
                }
            }
        }
    }
}
