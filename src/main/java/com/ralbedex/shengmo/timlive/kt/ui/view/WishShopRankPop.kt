/*
 * Shows four wish ranking lists as a bottom-anchored dialog, with one WishRankFragment per
 * ViewPager page and a custom tab strip above them. A caller first calls setData or initContext,
 * because changeTab reads mContext while the view is being built. onCreateView inflates the layout
 * and runs initView, which fills titles and fragments, attaches the adapter and tabs, and styles
 * the selected tab. onStart then sizes and positions the window. A date label reloads all four
 * pages together.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.fragment.WishRankFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.utils.TextViewUtil
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil

class WishShopRankPop : DialogFragment(), View.OnClickListener {

    private val TAG = WishShopRankPop::class.java.simpleName
    /**
     * Sets only mContext, which is a lateinit; if neither this nor setData runs before the view is
     * built, changeTab throws when it reads mContext.
     */
    fun initContext(context: Context) {
        mContext = context
    }

    lateinit var mContext: Context
    var mThemeResId: Int? = 0

    /**
     * Besides keeping the context and theme id, writes the anchor id into the MyApp.anchor_id
     * field rather than into this dialog.
     */
    fun setData(context: AppCompatActivity, themeResId: Int, anchor_Id: String) {
        mContext = context
        mThemeResId = themeResId
        MyApp.anchor_id = anchor_Id
    }
    fun setData(context: Activity, themeResId: Int, anchor_Id: String,fragmentManger:FragmentManager) {
        mContext = context
        mThemeResId = themeResId
        MyApp.anchor_id = anchor_Id
        mFragmentManger = fragmentManger
    }
    private var mFragmentManger: FragmentManager? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent drops the root's layout params, so the window size comes
        // from initParams instead.
        val dialog = inflater!!.inflate(R.layout.app_pop_wish_shop_rank, null)
        initView(dialog)
        return dialog
    }

    private lateinit var viewpager: ViewPager
    private lateinit var tabLayout: TabLayout
    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the size, gravity and animation are applied
        // there on every start.
        initParams()
    }

    fun initParams() {

        val window = dialog!!.window

        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.trans_bg))
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mypopwindow_anim_style)

        val lp = window.attributes

        lp.width = UIUtil.getScreenWidth(getContext())
        // Integer division runs before the multiply: a 1920 px screen gives 1920/3*2 = 1280, and a
        // 1000 px screen gives 333*2 = 666.
        lp.height = UIUtil.getScreenHeight(getContext())/ 3 * 2
        lp.gravity = Gravity.BOTTOM

        window.attributes = lp
    }

    /**
     * Both lists are matched by index, and initView appends to them without clearing.
     */
    private val titleList = ArrayList<String>()
    private val fragmentList = ArrayList<Fragment>()

    fun initView(view: View) {
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener {
            dismiss()
        }
        viewpager = view.findViewById<ViewPager>(R.id.vp_normal)
        tabLayout = view.findViewById<TabLayout>(R.id.tab_normal)
        tabLayout.tabMode = TabLayout.MODE_FIXED
        // Title order matches fragment order, which is rank levels 1 to 4 in the lazy fields
        // below.
        titleList.add(context!!.getString(R.string.basic_rank))
        titleList.add(context!!.getString(R.string.primary_rank))
        titleList.add(context!!.getString(R.string.intermediate_rank))
        titleList.add(context!!.getString(R.string.advanced_rank))


        fragmentList.add(mBaseRankFragment)
        fragmentList.add(mSmallRankFragment)
        fragmentList.add(mMiddleRankFragment)
        fragmentList.add(mHighRankFragment)

        // getTabView reads titleList, so the tab views can only be built after the four titles are
        // added.
        val mTabView0 = getTabView(0)
        val mTabView1 = getTabView(1)
        val mTabView2 = getTabView(2)
        val mTabView3 = getTabView(3)
        val sectionPagerAdapter = RankMyPagerAdapter(childFragmentManager, titleList,fragmentList)
        viewpager.adapter = sectionPagerAdapter
        // setupWithViewPager creates the tabs from the adapter, so getTabAt returns tabs only
        // after this call, and custom views must be set afterwards.
        tabLayout.setupWithViewPager(viewpager)
        tabLayout.getTabAt(0)!!.customView = mTabView0
        tabLayout.getTabAt(1)!!.customView = mTabView1
        tabLayout.getTabAt(2)!!.customView = mTabView2
        tabLayout.getTabAt(3)!!.customView = mTabView3
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changeTab(position)
                viewpager.currentItem = position
            }
        })
        // Setting page 0 while already on page 0 does not fire onPageSelected, so changeTab(0) is
        // called directly to style the first tab.
        viewpager.currentItem = 0
        changeTab(0)
        val tv_date = view.findViewById<TextView>(R.id.tv_date)
        // Toggles between yesterday (1) and today (2) and reloads every rank page
        var date = 1
        // date is a local captured by this lambda, so the toggle state lives with this view. The
        // label shows the newly chosen date.
        tv_date.setOnClickListener {
            date = if (date == 1) 2 else 1
            tv_date.text = if (date == 1) "昨日" else "今日"
            mBaseRankFragment.refreshDate(date)
            mSmallRankFragment.refreshDate(date)
            mMiddleRankFragment.refreshDate(date)
            mHighRankFragment.refreshDate(date)
        }
    }

    /**
     * Each page fragment is created once, on first access in initView. The same instances later
     * receive refreshDate calls.
     */
    val mBaseRankFragment by lazy {
        WishRankFragment.newInstance(1)

    }
    val mSmallRankFragment by lazy {
        WishRankFragment.newInstance(2)

    }
    val mMiddleRankFragment by lazy {
        WishRankFragment.newInstance(3)

    }
    val mHighRankFragment by lazy {
        WishRankFragment.newInstance(4)

    }


    /**
     * Throws if position is past titleList. The 12 dp size applied under SpKey.isOutSide() is
     * replaced by changeTab's 15 or 14 dp.
     */
    fun getTabView(position: Int): View? {
        val v =
            LayoutInflater.from(context).inflate(R.layout.app_tab_live_gift_rank, null)
        val title = v.findViewById<View>(R.id.mFragmentLive_title_this_field) as TextView
        title.text = titleList[position]
        if (SpKey.isOutSide()) title.setTextSizeWithDp(12f)

        val view = v.findViewById<View>(R.id.mFragmentLive_local_dian)
        view.visibility = View.GONE
        return v
    }

    /**
     * Selected tab: bold, 15 dp, marker shown. Other tabs: normal weight, 14 dp, marker hidden.
     * Every tab must already have a custom view, or the non-null assertions throw.
     */
    fun changeTab(index: Int) {
        for (i in 0 until tabLayout!!.tabCount) {
            val textView = tabLayout!!.getTabAt(i)!!.customView!!
                .findViewById<TextView>(R.id.mFragmentLive_title_this_field)
            val tview = tabLayout!!.getTabAt(i)!!.customView!!
                .findViewById<View>(R.id.mFragmentLive_local_dian)

            if (i == index) {
                TextViewUtil.setBold(textView)
                TextViewUtil.setTextSizeWithDp(textView, 15)
                textView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                tview.visibility = View.VISIBLE
            } else {
                TextViewUtil.setNormal(textView)
                TextViewUtil.setTextSizeWithDp(textView, 14)
                textView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
                tview.visibility = View.GONE
            }
        }
    }

    /**
     * No view in initView registers this dialog as its click listener. The back button uses its
     * own lambda.
     */
    override fun onClick(v: View?) {

    }
}
