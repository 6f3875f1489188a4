/*
 * Lists the users the signed-in user follows, a page at a time, and lets the user tick some of
 * them. The ticks live in chosen, keyed by uid, so they outlast refreshes and rebinds of the rows.
 * getFollowUsers serves three cases: the first load, pull-down (page reset to 0) and load-more
 * (page raised by one). It clears userList only for page 0. sendChosen posts the picked ids and
 * names as one AtCommentEvent and then closes the screen.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.GzFsHyListviewData
import com.ralbedex.shengmo.eventbus.AtCommentEvent
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import org.greenrobot.eventbus.EventBus

/**
 * Picks the users a comment mentions from the ones the signed-in user follows (a page at a time).
 * The title's "确定" sends the picked ids and names as AtCommentEvent to the comment being
 * written and closes the screen.
 */
class AtMemberActivity : NormalListActivity() {

    /**
     * The page sent to getSocialUser. Page 0 makes a success replace the list instead of appending
     * to it.
     */
    var page = 0
    val userList by lazy { arrayListOf<GzFsHyListviewData.DataBean>() }
    /**
     * Maps each picked uid to its nickname. A LinkedHashMap keeps the order of picking, so the ids
     * and names in the event stay paired in that order.
     */
    val chosen by lazy { linkedMapOf<String, String>() }
    private val memberAdapter by lazy { MemberAdapter() }

    override fun getPageTitle(): String = getResourceString(R.string.at_member_title)

    override fun initViewComplete() {
        tvNormalTitleMore.visibility = View.VISIBLE
        tvNormalTitleMore.text = getResourceString(R.string.confirm)
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.setOnClickListener { sendChosen() }
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = memberAdapter
        refreshLayout.setOnRefreshListener {
            page = 0
            getFollowUsers()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getFollowUsers()
        }
    }

    override fun loadData() {
        getFollowUsers()
    }

    fun getFollowUsers() {
        HttpHelper.getInstance().getSocialUser(MyApp.uid, 0, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val list = GsonUtil.GsonToBean(data, GzFsHyListviewData::class.java)?.data ?: emptyList()
                // Only page 0 clears, so a refresh replaces the list and a load-more appends to
                // it. Example: page 0 brings 20 users and page 1 brings 20 more, so userList then
                // holds 40.
                if (page == 0) userList.clear()
                userList.addAll(list)
                memberAdapter.notifyDataSetChanged()
                // The empty state is judged on the whole list, not on this page, so an empty later
                // page still leaves the loaded rows shown.
                if (userList.isEmpty()) loadingHolder.showEmpty() else loadingHolder.showLoadSuccess()
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMoreWithNoMoreData()
                // On page 0 there is nothing to show, so the empty state appears. On a later page
                // the loaded rows stay and only the message is toasted.
                if (page == 0) loadingHolder.showEmpty() else msg?.showToast()
            }
        })
    }

    /** Nobody picked: nothing is sent and the screen stays. */
    fun sendChosen() {
        if (chosen.isEmpty()) {
            getResourceString(R.string.at_member_none).showToast()
            return
        }
        // Keys and values of one LinkedHashMap iterate in the same order, so the n-th id matches
        // the n-th name.
        EventBus.getDefault().post(AtCommentEvent(chosen.keys.toList().toStr(), chosen.values.toList().toStr()))
        finish()
    }

    inner class MemberAdapter : RecyclerView.Adapter<MemberAdapter.MemberHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder =
            MemberHolder(LayoutInflater.from(this@AtMemberActivity).inflate(R.layout.app_item_at_member, parent, false))

        override fun onBindViewHolder(holder: MemberHolder, position: Int) = holder.display(userList[position])

        override fun getItemCount(): Int = userList.size

        inner class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val ivHead: ImageView = itemView.findViewById(R.id.iv_item_at_member_head)
            private val tvName: TextView = itemView.findViewById(R.id.tv_item_at_member_name)
            private val cbChoose: CheckBox = itemView.findViewById(R.id.cb_item_at_member)

            fun display(user: GzFsHyListviewData.DataBean) {
                val info = user.userInfo
                // The uid inside userInfo wins. The bean's own uid is used when userInfo or its
                // uid is null.
                val uid = info?.uid ?: user.uid
                ImageLoader.loadCircleImage(this@AtMemberActivity, info?.head_pic, ivHead, R.drawable.default_head)
                tvName.text = info?.nickname
                // The box is set from chosen, not left as it was, because rows are recycled and a
                // reused CheckBox would otherwise keep another user's tick.
                cbChoose.isChecked = chosen.containsKey(uid)
                itemView.setOnClickListener {
                    // remove returns null only when the uid was not picked, so one tap toggles. An
                    // absent user is added with the nickname, or an empty string if there is none.
                    // A present user is removed.
                    if (chosen.remove(uid) == null) chosen[uid] = info?.nickname ?: ""
                    // Rebinding redraws the box from chosen. adapterPosition is read at tap time,
                    // so it points at the row's current place.
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
