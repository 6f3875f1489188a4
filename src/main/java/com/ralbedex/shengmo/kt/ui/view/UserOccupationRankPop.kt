/*
 * Shows a popup with one wheel of rank titles and a text field, and on confirm passes the selected
 * entry's id and title plus the typed text to chooseOccupationRankLister. The wheel's item-change
 * listener writes indIndex, which the confirm handler reads after dismissing.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.customview.WheelView
import razerdp.basepopup.BasePopupWindow

class UserOccupationRankPop(context: Context,
                            occupationDataList: List<UserCategoryBean.DataBean.DengJiBean>) : BasePopupWindow(context) {
    private val wvOccupationRank: WheelView by lazy { findViewById(R.id.wheel_view_occupation_rank) }
    private val etOccupationRank: EditText by lazy { findViewById<EditText>(R.id.et_user_occupation) }
    private val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_select) }

    var chooseOccupationRankLister: OnChooseOccupationRankListener? = null
    var indIndex = 0
    /**
     * Filled from the constructor argument before any listener can read it.
     */
    lateinit var dataList: List<UserCategoryBean.DataBean.DengJiBean>

    init {
        dataList = occupationDataList
        wvOccupationRank.apply {
            val industryData = occupationDataList.map { it.title }
            offset = 3
            setItems(industryData)
            setSeletion(3)
            setOnWheelItemChangeListener(object : WheelView.OnWheelItemChangeListener {
                override fun doWheelItemChanged(index: Int) {
                    // Stored as a direct index into dataList; until a change fires it stays 0, so
                    // confirming without scrolling reports the first entry.
                    indIndex = index
                }
            })
        }

        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            dismiss()
            // An index past the end reports nothing; otherwise the typed text is sent as is, even
            // when empty.
            if (dataList.size > indIndex) {
                chooseOccupationRankLister?.doChooseOccupationRank(dataList[indIndex].id,
                        dataList[indIndex].title, etOccupationRank.text.toString())
            }
        }
        // Turns off the popup's own adjustment for the soft keyboard that the text field can open.
        setAdjustInputMethod(false)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_occupation_rank)
    }

    interface OnChooseOccupationRankListener {
        fun doChooseOccupationRank(id: String, title: String, occupationRank: String)
    }
}
