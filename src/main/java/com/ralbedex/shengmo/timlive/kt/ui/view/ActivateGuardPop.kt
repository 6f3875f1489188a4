/*
 * Shows a bottom sheet dialog that loads the guard types for an anchor and shows one
 * ActivateGuardFragment per type as tabs over a ViewPager. The caller sets the context with
 * initContext or setData, then calls initAnchorId, which starts the request at once. onCreateView
 * binds the views and onStart sizes the window. The success handler relies on those views already
 * existing: it fills the title and fragment lists in parallel, builds the pager and custom tabs,
 * and keeps the selected tab highlighted through changeTab.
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
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.bean.GuardTypeBean
import com.ralbedex.shengmo.kt.ui.fragment.ActivateGuardFragment
import com.ralbedex.shengmo.kt.ui.view.NormalWebPop
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil

class ActivateGuardPop : DialogFragment(), View.OnClickListener {

    /**
     * Read by changeTab for colors and by the rule popup, so initContext or setData must run
     * before either, or this lateinit throws.
     */
    lateinit var mContext: Context
    private val TAG = ActivateGuardPop::class.java.simpleName
    private var mFragmentManger: FragmentManager? = null
    /**
     * Parallel to fragmentList: index i titles page i. Each successful response appends to both
     * lists, and nothing here clears them.
     */
    internal val titleList = ArrayList<String>()
    internal val fragmentList = ArrayList<Fragment>()
    var mThemeResId: Int? = 0
    var mAnchorId: String = ""
    /**
     * Stays empty until a guard-type response arrives, so tapping the rule icon earlier opens the
     * popup with an empty URL.
     */
    var mRuleUrl: String = ""
    private lateinit var tabLayout: TabLayout
    private lateinit var viewpager: ViewPager
    private lateinit var ivRule: ImageView

    fun initContext(context: Context) {
        mContext = context
    }

    /**
     * Starts the network request immediately, so the anchor id must be known before the dialog is
     * shown.
     */
    fun initAnchorId(anchorId: String) {
        mAnchorId = anchorId
        getGuardType(anchorId)
    }

    /**
     * Writes the anchor id to the global MyApp.anchor_id, not to mAnchorId, and starts no request.
     */
    fun setData(context: AppCompatActivity, themeResId: Int, anchor_Id: String) {
        mContext = context
        mThemeResId = themeResId
        MyApp.anchor_id = anchor_Id
    }

    fun setData(context: Activity, themeResId: Int, anchor_Id: String, fragmentManger: FragmentManager) {
        this.mContext = context
        this.mThemeResId = themeResId
        MyApp.anchor_id = anchor_Id
        this.mFragmentManger = fragmentManger
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater!!.inflate(R.layout.app_pop_activate_guard, null)
        initView(root)
        return root
    }

    /**
     * Runs here because the dialog window exists by onStart. The sizing is reapplied on every
     * start.
     */
    override fun onStart() {
        super.onStart()
        initParams()
    }


    fun initParams() {
        val win = dialog.window!!
        win.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        win.setBackgroundDrawable(context.resources.getDrawable(R.drawable.trans_bg))
        win.setGravity(Gravity.BOTTOM)
        win.setWindowAnimations(R.style.mypopwindow_anim_style)
        val params = win.attributes
        params.width = UIUtil.getScreenWidth(context)
        // Divides before multiplying, so a 1000 px screen gives 333 * 2 = 666 px, not 667.
        params.height = UIUtil.getScreenHeight(context) / 3 * 2
        params.gravity = Gravity.BOTTOM
        win.attributes = params
    }

    fun initView(view: View) {
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener {
            dismiss()
        }

        ivRule = view.findViewById(R.id.iv_rule)

        ivRule.setOnClickListener {
            NormalWebPop(mContext, mRuleUrl, "守护规则").showPopupWindow()
            // Closes this dialog after opening the web popup, so the rules replace the guard sheet
            // instead of stacking on it.
            dismiss()
        }

        viewpager = view.findViewById(R.id.vp_normal)
        tabLayout = view.findViewById(R.id.tab_normal)
        // Fixed mode gives every tab an equal share of the width with no scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED)
    }

    /**
     * Builds a tab's custom view with its dot hidden. The 12dp size for SpKey.isOutSide is
     * overwritten by changeTab's 14 or 15dp once tabs are highlighted.
     */
    fun getTabView(position: Int): View? {
        val v = LayoutInflater.from(context).inflate(R.layout.app_tab_live_gift_rank, null)
        val title = v.findViewById<View>(R.id.mFragmentLive_title_this_field) as TextView
        title.text = titleList[position]
        if (SpKey.isOutSide()) {
            title.setTextSizeWithDp(12F)
        }
        val view = v.findViewById<View>(R.id.mFragmentLive_local_dian)
        view.setBackgroundResource(R.drawable.bg_round_white_2)
        view.visibility = View.GONE
        return v
    }

    /**
     * Selected tab becomes bold 15dp with its dot visible, and the others become normal 14dp with
     * no dot. Every tab must already have a custom view, or the !! calls throw.
     */
    fun changeTab(index: Int) {
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            val tab = tabLayout.getTabAt(i)
            val title: TextView = tab!!.customView!!.findViewById(R.id.mFragmentLive_title_this_field)
            val dian = tab.customView!!.findViewById<View>(R.id.mFragmentLive_local_dian)
            if (i == index) {
                TextViewUtil.setBold(title)
                TextViewUtil.setTextSizeWithDp(title, 15)
                title.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                dian.visibility = View.VISIBLE
            } else {
                TextViewUtil.setNormal(title)
                TextViewUtil.setTextSizeWithDp(title, 14)
                title.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                dian.visibility = View.GONE
            }
        }
    }

    fun getGuardType(anchorId: String) {
        HttpHelper.getInstance().getGuardType(object : HttpCallback {
            override fun doSucCallback(showMsgCode: Int, msg: String, response: String) {
                // Drops the response if the dialog is no longer attached.
                if (!isAdded) return
                val bean = GsonUtil.GsonToBean(response, GuardTypeBean::class.java)
                mRuleUrl = bean.data.guard_rule
                bean.data.list.forEach {
                    titleList.add(it.title)
                    fragmentList.add(ActivateGuardFragment.newInstance(it.type, it.title).apply {
                        initAnchorId(anchorId)
                    })
                }
                // Uses childFragmentManager because the pages live inside this dialog fragment.
                val adapter = RankMyPagerAdapter(childFragmentManager, titleList, fragmentList)
                viewpager.setAdapter(adapter)
                // setupWithViewPager recreates the tabs from the adapter, so custom views can only
                // be attached after it.
                tabLayout.setupWithViewPager(viewpager)
                for (i in fragmentList.indices) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.customView = getTabView(i)
                }

                viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                    override fun onPageSelected(position: Int) {
                        changeTab(position)
                        viewpager.setCurrentItem(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

                // Highlights the first tab by hand because onPageSelected does not fire for the
                // initial page. An empty list leaves the tabs unstyled.
                if (!fragmentList.isNullOrEmpty()) {
                    viewpager.currentItem = 0
                    changeTab(0)
                }
            }

            // Failures are ignored, leaving the sheet with an empty pager.
            override fun doFailCallback(showMsgCode: Int, msg: String, response: String) {
            }
        })
    }

    override fun onClick(v: View?) {
    }
}
