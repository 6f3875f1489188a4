/*
 * Shows a centered popup that picks how many times to open a gift item, showing its picture and
 * name. The 10, 50 and 100 buttons each dismiss the popup and pass their count to the listener.
 * The custom button first opens a numeric NormalEditPop and stores a valid entry in the local
 * mCustom, relabelling the button. A later tap sends that stored count without dismissing. The
 * listener is read at click time, so it can be set after construction.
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
import com.ralbedex.shengmo.kt.bean.DismantleGiftItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.view.NormalEditPop

import razerdp.basepopup.BasePopupWindow

class MultipleOpenPop(context: Context,item: DismantleGiftItem) : BasePopupWindow(context) {

    /**
     * When null, the preset buttons only dismiss the popup, and a set custom count does nothing.
     */
    @JvmField var onMultipleOpenListener:OnMultipleOpenListener? = null
    fun setOnMultipleOpenListener(onMultipleOpenListener: OnMultipleOpenListener?) {
        this.onMultipleOpenListener = onMultipleOpenListener
    }

    init {
        popupGravity = Gravity.CENTER

        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        val bt10 = findViewById<Button>(R.id.bt_10)
        val bt50 = findViewById<Button>(R.id.bt_50)
        val bt100 = findViewById<Button>(R.id.bt_100)

        ivIcon.loadUrlPic(item.obj_pic)
        tvTitle.text = "${item.obj_name}连开"

        bt10.setOnClickListener {
            // Dismissal happens before the listener runs, so the listener sees the popup already
            // closing.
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

        // Captured by the click lambdas. A value of 0 means no custom count has been chosen yet.
        // Once it is nonzero, it keeps that value for the life of this popup.
        var mCustom = 0
        btCustom.setOnClickListener {
            if (mCustom == 0) {
                val pop = NormalEditPop.Builder(context)
                        .setTitle("自定义连开")
                        .setInfo("")
                        .build()
                pop.editView.apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    // The two-character limit keeps entries at 99 or less, matching the hint.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
                    hint="输入100以内"
                }
                pop.showPopupWindow()
                pop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
                    override fun cancelClick() {
                        pop.dismiss()
                    }

                    override fun confirmClick(edit: String?) {
                        // An empty entry shows a toast and leaves the edit popup open.
                        if (edit.toString().isEmpty()) {
                            "请输入数量".showToast()
                        } else {
                            // For example, input "25" gives mCustom 25, and the button text
                            // becomes 25 followed by the suffix.
                            mCustom = edit.toString().toInt()
                            // Entries such as "0" or "00" parse to 0, so mCustom stays unset and
                            // the next tap reopens the editor.
                            if (mCustom == 0) {
                                "请输入数量".showToast()
                            } else {
                                pop.dismiss()
                                btCustom.text = "${mCustom}连开"
                                btCustom.setBackgroundResource(R.drawable.bg_round_face_use)

                            }
                        }
                    }

                })
            } else {
                // Unlike the preset buttons, this path leaves the popup open.
                onMultipleOpenListener?.onMultipleOpen(mCustom)
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_layout_multiple_open)
    }

    interface OnMultipleOpenListener{
        fun onMultipleOpen(num:Int)
    }
}
