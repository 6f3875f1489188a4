/*
 * Shows one id's message history as a tabbed pager of child fragments, with a search box whose
 * actions go to whichever child is on screen. initView binds the views and the search listeners.
 * loadData then runs initViewPager, which builds a title list and a fragment list of matching
 * order (seven pages, or six without the conversation page), attaches them to the pager and tabs,
 * and highlights the first tab. Tab looks are switched by chooseTab and unChooseTab, driven from
 * both the pager and the tab listener. The first time the fragment becomes visible, getMessageNum
 * fetches counts and writes them into the image and video tab titles.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.kt.bean.HistoryMessageNumBean
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil

class TIMHistoryMessageFragment : LazyFragment() {

    companion object {
        /**
         * The id is stored under the "id" key, which both the lazy id property and getMessageNum
         * read back.
         */
        fun newInstance(id: String): TIMHistoryMessageFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment = TIMHistoryMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A missing argument becomes an empty string, which fragmentListForId treats like "-1" and
     * "-2" and answers with the six-page layout.
     */
    val id by lazy { arguments.getString("id") ?: "" }
    /**
     * Lazy delegates build each child once, so the instance placed in fragmentList is the same one
     * the when branches below compare against. Every child gets the same id with a different
     * second argument.
     */
    private val allFragment by lazy {
        HistoryTimMessageFragment.newInstance(id, 0)
    }
    private val picFragment by lazy {
        HistoryTimMessageFragment.newInstance(id, 2)
    }
    private val videoFragment by lazy {
        HistoryTimMessageFragment.newInstance(id, 3)
    }
    private val groupChatFragment by lazy {
        HistoryTimMessageFragment.newInstance(id, 5)
    }
    private val groupPicFragment by lazy {
        HistoryTimMessageFragment.newInstance(id, 6)
    }
    private val groupVideoFragment by lazy {
        HistoryTimMessageFragment.newInstance(id, 7)
    }
    private val conversationFragment by lazy {
        UserHistoryConversationFragment.newInstance(id)
    }

    /**
     * Index i here must be the page titled by titleList[i]; both lists come from the same id test
     * in initViewPager.
     */
    lateinit var fragmentList: ArrayList<Fragment>

    lateinit var etSearch: EditText
    lateinit var tabNormal: TabLayout
    lateinit var vpNormal: ViewPager
    lateinit var flTop: FrameLayout
    lateinit var imm: InputMethodManager

    private lateinit var titleList: ArrayList<String>
    /**
     * Becomes true only inside a successful count response, so a failed or skipped request lets
     * the next visible call try again.
     */
    var isInitMessageNum = false

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(rootView: View) {
        vpNormal = rootView.findViewById(R.id.view_pager_normal_tab)
        tabNormal = rootView.findViewById(R.id.tab_normal_tab)
        flTop = rootView.findViewById(R.id.fl_normal_tab_top)

        etSearch = rootView.findViewById(R.id.et_search)
        imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The search action hides the keyboard and forwards the current text; returning true
        // consumes it, while any other action returns false and keeps default handling.
        etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //软键盘关闭
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                }
                searchData(etSearch.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }

        // Only a change that leaves the box empty brings back the search history; typing more text
        // or a null Editable does nothing here.
        etSearch.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null && it.isEmpty()) {
                    showSearchHistory()
                }
            }
        }
    }

    override fun loadData() {
        initViewPager()
    }

    /**
     * The target child is the page currently shown. Tabs other than all, image and video are ignored.
     */
    fun searchData(keyWord: String) {
        // fragmentList is lateinit, so calling this before initViewPager has run throws instead of
        // silently doing nothing.
        when (fragmentList[vpNormal.currentItem]) {
            allFragment -> allFragment.searchData(keyWord)
            picFragment -> picFragment.searchData(keyWord)
            videoFragment -> videoFragment.searchData(keyWord)
        }
    }

    /**
     * Routes the same way as searchData, so only the all, image and video pages react.
     */
    fun showSearchHistory() {
        when (fragmentList[vpNormal.currentItem]) {
            allFragment -> allFragment.showSearchHistory()
            picFragment -> picFragment.showSearchHistory()
            videoFragment -> videoFragment.showSearchHistory()
        }
    }

    fun initViewPager() {
        // The casts hold because both builders return values made by arrayListOf.
        titleList = getTitleList() as ArrayList<String>
        fragmentList = fragmentListForId() as ArrayList<Fragment>

        val adapter = RankMyPagerAdapter(
                childFragmentManager,
                titleList,
                fragmentList
        )
        vpNormal.adapter = adapter
        tabNormal.setupWithViewPager(vpNormal)
        tabNormal.tabMode = TabLayout.MODE_SCROLLABLE
        // A limit equal to the page count keeps every page attached, e.g. seven pages with limit
        // seven, so children keep their loaded state while the user swipes between tabs.
        vpNormal.offscreenPageLimit = fragmentList.size

        //设置tab的自定义样式
        for (i in titleList.indices) {
            // The !! assumes setupWithViewPager produced one tab per title; each tab needs this
            // custom view because chooseTab and unChooseTab dereference it.
            tabNormal.getTabAt(i)!!.customView = getTabView(i)
        }

        //设置切换监听
        setListener()

        //首次设置选中
        selectTab(0)

    }

    @SuppressLint("InflateParams")
    fun getTabView(position: Int): View? {
        // Inflated with no parent, which the suppression covers; the grey text and background
        // match the unselected look applied by unChooseTab.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_custom_tab_layout_normal, null)

        val tabTextView = view.findViewById<View>(R.id.tv_normal_tab) as TextView
        tabTextView.text = titleList[position]
        tabTextView.setTextColor(ContextCompat.getColor(activity, R.color.normalGray))
        tabTextView.setBackgroundResource(R.drawable.bg_round_gray_tab)

        return view
    }

    fun setListener() {
        // Swiping pages restyles through selectTab, which resets every tab, while the tab listener
        // below restyles just the two tabs involved.
        vpNormal.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })

        tabNormal.addOnTabSelectedListenerDsl {
            onTabSelected {
                if (it != null) {
                    chooseTab(it)
                }
            }
            onTabUnselected {
                if (it != null) {
                    unChooseTab(it)
                }
            }
        }
    }

    /**
     * Every tab is first reset to grey, then only the tab at position is highlighted; a position
     * outside the title range leaves all tabs grey.
     */
    fun selectTab(position: Int) {
        for (i in titleList.indices) {
            unChooseTab(tabNormal.getTabAt(i)!!)
        }
        for (i in titleList.indices) {
            if (i == position) {
                chooseTab(tabNormal.getTabAt(position)!!)
            }
        }
    }

    fun chooseTab(tab: TabLayout.Tab) {
        // Throws if the tab lacks the custom view that initViewPager attaches, so tabs must be
        // styled before any selection event arrives.
        val tabView = tab.customView!!
        val tabTextView = tabView.findViewById<View>(R.id.tv_normal_tab) as TextView
        tabTextView.setTextColor(ContextCompat.getColor(activity, R.color.white))
        tabTextView.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
    }

    fun unChooseTab(tab: TabLayout.Tab) {
        val tabView = tab.customView!!
        val tabTextView = tabView.findViewById<View>(R.id.tv_normal_tab) as TextView
        tabTextView.setTextColor(ContextCompat.getColor(activity, R.color.normalGray))
        tabTextView.setBackgroundResource(R.drawable.bg_round_gray_tab)
    }

    /**
     * Worked cases: id "42" or "-99" passes the test and yields seven pages with the conversation
     * page at index 1; "-1", "-2" or "" yields six pages without it.
     */
    fun fragmentListForId(): List<Fragment> {
        return if (id != "-1"
                && id != "-2"
                && (id == "-99" || id.isNotEmpty())
        ) {
            arrayListOf(
                    allFragment,//全部
                    conversationFragment,//对话
                    picFragment,//图片
                    videoFragment,//视频
                    groupChatFragment,//群聊
                    groupPicFragment,//群图片
                    groupVideoFragment//群视频
            )
        } else {
            arrayListOf(
                    allFragment,//全部
                    picFragment,//图片
                    videoFragment,//视频
                    groupChatFragment,//群聊
                    groupPicFragment,//群图片
                    groupVideoFragment//群视频
            )
        }
    }

    /**
     * Must use the same test and order as fragmentListForId, otherwise titles and pages fall out
     * of step and getMessageNum labels the wrong tabs.
     */
    fun getTitleList(): List<String> {
        return if (id != "-1"
                && id != "-2"
                && (id == "-99" || id.isNotEmpty())
        ) {
            arrayListOf(
                    "全部",//全部
                    "对话",//对话
                    "图片",//图片
                    "视频",//视频
                    "群聊",//群聊
                    "群图片",//群图片
                    "群视频" //群视频
            )
        } else {
            arrayListOf(
                    "全部",//全部
                    "图片",//图片
                    "视频",//视频
                    "群聊",//群聊
                    "群图片",//群图片
                    "群视频" //群视频
            )
        }
    }

    /**
     * Same current-page routing as searchData; pages other than all, image and video ignore the
     * chosen keyword.
     */
    fun chooseKeyWord(keyWord: String) {
        when (fragmentList[vpNormal.currentItem]) {
            allFragment -> allFragment.chooseKeyWord(keyWord)
            picFragment -> picFragment.chooseKeyWord(keyWord)
            videoFragment -> videoFragment.chooseKeyWord(keyWord)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.d("on hide changed $hidden")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each visible call sends a request until one succeeds and sets the flag, so several
        // requests can be in flight before the first answer.
        if (isVisibleToUser && !isInitMessageNum) {
            getMessageNum()
        }
    }

    fun getMessageNum() {
        // Reads the id from the arguments again rather than through the lazy id, with the same
        // empty-string fallback.
        HttpHelper.getInstance().getHistoryMessageNum(arguments.getString("id") ?: "", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val numBean = GsonUtil.GsonToBean(data, HistoryMessageNumBean::class.java)
                val beanData = numBean.data
                // Tab positions depend on the layout: with six titles image, video, group image
                // and group video sit at 1, 2, 4 and 5; with seven, the conversation tab at 1
                // moves them to 2, 3, 5 and 6.
                if (titleList.size == 6) {
                    tabNormal.getTabAt(1)?.customView?.run inside@{
                        // The flag is set only when this tab exists with a custom view; if it is
                        // missing, the other counts are still written but the request repeats on
                        // the next visible call.
                        isInitMessageNum = true
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "图片(${beanData.img_num})"
                    }
                    tabNormal.getTabAt(2)?.customView?.run inside@{
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "视频(${beanData.video_num})"
                    }
                    tabNormal.getTabAt(4)?.customView?.run inside@{
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "群图片(${beanData.group_img_num})"
                    }
                    tabNormal.getTabAt(5)?.customView?.run inside@{
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "群视频(${beanData.group_video_num})"
                    }
                } else if (titleList.size == 7) {
                    // Same labelling as the six-tab branch, shifted by one position for the
                    // conversation tab.
                    tabNormal.getTabAt(2)?.customView?.run inside@{
                        isInitMessageNum = true
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "图片(${beanData.img_num})"
                    }
                    tabNormal.getTabAt(3)?.customView?.run inside@{
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "视频(${beanData.video_num})"
                    }
                    tabNormal.getTabAt(5)?.customView?.run inside@{
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "群图片(${beanData.group_img_num})"
                    }
                    tabNormal.getTabAt(6)?.customView?.run inside@{
                        this.findViewById<TextView>(R.id.tv_normal_tab)
                                ?.text = "群视频(${beanData.group_video_num})"
                    }
                }
            }

            // Failures are dropped without feedback; because isInitMessageNum stays false, the
            // counts are requested again the next time the fragment becomes visible.
            override fun onFail(code: Int, msg: String?) {

            }

        })
    }

    /**
     * Writing the params back makes the pager apply the 50 dp top margin; the cast requires the
     * pager's parent to give it FrameLayout params.
     */
    private fun setViewPagerMarginTop() {
        (vpNormal.layoutParams as FrameLayout.LayoutParams).run {
            topMargin = 50.getDp()
            vpNormal.layoutParams = this
        }
    }

    /**
     * This layout must contain every view id looked up in initView.
     */
    override fun getContentViewId() = R.layout.app_layout_fragment_tim_history_message
}
