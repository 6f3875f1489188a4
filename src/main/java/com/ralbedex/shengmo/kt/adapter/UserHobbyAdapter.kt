/*
 * Shows hobby categories, each row a title plus a LabelsView of its child tags, and keeps one
 * selection shared by all rows. chooseIdList and chooseTitleList belong to the adapter, so every
 * holder reads and writes the same lists. Each bind checks the labels whose ids are in
 * chooseIdList. The intercept listener then updates both lists on taps and caps the combined total
 * at 10.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.LogUtil
import com.donkingliang.labels.LabelsView

class UserHobbyAdapter(val context: Context, val hobbyList: List<UserCategoryBean.DataBean.XingQuBean>,
                       val selectIdList:ArrayList<String> = arrayListOf())
    : RecyclerView.Adapter<UserHobbyAdapter.UserHobbyHolder>() {

    /**
     * Holds chosen child ids from every category, so the limit of 10 counts picks across all rows
     * together.
     */
    val chooseIdList by lazy { ArrayList<String>() }
    val chooseTitleList by lazy { ArrayList<String>() }

    init {
        LogUtil.d("hobby init")
        chooseIdList.clear()
        // Start from the preselected ids; taps then change chooseIdList, which sets the checked
        // labels on each bind, while selectIdList stays as passed in.
        chooseIdList.addAll(selectIdList)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): UserHobbyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_user_hobby, parent, false)
        return UserHobbyHolder(view)
    }

    override fun onBindViewHolder(holder: UserHobbyHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount() = hobbyList.size

    inner class UserHobbyHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private val tvTitle by lazy { itemView.findViewById(R.id.tv_item_title) as TextView }
        private val labelView by lazy { itemView.findViewById(R.id.label_item_hobby) as LabelsView }

        fun display(index:Int){
            val bean = hobbyList[index]
            tvTitle.text = bean.title
            // Labels follow bean._child order, so a label position is also an index into
            // bean._child.
            labelView.setLabels(bean._child.map { it.title })

            // This limit covers only this row's labels; the combined limit across rows is enforced
            // in the intercept below.
            labelView.setMaxSelect(10)

            val selectList = arrayListOf<Int>()
            for (item in bean._child){
                if(chooseIdList.contains(item.id)){
                    selectList.add(bean._child.indexOf(item))
                    // Binding a row again must not duplicate titles already recorded by earlier
                    // binds or taps.
                    if(!chooseTitleList.contains(item.title)) chooseTitleList.add(item.title)
                }
            }
            labelView.setSelects(selectList)
            // returning true blocks the selection change
            labelView.setOnSelectChangeIntercept { _, _, oldSelect, isSelect, position ->
                LogUtil.d("$oldSelect $isSelect $position ${chooseIdList.size}")
                // With 10 ids already chosen in other rows, selecting an 11th shows the toast and
                // stays unselected; deselecting always passes.
                if(isSelect && chooseIdList.size >= 10){
                    showToast("最多可选择10个标签")
                    true
                }else {
                    if (isSelect) {
                        chooseIdList.add(bean._child[position].id)
                        chooseTitleList.add(bean._child[position].title)
                    } else {
                        chooseIdList.remove(bean._child[position].id)
                        chooseTitleList.remove(bean._child[position].title)
                    }
                    false
                }
            }
        }
    }
}
