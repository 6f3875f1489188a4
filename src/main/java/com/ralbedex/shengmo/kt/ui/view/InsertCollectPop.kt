/*
 * Shows a bottom popup for picking a collected item in one of four tabs: dynamics (1), topics (2),
 * guides (3) and live playbacks (4). mType holds the current tab, and the refresh and load-more
 * handlers use it to pick which of the four parallel sets of state to act on. Each set has a page
 * counter, a loaded flag, a backing list, an adapter, and a header view that holds that tab's
 * empty view. A page-0 success rebuilds the tab's adapter stack; later pages are appended to the
 * list. A tapped item is posted on EventBus and the popup dismisses itself.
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
import com.ralbedex.shengmo.kt.bean.AtDynamicEventBean
import com.ralbedex.shengmo.kt.bean.AtGuideEventBean
import com.ralbedex.shengmo.kt.bean.AtLivePlaybackEventBean
import com.ralbedex.shengmo.kt.bean.TypeGuideData
import com.ralbedex.shengmo.kt.bean.TypeGuideItem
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
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class InsertCollectPop(context: Context,val isGroup:Boolean,val id: String): BasePopupWindow(context) {
    @JvmField var sendCollectListener: OnSendCollectListener? = null
    fun setSendCollectListener(sendCollectListener: OnSendCollectListener?) {
        this.sendCollectListener = sendCollectListener
    }
    /**
     * Current tab number, 1 to 4, matching the cases in initListType and the refresh and load-more
     * handlers; any other value makes those handlers do nothing.
     */
    var mType: Int = 0
    /**
     * Zero-based page counters, one per tab: 0 means rebuild the list, and any higher value means
     * append.
     */
    var mDynamicPage = 0
    var mTopicPage = 0
    var mGuidePage = 0
    var mPlaybackPage = 0
    /**
     * Set only after a successful response, so a tab whose first load failed fetches again the
     * next time it is selected.
     */
    var mIsDynamicLoaded = false
    var mIsTopicLoaded = false
    var mIsGuideLoaded = false
    var mIsPlaybackLoaded = false
    var dynamicAdapter: SendCollectDynamicAdapter? = null
    var topicAdapter: SendCollectTopicAdapter? = null
    var guideAdapter: SendCollectGuideAdapter? = null
    var playbackAdapter: SendCollectPlaybackAdapter? = null
    lateinit var llDynamicEmpty:View
    lateinit var dynamicHeaderView: View
    lateinit var llTopicEmpty:View
    lateinit var topicHeaderView: View
    lateinit var llGuideEmpty:View
    lateinit var guideHeaderView: View
    lateinit var llPlaybackEmpty:View
    lateinit var playbackHeaderView: View
    /**
     * Resolved on first access against the popup content built by onCreateContentView.
     */
    private  val rvDynamic:RecyclerView by lazy { findViewById(R.id.rv_dynamic) }
    private val rvTopic:RecyclerView by lazy { findViewById(R.id.rv_topic) }
    private val rvGuide:RecyclerView by lazy { findViewById(R.id.rv_guide) }
    private  val rvPlayback:RecyclerView by lazy { findViewById(R.id.rv_play_back) }
    private val tvDynamic:TextView by lazy { findViewById(R.id.tv_dynamic) }
    private val tvTopic:TextView by lazy { findViewById(R.id.tv_topic) }
    private val tvGuide:TextView by lazy { findViewById(R.id.tv_guide) }
    private val tvPlayback:TextView by lazy { findViewById(R.id.tv_play_back) }
    private val smartRefreshLayout:SmartRefreshLayout by lazy {
        findViewById(R.id.smart_refresh)
    }
    init {
        popupGravity = Gravity.BOTTOM
        findViewById<TextView>(R.id.tv_normal_title_title).text = "插入收藏"
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener {
            dismiss()
        }
        // Each tab button routes through initListType, which fetches only if that tab has never
        // loaded successfully.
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
        // This issues the first dynamic request before the empty views below are inflated. Its
        // success handler reads dynamicHeaderView, so that handler must run after init has
        // finished.
        initListType(1)
        showWith(tvTopic,false)
        // Pull-to-refresh resets only the visible tab's page to 0, so its success handler takes
        // the rebuild branch and replaces that tab's list and adapter.
        smartRefreshLayout.setOnRefreshListener {
            when(mType){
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
        // Load-more advances only the visible tab's page; each failure handler steps it back, so
        // after page 2 fails the counter returns to 1 and the next load-more asks for page 2
        // again.
        smartRefreshLayout.setOnLoadMoreListener {
            when(mType){
                1 -> {
                    mDynamicPage += 1
                    getDynamicData()
                }
                2 -> {
                    mTopicPage += 1
                    getTopicData()
                }
                3 -> {
                    mGuidePage += 1
                    getGuideData()
                }
                4 -> {
                    mPlaybackPage += 1
                    getPlaybackData()
                }
            }
        }
        // One header is inflated per tab because an Android View can only have one parent, and
        // each header is added to a different RecyclerView.
        initDynamicEmptyView()
        initTopicEmptyView()
        initGuideEmptyView()
        initPlaybackEmptyView()
        mType = 1
    }

    /**
     * Highlights the chosen tab button and shows only its RecyclerView, so exactly one of the four
     * lists is visible. The lists keep their contents when hidden, which is why the loaded flags
     * can skip refetching.
     */
    private fun initListType(type:Int){
        mType = type
        when(type){
            1 -> {
                tvDynamic.setBackgroundResource(R.drawable.bg_round_ink_gray_small)
                tvTopic.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvGuide.setBackgroundResource(R.drawable.bg_round_light_gray)
                tvPlayback.setBackgroundResource(R.drawable.bg_round_light_gray)
                rvDynamic.visibility = View.VISIBLE
                rvTopic.visibility = View.GONE
                rvGuide.visibility = View.GONE
                rvPlayback.visibility = View.GONE
                if (!mIsDynamicLoaded){
                    getDynamicData()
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
                if (!mIsTopicLoaded){
                    getTopicData()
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
                if (!mIsGuideLoaded){
                    getGuideData()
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
                if (!mIsPlaybackLoaded){
                    getPlaybackData()
                }
            }
        }
    }

    /**
     * These instances are handed to the adapters, so later clear and addAll calls change what the
     * adapters display without swapping lists. The lazy delegate creates each list on first use.
     */
    val dynamicList by lazy { ArrayList<DynamicListData.DataBean>() }
    val topicList by lazy { ArrayList<ListTopicData.DataBean>() }
    val guideList by lazy {ArrayList<TypeGuideItem>()}
    val playbackList by lazy { ArrayList<UserLivePlaybackListBean.DataBean>() }
    /**
     * Fetches one page of collected dynamics for mDynamicPage. Both refresh and load-more
     * indicators are finished on every outcome, whichever of them started the request.
     */
    private fun getDynamicData(){
        HttpHelper.getInstance().getCollectDynamic(mDynamicPage, object :
            HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {

                val data_ = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                // The !! throws if the response cannot be parsed into a bean; retcodes 2000 and
                // 2001 are both handled as success here.
                if (data_!!.retcode == 2001 || data_.retcode == 2000) {
                    mIsDynamicLoaded = true
                    if (mDynamicPage != 0) {
                        // The size is read before addAll, so the inserted range starts at the old
                        // end: with 20 items and 10 new ones, positions 20 to 29 are notified.
                        val size = dynamicList.size
                        dynamicList.addAll(data_.data)
                        dynamicAdapter?.notifyItemRangeInserted(
                            size,
                            data_.data.size
                        )
                    } else {
                        dynamicList.clear()
                        dynamicList.addAll(data_.data)
                        // On page 0 a new adapter, header wrapper and layout manager are built, so
                        // a refresh discards the previous adapter and its click listener. A grid
                        // with span 1 lays items out in a single column.
                        dynamicAdapter = SendCollectDynamicAdapter(
                            context,
                            dynamicList,isGroup,id
                        )
                        var mHeaderAdapter = HeaderViewAdapter(dynamicAdapter)
                        mHeaderAdapter.addHeaderView(dynamicHeaderView)
                        // The empty view lives inside the header, so it is toggled only when the
                        // list is rebuilt and not after appended pages.
                        showWith(llDynamicEmpty,dynamicList.isEmpty())
                        rvDynamic.adapter = mHeaderAdapter
                        rvDynamic.layoutManager = HeaderViewGridLayoutManager(
                            rvDynamic.context,
                            1,
                            mHeaderAdapter
                        )
                        // The label is the first 15 characters of the content, for example "Hello
                        // world, this is long" becomes "Hello world, th". Empty content falls back
                        // to the nickname plus a fixed suffix. The dynamic id and this label are
                        // posted for whoever subscribes to AtDynamicEventBean.
                        dynamicAdapter?.setInsertCollectListener { position ->
                            val title: String = if (dynamicList[position].content.isNotEmpty()) {
                                dynamicList[position].content.take(15)
                            } else {
                                dynamicList[position].nickname + "的动态"
                            }
                            EventBus.getDefault().post(AtDynamicEventBean(dynamicList[position].did, title))
                            dismiss()
                        }
                    }
                } else {
                    showToast(data_.msg)
                }

            }

            // A failed first page leaves the counter at 0 and the loaded flag false.
            override fun onFail(code: Int, msg: String?) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (mDynamicPage > 0) mDynamicPage -= 1
            }
        })
    }

    /**
     * Same paging scheme as getDynamicData, but only retcode 2000 counts as success. The safe call
     * means a null bean falls into the else branch. The rebuilt topic adapter gets no insert
     * listener here.
     */
    private fun getTopicData(){
        HttpHelper.getInstance().getPidTopicList("-10", mTopicPage, object :
            HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {

                val data_ = GsonUtil.GsonToBean(data, ListTopicData::class.java)
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (data_?.retcode == 2000) {
                    mIsTopicLoaded = true
                    if (mTopicPage != 0) {
                        val size = topicList.size
                        topicList.addAll(data_.data)
                        topicAdapter?.notifyItemRangeInserted(size, data_.data.size)
                    }else{
                        topicList.clear()
                        topicList.addAll(data_.data)
                        topicAdapter = SendCollectTopicAdapter(context, topicList,isGroup,id)
                        val mHeaderAdapter = HeaderViewAdapter(topicAdapter)
                        mHeaderAdapter.addHeaderView(topicHeaderView)
                        showWith(llTopicEmpty,topicList.isEmpty())
                        rvTopic.adapter = mHeaderAdapter
                        rvTopic.layoutManager = HeaderViewGridLayoutManager(rvTopic.context,1,mHeaderAdapter)
                    }
                } else {
                    showToast(data_!!.msg)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (mTopicPage > 0) mTopicPage -= 1
            }
        })
    }

    /**
     * Guide paging uses the HttpCallback interface, which delivers the raw response string; the
     * indicators are finished before the response is parsed. Unlike the other loaders this one is
     * public, and its adapter receives neither isGroup nor id.
     */
    fun getGuideData(){
        HttpHelper.getInstance().getPageGuide(mGuidePage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, TypeGuideData::class.java)
                if (data.retcode == 2000) {
                    mIsGuideLoaded = true
                    if (mGuidePage != 0) {
                        val size = guideList.size
                        // Guide pages arrive nested under data.list, not as a flat data array.
                        guideList.addAll(data.data.list)
                        guideAdapter?.notifyItemRangeInserted(size, data.data.list.size)
                    }else{
                        guideList.clear()
                        guideList.addAll(data.data.list)
                        guideAdapter = SendCollectGuideAdapter(context, guideList)
                        val mHeaderAdapter = HeaderViewAdapter(guideAdapter)
                        mHeaderAdapter.addHeaderView(guideHeaderView)
                        showWith(llGuideEmpty,guideList.isEmpty())
                        rvGuide.adapter = mHeaderAdapter
                        rvGuide.layoutManager = HeaderViewGridLayoutManager(rvGuide.context,1,mHeaderAdapter)
                        // A tapped guide posts its type and title instead of an id.
                        guideAdapter?.setOnSimpleItemListener {
                            EventBus.getDefault().post(AtGuideEventBean(guideList[it].type,guideList[it].title))
                            dismiss()
                        }
                    }
                } else {
                    showToast(data.msg)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (mGuidePage > 0) mGuidePage -= 1
            }
        })
    }

    /**
     * Same append-or-rebuild flow as the dynamic tab, accepting retcode 2000 or 2001, with items
     * read from data.list.
     */
    private fun getPlaybackData(){
        HttpHelper.getInstance().getCollectPlaybackList(mPlaybackPage, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean =
                    GsonUtil.GsonToBean(response, CollectLivePlaybackListBean::class.java)
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (bean.retcode == 2001 || bean.retcode == 2000) {
                    mIsPlaybackLoaded = true
                    if (mPlaybackPage != 0) {
                        val size = playbackList.size
                        playbackList.addAll(bean.data.list)
                        playbackAdapter?.notifyItemRangeInserted(
                            size,
                            bean.data.list.size
                        )
                    } else {
                        playbackList.clear()
                        playbackList.addAll(bean.data.list)
                        playbackAdapter = SendCollectPlaybackAdapter(
                            context,
                            playbackList,isGroup,id
                        )
                        var mHeaderAdapter = HeaderViewAdapter(playbackAdapter)
                        mHeaderAdapter.addHeaderView(playbackHeaderView)
                        showWith(llPlaybackEmpty,playbackList.isEmpty())
                        rvPlayback.adapter = mHeaderAdapter
                        rvPlayback.layoutManager = HeaderViewGridLayoutManager(
                            rvPlayback.context,
                            1,
                            mHeaderAdapter
                        )
                        // A tapped playback posts its id and live title on EventBus, then closes
                        // the popup.
                        playbackAdapter?.setInsertCollectListener { position ->
                            EventBus.getDefault()
                                .post(
                                    AtLivePlaybackEventBean(
                                        playbackList[position].id,
                                        playbackList[position].live_title
                                    )
                                )
                            dismiss()
                        }
                    }
                } else {
                            showToast(bean.msg)
                        }
                    }

            // Unlike the other tabs, a failed playback request also shows the server message as a
            // toast.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                smartRefreshLayout.finishRefresh()
                smartRefreshLayout.finishLoadMore()
                if (mPlaybackPage > 0) mPlaybackPage -= 1
showToast(msg)
                    }

        })
    }
    /**
     * BasePopupWindow calls this to build the popup content; every findViewById in this class
     * resolves against the layout inflated here.
     */
    override fun onCreateContentView(): View {
        return  createPopupById(R.layout.app_pop_send_collect)!!
    }
    interface OnSendCollectListener {
        fun doSendCollect(msg: TUIMessageBean)
    }

    /**
     * Inflating with a null parent gives a detached header that HeaderViewAdapter later attaches;
     * ll_empty inside it is the part shown only when the rebuilt list is empty.
     */
    fun initDynamicEmptyView (){
        dynamicHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty,null)
        llDynamicEmpty = dynamicHeaderView.findViewById(R.id.ll_empty)
    }
    fun initTopicEmptyView (){
        topicHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty,null)
        llTopicEmpty = topicHeaderView.findViewById(R.id.ll_empty)
    }
    fun initGuideEmptyView (){
        guideHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty,null)
        llGuideEmpty = guideHeaderView.findViewById(R.id.ll_empty)
    }
    fun initPlaybackEmptyView (){
        playbackHeaderView = LayoutInflater.from(context).inflate(R.layout.app_header_simple_empty,null)
        llPlaybackEmpty = playbackHeaderView.findViewById(R.id.ll_empty)
    }
}
