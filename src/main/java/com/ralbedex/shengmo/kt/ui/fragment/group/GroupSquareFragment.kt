/*
 * Builds a four-page group tab screen on top of NormalTabFragment and puts a header with a banner
 * ad, a search entry and a rule link into llTab once the pager is ready. The base class sets the
 * order of calls: initView must find llTab and viewTop before calling super.initView, and
 * initViewPagerComplete then inflates the header and picks the starting page from two stored
 * indexes. A popup filter saves the chosen group flag and an on/off switch to shared preferences,
 * then posts two EventBus events for listeners elsewhere.
 */
package com.ralbedex.shengmo.kt.ui.fragment.group

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.GroupSearchKeywordActivity
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.eventbus.GroupSxEvent
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.ui.fragment.GroupClaimFragment
import com.ralbedex.shengmo.kt.ui.fragment.MyGroupFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalGroupFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalTabFragment
import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.RecommendGroupFragment
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.addOnPageChangeListenerDsl
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.FilterGroupUtils
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

class GroupSquareFragment : NormalTabFragment() {

    /**
     * Holds the inflated header; RecommendGroupFragment's tab callbacks show or hide it along with
     * the header.
     */
    lateinit var llTab: LinearLayout
    lateinit var viewTop: View
    lateinit var headerView: View
    lateinit var llRootView: View
    lateinit var adView: AdvertisementView
    lateinit var llSearch: LinearLayout
    lateinit var tvRule: TextView

    private var mPopWindow: PopupWindow? = null
    /**
     * Filled from preferences by groupFitter and cleared when the "all" option is picked in the
     * popup.
     */
    var groupSex = ""
    var groupSexual = ""

    /**
     * The fragment order must match getTitleList, because the pages and titles are paired by
     * position.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        if (SpKey.isEn()) {
            tabNormal?.tabMode = TabLayout.MODE_SCROLLABLE
        }
        return arrayListOf<Fragment>(
                RecommendGroupFragment().apply {
                    // The visibility checks mean llTab is only changed when its state actually
                    // differs.
                    setOnTabChangeListener(object : RecommendGroupFragment.OnTabChangeListener {
                        override fun onTabShow() {
                            if (llTab.visibility == View.GONE) {
                                llTab.visibility = View.VISIBLE
                            }
                        }

                        override fun onTabHide() {
                            if (llTab.visibility == View.VISIBLE) {
                                llTab.visibility = View.GONE
                            }
                        }

                    })
                },
                NormalGroupFragment.newInstance(1),
                GroupClaimFragment(),
                MyGroupFragment()
        )
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf(getResourceString(R.string.hot_push), getResourceString(R.string.near), getResourceString(R.string.claim), getResourceString(R.string.homepage_my))
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()

        initGroupHeaderView()

        // the header is only shown on the first page
        vpNormal.addOnPageChangeListenerDsl { onPageSelected { headerView.visibility = if (it == 0) View.VISIBLE else View.GONE } }

        // map the stored start index to a tab page
        when (SpKey.getDefaultHomeIndex()) {
            // The two `when` blocks run in sequence, so a match in the second overrides the first.
            // For example, a home index of 27 selects page 1, but a group square index of 6 then
            // moves the pager to page 3. Values that neither block lists leave the current item as
            // it is.
            24, 25, 26 -> {
                vpNormal.currentItem = 0
            }
            27 -> {
                vpNormal.currentItem = 1
            }
            28, 29 -> {
                vpNormal.currentItem = 2
            }
            30, 31 -> {
                vpNormal.currentItem = 3
            }
        }
        when (SpKey.getGroupSquareIndex()) {
            3 -> {
                vpNormal.currentItem = 1
            }
            4, 5 -> {
                vpNormal.currentItem = 2
            }
            6, 7 -> {
                vpNormal.currentItem = 3
            }
        }
    }

    private fun initGroupHeaderView() {
        // Inflated with no parent and then attached to llTab, so the header scrolls or hides with
        // that container and not with the pager.
        headerView = View.inflate(activity, R.layout.app_layout_group_square_header, null)
        llRootView = headerView.findViewById(R.id.ll_root_view)
        adView = headerView.findViewById(R.id.ad_view_group)
        llSearch = headerView.findViewById(R.id.ll_normal_search)
        tvRule = headerView.findViewById(R.id.tv_group_rule)

        // Called only after adView is assigned, because both request callbacks use it.
        getBannerPageData()

        llTab.addView(headerView)

        tvRule.setOnClickListener {
            BannerWebActivity.start(activity, HttpUrl.NetPic() + "Home/Info/Shengmosimu/id/21", "圣魔")
        }

        val tvSearch: TextView = headerView.findViewById(R.id.tv_layout_normal_search_text)
        tvSearch.hint = "搜索群组"
        llSearch.setOnClickListener {
            val intent = Intent(activity, GroupSearchKeywordActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initView(rootView: View) {
        // found before the base class builds the pager, whose completion adds the header to llTab
        llTab = rootView.findViewById(R.id.ll_tab)
        viewTop = rootView.findViewById(R.id.view_top)
        super.initView(rootView)
    }

    fun groupFitter() {
        // The filter needs both stored values. If either one is empty, nothing is saved or posted;
        // the user only sees a toast asking them to log in again.
        groupSex = SharedPreferencesUtils.getParam(activity, "mygroupSex", "") as String
        groupSexual = SharedPreferencesUtils.getParam(activity, "mygroupSexual", "") as String
        if (groupSex != "" && groupSexual != "") {
            val isWhatSexual = FilterGroupUtils.isWhatSexual(groupSex, groupSexual)
            groupSx(true, isWhatSexual)
        } else {
            ToastUtil.show(activity, "请您重新登录,才可以使用此功能...")
        }
    }

    /**
     * Saves the flag, writes the switch as "1" or "0" from isOpen, and posts a typed event
     * followed by a plain string event. The popup is dismissed through a null-safe call, so this
     * also works if showOption never ran.
     */
    private fun groupSx(isOpen: Boolean, groupFlag: String) {
        SharedPreferencesUtils.setParam(activity, "groupFlag", groupFlag)
        if (isOpen) {
            SharedPreferencesUtils.setParam(activity, "groupSwitch", "1")
        } else {
            SharedPreferencesUtils.setParam(activity, "groupSwitch", "0")
        }
        EventBus.getDefault().post(GroupSxEvent(groupFlag))
        EventBus.getDefault().post("group sx event")
        mPopWindow?.dismiss()
    }

    /**
     * Each call inflates a new PopupWindow and replaces mPopWindow. It dims the window to half
     * alpha, and the dismiss listener sets it back to full.
     */
    fun showOption() {
        val customView = LayoutInflater.from(activity).inflate(R.layout.item_group_pop, null)
        mPopWindow = PopupWindow(customView)
        mPopWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow?.isFocusable = true
        backgroundAlpha(0.5f)
        mPopWindow?.setBackgroundDrawable(BitmapDrawable())
        mPopWindow?.setOnDismissListener { backgroundAlpha(1f) }
        mPopWindow?.showAsDropDown(viewTop)
        mPopWindow?.animationStyle = R.style.AnimationPreview
        val llAll = customView.findViewById<View>(R.id.item_group_pop_llAll) as TextView
        val llSexual = customView.findViewById<View>(R.id.item_group_pop_llSexual) as LinearLayout
        val tvSexual = customView.findViewById<View>(R.id.item_group_pop_tvSexual) as TextView
        // The stored flag defaults to "0", which highlights the "all" option. Any other value
        // highlights the sexual-filter option.
        val groupFlag = SharedPreferencesUtils.getParam(activity, "groupFlag", "0") as String
        if (groupFlag == "0") {
            llAll.setTextColor(Color.parseColor("#b65dff"))
        } else {
            tvSexual.setTextColor(Color.parseColor("#b65dff"))
        }
        // Resets both fields and stores flag "0" with the switch off, so the next popup highlights
        // "all".
        llAll.setOnClickListener {
            groupSex = ""
            groupSexual = ""
            groupSx(false, "0")
        }
        llSexual.setOnClickListener {
            groupFitter()
        }
    }

    /**
     * Changes the alpha of the whole host activity window. It needs an attached activity because
     * of the non-null assertions.
     */
    fun backgroundAlpha(bgAlpha: Float) {
        val lp = activity!!.window.attributes
        lp.alpha = bgAlpha
        activity!!.window.attributes = lp
    }

    fun getBannerPageData() {
        // Asks for banner type 12. On success the parsed data fills the ad view; on failure the ad
        // view is hidden through showWith(false).
        HttpHelper.getInstance().getBanner(12, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val bannerNewData = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                adView.initData(bannerNewData)
            }

            override fun onFail(code: Int, msg: String?) {
                adView.showWith(false)
            }

        })
    }

    /**
     * This layout must contain ll_tab and view_top, because initView looks them up by id.
     */
    override fun getContentViewId(): Int {
        return R.layout.app_layout_fragment_normal_tab3
    }

}
