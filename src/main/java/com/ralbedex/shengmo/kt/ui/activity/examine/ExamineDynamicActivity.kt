/*
 * Shows a paged list of dynamics under review, loaded through HttpHelper, and gives each item an
 * admin popup to hide it, ban it for a chosen time, or pass in batch. loadData and the refresh and
 * load-more listeners all call getExamineDynamic. Its success callback either rebuilds the adapter
 * on page 0 or appends to dynamicList. The fields page, start, end and startId hold the shared
 * request state: refreshFilter rewrites the date range, passDynamic resets page, and each page-0
 * response resets startId. Ban choices are stored in mUid, days and dayStr before banDynamic
 * passes them to ManagerBanActivity.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ExamineDynamicActivity:NormalListActivity() {
    /**
     * Created anew on every page-0 response and null until the first successful load, so the
     * notify calls on it do nothing before then.
     */
    var dynamicAdapter: DynamicRecyclerAdapter? = null
    var linearManager: LinearLayoutManager? = null
    /**
     * Zero-based page index sent with each request; 0 means a full reload, and any higher value
     * appends.
     */
    var page = 0
    var mType = 1//1默认，全部动态，2限时动态
    /**
     * Date-range bounds passed to the list request; both are empty when mType is 1 and read from
     * preferences when it is 2.
     */
    var start = ""
    var end = ""
    val dynamicList: ArrayList<DynamicListData.DataBean> by lazy { ArrayList<DynamicListData.DataBean>() }
    /**
     * Did of the first item of the last page-0 response, sent with every list request and with
     * checkPassDynamic; it is empty until a non-empty reload has succeeded.
     */
    var startId:String = ""
    /**
     * Sent unchanged as the type argument of getExamineDynamicList; the mType filter never changes
     * it.
     */
    var type = 9
    var mUid = ""
    var days = ""
    var dayStr = ""

    override fun loadData() {
        getExamineDynamic()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        // A pull-to-refresh restarts from page 0; refreshFilter also arrives here through
        // autoRefresh.
        refreshLayout.setOnRefreshListener {
            page = 0
            getExamineDynamic()
        }
        refreshLayout.setOnLoadMoreListener {
            // Page is raised before the request, and onFail lowers it again so the next load-more
            // asks for the same page.
            page++
            getExamineDynamic()
        }
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.showWith(true)
        // A non-empty saved date label starts the page in date-filtered mode (mType 2) and turns
        // the title text into a toggle; otherwise the text has no click listener and only shows
        // the all label.
        val pageName = getSpValue("examineDateSimple")
        if(pageName.length > 0){
            tvNormalTitleMore.text = pageName
            mType = 2
            tvNormalTitleMore.setOnClickListener {
                // Flips between 1 and 2: going from 2 to 1 clears start and end and shows the all
                // label, and going from 1 to 2 reloads the saved range.
                mType = if (mType == 1)2 else 1
                refreshFilter(mType)
                tvNormalTitleMore.text = if (mType == 1)"全部" else pageName
            }
            start = getSpValue("examineDateStrStart","")
            end = getSpValue("examineDateStrEnd","")
        }else{
            tvNormalTitleMore.text = "全部"
        }
    }

    /**
     * Values other than 1 or 2 leave start and end unchanged but still refresh.
     */
    fun refreshFilter(type:Int){
        when(type){
            1 -> {
                start = ""
                end = ""
            }
            2 -> {
                start = getSpValue("examineDateStrStart","")
                end = getSpValue("examineDateStrEnd","")
            }
        }
        // autoRefresh fires the refresh listener, which resets page to 0, so results for the new
        // range replace the list.
        refreshLayout.autoRefresh()
    }

    private fun getExamineDynamic() {
        HttpHelper.getInstance()
            .getExamineDynamicList(
                startId,
                page,
                type,
                1,
                start,
                end,
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        // Both animations are stopped before parsing, so the layout also goes idle
                        // when the bean or its data is null.
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        val bean =
                            GsonUtil.GsonToBean(data, DynamicListData::class.java) ?: return
                        val dataList = bean.data ?: return
                        // Appending: with 20 items shown and 10 returned, this calls
                        // notifyItemRangeInserted(20, 10).
                        if (page != 0) {
                            val preSize = dynamicList.size
                            dynamicList.addAll(dataList)
                            dynamicAdapter?.notifyItemRangeInserted(preSize, dataList.size)
                        } else {
                            dynamicList.clear()
                            dynamicList.addAll(dataList)
                            startId = if(dataList.isNotEmpty())dynamicList[0].did else ""
                            // Each reload gets a new adapter and layout manager, and the
                            // response's retcode is passed to the adapter.
                            dynamicAdapter = DynamicRecyclerAdapter(this@ExamineDynamicActivity, dynamicList, bean.retcode, "10")
                            dynamicAdapter?.setHasStableIds(true)
                            linearManager = LinearLayoutManager(this@ExamineDynamicActivity)
                            rvList.run {
                                adapter = dynamicAdapter
                                layoutManager = linearManager
                            }
                            // The admin listener is attached again on every reload because the
                            // adapter is new each time.
                            dynamicAdapter?.setAdminListener(object :DynamicRecyclerAdapter.AdminListener{
                                override fun doAdminClick(clickPosition: Int) {
                                    showAdminPop(clickPosition)
                                }
                            })
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        msg?.showToast()
                        if (page > 0) page--
                    }
                })
    }

    fun showAdminPop(clickPosition:Int) {
        val menuList = arrayListOf<NormalMenuItem>()
        // Menu positions 0, 1 and 2 map to hide, ban-duration picker and batch pass in the when
        // below, so this order must match it.
        menuList.add(NormalMenuItem(0, "隐藏动态"))
        menuList.add(NormalMenuItem(0, "封禁动态"))
        menuList.add(NormalMenuItem(0, "上方批量通过"))
        val menuPop = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                when (position) {
                    0 -> hideDynamic(clickPosition)
                    1 -> showBanDynamicDayPop(clickPosition)
                    2 -> passDynamic(clickPosition)
                }
            }
        })
    }

    fun hideDynamic(clickPosition:Int) {
        // Rejects a position from a list that has shrunk since the popup opened.
        if (dynamicList.size <= clickPosition){
            "数据出现错误，请刷新后重试".showToast()
            return
        }
        HttpHelper.getInstance().hideDynamic(dynamicList[clickPosition].did, true, object :HttpListener{
            override fun onSuccess(data: String?) {
                "隐藏成功".showToast()
                // Marks the item hidden locally and redraws only that row instead of reloading.
                dynamicList[clickPosition].is_hidden = "1"
                dynamicAdapter?.notifyItemChanged(clickPosition)
            }

            override fun onFail(msg: String?) {
                msg?.showToast()
            }
        })
    }

    fun passDynamic(clickPosition:Int) {
        val did = dynamicList[clickPosition].did
        HttpHelper.getInstance().checkPassDynamic(startId,did,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // After a pass, the list reloads from page 0, which also resets startId.
                page = 0
                getExamineDynamic()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    fun showBanDynamicDayPop(clickPosition:Int) {
        // The uid is saved now because the duration popup's callback runs later.
        mUid = dynamicList[clickPosition].uid
        //封禁时长列表
        val menuList = arrayListOf<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, "一天"))
        menuList.add(NormalMenuItem(0, "三天"))
        menuList.add(NormalMenuItem(0, "一周"))
        menuList.add(NormalMenuItem(0, "两周"))
        menuList.add(NormalMenuItem(0, "一月"))
        menuList.add(NormalMenuItem(0, "永久"))
        val menuPop = NormalMenuPopup(this, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // Maps menu position to a day-count string; for example, position 2 gives "7" and
                // the last entry gives "0", while positions outside 0..5 keep the previous value.
                days = when (position) {
                    0 -> "1"
                    1 -> "3"
                    2 -> "7"
                    3 -> "14"
                    4 -> "30"
                    5 -> "0"
                    else -> days
                }
                // The chosen label is kept for the ban screen's title.
                dayStr = menuList[position].content
                banDynamic()
            }
        })
    }

    fun banDynamic() {
        val intent = Intent(this, ManagerBanActivity::class.java)
        intent.putExtra("uid", mUid)
        // method is always "2", and the title joins a fixed prefix with dayStr.
        intent.putExtra("method", "2")
        intent.putExtra("days", days)
        intent.putExtra("title", "封禁动态_$dayStr")
        startActivity(intent)
    }

    override fun getPageTitle(): String {
        return "审核动态"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ExamineDynamicActivity::class.java))
        }
    }
}
