/*
 * Shows a popup that lists character options from the given XingGeBean list in a RecyclerView and
 * passes the caller's selected ids to UserCharacterAdapter. Confirm dismisses the popup and hands
 * the adapter's chosen id and title lists to chooseHobbyLister; cancel only dismisses. The views
 * are looked up lazily, so they resolve within the content view from onCreateContentView when init
 * first uses them.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.kt.adapter.UserCharacterAdapter
import com.ralbedex.shengmo.kt.util.getResourceString

import razerdp.basepopup.BasePopupWindow

class UserCharacterPop(context: Context,occupationDataList : List<UserCategoryBean.DataBean.XingGeBean>,
                       selectIdList : ArrayList<String> = ArrayList()) : BasePopupWindow(context) {
    interface OnChooseHobbyListener{
        fun doChooseHobby(chooseIdString : ArrayList<String>,chooseTitleList :  ArrayList<String>)
    }
    var indIndex = 0
    var occIndex = 0
    var dataList = occupationDataList
    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel)}
    private val tvConfirm by lazy {findViewById<TextView>(R.id.tv_select)}
    private val tvTitle by lazy {findViewById<TextView>(R.id.tv_title)}
    private val rvHobby by lazy {findViewById<RecyclerView>(R.id.rv_user_hobby)}
    init {
        val titleList = ArrayList<String>()
        for(data in occupationDataList){
            titleList.add(data.title)
        }
        // The adapter receives the caller's selected ids, and its chooseIdList and chooseTitleList
        // are read back on confirm.
        val hobbyAdapter = UserCharacterAdapter(context, dataList,selectIdList)
        rvHobby.adapter = hobbyAdapter
        rvHobby.layoutManager = LinearLayoutManager(context)
        tvTitle.text = R.string.characteristic.getResourceString()
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            dismiss()
            // The listener is null unless it is assigned after construction; because of the safe
            // call, confirming with no listener just closes the popup.
            chooseHobbyLister?.doChooseHobby(hobbyAdapter.chooseIdList,hobbyAdapter.chooseTitleList)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_hobby)
    }

    var chooseHobbyLister : OnChooseHobbyListener ?= null
}
