/*
 * A centered popup lets the user pick how many blind boxes to open at once and reports the count
 * through OnMultipleOpenListener. The three fixed buttons dismiss the popup, then report 10, 50 or
 * 100. The custom button works in two stages around the local mCustom, which its click handlers
 * share. While mCustom is 0, a click opens a NormalEditPop to enter a number. Once a nonzero
 * number is stored, a click reports it.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.view.NormalEditPop
import razerdp.basepopup.BasePopupWindow

//自定义连开个数弹框
class MultipleOpenPop2 constructor(
    context: Context,
    item: NormalGiftBean.DataBean.BlindBoxBean
) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.CENTER)
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        val bt10 = findViewById<Button>(R.id.bt_10)
        val bt50 = findViewById<Button>(R.id.bt_50)
        val bt100 = findViewById<Button>(R.id.bt_100)

        loadUrlPic(ivIcon, item.blindbox_image)
        tvTitle.text = item.blindbox_name + "连开"
        bt10.setOnClickListener {
            dismiss()
            onMultipleOpenListener?.onMultipleOpen(10)
        }
        bt50.setOnClickListener {
            dismiss()
            onMultipleOpenListener?.onMultipleOpen(50)
        }
        bt100.setOnClickListener {
            dismiss()
            onMultipleOpenListener?.onMultipleOpen(100)
        }
        val btCustom = findViewById<Button>(R.id.bt_custom)
        // Stays 0 until a nonzero number is confirmed. Because both nested click handlers capture
        // it, it decides which stage the custom button is in.
        var mCustom = 0
        btCustom.setOnClickListener {
            if (mCustom == 0) {
                val editPop = NormalEditPop.Builder(context).setTitle("自定义连开")
                    .setInfo("").build()
                editPop.editView.inputType = InputType.TYPE_CLASS_NUMBER
                // Numeric input is capped at two digits, so an accepted value lies between 1 and
                // 99.
                editPop.editView.filters = arrayOf(InputFilter.LengthFilter(2))
                editPop.editView.hint = "输入100以内"
                editPop.showPopupWindow()
                editPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
                    override fun confirmClick(edit: String?) {
                        if (edit.toString().isEmpty()) {
                            showToast("请输入数量")
                            return
                        }
                        // Typing "00" parses to 0 and leaves mCustom at 0, so the next click on
                        // the custom button opens the editor again.
                        mCustom = edit.toString().toInt()
                        if (mCustom == 0) {
                            showToast("请输入数量")
                            return
                        }
                        editPop.dismiss()
                        // Example: confirming "05" stores 5 and relabels the button as 5 followed
                        // by the same suffix the title uses.
                        btCustom.text = "$mCustom" + "连开"
                        btCustom.setBackgroundResource(R.drawable.bg_round_face_use)
                    }

                    override fun cancelClick() {
                        editPop.dismiss()
                    }
                })
            } else {
                // Unlike the fixed buttons, this path reports the stored count without dismissing
                // the popup.
                onMultipleOpenListener?.onMultipleOpen(mCustom)
            }

        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_layout_multiple_open)
    }

    /**
     * When null, no button reports a count, though the fixed buttons still dismiss the popup.
     */
    @JvmField var onMultipleOpenListener: OnMultipleOpenListener? = null
    fun setOnMultipleOpenListener(onMultipleOpenListener: OnMultipleOpenListener?) {
        this.onMultipleOpenListener = onMultipleOpenListener
    }

    interface OnMultipleOpenListener {
        fun onMultipleOpen(num: Int)
    }

}
