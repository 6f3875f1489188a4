/*
 * Shows one user's gift wall: a header with avatar, nickname, rank and total gift count, above two
 * pager tabs listing collected and uncollected gifts. onCreate reads the user id, builds the pager
 * around two lazily created fragments, then makes one HTTP request whose result fills both
 * fragments, the header and the tab labels with counts. mUid is the shared state: the fragments,
 * the request and the click targets all read it. It must be assigned before initViewPage, because
 * that is where the lazy fragments are first built.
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
import com.ralbedex.shengmo.kt.ui.activity.normallist.LiveRecordRewardRankActivity
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.fragment.giftwall.CollectedGiftWallFragment
import com.ralbedex.shengmo.kt.ui.fragment.giftwall.UnCollectedGiftWallFragment
import com.ralbedex.shengmo.kt.ui.view.GiftTaroPop
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.gyf.immersionbar.ImmersionBar

/**描述：礼物墙
 */
class GiftWallActivity : BaseActivity() {
    /**
     * Lazy view lookups resolve on first access, so none may be touched before setContentView in
     * onCreate.
     */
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
     * User id whose wall is shown; empty when the intent carries no "uid" extra, and passed on as
     * is to the request, fragments and ranking screens.
     */
    private var mUid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_gift_wall)
        ImmersionBar.with(this).init()
        // Has to run before initViewPage, since each lazy fragment reads mUid once when first
        // built and would otherwise keep the empty default.
        mUid = intent.getStringExtra("uid") ?: ""
        initViewPage()
        // The request is asynchronous; its callback calls initGift on the fragment instances that
        // initViewPage has already placed in the pager.
        getGiftWallData()

        tvTitle.text = getResourceString(R.string.gift_wall)
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white))
        ivMore.visibility = View.GONE
        tvMore.visibility = View.VISIBLE
        tvMore.text = getResourceString(R.string.rule)
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.white))
        ivBack.setOnClickListener { finish() }
        ivBack.setColorFilter(Color.parseColor("#ffffff"))


        flGiftRank.clickDelay {
            GiftWallMonthRankActivity.start(this)
        }
        tvMore.setOnClickListener {
            // The rule page URL is the stored api_host value with a fixed agreement path appended.
            val url = getSpValue("api_host", "") + "/Home/Info/agreementinfo/id/14"
            BannerWebActivity.start(this, url, getResourceString(R.string.gift_wall_rule))
        }
        tvGiftNum.setOnClickListener {
            LiveRecordRewardRankActivity.start(this, mUid, 3)
        }

        //管理员点击标题打开礼物弹框
        if (SpKey.isAdmin()) {
            findViewById<View>(R.id.tv_normal_title_title).setOnClickListener {
                GiftTaroPop(this, mUid).showPopupWindow()
            }
        }
    }


    /**
     * Built on first access in initViewPage and kept for the activity's life, so the same
     * instances receive data in getGiftWallData.
     */
    private val collectedGiftWallFragment : CollectedGiftWallFragment by lazy {
        CollectedGiftWallFragment.newInstance(mUid)
    }
    private val unCollectedGiftWallFragment : UnCollectedGiftWallFragment by lazy {
        UnCollectedGiftWallFragment.newInstance(mUid)
    }
    private fun initViewPage() {
        // List order fixes the pages: index 0 is collected and index 1 uncollected, matching the
        // titles getTabView gives positions 0 and 1.
        val fragments = arrayListOf<NormalListFragment>(collectedGiftWallFragment,unCollectedGiftWallFragment)
        vpGiftWall.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            // Returns the held instances rather than new ones, so later initGift calls reach the
            // fragments actually displayed.
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            // Returning null means the adapter saves no fragment states of its own.
            override fun saveState(): Parcelable? {
                return null
            }
        }
        // With a limit equal to the page count (2), neither fragment is torn down when the user
        // switches tabs.
        vpGiftWall.offscreenPageLimit = fragments.size
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached after this call.
        tabGiftWall.setupWithViewPager(vpGiftWall)
        tabGiftWall.getTabAt(0)?.customView = getTabView(0)
        tabGiftWall.getTabAt(1)?.customView = getTabView(1)
        // Selected tabs get bold titleBlack text and unselected ones normal normalGray text; the
        // starting look of tab 0 comes from getTabView instead.
        tabGiftWall.addOnTabSelectedListenerDsl {
            onTabSelected {
                it?.customView?.run {
                    val tvItemTab: TextView = findViewById(R.id.tv_item_tab)
                    tvItemTab.setTextColor(ContextCompat.getColor(this@GiftWallActivity, R.color.titleBlack))
                    tvItemTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            onTabUnselected {
                it?.customView?.run {
                    val tvItemTab: TextView = findViewById(R.id.tv_item_tab)
                    tvItemTab.setTextColor(ContextCompat.getColor(this@GiftWallActivity, R.color.normalGray))
                    tvItemTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
    }

    private fun getTabView(currentPosition: Int): View {
        // Inflated without a parent, so the tab that holds the view supplies its layout
        // parameters.
        val v = LayoutInflater.from(this).inflate(R.layout.app_tab_gift_wall, null)
        val tabTitle = v.findViewById<TextView>(R.id.tv_item_tab)
        tabTitle.text = if (currentPosition == 0) {
            getResourceString(R.string.illuminated)
        } else {
            getResourceString(R.string.not_illuminated)
        }
        // Only position 0 starts styled as selected; other tabs keep the layout's default text
        // style until a selection event restyles them.
        if (currentPosition == 0) {
            tabTitle.setTextColor(ContextCompat.getColor(this, R.color.titleBlack))
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        return v
    }

    fun getGiftWallData() {
        HttpHelper.getInstance().getUserGiftWall(mUid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // If parsing yields null or the response has no data, nothing is updated; onFail
                // is empty too, so the header and tabs keep their initial text.
                GsonUtil.GsonToBean(data, UserGiftWallBean::class.java)?.data?.let { data ->
                    collectedGiftWallFragment.initGift(data.giftArr)
                    unCollectedGiftWallFragment.initGift(data.unGiftArr)
                    // allnum is compared by string length: for example "128" has length 3, so when
                    // SpKey.isEn() is true the text shrinks to 13dp; "99" keeps the layout size.
                    if (data.allnum.length>2 && SpKey.isEn()){
                        tvGiftNum.setTextSizeWithDp(13f)
                    }
                    // For allnum "128" this reads as the gift_nums string, a space, "128", then "
                    // >".
                    tvGiftNum.text = "${getResourceString(R.string.gift_nums)} ${data.allnum} >"
                    ImageLoader.loadImage(this@GiftWallActivity, data.head_pic, ivUserIcon)
                    tvNickName.text = data.nickname
                    tvGiftRank.text = data.kind_rank
                    // Rewrites the custom tab views made in initViewPage; with have_gift_num 5 the
                    // first tab reads as the illuminated string followed by "(5)".
                    tabGiftWall.getTabAt(0)?.customView?.run {
                        findViewById<TextView>(R.id.tv_item_tab).text = "${getResourceString(R.string.illuminated)}(${data.have_gift_num})"
                    }
                    tabGiftWall.getTabAt(1)?.customView?.run {
                        findViewById<TextView>(R.id.tv_item_tab).text = "${getResourceString(R.string.not_illuminated)}(${data.unhave_gift_num})"
                    }
                }
            }
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }


    companion object{

        /**
         * Passes uid under the "uid" key that onCreate reads back.
         */
        fun start(context: Context,uid :String){
            context.startActivity(Intent(context, GiftWallActivity::class.java).apply {
                putExtra("uid",uid)
            })
        }

    }
}
