/*
 * Shows a paged list of custom emoji sets, fetched either with no user filter or for the current
 * uid depending on the "type" argument. loadData shows the loading state and fetches page 0;
 * pull-to-refresh resets page to 0, and load-more advances it before fetching. A page-0 response
 * replaces the list and builds a new adapter, while later pages are appended and notified as an
 * inserted range. Using or removing a set posts a CustomFaceChangeEvent carrying this fragment's
 * mUid, which makes instances with a different mUid reload.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.customview.VipDialog
import com.ralbedex.shengmo.eventbus.CustomFaceChangeEvent
import com.ralbedex.shengmo.kt.adapter.CustomFaceShopAdapter
import com.ralbedex.shengmo.kt.bean.CustomFaceShopBean
import com.ralbedex.shengmo.kt.bean.CustomFaceShopData
import com.ralbedex.shengmo.kt.ui.activity.CustomFaceShopDetailActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomFaceShopFragment : NormalListFragment() {

    companion object {
        /**
         * The type is stored in the arguments; loadData reads it with a default of 1, so 1 or a
         * missing value means no user filter and any other value means MyApp.uid.
         */
        fun newInstance(type: Int): CustomFaceShopFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = CustomFaceShopFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    val emojiList: ArrayList<CustomFaceShopData> by lazy { arrayListOf<CustomFaceShopData>() }
    var page = 0
    // 空字符串表示不限用户，否则为当前用户的 uid
    var mUid = ""

    var emojiAdapter: CustomFaceShopAdapter? = null
    override fun loadData() {
        // mUid stays empty until this runs, so requests and events depend on loadData having been
        // called first.
        mUid = if (arguments!!.getInt("type", 1) == 1) "" else MyApp.uid
        gLoadHolder.showLoading()
        getEmojiList()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Pairs with the unregister in onDestroy, so refreshFaceData receives events between these
        // two calls.
        EventBus.getDefault().register(this)
        refreshLayout.setOnRefreshListener {
            page = 0
            getEmojiList()
        }
        refreshLayout.setOnLoadMoreListener {
            // page is advanced before the request; onFail steps it back, so the next load-more
            // asks for the same page again.
            page++
            getEmojiList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getEmojiList() {
        HttpHelper.getInstance().getEmojiList(mUid, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val emojiItems = GsonUtil.GsonToBean(data, CustomFaceShopBean::class.java).data
                // Example: with 20 items shown and 10 arriving for page 1, positionStart is 20 and
                // rows 20 to 29 are notified as inserted.
                if (page != 0) {
                    val positionStart = emojiList.size
                    emojiList.addAll(emojiItems)
                    emojiAdapter?.notifyItemRangeInserted(positionStart, emojiItems.size)
                } else {
                    emojiList.clear()
                    emojiList.addAll(emojiItems)
                    if (emojiList.isEmpty()) {
                        gLoadHolder.showEmpty()
                    }
                    // Each page-0 response builds a new adapter over the same emojiList and sets
                    // the listener again, so positions in the callbacks index emojiList.
                    emojiAdapter = CustomFaceShopAdapter(activity!!, emojiList, mUid)
                    rvSearchResult.adapter = emojiAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    emojiAdapter?.setOnFaceListener(object : CustomFaceShopAdapter.OnFaceListener {
                        override fun doFaceUse(position: Int, tag: String) {
                            useEmoji(position, tag)
                        }

                        override fun doFaceClick(position: Int) {
                            CustomFaceShopDetailActivity.start(activity!!, emojiList[position].type_id)
                        }
                    })
                }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // Undoes the increment from load-more; page 0 is never decremented.
                if (page > 0) {
                    page--
                }
                if (emojiList.isEmpty()) {
                    gLoadHolder.showEmpty()
                }

                errMsg?.showToast()
            }
        })
    }


    fun useEmoji(index: Int, content: String) {
        // A row tagged "已使用" sends no request. After success, the tag "移除" removes the row at
        // index, and any other tag sets is_used to "1" and redraws the row. Both branches post the
        // change event.
        if (content == "已使用") return
        HttpHelper.getInstance().useEmoji(emojiList.get(index).type_id, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                when (content) {
                    "移除" -> {
                        emojiList.removeAt(index)
                        emojiAdapter?.notifyItemRemoved(index)
                        EventBus.getDefault().post(CustomFaceChangeEvent(mUid))
                    }
                    else -> {
                        emojiList.get(index).is_used = "1"
                        emojiAdapter?.notifyItemChanged(index)
                        EventBus.getDefault().post(CustomFaceChangeEvent(mUid))
                    }
                }

            }

            override fun onFail(errCode: Int, errMsg: String?) {
                // Error code 4015 opens a VipDialog with the server message; every other failure
                // only shows the message as a toast.
                if (errCode == 4015) {
                    VipDialog(activity, errMsg)
                } else {
                    errMsg?.showToast()
                }
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFaceData(event: CustomFaceChangeEvent) {
        // Events posted by this instance carry its own mUid and are ignored. Only an instance with
        // a different mUid reloads from page 0.
        if (event.changeType != mUid) {
            page = 0
            getEmojiList()
        }

    }

}
