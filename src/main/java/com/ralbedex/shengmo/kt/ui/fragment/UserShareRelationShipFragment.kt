/*
 * Shows a paged list of users and sends a chosen user the item described by the host activity's
 * intent as an IM custom message. loadData reads the "type" argument, which picks the user list
 * (nearby, social or visit list), starts the first fetch, then copies the intent extras into uid,
 * pic, content and sType. Pull-to-refresh sets page to 0 and load-more increments it before
 * calling getListData. Each success goes to showUserData, which replaces or appends userList, and
 * each failure rolls page back. Tapping a row opens a confirm dialog, and confirming calls
 * shareUser, which packs the intent fields into JSON and closes the activity once the send
 * succeeds.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.adapter.UserShareRelationAdapter
import com.ralbedex.shengmo.kt.bean.SimpleUserBean
import com.ralbedex.shengmo.kt.bean.SimpleUserItem
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

open class UserShareRelationShipFragment : NormalListFragment() {

    /**
     * Filled by initData and read only in shareUser; they stay empty strings or 0 when the intent
     * lacks the extras.
     */
    var uid: String = ""
    var pic: String = ""
    var content: String = ""

    var sType: Int = 0

    /**
     * The adapter is built over this same list instance, so it is mutated in place and then the
     * adapter is notified, not replaced.
     */
    val userList: ArrayList<SimpleUserItem> by lazy {
        arrayListOf<SimpleUserItem>()
    }

    override fun loadData() {
        // Missing arguments give type 0, which matches no branch in getListData, so no request
        // runs and the list stays empty.
        type = arguments?.getInt("type") ?: 0
        getListData()

        initData()
    }

    open fun getListData(){
        when(type){
            1 -> getNearData()
            2 -> getFollowData()
            3 -> getVisitData()
        }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            // Page 0 tells showUserData to rebuild the list instead of appending.
            page = 0
            getListData()
        }

        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request so the callbacks see the requested page; onFail
            // undoes it.
            page++
            getListData()
        }
    }

    var page: Int = 0
    var type: Int = 0

    fun getNearData(){
        HttpHelper.getInstance().getNearUser(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, SimpleUserBean::class.java)
                showUserData(bean)
            }

            override fun onFail(code: Int, msg: String?) {
                // Rolls back the load-more step so a retry asks for the same page: a failed page 2
                // returns to 1, and the next load-more asks for 2 again. The guard keeps a failed
                // refresh at 0.
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    fun getFollowData(){
        HttpHelper.getInstance().getSocialUser(
            MyApp.uid,
            0,
            page,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, SimpleUserBean::class.java)
                    showUserData(bean)
                }

                override fun onFail(code: Int, msg: String?) {
                    if (page > 0) page--
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            })
    }

    fun getVisitData(){
        HttpHelper.getInstance().getVisitList(1, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, SimpleUserBean::class.java)
                showUserData(bean)
            }

            override fun onFail(code: Int, msg: String?) {
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    var userAdapter: UserShareRelationAdapter? = null
    /**
     * Both indicators stop first, so they stop even when the bean or its data is null; in that
     * case the list is left as it was.
     */
    fun showUserData(userData: SimpleUserBean?){
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        userData?.let {
            it.data?.let {

                // Append path: with 20 items shown and 10 new ones, positionStart is 20 and rows
                // 20 to 29 are inserted. If no page-0 result has created userAdapter yet, the
                // items are still added but nothing is notified.
                if (page != 0) {
                    val positionStart = userList.size
                    userList.addAll(it)
                    userAdapter?.notifyItemRangeInserted(positionStart, it.size)
                } else {
                    // Every page-0 result builds a new adapter and layout manager. The click
                    // listener reads userList at click time, so it also sees rows appended later.
                    userList.clear()

                    userList.addAll(it)
                    userAdapter = UserShareRelationAdapter(activity!!, userList)
                    rvSearchResult.adapter = userAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)

                    userAdapter?.setSimpleItemListener(object : OnSimpleItemListener{
                        override fun onItemListener(position: Int) {
                            showShareTip(userList[position])
                        }
                    })
                }
            }
        }
    }

    fun showShareTip(user: SimpleUserItem){
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle("提示")
        builder.setMessage("是否分享同好给 ${user.nickname}")
        // "取消" only dismisses; the "确认" button is the one that calls shareUser.
        builder.setPositiveButton("取消") { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton("确认") { dialog, which ->
            dialog.dismiss()
            shareUser(user)
        }
        builder.show()
    }

    fun shareUser(user: SimpleUserItem) {
        // The payload is built from the intent fields, with uid passed in two positions, plus a
        // fixed title tag.
        val shareDate = ShareItemUIMessageBean.ShareItemContentBean(
            "[同好推荐]",
            uid,
            uid,
            content,
            pic, sType
        )
        val json = GsonUtil.toJson(
            ShareItemUIMessageBean.ShareItemMessageBean(
                "costomMassageTypeServiceShare",
                shareDate
            )
        )
        // sendCustomMessage takes bytes, so the JSON is UTF-8 encoded and addressed to the tapped
        // user's uid.
        val customData = json.toByteArray(charset = Charsets.UTF_8)
        sendCustomMessage(customData, false, user.uid, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage?) {
                showToast("分享成功")

                // Success closes the host activity and ends the flow; an error only shows a toast
                // with the description, which leaves the list open for another pick.
                activity!!.finish()
            }

            override fun onError(code: Int, desc: String?) {
                showToast("分享失败 $desc")
            }

        })
    }

    interface OnChooseUserListener{
        fun doChooseUser(uid: String)
    }

    companion object {
        /**
         * Stores type under the "type" key that loadData reads; a fragment built without it falls
         * back to type 0.
         */
        fun newInstance(type: Int): UserShareRelationShipFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = UserShareRelationShipFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Reads the shared item's kind, id, text and picture from the host activity's intent
    fun initData(){
        val intent = activity!!.intent

        // With a null intent the four fields keep their defaults.
        intent?.let {

            sType = it.getIntExtra("leixing", 0)
            uid = it.getStringExtra("id") ?: ""
            content = it.getStringExtra("content") ?: ""
            pic = it.getStringExtra("pic") ?: ""
        }
    }
}
