/*
 * Shows a popup listing hobby categories in a vertical RecyclerView through UserHobbyAdapter,
 * which receives the categories and the ids passed in as selected. Cancel only dismisses the
 * popup. Confirm dismisses it and then hands the adapter's chosen ids and titles to
 * chooseHobbyLister. The listener is read at click time, so it can be set after construction; if
 * it is null, confirm only closes the popup.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.kt.adapter.UserHobbyAdapter
import razerdp.basepopup.BasePopupWindow

class UserHobbyPop(context: Context,
                   occupationDataList: List<UserCategoryBean.DataBean.XingQuBean>,
                   selectIdList: ArrayList<String> = arrayListOf())
    : BasePopupWindow(context) {

    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_select) }
    private val rvHobby by lazy { findViewById<RecyclerView>(R.id.rv_user_hobby) }
    lateinit var dataList: List<UserCategoryBean.DataBean.XingQuBean>
    var occIndex = 0
    var indIndex = 0

    init {
        this.dataList = occupationDataList
        val list = occupationDataList.map { it.title }
        // selectIdList defaults to an empty list when the caller passes none, and it goes straight
        // to the adapter.
        val hobbyAdapter = UserHobbyAdapter(context, dataList, selectIdList)
        rvHobby.apply {
            adapter = hobbyAdapter
            layoutManager = LinearLayoutManager(context)
        }

        tvCancel.setOnClickListener { dismiss() }
        // dismiss runs before the listener, so the popup is already closing when the caller
        // receives the selection.
        tvConfirm.setOnClickListener {
            dismiss()
            chooseHobbyLister?.doChooseHobby(hobbyAdapter.chooseIdList, hobbyAdapter.chooseTitleList)
        }
    }

    override fun onCreateContentView(): View =
            createPopupById(R.layout.app_pop_user_hobby)

    /**
     * This is optional and is assigned by the caller to receive the confirmed selection. Leaving
     * it null makes confirm a plain dismiss.
     */
    var chooseHobbyLister: OnChooseHobbyListener? = null

    interface OnChooseHobbyListener {
        fun doChooseHobby(chooseIdString: ArrayList<String>, chooseTitleList: ArrayList<String>)
    }
}
