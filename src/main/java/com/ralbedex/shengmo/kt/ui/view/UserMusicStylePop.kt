/*
 * A popup that lists entries in a RecyclerView and reports the user's choices to chooseHobbyLister
 * on confirm. The adapter is seeded with selectIdList as the starting selection and keeps the
 * selection state itself. On confirm, the popup reads the adapter's chooseIdList and
 * chooseTitleList and passes both to the listener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserCategoryBean
import com.ralbedex.shengmo.kt.adapter.UserMusicStyleAdapter
import razerdp.basepopup.BasePopupWindow

class UserMusicStylePop(context: Context, occupationDataList: List<UserCategoryBean.DataBean.ShuYingBean>, selectIdList: ArrayList<String> = arrayListOf()) : BasePopupWindow(context) {

    private val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_select) }
    private val rvHobby: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_user_hobby) }

    lateinit var dataList: List<UserCategoryBean.DataBean.ShuYingBean>
    var occIndex: Int = 0
    var indIndex: Int = 0
    var chooseHobbyLister: OnChooseHobbyListener? = null

    interface OnChooseHobbyListener {
        fun doChooseHobby(chooseIdString: ArrayList<String>, chooseTitleList: ArrayList<String>)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_user_music_style)
    }

    init {
        dataList = occupationDataList
        val list = occupationDataList.map { it.title }
        // The adapter owns the selection, so the confirm handler reads its result from
        // hobbyAdapter rather than from this class's fields.
        val hobbyAdapter = UserMusicStyleAdapter(context, dataList, selectIdList)

        rvHobby.apply {
            adapter = hobbyAdapter
            layoutManager = LinearLayoutManager(context)
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            // The popup closes first, so without a listener the choices made in the list are
            // dropped.
            dismiss()
            if (chooseHobbyLister != null) {
                chooseHobbyLister?.doChooseHobby(hobbyAdapter.chooseIdList, hobbyAdapter.chooseTitleList)
            }
        }
    }
}
