/*
 * Shows a popup anchored to the bottom of the screen that lists the given gifts in a grid and
 * reports the tapped one. `ContactGiftAdapter` draws the list. Its item-click callback turns a
 * position back into a bean from the same `giftList`, passes it to `onGiftChooseListener` and
 * closes the popup.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ContactConfigBean
import com.ralbedex.shengmo.kt.adapter.ContactGiftAdapter
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import razerdp.basepopup.BasePopupWindow

class ContactGiftPop(mContext: Context, giftList: List<ContactConfigBean.DataBean.MkGiftBean>) : BasePopupWindow(mContext) {

    val rvGift: RecyclerView by lazy { findViewById(R.id.rv_contact_gift) as RecyclerView }

    /**
     * This listener is read only when an item is tapped, so a caller may assign it after
     * `showPopupWindow`.
     */
    @JvmField var onGiftChooseListener: OnGiftChooseListener? = null
    fun setOnGiftChooseListener(onGiftChooseListener: OnGiftChooseListener?) {
        this.onGiftChooseListener = onGiftChooseListener
    }

    init {
        setAdjustInputMethod(false)
        setPopupGravity(Gravity.BOTTOM)
        val giftAdapter = ContactGiftAdapter(mContext, giftList)
        rvGift.adapter = giftAdapter
        // Three columns per row, so for example seven gifts fill three rows, and the last row
        // holds one cell.
        rvGift.layoutManager = GridLayoutManager(mContext, 3)
        giftAdapter.itemClickListener = object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // `position` is used directly as an index into the `giftList` that the adapter was
                // built with.
                onGiftChooseListener?.doChooseGift(giftList[position])
                dismiss()
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_contact_gift)

    interface OnGiftChooseListener {
        fun doChooseGift(giftBean:ContactConfigBean.DataBean.MkGiftBean)
    }
}
