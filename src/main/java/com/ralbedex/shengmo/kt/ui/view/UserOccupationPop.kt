/*
 * Shows a popup with two linked wheels: one lists industry titles, the other lists the child
 * titles of the chosen industry. Picking an industry goes through doChangeIndustry, which refills
 * the second wheel and resets occIndex, while the second wheel's listener updates occIndex. On
 * confirm the popup is dismissed, and if both indices are in range both ids and titles go to
 * chooseOccupationLister.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.customview.WheelView
import razerdp.basepopup.BasePopupWindow

class UserOccupationPop(context: Context,
                        occupationDataList: List<UserCategoryBean.DataBean.ZhiWeiBean>,
                        industryTitle: String = "",
                        occupationTitle: String = "") : BasePopupWindow(context) {
    private val wvIndustry: WheelView by lazy { findViewById(R.id.wheel_view_industry) }
    private val wvOccupation: WheelView by lazy { findViewById(R.id.wheel_view_occupation) }
    private val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_select) }

    var chooseOccupationLister: OnChooseOccupationListener? = null
    var indIndex = 0
    var occIndex = 0
    /**
     * Set first in init because doChangeIndustry reads it.
     */
    lateinit var dataList: List<UserCategoryBean.DataBean.ZhiWeiBean>

    init {
        dataList = occupationDataList
        val industryData = occupationDataList.map { it.title }
        // 默认选中的行业和职位
        var currentIndustry = 0
        var currentOccupation = 0
        // Finds the positions of industryTitle and, inside that industry, occupationTitle; with no
        // match, or the default empty titles, both stay 0.
        occupationDataList.filter { it.title == industryTitle }.forEach { industry ->
            currentIndustry = occupationDataList.indexOf(industry)
            occupationDataList[currentIndustry]._child.filter { it.title == occupationTitle }.forEach {
                currentOccupation = occupationDataList[currentIndustry]._child.indexOf(it)
            }
        }
        wvIndustry.apply {
            offset = 2
            setItems(industryData)
            setOnWheelItemChangeListener(object : WheelView.OnWheelItemChangeListener {
                override fun doWheelItemChanged(index: Int) {
                    doChangeIndustry(index)
                }
            })
            setSeletion(currentIndustry)
        }
        wvOccupation.apply {
            offset = 2
            setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                override fun onSelected(index: Int, item: String?) {
                    super.onSelected(index, item)
                    // This listener's index is shifted by offset, so subtracting it gives a child
                    // position; e.g. with offset 2, index 3 means child 1. Smaller indices leave
                    // occIndex unchanged.
                    if (index >= offset) occIndex = index - offset
                }
            })
        }
        // Fills the occupation wheel from the first industry and sets indIndex to 0.
        doChangeIndustry(0)
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            dismiss()
            // If occIndex exceeds the child list, only the dismiss happens and no callback
            // fires.
            if (dataList.size > indIndex && dataList[indIndex]._child.size > occIndex) {
                chooseOccupationLister?.doChooseOccupation(dataList[indIndex].id,
                        dataList[indIndex].title,
                        dataList[indIndex]._child[occIndex].id,
                        dataList[indIndex]._child[occIndex].title)
            }
        }
        // Runs 300 ms later, after the reset to position 0 in doChangeIndustry, so the preselected
        // occupation is what the wheel ends up showing.
        tvConfirm.postDelayed({ wvOccupation.setSeletion(currentOccupation) }, 300)
    }

    private fun doChangeIndustry(index: Int) {
        indIndex = index
        // An out-of-range index only updates indIndex, and the confirm check then skips the
        // callback.
        if (dataList.size > index) {
            val occupationData = dataList[index]._child
            wvOccupation.setItems(occupationData.map { it.title })
            // Resets the occupation position to the first entry on each industry switch.
            occIndex = 0
            wvOccupation.setSeletion(occIndex)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_occupation)
    }

    interface OnChooseOccupationListener {
        fun doChooseOccupation(industryId: String, industryTitle: String, occupationId: String, occupationTitle: String)
    }
}
