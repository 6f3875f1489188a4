/*
 * Lists page introductions with a title, content and state marker, and lets a row be edited in a
 * popup. Tapping a row opens EditPageIntroPop for that index. The popup's callback writes the new
 * status and text back into the same dataList entry, then asks for that row to be redrawn, so
 * display runs again with the updated values.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PageIntroduceItem
import com.ralbedex.shengmo.kt.ui.view.EditPageIntroPop
import com.ralbedex.shengmo.kt.util.showWith

class PageIntroAdapter(
    context: Context,
    dataList: List<PageIntroduceItem>
) : SimpleRecyclerAdapter<PageIntroduceItem>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder {
        return PageIntroHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_page_intro
    }

    inner class PageIntroHolder(itemView: View) : SimpleHolder(itemView) {

        val tvTitle: TextView
                by lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }

        val tvContent: TextView
                by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }

        val tvState: TextView
                by lazy { itemView.findViewById<TextView>(R.id.tv_item_state) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvTitle.text = item.title
            tvContent.text = item.introduce
            // The marker is visible for any status other than "1", so a status of "0" shows it;
            // its text is the same fixed label whatever the status.
            tvState.showWith(item.status != "1")

            tvState.text = "未开启"

            // The listener is set again on each bind, so it carries the index the holder currently
            // shows.
            itemView.setOnClickListener { showIntroPop(index) }
        }
    }

    fun showIntroPop(index: Int) {
        val item = dataList[index]
        val pop = EditPageIntroPop(context, item)
        pop.setOnEditPageIntroListener(object : EditPageIntroPop.OnEditPageIntroListener {
            override fun onEditPageIntro(status: String, intro: String) {
                // Only the existing item object is changed in place; notifyItemChanged then
                // rebinds that single row.
                dataList[index].status = status
                dataList[index].introduce = intro
                notifyItemChanged(index)
            }
        })
        pop.showPopupWindow()
    }

}
