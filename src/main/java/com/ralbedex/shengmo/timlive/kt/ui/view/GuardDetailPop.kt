/*
 * Shows a bottom-anchored dialog with three titled pages in a ViewPager, each page backed by a
 * guard fragment, with a TabLayout whose tabs use custom views. onCreateView inflates the layout
 * and hands it to initView, which wires the back and rule buttons and calls getGuardType to build
 * the titles, fragments, adapter and tab views. onStart then sizes and positions the dialog window
 * each time it starts. changeTab restyles every tab whenever the page changes, so it relies on the
 * custom views that getGuardType installs.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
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
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.fragment.guard.MyGuardDetailFragment
import com.ralbedex.shengmo.kt.ui.fragment.guard.MyGuardFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.utils.TextViewUtil
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil

class GuardDetailPop : DialogFragment(), View.OnClickListener {
    private val TAG = GuardDetailPop::class.java.simpleName
    lateinit var mContext: Context
    private lateinit var ivRule: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewpager: ViewPager
    private var mFragmentManger: FragmentManager? = null
    /**
     * titleList and fragmentList are parallel: entry i of each supplies the title and the page for
     * tab i.
     */
    private val titleList = mutableListOf<String>()
    private val fragmentList = mutableListOf<Fragment>()

    var mThemeResId: Int? = 0
    var mAnchorId: String = ""
    var mRuleUrl: String = ""

    fun initContext(context: Context) {
        this.mContext = context
    }

    fun initAnchorId(anchorId: String) {
        this.mAnchorId = anchorId
    }

    /**
     * Both overloads write the anchor id into the app-wide MyApp.anchor_id rather than into
     * mAnchorId, so other code reading that field sees it.
     */
    fun setData(context: AppCompatActivity, themeResId: Int, anchor_Id: String) {
        mContext = context
        mThemeResId = themeResId
        MyApp.anchor_id = anchor_Id
    }

    /**
     * Same as the overload above, but it also keeps the given fragment manager in mFragmentManger.
     */
    fun setData(context: Activity, themeResId: Int, anchor_Id: String, fragmentManger: FragmentManager) {
        mContext = context
        mThemeResId = themeResId
        MyApp.anchor_id = anchor_Id
        mFragmentManger = fragmentManger
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater!!.inflate(R.layout.app_pop_guard_detail, null)
        initView(view)

        return view
    }

    /**
     * Window setup runs in onStart rather than onCreateView, so size, gravity and animation are
     * reapplied every time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        initParams()
    }

    fun initParams() {
        val dialogWindow = dialog!!.window!!
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialogWindow.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.trans_bg))
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style)
        val attributes = dialogWindow.attributes
        attributes.width = UIUtil.getScreenWidth(context)
        // The integer division happens before the multiplication, so a 2000 px screen gives 666 *
        // 2 = 1332 px rather than 1333.
        attributes.height = UIUtil.getScreenHeight(context) / 3 * 2
        attributes.gravity = Gravity.BOTTOM
        dialogWindow.attributes = attributes
    }

    fun initView(view: View) {
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener { dismiss() }
        ivRule = view.findViewById(R.id.iv_rule)
        ivRule.setOnClickListener {
            val guardShopPop = GuardShopPop(context!!)
            // The popup only switches to the overlay window type on API 26 or later, and only when
            // overlay permission is granted; otherwise it keeps its default type.
            if (Build.VERSION.SDK_INT >= 26 && Settings.canDrawOverlays(context!!)) {
                guardShopPop.popupWindow.setWindowLayoutType(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            guardShopPop.showPopupWindow()
        }

        viewpager =view.findViewById(R.id.vp_normal)
        tabLayout = view.findViewById(R.id.tab_normal)
        // Fixed mode spreads the three tabs across the full width instead of letting them scroll.
        tabLayout.tabMode = TabLayout.MODE_FIXED
        getGuardType()
    }

    fun getTabView(position: Int): View? {
        val view: View = LayoutInflater.from(context).inflate(R.layout.app_tab_live_gift_rank, null)
        val tvTitle = view.findViewById<TextView>(R.id.mFragmentLive_title_this_field)
        tvTitle.text = titleList[position]
        // This 12 dp size lasts only until changeTab runs, which sets 15 or 14 dp on every tab.
        if (SpKey.isOutSide()) {
            setTextSizeWithDp(tvTitle, 12f)
        }
        val tvDian = view.findViewById<View>(R.id.mFragmentLive_local_dian)
        tvDian.setBackgroundResource(R.drawable.bg_round_white_2)
        tvDian.visibility = View.GONE
        return view
    }

    /**
     * The selected tab gets bold 15 dp text and a visible dot, and every other tab gets normal 14
     * dp text with the dot hidden. For index 1, tab 1 is bold and tabs 0 and 2 are plain. Each tab
     * must already have its custom view, because the views are read with !!.
     */
    fun changeTab(index: Int) {
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            val tab = tabLayout.getTabAt(i)!!
            val tv = tab.customView!!.findViewById<TextView>(R.id.mFragmentLive_title_this_field)
            val tvDian = tab.customView!!.findViewById<View>(R.id.mFragmentLive_local_dian)
            if (i == index) {
                TextViewUtil.setBold(tv)
                TextViewUtil.setTextSizeWithDp(tv, 15)
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvDian.visibility = View.VISIBLE
            } else {
                TextViewUtil.setNormal(tv)
                TextViewUtil.setTextSizeWithDp(tv, 14)
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvDian.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
    }

    fun getGuardType(){
        titleList.add("守护中")
        titleList.add("已过期")
        titleList.add("守护记录")
        fragmentList.add(MyGuardFragment.newInstance(1))
        fragmentList.add(MyGuardFragment.newInstance(2))
        fragmentList.add(MyGuardDetailFragment.newInstance(1))
        // childFragmentManager makes the pages children of this dialog rather than of the host
        // activity.
        val adapter =
            RankMyPagerAdapter(childFragmentManager, titleList, fragmentList)
        viewpager.adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views can only be
        // attached after this call. The loop then assumes that the adapter's count matches
        // fragmentList.
        tabLayout.setupWithViewPager(viewpager)
        for (i in fragmentList.indices) {
            val tabItem = tabLayout.getTabAt(i)
            tabItem?.setCustomView(getTabView(i))
        }
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Each page change, from a swipe or a tab tap, restyles the tabs through changeTab.
            override fun onPageSelected(position: Int) {
                changeTab(position)
                viewpager!!.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Setting the starting page does not fire onPageSelected here, so tab 0 is styled
        // directly.
        if (fragmentList.isNotEmpty()) {
            viewpager!!.currentItem = 0
            changeTab(0)
        }
    }
}
