/*
 * Shows one user's high-end gift wall. onCreate reads the user id from the launching intent,
 * builds a one-page pager around the collected-gifts fragment and styles the title bar, then
 * requests the wall data. When the data arrives it fills the header views, the tab labels and the
 * fragment's gift list. mUid is shared state: both lazy fragments read it when they are first
 * built, so it must be set before initViewPage runs.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.ui.fragment.giftwall.CollectedHighGiftWallFragment
import com.ralbedex.shengmo.kt.ui.fragment.giftwall.UnCollectedGiftWallFragment
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.gyf.immersionbar.ImmersionBar

class HighGiftWallActivity: BaseActivity() {
    private val vpGiftWall by lazy { findViewById<ViewPager>(R.id.vp_gift_wall) }
    private val tabGiftWall by lazy { findViewById<TabLayout>(R.id.tab_gift_wall) }
    private val tvGiftDesc by lazy { findViewById<TextView>(R.id.tv_user_gift_desc) }
    private val tvGiftNum by lazy { findViewById<TextView>(R.id.tv_user_gift_num) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvMore by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    private val tvNickName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val tvGiftRank by lazy { findViewById<TextView>(R.id.tv_user_rank) }
    private val flGiftRank by lazy { findViewById<View>(R.id.fl_user_rank) }
    private val ivUserIcon by lazy { findViewById<ImageView>(R.id.civ_user_icon) }

    /**
     * Stays empty until onCreate reads the "uid" extra. Each lazy fragment copies whatever value
     * it holds at that fragment's first access.
     */
    private var mUid = ""

    /**
     * First built in initViewPage. getGiftWallData uses this same instance to pass in the gift
     * list once the response arrives.
     */
    private val collectedGiftWallFragment by lazy { CollectedHighGiftWallFragment.newInstance(mUid) }
    private val unCollectedGiftWallFragment by lazy { UnCollectedGiftWallFragment.newInstance(mUid) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_gift_wall)
        ImmersionBar.with(this).init()
        // A missing extra becomes an empty string, so mUid is never null.
        mUid = intent.getStringExtra("uid") ?: ""
        // Runs after mUid is assigned, so the fragment is built with the real id; it also must run
        // before getGiftWallData, whose callback writes into the tabs created here.
        initViewPage()
        getGiftWallData()

        tvTitle.text = "高端礼物墙"
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        ivMore.visibility = View.GONE
        tvMore.visibility = View.VISIBLE
        tvMore.text = ""
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.white))
        ivBack.setOnClickListener { finish() }
        ivBack.setColorFilter(Color.parseColor("#ffffff"))
        flGiftRank.clickDelay {
            GiftWallMonthRankActivity.start(this)
        }
        // Both the rank area and the tab strip are hidden, although the rank area keeps its click
        // listener.
        flGiftRank.visibility = View.INVISIBLE
        tabGiftWall.visibility = View.GONE

        tvMore.setOnClickListener {
            // The rules page URL is the stored "api_host" preference followed by a fixed path.
            val url = getSpValue("api_host", "") + "/Home/Info/agreementinfo/id/14"
            BannerWebActivity.start(this, url, "礼物墙规则")
        }
    }

    private fun initViewPage() {
        val fragmentList = arrayListOf(collectedGiftWallFragment)
        val adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int =fragmentList.size
            override fun getItem(position: Int): Fragment = fragmentList[position]
            // With no saved pager state, a recreated adapter takes its pages from fragmentList
            // instead of restoring stored fragment states.
            override fun saveState(): Parcelable? = null
        }
        vpGiftWall.adapter = adapter
        // Setting the limit to the page count keeps every page alive once created.
        vpGiftWall.offscreenPageLimit = fragmentList.size
        tabGiftWall.setupWithViewPager(vpGiftWall)
        // setupWithViewPager creates one tab per adapter page, and getTabAt returns null for any
        // position beyond that, so the safe calls skip custom views for tabs that do not exist.
        tabGiftWall.getTabAt(0)?.customView = getTabView(0)
        tabGiftWall.getTabAt(1)?.customView = getTabView(1)
        // Selected tabs turn bold and titleBlack; unselected tabs turn normal weight and
        // normalGray. Only tabs that have a custom view are changed.
        tabGiftWall.addOnTabSelectedListenerDsl {
            onTabSelected{tab->
                tab?.customView?.let { customView ->
                    val tvItemTab: TextView = customView.findViewById(R.id.tv_item_tab)
                    tvItemTab.setTextColor(ContextCompat.getColor(this@HighGiftWallActivity, R.color.titleBlack))
                    tvItemTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            onTabUnselected{tab->
                tab?.customView?.let { customView ->
                    val tvItemTab: TextView = customView.findViewById(R.id.tv_item_tab)
                    tvItemTab.setTextColor(ContextCompat.getColor(this@HighGiftWallActivity, R.color.normalGray))
                    tvItemTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
    }

    /**
     * Inflates one tab label. Position 0 starts in the selected style because the first tab is
     * already selected when the pager is set up, and the listener only reacts to later changes.
     */
    private fun getTabView(currentPosition: Int): View {
        val v = LayoutInflater.from(this).inflate(R.layout.app_tab_gift_wall, null)
        val tv = v.findViewById<TextView>(R.id.tv_item_tab)
        tv.text = if (currentPosition==0) "已点亮" else "未点亮"
        if (currentPosition==0){
            tv.setTextColor(ContextCompat.getColor(this, R.color.titleBlack))
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        return v
    }

    /**
     * Asynchronous request for mUid's wall. If parsing fails or the payload has no data, nothing
     * is updated; onFail is empty, so on failure the views keep their layout defaults.
     */
    fun getGiftWallData() {
        HttpHelper.getInstance().getUserHighGiftWall(mUid,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // One payload feeds the fragment's gift list, the header text and avatar, and both
                // tab counts.
                GsonUtil.GsonToBean(data,UserGiftWallBean::class.java)?.data?.let {
                    collectedGiftWallFragment.initGift(it.giftArr)
                    tvGiftNum.text = "礼物数 ${it.allnum}"
                    ImageLoader.loadImage(this@HighGiftWallActivity,it.head_pic,ivUserIcon)
                    tvNickName.text = it.nickname
                    tvGiftRank.text =it.kind_rank

                    // The counts are appended to the tab labels: have_gift_num 5 turns the first
                    // label into "已点亮(5)".
                    tabGiftWall.getTabAt(0)?.customView?.let { customView ->
                        customView.findViewById<TextView>(R.id.tv_item_tab).text = "已点亮(${it.have_gift_num})"
                    }
                    tabGiftWall.getTabAt(1)?.customView?.let { customView ->
                        customView.findViewById<TextView>(R.id.tv_item_tab).text = "未点亮(${it.unhave_gift_num})"
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    companion object{
        /**
         * Entry point. The uid passed here becomes mUid in onCreate.
         */
        fun start(context: Context,uid:String){
            val intent = Intent(context, HighGiftWallActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }
}
