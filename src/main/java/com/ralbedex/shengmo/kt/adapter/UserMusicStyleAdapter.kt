/*
 * Shows each category as a title plus a multi-select label group, and keeps the chosen child ids
 * and titles in two lists shared by all rows. The ids passed in as selectIdList seed chooseIdList
 * once, at construction. Each bind marks the labels whose ids are in that list and adds their
 * titles to chooseTitleList. Taps then update both lists through the intercept, so one selection
 * spans every category.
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

class UserMusicStyleAdapter(val context: Context,
                            val hobbyList : List<UserCategoryBean.DataBean.ShuYingBean>,
                            val selectIdList: ArrayList<String> = ArrayList()
) : RecyclerView.Adapter<UserMusicStyleAdapter.UserHobbyHolder>() {
    /**
     * Shared by all holders, so the limit of 5 counts selections across every category together.
     */
    val chooseIdList : ArrayList<String> by lazy { ArrayList<String>() }
    val chooseTitleList : ArrayList<String> by lazy { ArrayList<String>() }

    init {
        // Copies selectIdList's elements instead of aliasing it, so taps change only this
        // adapter's list.
        chooseIdList.clear()
        chooseIdList.addAll(selectIdList)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): UserHobbyHolder {
        LayoutInflater.from(context).inflate(R.layout.app_item_user_hobby,parent,false).run {
            return UserHobbyHolder(this)
        }
    }

    override fun onBindViewHolder(holder: UserHobbyHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return hobbyList.size
    }

    inner class UserHobbyHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle : TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }
        private val labelView : LabelsView by lazy { itemView.findViewById<LabelsView>(R.id.label_item_hobby) }

        fun display(index: Int) {
            hobbyList[index].run {
                tvTitle.text = title
                labelView.setLabels(_child.map { it.title })
                labelView.setMaxSelect(6)
                // Collects the positions of already chosen children. For example, if only the 2nd
                // and 4th child ids are in chooseIdList, setSelects receives [1, 3].
                ArrayList<Int>().apply {
                    //回显已选择过的标签
                    _child.forEach {
                        // Selections are restored from chooseIdList, so taps made since then
                        // are re-applied on rebind.
                        if (chooseIdList.contains(it.id)) {
                            add(_child.indexOf(it))
                            // The contains check keeps repeated binds of the same row from adding
                            // its titles twice.
                            if (!chooseTitleList.contains(it.title)) chooseTitleList.add(it.title)
                        }
                    }
                }.run {
                    labelView.setSelects(this)
                }
                //标签点击控制处理
                labelView.setOnSelectChangeIntercept { textView, o, isSelect, newSelect, position ->
                    LogUtil.d("${isSelect} $newSelect $position ${chooseIdList.size}")
                    // Runs before a label toggles. With 5 ids already chosen, a sixth tap shows
                    // the toast and returns true, which keeps the label unselected. Deselecting
                    // always falls through and returns false.
                    if (newSelect && chooseIdList.size >= 5) {
                        showToast("最多可选择5个标签")
                        true
                    } else {
                        if (newSelect) {
                            // position indexes _child, which matches the order of the titles
                            // passed to setLabels.
                            chooseIdList.add(_child[position].id)
                            chooseTitleList.add(_child[position].title)
                        } else {
                            chooseIdList.remove(_child[position].id)
                            chooseTitleList.remove(_child[position].title)
                        }
                        false
                    }
                }
            }
        }
    }
}
