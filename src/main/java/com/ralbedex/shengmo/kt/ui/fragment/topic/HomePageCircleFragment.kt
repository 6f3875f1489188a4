/*
 * Loads a list of circles into one RecyclerView and a paged list of topics for the selected circle
 * into a second one. On the first load, getTopicPage fills itemList and wires the circle adapter.
 * It then stores the first circle's pid in mPid and fetches that circle's topics. Tapping a circle
 * changes mPid and starts the refresh, whose listener resets page to 0. getTopicList builds a new
 * topic adapter on page 0 and appends otherwise, sharing page and mPid with the listeners.
 */
package com.ralbedex.shengmo.kt.ui.fragment.topic

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.bean.ListTopicData
import com.ralbedex.shengmo.bean.TopicPageBean
import com.ralbedex.shengmo.kt.adapter.DynamicTopicAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.CircleTopicAdapter
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class HomePageCircleFragment : LazyFragment() {

    /**
     * Zero-based page index sent with getPidTopicList; 0 replaces topicList, any higher value
     * appends to it.
     */
    var page: Int = 0
    val itemList by lazy { arrayListOf<TopicPageBean.DataBean>() }
    val topicList: ArrayList<ListTopicData.DataBean> by lazy { arrayListOf() }
    var smartRefresh: SmartRefreshLayout? = null
    var rvPage: RecyclerView? = null
    var rvTopic: RecyclerView? = null
    /**
     * Set only when a page-0 response arrives; appends notify whichever instance is current.
     */
    var topicAdapter: DynamicTopicAdapter? = null
    /**
     * Pid of the selected circle; stays empty until getTopicPage returns at least one circle.
     */
    var mPid = ""

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_homepage_circle
    }

    override fun loadData() {
        getTopicPage()
    }

    override fun initView(rootView: View) {
        smartRefresh = rootView.findViewById(R.id.smart_refresh)
        rvPage = rootView.findViewById(R.id.tab_normal)
        rvTopic = rootView.findViewById(R.id.rv_normal)

        smartRefresh?.setOnRefreshListener {
            // Reset before the request so getTopicList takes its replace branch.
            page = 0
            getTopicList()
        }

        smartRefresh?.setOnLoadMoreListener {
            // Incremented before the request; onFail decrements it, so a failed load-more asks for
            // the same page next time.
            page++
            getTopicList()
        }

    }

    fun getTopicPage() {
        HttpHelper.getInstance().getTopicPage(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                GsonUtil.GsonToBean(data, TopicPageBean::class.java)?.apply {
                    this.data?.apply {
                        itemList.clear()
                        itemList.addAll(this)
                        val adapter = CircleTopicAdapter(activity, itemList)
                        rvPage?.apply {
                            this.adapter = adapter
                            layoutManager = LinearLayoutManager(activity)
                        }
                        adapter.simpleItemListener = (object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                mPid = itemList[position].pid
                                // autoRefresh fires the refresh listener set in initView, which
                                // resets page and refetches with the new mPid.
                                smartRefresh?.autoRefresh()
                            }

                        })
                        // Select the first circle and load its topics
                        if (itemList.isNotEmpty()) {
                            mPid = itemList[0].pid
                            getTopicList()
                        }
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    fun getTopicList() {
        HttpHelper.getInstance().getPidTopicList(mPid, page, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // The same callback serves both refresh and load-more, so both indicators are
                // finished.
                smartRefresh?.finishRefresh()
                smartRefresh?.finishLoadMore()
                GsonUtil.GsonToBean(data, ListTopicData::class.java)?.apply {
                    this.data?.apply {
                        if (page != 0) {
                            // Example: with 20 topics held and 10 returned for page 1,
                            // positionStart is 20 and rows 20 to 29 are announced as inserted.
                            val positionStart = topicList.size
                            topicList.addAll(this)
                            topicAdapter?.notifyItemRangeInserted(positionStart,this.size)
                        } else {
                            topicList.clear()
                            topicList.addAll(this)
                            // A fresh adapter and click listener replace the previous ones on
                            // every page-0 load.
                            topicAdapter = DynamicTopicAdapter(activity,topicList)
                            rvTopic?.apply {
                                adapter = topicAdapter
                                layoutManager = LinearLayoutManager(activity)
                            }
                            topicAdapter?.setOnItemClickListener(object :OnSimpleItemListener{
                                override fun onItemListener(i: Int) {
                                    val intent = Intent(activity, TopicDynamicActivity::class.java)
                                    intent.putExtra("tid", topicList[i].tid)
                                    intent.putExtra("topictitle", topicList[i].title)
                                    // The selected circle's pid is passed under the "topicState"
                                    // key.
                                    intent.putExtra("topicState", mPid)
                                    startActivity(intent)
                                }

                            })
                        }
                    }
                }
            }
            override fun onFail(code: Int, msg: String?) {
                // The guard keeps page from dropping below 0 when a page-0 request fails.
                if (page > 0) page--
                smartRefresh?.finishRefresh()
                smartRefresh?.finishLoadMore()
            }

        })
    }

}
