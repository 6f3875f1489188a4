/*
 * Shows a monthly gift ranking screen with one tab and one page per month. On creation it sets up
 * the title bar with a back button and a rule link, then asks the server for the list of months.
 * When the response arrives, each entry becomes a tab title and a GiftWallRankFragment built from
 * its date_month. The pager is built once and opens on the last month. Tab text is bold black when
 * selected and normal gray otherwise, applied by hand at startup and by a selection listener after
 * that.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v4.view.ViewPager
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.GiftWallMonthRankBean
import com.ralbedex.shengmo.kt.ui.fragment.GiftWallRankFragment
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil

/**
 * Describe:送礼月榜
 */
class GiftWallMonthRankActivity : BaseActivity() {
    private val tabNormal by lazy { findViewById<TabLayout>(R.id.tab_gift_wall) }
    private val vpNormal by lazy { findViewById<ViewPager>(R.id.vp_gift_wall) }

    private val ivNormalTitleBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvNormalTitleTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivNormalTitleMore by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    private val tvNormalTitleMore by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    /**
     * titleList and fragmentList are filled in the same order from the same response, so index i
     * in each refers to the same month; tabs and pages are matched only by position.
     */
    private lateinit var titleList: ArrayList<String>
    private lateinit var fragmentList: ArrayList<Fragment>
    /**
     * Stays null until the first successful response and serves as the guard that builds the pager
     * only once.
     */
    var mViewPagerAdapter: RankMyPagerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_gift_wall_month_rank)

        tvNormalTitleTitle.text = getResourceString(R.string.gift_wall_rank)
        tvNormalTitleMore.text = getResourceString(R.string.rule)
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.visibility = View.VISIBLE

        ivNormalTitleBack.setOnClickListener { this.finish() }

        tvNormalTitleMore.setOnClickListener {
            // The rule page address is the stored "api_host" preference with a fixed path
            // appended.
            val url =
                getSpValue("api_host", "") + "/Home/Info/agreementinfo/id/14"
            BannerWebActivity.start(
                this,
                url,
                getResourceString(R.string.gift_wall_rule)
            )
        }

        StatusBarUtil.showLightStatusBar(this)
        // Both lists must be created before getRankMonth runs, because the callback appends to
        // them; reading a lateinit property before it is set throws
        // UninitializedPropertyAccessException.
        fragmentList = arrayListOf()
        titleList = arrayListOf()
        //获取礼物墙月榜
        getRankMonth()
    }


    private fun getRankMonth() {
        HttpHelper.getInstance()
            .getGiftWallMonthRank(object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, GiftWallMonthRankBean::class.java)
                    // If parsing gives null or the bean has no data, nothing is added and no pager
                    // is built.
                    bean?.data?.let {
                        titleList.addAll(it.map {
                            it.month
                        })
                        fragmentList.addAll(it.map {
                            GiftWallRankFragment.newInstance(it.date_month)
                        })

                        // Only the first successful response creates the adapter; any later
                        // response just appends to the lists.
                        if (mViewPagerAdapter == null) {
                            initViewPager()
                        }
                    }
                }

                // Failures are ignored, so the screen keeps an empty pager.
                override fun onFail(code: Int, msg: String?) {
                }
            })
    }


    @SuppressLint("InflateParams")
    fun getTabView(position: Int): View? {
        val view = LayoutInflater.from(this).inflate(R.layout.app_tab_gift_wall, null)
        val tvItem = view.findViewById<TextView>(R.id.tv_item_tab)
        tvItem.text = titleList[position]
        return view
    }


    /**
     * Resets every tab to the unselected style, then styles only the one at position. For example,
     * with 3 months and position 2, tabs 0 and 1 end gray and normal and tab 2 black and bold. The
     * !! requires that tabs already exist for every title.
     */
    private fun selectTab(position: Int) {
        for (positionu in titleList.indices) {
            val tab = tabNormal.getTabAt(positionu)
            unChooseTab(tab!!)
        }
        for (positionx in titleList.indices) {
            if (positionx == position) {
                val tab = tabNormal.getTabAt(position)
                chooseTab(tab!!)
            }
        }
    }

    private fun chooseTab(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            val tvItem = customView.findViewById<TextView>(R.id.tv_item_tab)
            tvItem.setTextColor(ContextCompat.getColor(this@GiftWallMonthRankActivity, R.color.titleBlack))
            tvItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    private fun unChooseTab(tab: TabLayout.Tab) {
        val customView = tab.customView
        if (customView != null) {
            val tvItem = customView.findViewById<TextView>(R.id.tv_item_tab)
            tvItem.setTextColor(ContextCompat.getColor(this@GiftWallMonthRankActivity, R.color.normalGray))
            tvItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    fun initViewPager() {
        mViewPagerAdapter = RankMyPagerAdapter(
            supportFragmentManager,
            titleList,
            fragmentList
        )
        vpNormal.adapter = mViewPagerAdapter
        tabNormal.setupWithViewPager(vpNormal)
        tabNormal.tabMode = TabLayout.MODE_SCROLLABLE
        // A limit equal to the page count keeps every month's fragment alive once created instead
        // of recreating it on swipe.
        vpNormal.offscreenPageLimit = fragmentList.size//ViewPager的缓存数量
        // This must run after setupWithViewPager, which rebuilds the tabs from the adapter and
        // would discard custom views set earlier.
        for (i in titleList.indices) {//给TabLayout设置自定义布局
            tabNormal.getTabAt(i)?.customView = getTabView(i)
        }
        // Opens on the last month; with 6 months the item is 5. It is skipped when the list is
        // empty, since size - 1 would be -1. The styling is applied directly because the listener
        // below is not registered yet.
        if (fragmentList.isNotEmpty()) {
            vpNormal.currentItem = fragmentList.size - 1
            selectTab(fragmentList.size - 1)
        }

        // Every later selection change is styled here with the same colors and typefaces as
        // chooseTab and unChooseTab.
        tabNormal.addOnTabSelectedListenerDsl {
            onTabSelected {
                val customView = it?.customView
                if (customView != null) {
                    val tvItem = customView.findViewById<TextView>(R.id.tv_item_tab)
                    tvItem.setTextColor(ContextCompat.getColor(this@GiftWallMonthRankActivity, R.color.titleBlack))
                    tvItem.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            onTabUnselected {
                val customView = it?.customView
                if (customView != null) {
                    val tvItem = customView.findViewById<TextView>(R.id.tv_item_tab)
                    tvItem.setTextColor(ContextCompat.getColor(this@GiftWallMonthRankActivity, R.color.normalGray))
                    tvItem.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }

    }


    companion object {
        /**
         * Needs no extras, since the screen fetches its months itself.
         */
        fun start(context: Context) {
            val intent = Intent(context, GiftWallMonthRankActivity::class.java)
            context.startActivity(intent)
        }
    }
}
