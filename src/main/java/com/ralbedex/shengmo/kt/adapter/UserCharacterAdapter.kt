/*
 * Shows each category as a title above a multi-select label group of its child items, and keeps
 * the picked child ids and titles for all categories in two shared lists. The ids are seeded from
 * selectIdList at construction and turned into each row's preselection on bind. The label
 * intercept callback then updates both lists and caps total picks at 10 across the whole adapter.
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

class UserCharacterAdapter(val context: Context, val characterList: List<UserCategoryBean.DataBean.XingGeBean>,
                           val selectIdList: ArrayList<String> = arrayListOf()) : RecyclerView.Adapter<UserCharacterAdapter.UserHobbyHolder>() {

    /**
     * Shared by every row, so it holds the selected child ids of all categories at once.
     */
    val chooseIdList: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    /**
     * Kept in step with chooseIdList by the callback, but titles of seeded ids are added only once
     * their row has been bound.
     */
    val chooseTitleList: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    init {
        LogUtil.d("character init")
        // The ids are copied in, so later picks change chooseIdList and not the caller's
        // selectIdList.
        chooseIdList.clear()
        chooseIdList.addAll(selectIdList)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): UserHobbyHolder {
        return UserHobbyHolder(LayoutInflater.from(context).inflate(R.layout.app_item_user_hobby, parent, false))
    }

    override fun onBindViewHolder(holder: UserHobbyHolder?, position: Int) {
        holder?.display(position)
    }

    inner class UserHobbyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_item_title) }
        private val labelView: LabelsView by lazy { itemView.findViewById(R.id.label_item_hobby) }

        fun display(index: Int) {
            val bean = characterList[index]

            tvTitle.text = bean.title

            // Label order follows bean._child, so a label position from the callback indexes
            // straight into _child.
            val stringList = bean._child.map { it.title }
            labelView.setLabels(stringList)
            // This per-group cap equals the adapter-wide limit checked in the intercept.
            labelView.setMaxSelect(10)

            val selectArray = arrayListOf<Int>()
            bean._child.forEach {
                // Preselection is rebuilt from chooseIdList on every bind, so it reflects the current picks.
                if (chooseIdList.contains(it.id)) {
                    selectArray.add(bean._child.indexOf(it))
                    if (!chooseTitleList.contains(it.title)) {
                        chooseTitleList.add(it.title)
                    }
                }
            }
            labelView.setSelects(selectArray)
            // Returning true blocks the selection change
            labelView.setOnSelectChangeIntercept(object : LabelsView.OnSelectChangeIntercept {
                override fun onIntercept(label: TextView?, data: Any?, isSelect: Boolean, selectType: Boolean, position: Int): Boolean {
                    LogUtil.d("$isSelect $selectType $position ${chooseIdList.size}")
                    // The count spans all categories: with 6 picks in one group and 4 in another,
                    // an 11th selection anywhere shows the toast and is blocked, while deselecting
                    // is never blocked.
                    if (selectType && chooseIdList.size >= 10) {
                        showToast("最多可选择10个标签")
                        return true
                    } else {
                        if (selectType) {
                            chooseIdList.add(bean._child[position].id)
                            chooseTitleList.add(bean._child[position].title)
                        } else {
                            chooseIdList.remove(bean._child[position].id)
                            chooseTitleList.remove(bean._child[position].title)
                        }
                    }
                    return false
                }

            })
        }
    }

    /**
     * One row per top-level category.
     */
    override fun getItemCount(): Int {
        return characterList.size
    }


}
