/*
 * A popup that shows a wheel of entry titles and reports the chosen entry's id and title to
 * chooseIndustryLister on confirm. The init block fills the wheel and preselects the entry whose
 * title equals currentTitle. The wheel's change listener stores the position in indIndex, which
 * the confirm handler later reads to pick the entry from dataList.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.customview.WheelView
import razerdp.basepopup.BasePopupWindow

class UserIndustryTypePop(context: Context, occupationDataList: List<UserCategoryBean.DataBean.LeiXingBean>, currentTitle: String = "") : BasePopupWindow(context) {

    private val wvIndustry: WheelView by lazy { findViewById<WheelView>(R.id.wheel_view_industry_type) }
    private val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_select) }

    lateinit var dataList: List<UserCategoryBean.DataBean.LeiXingBean>
    var occIndex: Int = 0
    var indIndex: Int = 0
    var chooseIndustryLister: OnChooseIndustryListener? = null

    /**
     * Receives the id and title of the entry at the wheel position when the user confirms.
     */
    interface OnChooseIndustryListener {
        fun doChooseOccupation(industryId: String, industryTitle: String)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_industry_type)
    }

    init {
        dataList = occupationDataList
        val industryData = occupationDataList.map { it.title }

        // Preselect the entry whose title matches the current one
        var currentIndex = 0
        // With an empty currentTitle, or when no title matches, currentIndex stays 0 and the wheel
        // starts on the first entry.
        if (currentTitle.isNotEmpty()) {
            occupationDataList.forEach {
                if (it.title == currentTitle) {
                    currentIndex = occupationDataList.indexOf(it)
                }
            }
        }

        wvIndustry.apply {
            setOffset(2)
            setItems(industryData)
            // indIndex is the only record of the wheel position, and the confirm handler relies on
            // it.
            setOnWheelItemChangeListener { indIndex = it }
            setSeletion(currentIndex)
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            // The popup closes before the check, so confirming with no listener or an out-of-range
            // index still dismisses without reporting anything.
            dismiss()
            // This bounds check stops an empty list from being indexed: with no entries, indIndex
            // 0 fails the size > 0 test and no callback is made.
            if (dataList.size > indIndex && chooseIndustryLister != null) {
                chooseIndustryLister?.doChooseOccupation(dataList[indIndex].id, dataList[indIndex].title)
            }
        }
    }
}
