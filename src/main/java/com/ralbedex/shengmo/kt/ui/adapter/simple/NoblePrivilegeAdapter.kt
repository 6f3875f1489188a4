/*
 * Shows noble privileges as icon-and-name rows. Rows whose nobles_ids include currentId are fully
 * opaque, and the rest are faded. reChooseId switches currentId and redraws the list, and tapping
 * a row opens a NoblePrivilegePop built from that item.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NoblePermissionItem
import com.ralbedex.shengmo.kt.ui.view.NoblePrivilegePop
import com.ralbedex.shengmo.kt.util.loadUrlPic

class NoblePrivilegeAdapter(context: Context, data: List<NoblePermissionItem>, var currentId: String = ""): SimpleRecyclerAdapter<NoblePermissionItem>(context, data) {

    override fun createItemHolder(itemView: View): SimpleHolder = PrivilegeHolder(itemView)

    /**
     * Every row is re-bound because changing the id can flip the faded state of any item, not just
     * one.
     */
    fun reChooseId(id: String) {
        currentId = id
        notifyDataSetChanged()
    }

    override fun itemView(): Int = R.layout.app_item_noble_privilege

    inner class PrivilegeHolder(itemView: View): SimpleHolder(itemView) {
        val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }

        override fun display(index: Int) {
            val privilegeRes = dataList[index]
            ivIcon.loadUrlPic(privilegeRes.icon)
            tvName.text = privilegeRes.name
            // Dim privileges that the current noble level does not include
            if (privilegeRes.nobles_ids.contains(currentId)) {
                // Alpha is set on both branches because recycled views keep the value from their
                // previous item.
                itemView.alpha = 1f
            } else {
                itemView.alpha = 0.5f
            }
            // The popup is given the holder's context and the item bound at this position.
            itemView.setOnClickListener {
                NoblePrivilegePop(context, privilegeRes).showPopupWindow()
            }
        }
    }
}
