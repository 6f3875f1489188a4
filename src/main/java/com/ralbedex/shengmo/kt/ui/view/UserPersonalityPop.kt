/*
 * Shows the titles of dataList as selectable labels and pre-selects those whose id is in
 * selectIdList. Two parallel lists of chosen ids and titles are kept in step with each label the
 * user turns on or off. At most 10 labels can be chosen. Cancel only dismisses. Confirm dismisses
 * and then hands both lists to onPersonalityChooseListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.LogUtil
import com.donkingliang.labels.LabelsView
import razerdp.basepopup.BasePopupWindow

/**
 * 描述 : 选择个人性格标签的 PopupWindow
 * 使用示例
 * ```
 * val pop = UserPersonalityPop(this, list)
 * pop.onPersonalityChooseListener = object:UserPersonalityPop.OnPersonalityChooseListener {
 *      override fun doPersonalityChoose(chooseIdList: ArrayList<String>, chooseTitleList: ArrayList<String>) {
 *      TODO
 *      }
 * }
 * pop.showPopupWindow()
 * ```
 * @param context 上下文
 * @param dataList 数据源
 * @param selectIdList 选中标签的id列表
 *
 */
class UserPersonalityPop(
        context: Context,
        dataList: List<UserCategoryBean.DataBean.XingGeBean>,
        selectIdList: ArrayList<String> = ArrayList()) :
        BasePopupWindow(context) {

    /**
     * Set this before confirm is tapped. If it is null, confirm only closes the popup.
     */
    var onPersonalityChooseListener: OnPersonalityChooseListener? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_personality)
    }

    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_select) }
    private val labelView by lazy { findViewById<LabelsView>(R.id.label_personality) }

    /**
     * The listener is given this same list object, not a copy, and chooseTitleList likewise. The
     * entry at each index belongs to the same bean in both lists.
     */
    private val chooseIdList by lazy { arrayListOf<String>() }
    private val chooseTitleList by lazy { arrayListOf<String>() }

    init {

        // labels keeps the order of dataList, so a label position can be used directly as an index
        // into dataList.
        val labels = dataList.mapTo(arrayListOf()) { it.title }

        val select = arrayListOf<Int>()
        // Ids and titles are added below only for ids found in dataList, so they stay paired.
        for (bean in dataList) {
            if (selectIdList.contains(bean.id)) {
                // indexOf gives the position of the first bean equal to this one. That position is
                // the label index that setSelects expects.
                select.add(dataList.indexOf(bean))
                chooseIdList.add(bean.id)
                chooseTitleList.add(bean.title)
            }
        }

        //初始化
        labelView.labels = labels
        // Labels are assigned first because the selected positions index into the labels just set.
        labelView.setSelects(select)

        labelView.setOnSelectChangeIntercept { label, data, isFromUser, isSelect, position ->
            LogUtil.d("$isFromUser $isSelect $position ${chooseIdList.size}")
            // Returning true blocks the change. With 10 ids already chosen, tapping an 11th label
            // shows the toast and leaves it unselected. Deselecting is still allowed because
            // isSelect is false then.
            if (isSelect && chooseIdList.size >= 10) { //已经达到10个
                showToast("最多可选择10个标签")
                return@setOnSelectChangeIntercept true
            }
            if (isSelect) { //选中了一个
                chooseIdList.add(dataList[position].id)
                chooseTitleList.add(dataList[position].title)
            } else { //移除了一个
                // remove drops only the first equal id and the first equal title.
                chooseIdList.remove(dataList[position].id)
                chooseTitleList.remove(dataList[position].title)
            }
            return@setOnSelectChangeIntercept false
        }

        tvCancel.clickDelay { dismiss() }

        tvConfirm.clickDelay {
            // The popup is dismissed before the listener runs.
            dismiss()
            onPersonalityChooseListener?.doPersonalityChoose(chooseIdList, chooseTitleList)
        }

    }

    /**
     * 选择性格标签的回调
     */
    interface OnPersonalityChooseListener {
        fun doPersonalityChoose(chooseIdList: ArrayList<String>, chooseTitleList: ArrayList<String>)
    }

}
