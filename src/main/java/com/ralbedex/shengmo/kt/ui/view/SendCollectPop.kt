/*
 * Shows a bottom popup where the user picks a collected item (dynamic, topic, guide or live
 * playback) to send as a chat message. Four tab labels switch between four RecyclerViews, and each
 * tab has its own list, adapter, page counter, loaded flag and header view holding an empty
 * indicator. A tab loads its first page the first time it is shown. After that only
 * pull-to-refresh (page reset to 0) or load-more (page plus one) fetch again, routed by mType.
 * Each response either rebuilds the tab's adapter (page 0) or appends to its list. Item picks are
 * forwarded from the adapters to sendCollectListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CollectLivePlaybackListBean
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.bean.ListTopicData
import com.ralbedex.shengmo.bean.UserLivePlaybackListBean
import com.ralbedex.shengmo.kt.adapter.SendCollectDynamicAdapter
import com.ralbedex.shengmo.kt.adapter.SendCollectGuideAdapter
import com.ralbedex.shengmo.kt.adapter.SendCollectPlaybackAdapter
import com.ralbedex.shengmo.kt.adapter.SendCollectTopicAdapter
import com.ralbedex.shengmo.kt.bean.TypeGuideData
import com.ralbedex.shengmo.kt.bean.TypeGuideItem
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import razerdp.basepopup.BasePopupWindow

/**
 * 发送收藏内容
 */
class SendCollectPop(context: Context, val isGroup: Boolean, val id: String) : BasePopupWindow(context) {

    /**
     * Views are looked up lazily in the content view from onCreateContentView, so the first access
     * must come after BasePopupWindow has created that view.
     */
    private val rvDynamic: RecyclerView by lazy {
        findViewById(R.id.rv_dynamic)
    }

    private val rvTopic: RecyclerView by lazy {
        findViewById(R.id.rv_topic)
    }

    private val rvGuide: RecyclerView by lazy {
        findViewById(R.id.rv_guide)
    }

    private val tvDynamic: TextView by lazy {
        findViewById(R.id.tv_dynamic)
    }

    private val tvTopic: TextView by lazy {
        findViewById(R.id.tv_topic)
    }

    private val tvGuide: TextView by lazy {
        findViewById(R.id.tv_guide)
    }

    private val rvPlayback: RecyclerView by lazy {
        findViewById(R.id.rv_play_back)
    }

    private val tvPlayback: TextView by lazy {
        findViewById(R.id.tv_play_back)
    }


    /**
     * One refresh layout serves all four tabs, so its callbacks rely on mType to know which list
     * to reload or extend.
     */
    private val smartRefreshLayout: SmartRefreshLayout by lazy {
        findViewById(R.id.smart_refresh)
    }

    /**
     * Each indicator lives inside the matching header view and is assigned only by the
     * init*EmptyView methods; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var llDynamicEmpty: View
    lateinit var llTopicEmpty: View
    lateinit var llGuideEmpty: View
    lateinit var llPlaybackEmpty: View
    /**
     * Each adapter stays null until its tab's first page-0 success, so load-more notifications
     * before then are skipped by the safe calls.
     */
    var dynamicAdapter: SendCollectDynamicAdapter? = null
    var topicAdapter: SendCollectTopicAdapter? = null
    var guideAdapter: SendCollectGuideAdapter? = null
    var playbackAdapter: SendCollectPlaybackAdapter? = null
    /**
     * The list objects live for the whole popup; a page-0 response clears and refills the same
     * instance, and the new adapter is handed that instance.
     */
    val dynamicList: ArrayList<DynamicListData.DataBean> by lazy {
        arrayListOf()
    }

    val topicList: ArrayList<ListTopicData.DataBean> by lazy {
        arrayListOf()
    }

    val guideList: ArrayList<TypeGuideItem> by lazy {
        arrayListOf()
    }

    val playbackList: ArrayList<UserLivePlaybackListBean.DataBean> by lazy {
        arrayListOf()
    }

    /**
     * Starts at 0, which neither refresh nor load-more handles, until initListType sets it.
     */
    var mType = 0 //1-动态 2-话题 3-攻略 4-回放
    /**
     * Zero-based page numbers sent with each request; 0 means the list is replaced, anything
     * higher means the result is appended.
     */
    var mDynamicPage = 0
    var mTopicPage = 0
    var mGuidePage = 0
    var mPlaybackPage = 0
    /**
     * Set only when a response has an accepted retcode, so a tab whose fetch failed fetches again
     * the next time it is selected.
     */
    var mIsDynamicLoaded = false
    var mIsTopicLoaded = false
    var mIsGuideLoaded = false
    var mIsPlaybackLoaded = false
    /**
     * The same header view is re-added to each new HeaderViewAdapter built on refresh, so its
     * empty indicator is the one shown for that tab.
     */
    lateinit var dynamicHeaderView: View
    lateinit var topicHeaderView: View
    lateinit var guideHeaderView: View
    lateinit var playbackHeaderView: View
    /**
     * Each adapter's callback reads this field when an item is picked, so a listener set after the
     * lists have loaded still receives the picks.
     */
    @JvmField var sendCollectListener: OnSendCollectListener? = null
    fun setSendCollectListener(sendCollectListener: OnSendCollectListener?) {
        this.sendCollectListener = sendCollectListener
    }

    /**
     * The order matters: the title bar and tab clicks are wired, the dynamic tab is selected
     * (starting its first fetch), then the refresh callbacks are set, and finally the header views
     * are inflated.
     */
    init {
        popupGravity = Gravity.BOTTOM
        val tvTitle = findViewById<TextView>(R.id.tv_normal_title_title)
        tvTitle.text = getResourceString(R.string.message_type_send_collect)
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener {
            dismiss()
        }
        tvDynamic.setOnClickListener {
            initListType(1)
        }
        tvTopic.setOnClickListener {
            initListType(2)
        }
        tvGuide.setOnClickListener {
            initListType(3)
        }
        tvPlayback.setOnClickListener {
            initListType(4)
        }
        initListType(1)
        // Refresh resets the current tab's page to 0, which makes the fetch rebuild that tab's
        // list and adapter from scratch.
        smartRefreshLayout.setOnRefreshListener {
            when (mType) {
                1 -> {
                    mDynamicPage = 0
                    getDynamicData()
                }
                2 -> {
                    mTopicPage = 0
                    getTopicData()
                }
                3 -> {
                    mGuidePage = 0
                    getGuideData()
                }
                4 -> {
                    mPlaybackPage = 0
                    getPlaybackData()
                }
            }
        }
        // Load-more raises the current tab's page before fetching; if the request fails, the fail
        // callback lowers it again.
        smartRefreshLayout.setOnLoadMoreListener {
            when (mType) {
                1 -> {
                    mDynamicPage++
                    getDynamicData()
                }
                2 -> {
                    mTopicPage++
                    getTopicData()
                }
                3 -> {
                    mGuidePage++
                    getGuideData()
                }
                4 -> {
                    mPlaybackPage++
                    getPlaybackData()
                }
            }
        }
        // The success callbacks use these header and empty views, so they must exist before a
        // response is handled; a response handled before these calls would hit uninitialized
        // lateinit fields.
        initDynamicEmptyView()
        initTopicEmptyView()
        initGuideEmptyView()
        initPlaybackEmptyView()
        // initListType(1) above has already set this value.
        mType = 1
    }

    /**
     * Highlights the chosen label, shows only that tab's RecyclerView and fetches its first page
     * if it has not loaded yet; already loaded tabs keep their data and scroll position without a
     * new request.
     */
    private fun initListType(type: Int) {
        mType = type
        when (type) {
            1 -> {
                tvDynamic.setBackgroundResource(R.drawable.bg_round_ink_gray_small)
                tvTopic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvGuide.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvPlayback.setBackgroundResource(R.drawable.bg_round_light_gray)
                rvDynamic.visibility = View.VISIBLE
                rvTopic.visibility = View.GONE
                rvGuide.visibility = View.GONE
                rvPlayback.visibility = View.GONE
                if (!mIsDynamicLoaded) {
                    getDynamicData() //初始化获取数据
                }
            }
            2 -> {
                tvDynamic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvTopic.setBackgroundResource(R.drawable.bg_round_ink_gray_small)
                tvGuide.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvPlayback.setBackgroundResource(R.drawable.bg_round_light_gray)
                rvDynamic.visibility = View.GONE
                rvTopic.visibility = View.VISIBLE
                rvGuide.visibility = View.GONE
                rvPlayback.visibility = View.GONE
                if (!mIsTopicLoaded) {
                    getTopicData() //初始化获取数据
                }
            }
            3 -> {
                tvDynamic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvTopic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvGuide.setBackgroundResource(R.drawable.bg_round_ink_gray_small)
                tvPlayback.setBackgroundResource(R.drawable.bg_round_light_gray)
                rvDynamic.visibility = View.GONE
                rvTopic.visibility = View.GONE
                rvGuide.visibility = View.VISIBLE
                rvPlayback.visibility = View.GONE
                if (!mIsGuideLoaded) {
                    getGuideData() //初始化获取数据
                }
            }
            4 -> {
                tvDynamic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvTopic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvGuide.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvPlayback.setBackgroundResource(R.drawable.bg_round_ink_gray_small)
                rvDynamic.visibility = View.GONE
                rvTopic.visibility = View.GONE
                rvGuide.visibility = View.GONE
                rvPlayback.visibility = View.VISIBLE
                if (!mIsPlaybackLoaded) {
                    getPlaybackData() //初始化获取数据
                }
            }
        }
    }

    /**
     *  获取收藏动态
     */
    private fun getDynamicData() {
        // Requests the collected dynamics for mDynamicPage and merges the result into dynamicList.
        HttpHelper.getInstance()
                .getCollectDynamic(mDynamicPage, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val dataBean = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                        // Both finishers are called because the callback cannot tell whether a
                        // refresh or a load-more started the request.
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                        // Both 2000 and 2001 are treated as success here; any other code only
                        // shows the server message and leaves the list as it was.
                        when (dataBean.retcode) {
                            2000, 2001 -> {
                                mIsDynamicLoaded = true
                                if (mDynamicPage != 0) {
                                    // The start index is taken before appending. For example, with
                                    // 20 items and 10 new ones, positions 20 to 29 are reported as
                                    // inserted.
                                    val positionStart = dynamicList.size
                                    dynamicList.addAll(dataBean.data)
                                    dynamicAdapter?.notifyItemRangeInserted(positionStart, dataBean.data.size)
                                } else {
                                    dynamicList.clear()
                                    dynamicList.addAll(dataBean.data)
                                    // A new adapter is built on every page-0 load, and with it a
                                    // new header wrapper and layout manager, so any previous
                                    // adapter is discarded.
                                    dynamicAdapter = SendCollectDynamicAdapter(context, dynamicList, isGroup, id)
                                    val headerViewAdapter = HeaderViewAdapter(dynamicAdapter)
                                    headerViewAdapter.addHeaderView(dynamicHeaderView)
                                    // The empty indicator is updated only on a page-0 load, so
                                    // appending pages never changes it.
                                    llDynamicEmpty.showWith(dynamicList.isEmpty())
                                    rvDynamic.adapter = headerViewAdapter
                                    // A span count of 1 gives a single-column list.
                                    rvDynamic.layoutManager = HeaderViewGridLayoutManager(rvDynamic.context, 1, headerViewAdapter)
                                    // Picks from the adapter are relayed to the popup's own
                                    // listener, which is read at the moment of the pick.
                                    dynamicAdapter?.setSendCollectListener(object : OnSendCollectListener {
                                        override fun doSendCollect(msg: TUIMessageBean) {
                                            sendCollectListener?.doSendCollect(msg)
                                        }
                                    })
                                }
                            }
                            else -> {
                                showToast(dataBean.msg)
                            }
                        }
                    }

                    // A failure leaves the list and loaded flag unchanged and steps a raised page back.
                    override fun onFail(code: Int, msg: String?) {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                        if (mDynamicPage > 0) mDynamicPage--
                    }
                })
    }

    /**
     *  获取话题
     */
    private fun getTopicData() {
        // Loads the topic list for mTopicPage through getPidTopicList, passing "-10" as its first
        // argument, with the same replace-or-append handling as the dynamic tab.
        HttpHelper.getInstance()
                .getPidTopicList("-10", mTopicPage, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val dataBean = GsonUtil.GsonToBean(data, ListTopicData::class.java)
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                        // Unlike the dynamic and playback tabs, only 2000 counts as success here.
                        when (dataBean.retcode) {
                            2000 -> {
                                mIsTopicLoaded = true
                                if (mTopicPage != 0) {
                                    val positionStart = topicList.size
                                    topicList.addAll(dataBean.data)
                                    topicAdapter?.notifyItemRangeInserted(positionStart, dataBean.data.size)
                                } else {
                                    topicList.clear()
                                    topicList.addAll(dataBean.data)
                                    topicAdapter = SendCollectTopicAdapter(context, topicList, isGroup, id)
                                    val headerViewAdapter = HeaderViewAdapter(topicAdapter)
                                    headerViewAdapter.addHeaderView(topicHeaderView)
                                    llTopicEmpty.showWith(topicList.isEmpty())
                                    rvTopic.adapter = headerViewAdapter
                                    rvTopic.layoutManager = HeaderViewGridLayoutManager(rvTopic.context, 1, headerViewAdapter)
                                    topicAdapter?.setSendCollectListener(object : OnSendCollectListener {
                                        override fun doSendCollect(msg: TUIMessageBean) {
                                            sendCollectListener?.doSendCollect(msg)
                                        }
                                    })
                                }
                            }
                            else -> {
                                showToast(dataBean.msg)
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                        // Stepping the page back means the next load-more asks for the same page
                        // again. For example, if page 3 fails, the counter returns to 2 and the
                        // next load-more requests 3 again. On page 0 the counter stays at 0.
                        if (mTopicPage > 0) mTopicPage--
                    }
                })
    }


    /**
     *  获取 攻略
     */
    fun getGuideData() {
        // Loads one page of guides. Unlike the other tabs it is public, uses the HttpCallback
        // form, and builds its adapter without isGroup or id.
        HttpHelper.getInstance().getPageGuide(mGuidePage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                // Guide items sit one level deeper in the response, under data.list.
                val typeGuidData = GsonUtil.GsonToBean(response, TypeGuideData::class.java)
                when (typeGuidData.retcode) {
                    2000 -> {
                        mIsGuideLoaded = true
                        if (mGuidePage != 0) {
                            val positionStart = guideList.size
                            guideList.addAll(typeGuidData.data.list)
                            guideAdapter?.notifyItemRangeInserted(positionStart, typeGuidData.data.list.size)
                        } else {
                            guideList.clear()
                            guideList.addAll(typeGuidData.data.list)
                            // The guide adapter gets only the context and list, unlike the other
                            // three adapters.
                            guideAdapter = SendCollectGuideAdapter(context, guideList)
                            val headerViewAdapter = HeaderViewAdapter(guideAdapter)
                            headerViewAdapter.addHeaderView(guideHeaderView)
                            llGuideEmpty.showWith(guideList.isEmpty())
                            rvGuide.adapter = headerViewAdapter
                            rvGuide.layoutManager = HeaderViewGridLayoutManager(rvGuide.context, 1, headerViewAdapter)
                            guideAdapter?.setSendCollectListener(object : OnSendCollectListener {
                                override fun doSendCollect(msg: TUIMessageBean) {
                                    sendCollectListener?.doSendCollect(msg)
                                }
                            })
                        }
                    }
                    else -> {
                        showToast(typeGuidData.msg)
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                // No toast is shown on failure here; the list and loaded flag stay unchanged.
                if (mGuidePage > 0) mGuidePage--
            }

        })
    }

    /**
     *  获取收藏直播回放
     */
    private fun getPlaybackData() {
        // Fetches collected live playbacks for mPlaybackPage. Items are read from data.list, and
        // the response is parsed into CollectLivePlaybackListBean while the list holds
        // UserLivePlaybackListBean items.
        HttpHelper.getInstance()
                .getCollectPlaybackList(mPlaybackPage, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        val dataBean = GsonUtil.GsonToBean(response, CollectLivePlaybackListBean::class.java)
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                        when (dataBean.retcode) {
                            // As in the dynamic tab, 2000 and 2001 are both accepted.
                            2000, 2001 -> {
                                mIsPlaybackLoaded = true
                                if (mPlaybackPage != 0) {
                                    val positionStart = playbackList.size
                                    playbackList.addAll(dataBean.data.list)
                                    playbackAdapter?.notifyItemRangeInserted(positionStart, dataBean.data.list.size)
                                } else {
                                    playbackList.clear()
                                    playbackList.addAll(dataBean.data.list)
                                    playbackAdapter = SendCollectPlaybackAdapter(context, playbackList, isGroup, id)
                                    val headerViewAdapter = HeaderViewAdapter(playbackAdapter)
                                    headerViewAdapter.addHeaderView(playbackHeaderView)
                                    llPlaybackEmpty.showWith(playbackList.isEmpty())
                                    rvPlayback.adapter = headerViewAdapter
                                    rvPlayback.layoutManager = HeaderViewGridLayoutManager(rvPlayback.context, 1, headerViewAdapter)
                                    playbackAdapter?.setSendCollectListener(object : OnSendCollectListener {
                                        override fun doSendCollect(msg: TUIMessageBean) {
                                            sendCollectListener?.doSendCollect(msg)
                                        }
                                    })
                                }
                            }
                            else -> {
                                showToast(dataBean.msg)
                            }
                        }
                    }

                    // Of the four fail handlers, only this one also shows the failure message to
                    // the user.
                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                        if (mPlaybackPage > 0) mPlaybackPage--
                        showToast(msg)
                    }

                })
    }

    /**
     * Supplies the layout that every lazy findViewById above searches.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_send_collect)
    }

    /**
     * Inflates a separate empty-header layout for the dynamic tab; passing null as the parent
     * means it is attached only when the header adapter adds it.
     */
    fun initDynamicEmptyView() {
        dynamicHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty, null)
        llDynamicEmpty = dynamicHeaderView.findViewById(R.id.ll_empty)
    }

    /**
     * Gives the topic tab its own copy of the empty header, because one view cannot sit in two
     * RecyclerViews.
     */
    fun initTopicEmptyView() {
        topicHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty, null)
        llTopicEmpty = topicHeaderView.findViewById(R.id.ll_empty)
    }

    /**
     * Creates the guide tab's own header and keeps a reference to its empty indicator.
     */
    fun initGuideEmptyView() {
        guideHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty, null)
        llGuideEmpty = guideHeaderView.findViewById(R.id.ll_empty)
    }

    /**
     * Creates the playback tab's own header and keeps a reference to its empty indicator.
     */
    fun initPlaybackEmptyView() {
        playbackHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty, null)
        llPlaybackEmpty = playbackHeaderView.findViewById(R.id.ll_empty)
    }

    /**
     * Carries a ready TUIMessageBean from an adapter up to whoever set sendCollectListener; the
     * popup only relays it and does not send it itself.
     */
    interface OnSendCollectListener {
        fun doSendCollect(msg: TUIMessageBean)
    }
}
