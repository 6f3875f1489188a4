/*
 * Shows a bottom dialog for sending live-stream gifts: a scrollable tab strip over a ViewPager of
 * gift pages, plus the viewer's bean balance and audience-level progress. The caller sets the
 * context with initContext, and usually the anchor with initAnchorId, before the view is created.
 * onViewCreated binds the views and runs initViewPager, which builds six tabs from the shared
 * titleList and fragmentList and then starts the gift and level requests. Their responses push
 * data into the lazily created child fragments and the header views. onStart styles the window,
 * and getGuardType appends guard tabs to the same lists and rebuilds the pager.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.kt.bean.GuardTypeBean
import com.ralbedex.shengmo.kt.ui.fragment.ActivateGuardFragment
import com.ralbedex.shengmo.kt.ui.fragment.gift.LiveNormalBlindFragment
import com.ralbedex.shengmo.kt.ui.fragment.gift.LiveNormalGiftFragment
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveLevelProcessBean
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.NormalGiftInfo
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.SpecialGiftInfo
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil

class LiveGiftBottomDialogFragment : DialogFragment() {

    /**
     * Must be set through initContext before the view is created, because initViewPager calls
     * changeTab, which reads it; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    private lateinit var tabLayout: TabLayout
    private lateinit var viewpager: ViewPager
    /**
     * Read when normalGiftFragment and packageGiftFragment are first built and on each
     * getPrivilegeGift request, so a change after initViewPager does not reach fragments that
     * already exist.
     */
    var mAnchorId: String = ""
    private lateinit var tvBeans: TextView
    private lateinit var tvCurrentLevel: TextView
    private lateinit var tvNextLevel: TextView
    private lateinit var tvLevelTip: TextView
    private lateinit var pbLevel: ProgressBar

    /**
     * Paired by index with fragmentList: the adapter and getTabView both look up titles by tab
     * position, so the two lists must grow together. Nothing clears them, so each call to
     * initViewPager or getGuardType adds to the existing entries.
     */
    val titleList: ArrayList<String> by lazy {
        arrayListOf<String>()
    }

    val fragmentList: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>()
    }

    fun initContext(context: Context) {
        this.mContext = context

    }

    fun initAnchorId(anchorId: String) {
        this.mAnchorId = anchorId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.app_dialog_live_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tab_normal)
        viewpager = view.findViewById(R.id.vp_normal)
        tvBeans = view.findViewById(R.id.tv_beans)
        tvCurrentLevel = view.findViewById(R.id.tv_gift_current_level)
        tvNextLevel = view.findViewById(R.id.tv_gift_next_level)
        tvLevelTip = view.findViewById(R.id.tv_gift_next_level_tips)
        pbLevel = view.findViewById(R.id.pb_gift_level_progress)
        initViewPager()
    }

    override fun onStart() {
        super.onStart()
        initParams()
    }

    /**
     * Runs from onStart because the dialog's window exists by then. It makes the window
     * fullscreen, transparent, screen-wide and pinned to the bottom with the popup animation. The
     * dialog!! access throws if the fragment has no dialog.
     */
    fun initParams() {
        val window: Window = dialog!!.window!!

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setBackgroundDrawable(this.context!!.resources.getDrawable(R.drawable.trans_bg))
        //显示在底部
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mypopwindow_anim_style)
        val params = window.attributes
        params.width = UIUtil.getScreenWidth(context)
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }


    /**
     * The lists must be filled before the adapter is built, because setupWithViewPager creates one
     * tab per adapter page. Each tab's custom view is set afterwards, replacing the default title.
     * The sixth page is a bare LiveNormalGiftFragment that getGiftData never feeds.
     */
    fun initViewPager() {
        titleList.add("经典")
        titleList.add("宝箱")
        titleList.add("背包")
        titleList.add("特权")
        titleList.add("粉丝团")
        titleList.add("红包")

        fragmentList.add(normalGiftFragment)
        fragmentList.add(blindBoxFragment)
        fragmentList.add(packageGiftFragment)
        fragmentList.add(specialGiftFragment)
        fragmentList.add(fansGiftFragment)
        fragmentList.add(LiveNormalGiftFragment())
        val adapter = RankMyPagerAdapter(childFragmentManager, titleList, fragmentList)
        viewpager.adapter = adapter
        tabLayout.setupWithViewPager(viewpager)
        // Scrollable mode lets all six titles keep their natural width instead of being squeezed
        // to fit the screen.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // getTabAt returns null for an index with no tab, so such an index gets no custom view.
        fragmentList.forEachIndexed { index, _ ->
            tabLayout.getTabAt(index)?.customView = getTabView(index)
        }
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Restyles the tab strip whenever the user swipes or taps to another page.
            override fun onPageSelected(position: Int) {
                changeTab(position)
                viewpager.setCurrentItem(position)
            }

        })
        // The listener does not fire for the page the pager starts on, so page 0 is styled here by
        // hand.
        if (fragmentList.isNotEmpty()) {
            viewpager.currentItem = 0
            changeTab(0)
        }
        getGiftData()
        getAudienceLevelDetail()
    }

    /**
     * With a null parent, the root view's layout_ attributes from app_tab_live_gift are not
     * applied; the tab supplies its own layout.
     */
    fun getTabView(position: Int): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.app_tab_live_gift, null)
        val tab_tv = view.findViewById(R.id.tv_name) as TextView
        tab_tv.text = titleList[position]
        return view
    }


    /**
     * Walks every tab and needs each one to have a custom view containing tv_name, or the !!
     * throws. For example, changeTab(2) turns tab 2 bold, 14dp and purple, while tabs 0, 1, 3, 4
     * and 5 become normal, 13dp and white.
     */
    fun changeTab(index: Int) {
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            val view = tabLayout.getTabAt(i)!!.customView!!
            val tab_tv = view.findViewById<TextView>(R.id.tv_name)
            if (i == index) {
                TextViewUtil.setBold(tab_tv)
                TextViewUtil.setTextSizeWithDp(tab_tv, 14)
                tab_tv.setTextColor(ContextCompat.getColor(mContext, R.color.purple_main))
            } else {
                TextViewUtil.setNormal(tab_tv)
                TextViewUtil.setTextSizeWithDp(tab_tv, 13)
                tab_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            }
        }
    }

    /**
     * On success, adds one tab per returned guard type after the existing tabs, installs a new
     * adapter and re-creates the custom views. It also adds a further page listener alongside any
     * added earlier, then jumps back to page 0. Failures are ignored.
     */
    fun getGuardType(anchorId: String) {
        HttpHelper.getInstance().getGuardType(object : HttpCallback {
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }

            override fun doSucCallback(code: Int, msg: String, response: String) {
                val result = GsonUtil.GsonToBean(response, GuardTypeBean::class.java)

                // For example, two guard types after the six built-in tabs give eight titles and
                // eight fragments, with the new pages at positions 6 and 7.
                result.data.list.forEach {
                    titleList.add(it.title)
                    val fragment = ActivateGuardFragment.newInstance(it.type, it.title)
                    fragment.initAnchorId(anchorId)
                    fragmentList.add(fragment)
                }
                val adapter = RankMyPagerAdapter(childFragmentManager, titleList, fragmentList)
                viewpager.adapter = adapter
                tabLayout.setupWithViewPager(viewpager)
                fragmentList.forEachIndexed { index, _ ->
                    tabLayout.getTabAt(index)?.customView = getTabView(index)
                }
                viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        changeTab(position)
                        viewpager.setCurrentItem(position)
                    }

                })
                if (fragmentList.isNotEmpty()) {
                    viewpager.currentItem = 0
                    changeTab(0)
                }
            }
        })
    }


    /**
     * The classic and backpack pages are built with the same arguments; only the data getGiftData
     * passes in (goods versus knapsack) tells them apart.
     */
    val normalGiftFragment by lazy {
        LiveNormalGiftFragment.newInstance(1, mAnchorId)
    }

    val packageGiftFragment by lazy {
        LiveNormalGiftFragment.newInstance(1, mAnchorId)
    }

    val specialGiftFragment by lazy {
        LiveNormalGiftFragment()
    }

    val fansGiftFragment by lazy {
        LiveNormalGiftFragment()
    }

    /**
     * Tapping the blind-box rules closes the whole gift dialog.
     */
    val blindBoxFragment by lazy {
        LiveNormalBlindFragment().apply {
            setOnBlindListener(object : LiveNormalBlindFragment.OnBlindListener {
                override fun onRuleClick() {
                    dismiss()
                }
            })
        }
    }

    /**
     * Starts two requests that complete in no fixed order. The gift list fills the classic,
     * fan-club, backpack and blind-box pages and the bean balance, and the privilege request fills
     * the privilege page. Touching each lazy fragment here creates it if it does not yet exist.
     * Failures of either request are ignored.
     */
    fun getGiftData() {
        HttpHelper.getInstance().getGiftList(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val giftInfo = GsonUtil.GsonToBean(data, NormalGiftInfo::class.java)
                val giftData = giftInfo.data    //赋值给giftData
                normalGiftFragment.initGiftData(giftData.goods)
                fansGiftFragment.initGiftData(giftData.fanclub_gift)
                packageGiftFragment.initGiftData(giftData.knapsack)
                blindBoxFragment.initBlindData(giftData.blindbox_v2)
                tvBeans.text = giftData.rich_beans
            }

            override fun onFail(code: Int, msg: String?) {
            }

        })
        HttpHelper.getInstance().getPrivilegeGift(mAnchorId, object : HttpCallback {
            override fun doFailCallback(code: Int, msg: String, response: String) {

            }

            override fun doSucCallback(code: Int, msg: String, response: String) {
                val giftInfo = GsonUtil.GsonToBean(response, SpecialGiftInfo::class.java)
                val giftData = giftInfo.data    //赋值给giftData
                specialGiftFragment.initGiftData(giftData.special_gift)
            }

        })
    }


    /**
     * Shows the current level and the next one as level + 1, so level 7 displays 7 and 8, along
     * with the progress value and a tip. A missing body or data leaves the views unchanged; a
     * failure shows the server message as a toast.
     */
    fun getAudienceLevelDetail() {
        HttpHelper.getInstance().getMyLiveLevel("2", object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val levelInfo = GsonUtil.GsonToBean(data, LiveLevelProcessBean::class.java)
                if (levelInfo != null && levelInfo.data != null) {
                    tvCurrentLevel.text = levelInfo.data.level.toString()
                    tvNextLevel.text = (levelInfo.data.level + 1).toString()
                    pbLevel.progress = levelInfo.data.progress
                    tvLevelTip.text = levelInfo.data.diff_tips
                }
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(mContext, msg)
            }

        })
    }

    /**
     * Replaces the balance first set from rich_beans. It can only be called after onViewCreated
     * has bound tvBeans.
     */
    fun refreshBalance(balance: String) {
        tvBeans.text = balance
    }

}
