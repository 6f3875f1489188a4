/*
 * Shows a paged server ranking list for one ranking type, which is passed in through the fragment
 * arguments. initView must run before loadData and the refresh callbacks, because those use the
 * lateinit views and the loading holder it sets up. Pull-to-refresh resets the page to 0, and
 * load-more advances it. Each response either replaces rankList and builds a new adapter (page 0)
 * or appends to rankList and notifies the existing adapter. The click listeners read entries from
 * the same rankList by position.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.LinkRankBean
import com.ralbedex.shengmo.kt.adapter.LinkRankAdapter
import com.ralbedex.shengmo.kt.listener.OnLiveRankItemListener
import com.ralbedex.shengmo.kt.ui.activity.LinkRankingActivity
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LinkRankFragment : LazyFragment() {

    /**
     * Backing list for the adapter; it is cleared and refilled on page 0 and only appended on
     * later pages, so adapter positions stay equal to indices into it.
     */
    val rankList: ArrayList<LinkRankBean.DataBean> by lazy { ArrayList<LinkRankBean.DataBean>() }
    var rankAdapter: LinkRankAdapter? = null
    var type = 0
    /**
     * Zero-based page index sent with each request; onFail steps it back after a failed load-more
     * so the next attempt requests the same page.
     */
    var page = 0
    lateinit var rvRank: RecyclerView
    lateinit var smartRefreshRank: SmartRefreshLayout
    lateinit var loadingHolder: Gloading.Holder


    companion object {
        private const val TYPE = "type"
        /**
         * The type is stored in the arguments under TYPE, and onViewCreated reads it back from
         * there.
         */
        fun newInstance(aType: Int): LinkRankFragment {
            val bundle = Bundle()
            bundle.putInt(TYPE, aType)
            val fragment = LinkRankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_link_ranking
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the key is absent, getInt returns 0, which matches the field's default.
        type = arguments.getInt(TYPE)

    }

    override fun loadData() {
        // 加载数据:
        loadingHolder.showLoading()
        getRankingData()
    }

    override fun initView(rootView: View) {
        smartRefreshRank = rootView.findViewById(R.id.smart_refresh_ranking)
        rvRank = rootView.findViewById(R.id.rv_ranking)
        loadingHolder = Gloading.getDefault().wrap(rvRank)
        initListener()

    }

    fun initListener() {
        smartRefreshRank.setOnRefreshListener {
            page = 0
            getRankingData()
        }

        smartRefreshRank.setOnLoadMoreListener {
            // The page is incremented before the request; a failure decrements it again, so page 2
            // failing returns to 1.
            page++
            getRankingData()
        }
    }

    fun getRankingData() {
        HttpHelper.getInstance().getLinkRankList(type, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val linkRankBean = GsonUtil.GsonToBean(data, LinkRankBean::class.java)
                //防止数据尚未返回，Activity被销毁
                if (null == activity) {
                    return
                }
                // Both finish calls run whichever gesture started the request.
                smartRefreshRank.finishRefresh()
                smartRefreshRank.finishLoadMore()

                //显示成功
                loadingHolder.showLoadSuccess()
                if (null != linkRankBean) {
                    val list: MutableList<LinkRankBean.DataBean>? = linkRankBean.data
                    if (null != list) {
                        // Later pages append: with 20 items shown and 10 returned, positionStart
                        // is 20 and items 20 to 29 are inserted.
                        if (page != 0) {
                            val positionStart = rankList.size
                            rankList.addAll(list)
                            rankAdapter?.notifyItemRangeInserted(positionStart, list.size)
                        } else {
                            //校验空数据
                            if (list.isEmpty()) {
                                // The empty view is shown, but the code still goes on to install
                                // an adapter over the empty list.
                                loadingHolder.showEmpty()
                            }
                            rankList.clear()
                            rankList.addAll(list)

                            // A new adapter and layout manager are set on every first-page load,
                            // so both listeners are attached again each time.
                            rankAdapter = LinkRankAdapter(activity, rankList)
                            rvRank.adapter = rankAdapter
                            rvRank.layoutManager = LinearLayoutManager(activity)

                            rankAdapter?.setRankItemLister(object : OnLiveRankItemListener {
                                override fun doUserItemClick(index: Int) {
                                    // The index is a position in rankList, which the adapter
                                    // displays.
                                    UserInfoActivity.start(activity, rankList[index].anchor_uid)
                                }

                                override fun donFavourItemClick(uid: String) {
                                    UserInfoActivity.start(activity, uid)
                                }
                            })

                            rankAdapter?.setSimpleItemLister(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                    // Requires the host activity to be LinkRankingActivity,
                                    // because the cast throws otherwise.
                                    val activity: LinkRankingActivity = activity as LinkRankingActivity
                                    val anchorUid = rankList[position].anchor_uid
                                    activity.showLinkTypePop(anchorUid)
                                }
                            })
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                smartRefreshRank.finishRefresh()
                smartRefreshRank.finishLoadMore()

                loadingHolder.showLoadSuccess()
                // A first-page failure shows the empty state; a load-more failure keeps the
                // current list and rolls the page back.
                if (page == 0) {
                    loadingHolder.showEmpty()
                } else {
                    page--
                }
            }
        })
    }
}
