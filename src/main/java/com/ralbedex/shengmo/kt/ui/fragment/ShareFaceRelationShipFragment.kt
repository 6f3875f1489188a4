/*
 * Shows a searchable, paged list of the current user's social connections of the kind selected by
 * the type argument, and sends a custom face message to the user picked from it. loadData shows
 * the loading state and starts two independent requests: one for the svip flag and one for the
 * first page. Refresh, load more and search all change the shared page and keyWord fields and then
 * call getUserFans, which either rebuilds the adapter or appends rows. A tapped row opens a
 * confirm dialog, then share checks the svip gate, and shareUser sends JSON built from the host
 * activity's intent extras, which initData stores in the m* fields.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.UserRelationShipAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.GzFsHyListviewData
import com.ralbedex.shengmo.bean.VipAndVolunteerData
import com.ralbedex.shengmo.customview.BindSvipDialog
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class ShareFaceRelationShipFragment : LazyFragment() {

    lateinit var etSearch: EditText
    lateinit var tvRule: TextView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var rvUser: RecyclerView
    lateinit var loadingHolder: Gloading.Holder
    /**
     * Read from the arguments in initView. Value 0 hides the rule text, and values 0 and 1 need a
     * nonzero vip before sharing.
     */
    var type = 0
    var keyWord = ""
    /**
     * Zero-based page index: set to 0 on refresh or search, raised by load more, and lowered again
     * when a later page fails.
     */
    var page = 0
    var userFansAdapter: UserRelationShipAdapter? = null
    lateinit var userList: ArrayList<GzFsHyListviewData.DataBean>

    private lateinit var imm: InputMethodManager
    /**
     * Stays 0 until getUserState succeeds, so sharing for type 0 or 1 is blocked until then.
     */
    var vip = 0
    /**
     * This field and the three after it are filled by initData from the activity intent, and fall
     * back to an empty string when the extra is absent.
     */
    var mId = ""
    var mName = ""
    var mPic = ""
    var mUrl = ""

    override fun getContentViewId(): Int = R.layout.app_fragment_user_relationship_fans

    override fun initView(rootView: View) {
        // The fragment needs an arguments bundle with "type", as newInstance supplies, or the !!
        // throws here.
        type = arguments!!.getInt("type")
        userList = ArrayList<GzFsHyListviewData.DataBean>()
        imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        etSearch = rootView.findViewById(R.id.et_user_relationship_search)
        tvRule = rootView.findViewById(R.id.tv_user_relationship_rule)
        refreshLayout = rootView.findViewById(R.id.smart_refresh_user_relationship)
        rvUser = rootView.findViewById(R.id.rv_refresh_user_relationship)
        // Wrapping the list lets the loading and empty states be drawn in place of it.
        loadingHolder = Gloading.getDefault().wrap(rvUser)

        etSearch.visibility = View.VISIBLE
        tvRule.visibility = View.VISIBLE
        if (type == 0) {
            tvRule.visibility = View.GONE
        }
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getUserFans()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The page is raised before the request, and onFail rolls it back so the same page
                // is retried next time.
                page++
                getUserFans()
            }

        })
        etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                }
                // A search replaces the keyword and restarts at page 0, and later load-more calls
                // keep using this keyword.
                keyWord = etSearch!!.text.toString()
                page = 0
                loadingHolder.showLoading()
                getUserFans()
                return@OnEditorActionListener true
            }
            false
        })
        // The intent extras are read when the view is built, before any share can happen.
        initData()
    }

    /**
     * getUserState and getUserFans run at the same time, with no order between their replies.
     */
    override fun loadData() {
        loadingHolder.showLoading()
        getUserState()
        getUserFans()
    }

    private fun getUserFans() {
        // Captures the page this request asks for. A reply whose page no longer matches the
        // current one is dropped: a refresh that resets page to 0 while page 2 is in flight makes
        // the page 2 reply be ignored.
        val reqPage = page
        HttpHelper.getInstance().getSocialUser(MyApp.uid, keyWord, type, reqPage, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (reqPage != page) return
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                loadingHolder.showLoadSuccess()
                val gzFsHyListviewData = GsonUtil.GsonToBean(data, GzFsHyListviewData::class.java)
                if (gzFsHyListviewData != null) {
                    val dataBeans = gzFsHyListviewData.data
                    if (dataBeans != null) {
                        // Later pages are appended and only the new range is announced: with 20
                        // rows present and 10 arriving, the call is notifyItemRangeInserted(20,
                        // 10).
                        if (reqPage != 0) {
                            val start = userList!!.size
                            userList!!.addAll(dataBeans)
                            userFansAdapter?.notifyItemRangeInserted(start, dataBeans.size)
                        } else {
                            userList!!.clear()
                            userList!!.addAll(dataBeans)
                            // Page 0 creates a new adapter and layout manager and re-attaches the
                            // click listener. That listener reads userList at tap time, so it sees
                            // rows appended later.
                            userFansAdapter = UserRelationShipAdapter(activity, userList, true)
                            rvUser!!.adapter = userFansAdapter
                            rvUser!!.layoutManager = LinearLayoutManager(activity)
                            userFansAdapter?.setOnSimpleItemListener(OnSimpleItemListener { position -> showShareUserTip(userList.get(position).userInfo) })
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (reqPage != page) return
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // Code 4001 on the first page shows the empty state. Any other failure keeps the
                // current list visible.
                if (code == 4001 && page == 0) {
                    loadingHolder.showEmpty()
                } else {
                    loadingHolder.showLoadSuccess()
                }
                // Undoes the increment from onLoadMore so paging does not skip a page.
                if (page != 0) {
                    page--
                }
            }

        })
    }

    private fun getUserState() {
        HttpHelper.getInstance().getMyOwnInfo(object : HttpListener {
            override fun onSuccess(data: String?) {
                val vipAndVolunteerData = GsonUtil.GsonToBean(data, VipAndVolunteerData::class.java)
                val datas = vipAndVolunteerData.data
                // The svip field arrives as a string and is parsed to an int, and any nonzero
                // value unlocks sharing.
                vip = Integer.parseInt(datas.svip)
            }

            // On failure vip stays at its current value, 0 unless an earlier call set it.
            override fun onFail(error: String?) {

            }

        })
    }

    /**
     * The button labelled confirm is set as the negative button, and it is the one that triggers
     * the share. The button labelled cancel only dismisses the dialog.
     */
    fun showShareUserTip(userInfo: GzFsHyListviewData.DataBean.UserInfoBean) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(getResourceString(R.string.tip))
        builder.setMessage("${getResourceString(R.string.share_emoji_to)} ${userInfo.nickname}?")
        builder.setPositiveButton(getResourceString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton(getResourceString(R.string.confirm)) { dialog, which ->
            dialog.dismiss()
            share(userInfo.getUid())
        }
        builder.show()
    }

    fun initData() {
        val intent: Intent? = activity?.intent
        intent?.run {
            mId = intent.getStringExtra("id") ?: ""
            mName = intent.getStringExtra("name") ?: ""
            mPic = intent.getStringExtra("pic") ?: ""
            mUrl = intent.getStringExtra("url") ?: ""
        }
    }

    private fun share(uid: String) {
        // Types 0 and 1 show an svip prompt, with different text for each type, when vip is 0.
        // Every other type shares without a check.
        if (type == 0 || type == 1) {
            if (vip == 0) {
                if (type == 0) {
                    BindSvipDialog.bindAlertDialog(activity, "SVIP可分享至关注")
                } else {
                    BindSvipDialog.bindAlertDialog(activity, "SVIP可分享至粉丝")
                }
            } else {
                shareUser(uid)
            }
        } else {
            shareUser(uid)
        }
    }

    private fun shareUser(userId: String) {
        // The content is built only from the intent extras stored by initData, with mName passed
        // in two positions.
        val customFaceContentBean = CustomFaceUIMessageBean.CustomFaceContentBean(mName, mId, mName, mPic, mUrl)
        val customFaceMessageBean = CustomFaceUIMessageBean.CustomFaceMessageBean("customMessageTypeCustomFace", customFaceContentBean)
        // The bean is serialized to JSON, and Kotlin's toByteArray encodes it as UTF-8 for the
        // custom message sent to userId.
        val jsonStr = GsonUtil.toJson(customFaceMessageBean)
        sendCustomMessage(jsonStr.toByteArray(), false, userId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(p0: V2TIMMessage?) {
                showToast("分享成功")
                // A successful send closes the host activity. A failed send only shows a toast
                // with the error text.
                activity!!.finish()
            }

            override fun onError(p0: Int, errorMsg: String?) {
                showToast("分享失败 $errorMsg")
            }

        })
    }

    companion object {

        /**
         * Stores type in the arguments bundle, where initView reads it back.
         */
        fun newInstance(type: Int): ShareFaceRelationShipFragment {
            val arguments = Bundle()
            arguments.putInt("type", type)
            val relationShipFragment = ShareFaceRelationShipFragment()
            relationShipFragment.arguments = arguments
            return relationShipFragment
        }
    }
}
