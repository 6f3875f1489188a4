/*
 * Shows a centered popup for editing one page-introduction item. It fills a title, a status
 * checkbox and a 300-character text field from the item. Save sends the id, the checkbox state and
 * the text through HttpHelper2.editTypeIntro. On success it shows a toast, passes the new status
 * and text to the listener, and closes; on failure it only shows a toast and stays open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PageIntroduceItem
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import razerdp.basepopup.BasePopupWindow

class EditPageIntroPop(context: Context,introItem : PageIntroduceItem): BasePopupWindow(context) {

    /**
     * Looked up lazily on first access, which for all four views happens in init.
     */
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    val cbState: CheckBox by lazy { findViewById<CheckBox>(R.id.cb_state) }
    val limitEditIntro:LimitEditLayout by lazy { findViewById<LimitEditLayout>(R.id.limit_edit_introduce) }
    val tvSave : TextView by lazy { findViewById<TextView>(R.id.tv_save) }

    /**
     * Optional; the success path uses a safe call, so saving works even with no listener set.
     */
    @JvmField var onEditPageIntroListener:OnEditPageIntroListener ?=null
    fun setOnEditPageIntroListener(onEditPageIntroListener: OnEditPageIntroListener ?) {
        this.onEditPageIntroListener = onEditPageIntroListener
    }

    init {
        popupGravity = Gravity.CENTER
        tvTitle.text = introItem.title
        // A status of "1" means checked; any other value leaves the box unchecked.
        cbState.isChecked = introItem.status == "1"
        limitEditIntro.setLimitLength(300)
        limitEditIntro.setContent(introItem.introduce)

        tvSave.setOnClickListener {
            HttpHelper2.editTypeIntro(introItem.id,cbState.isChecked,limitEditIntro.content,object:HttpCallback{
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                    // Turns the checkbox back into "1" or "0", matching how init reads the status.
                    onEditPageIntroListener?.onEditPageIntro(if(cbState.isChecked)"1" else "0", limitEditIntro.content)
                    dismiss()
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    showToast(msg)
                }

            })
        }
    }

    override fun onCreateContentView(): View {
        // Provides the layout that must contain all four view ids looked up above.
        return createPopupById(R.layout.app_pop_edit_page_intro)
    }


    interface OnEditPageIntroListener{
        fun onEditPageIntro(status: String,intro:String)
    }
}
