/*
 * A popup that shows a list of level labels, preselects the entries whose ids were passed in, and
 * lets the user edit a free-text name. The selection listener keeps the two parallel id and title
 * lists in step with the label taps. Confirm closes the popup and hands the first chosen id and
 * title, plus the typed text, to the listener that was set.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean.DataBean.DengJiBean
import com.donkingliang.labels.LabelsView

import razerdp.basepopup.BasePopupWindow

class UserOccupationLevelPop(context: Context,
                             var dataList: List<DengJiBean>,
                             selectIdList: ArrayList<String>,
                             customName: String = "")
    : BasePopupWindow(context) {

    private val labelLevel by lazy { findViewById<LabelsView>(R.id.label_occupation_level) }
    private val etOccupationRank by lazy { findViewById<EditText>(R.id.et_user_occupation) }
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_select) }

    //UI数据
    val chooseIdList by lazy { ArrayList<String>() } //id列表
    val chooseTitleList by lazy { ArrayList<String>() } //title列表

    /**
     * The init block uses the lazy views, so the content view must already exist when it runs.
     */
    init {
        labelLevel.setLabels(dataList.map { it.title })

        chooseIdList.clear()
        // Empty ids are dropped. Ids with no match in dataList are dropped too; the rest keep dataList order.
        val presetIdList = selectIdList.filter { it.isNotEmpty() }
        val selectedList = ArrayList<Int>()
        dataList.forEach {
            if (presetIdList.contains(it.id)) {
                // The label positions match dataList indices because the labels are built from the
                // same list in the same order. For example, with ids [a,b,c] and preset
                // ["c","","a"], the selected positions are [0,2] and the chosen ids are [a,c].
                selectedList.add(dataList.indexOf(it))
                chooseIdList.add(it.id)
                chooseTitleList.add(it.title)
            }
        }
        labelLevel.setSelects(selectedList)
        labelLevel.setOnLabelSelectChangeListener { label, data, isSelect, position ->
            if (isSelect) {
                chooseIdList.add(dataList[position].id)
                chooseTitleList.add(dataList[position].title)
            } else {
                // remove() drops only the first equal element, so titles are matched by value and
                // not by position.
                chooseIdList.remove(dataList[position].id)
                chooseTitleList.remove(dataList[position].title)
            }
        }

        if (customName.isNotEmpty()) {
            etOccupationRank.setText(customName)
        }

        tvCancel.setOnClickListener { dismiss() }
        // Presets come first in dataList order and later taps are appended, so index 0 is the
        // earliest entry, not the latest tap. For example, preset [a] and then tapping c sends a.
        // An empty selection sends empty strings.
        tvConfirm.setOnClickListener {
            dismiss()
            var id = ""
            if(chooseIdList.isNotEmpty()){
                id = chooseIdList[0]
            }
            var occupation = ""
            if(chooseTitleList.isNotEmpty()){
                occupation = chooseTitleList[0]
            }
            // With no listener set, the popup still closes but nothing is reported.
            chooseOccupationRankListener?.doChooseOccupationRank(id, occupation, etOccupationRank.text.toString())
        }

        setAdjustInputMethod(false)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_occupation_level)
    }

    private var chooseOccupationRankListener: OnChooseOccupationRankListener? = null
    interface OnChooseOccupationRankListener {
        fun doChooseOccupationRank(id: String, title: String, name: String)
    }

    fun getChooseOccupationRankListener(): OnChooseOccupationRankListener? = chooseOccupationRankListener
    fun setChooseOccupationRankListener(listener: OnChooseOccupationRankListener?) {
        this.chooseOccupationRankListener = listener
    }

    var indIndex:Int = 0
}
