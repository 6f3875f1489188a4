/*
 * Shows the user's noble tiers. One request in getNobleCate returns the tiers, their privileges, a
 * rule page address and the user's value for the month. From that reply it builds scrollable tabs,
 * a three-column privilege grid, a coloured tip line and a progress bar. Selecting a tab restyles
 * its custom view, loads that tier's picture, title and tip, and passes the tier id to the
 * privilege adapter. The menu icon opens a popup that links to the record screen and to the rule
 * page.
 */
package com.ralbedex.shengmo.kt.ui.activity.noble

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.NobleInfoBean
import com.ralbedex.shengmo.bean.NobleInfoItem
import com.ralbedex.shengmo.bean.NoblePermissionItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.NoblePrivilegeAdapter
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showTransparentBar
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil

import kotlin.math.roundToInt

/**
 * 贵族
 */
class NobleActivity : BaseActivity() {

    val tvNobblePrivilege by lazy { findViewById<TextView>(R.id.tv_nobble_privilege) }
    val rvNobblePrivilege by lazy { findViewById<RecyclerView>(R.id.rv_nobble_privilege) }
    val ivNobble by lazy { findViewById<ImageView>(R.id.iv_nobble) }
    val pbProgress by lazy { findViewById<ProgressBar>(R.id.pb_progress) }
    val tvNobbleTip by lazy { findViewById<TextView>(R.id.tv_nobble_tip) }
    val ivMore by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }

    /**
     * Holds the rule page address from the reply. It is assigned only in the success callback, so
     * the popup's rule link depends on that request having finished.
     */
    var mRuleUrl = ""

    val tabNormal by lazy { findViewById<TabLayout>(R.id.tab_normal) }
    /**
     * Keeps the tiers in reply order, the same order the tabs are added in, so a tab's position
     * indexes straight into this list in chooseNobble.
     */
    val nobbleList by lazy { arrayListOf<NobleInfoItem>() }
    var mPrivilegeAdapter: NoblePrivilegeAdapter? = null
    val noblePrivilegeList by lazy { arrayListOf<NoblePermissionItem>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_noble)
        showTransparentBar(this)
        setBackEvent(this)

        showWith(ivMore, true)
        ivMore.setOnClickListener { showMenu() }
        getNobleCate()
    }

    /**
     * Inflates a new popup on every tap. It is focusable and has a background drawable so that a
     * touch outside closes it, and it drops down under the menu icon.
     */
    fun showMenu() {
        val rootView = LayoutInflater.from(this).inflate(R.layout.app_pop_noble_menu, null)
        val menuPop = PopupWindow(rootView)
        menuPop.width = ViewGroup.LayoutParams.WRAP_CONTENT
        menuPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        menuPop.isFocusable = true
        menuPop.setBackgroundDrawable(BitmapDrawable())
        val tvRecord = rootView.findViewById<TextView>(R.id.tv_record)
        val tvRule = rootView.findViewById<TextView>(R.id.tv_rule)
        tvRecord.setOnClickListener { NobleRecordActivity.start(this) }
        tvRule.setOnClickListener { BannerWebActivity.start(this, mRuleUrl, "贵族规则") }
        menuPop.showAsDropDown(ivMore)
    }

    fun getNobleCate() {
        HttpHelper.getInstance().getNobleCate(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, NobleInfoBean::class.java).data
                nobbleList.clear()
                nobbleList.addAll(data.nobles)
                //Tab切换
                data.nobles.forEach {
                    val tab = tabNormal.newTab()
                    tab.customView = getTabView(it.name)
                    tabNormal.addTab(tab)
                }
                tabNormal.tabMode = TabLayout.MODE_SCROLLABLE
                // Each selection restyles the tab, refreshes the header through chooseNobble and
                // hands the matching tier id to the adapter. The unselect branch returns the old
                // tab to gray.
                tabNormal.addOnTabSelectedListenerDsl {
                    onTabSelected { tab ->
                        if (tab != null) {
                            chooseTab(tab)
                            val index = tab.position
                            chooseNobble(index)
                            mPrivilegeAdapter?.reChooseId(data.nobles[index].id)
                        }
                    }
                    onTabUnselected { tab ->
                        if (tab != null)
                            unChooseTab(tab)
                    }
                }
                // 特权
                noblePrivilegeList.clear()
                noblePrivilegeList.addAll(data.nobles_permission)
                mPrivilegeAdapter = NoblePrivilegeAdapter(this@NobleActivity, noblePrivilegeList)
                rvNobblePrivilege.adapter = mPrivilegeAdapter
                rvNobblePrivilege.layoutManager = GridLayoutManager(this@NobleActivity, 3)

                mRuleUrl = data.rule_url

                // Does for the first tab what the selection listener would have done, because its
                // automatic selection happened before the listener existed.
                tabNormal.getTabAt(0)?.let {
                    chooseTab(it)
                    chooseNobble(0)
                    mPrivilegeAdapter?.reChooseId(data.nobles[0].id)
                }

                val BZ = "本月贵族值:" + data.beans + "," + data.tips
                // The prefix is 6 characters long, so the span covers only the digits of beans.
                // For example, beans 1200 colours characters 6 to 10.
                val cueLength = 6 + data.beans.toString().length
                TextViewUtil.setSpannedColorText(tvTips, BZ, 6, cueLength, Color.parseColor("#FFEB3B"))
                // Walks the tiers in list order and stops at the first one the user has not
                // passed. Below a tier's min, the bar shows beans/min: 300 against min 500 gives
                // 60. Below its max, the bar shows beans/max: 700 against max 1000 gives 70. The
                // return leaves the callback, so the check after the loop runs only when no tier
                // matched.
                for (nobble in nobbleList) {
                    if (data.beans < nobble.min) {
                        val pb = data.beans.toFloat() / nobble.min.toFloat() * 100f
                        showLog("pb = $pb")
                        pbProgress.progress = pb.roundToInt()
                        return
                    } else if (data.beans < nobble.max) {
                        val pb = data.beans.toFloat() / nobble.max.toFloat() * 100f
                        pbProgress.progress = pb.roundToInt()
                        showLog("pb1 = $pb")
                        return
                    }
                }
                // When no tier matched and the value exceeds the last tier's max, the bar is
                // filled. With one tier or fewer, the bar is left as it was.
                if (nobbleList.size > 1 && data.beans > nobbleList[nobbleList.size - 1].max) {
                    pbProgress.progress = 100
                }
            }

            // A failed request leaves the tabs, grid, tip line and bar unpopulated.
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    /**
     * Builds the unselected look. chooseTab and unChooseTab find tv_normal_tab inside this view,
     * so every tab must get its custom view from here.
     */
    fun getTabView(title: String): View? {
        val view = LayoutInflater.from(this).inflate(R.layout.item_custom_tab_layout_normal, null)
        val textView = view.findViewById<TextView>(R.id.tv_normal_tab)
        textView.text = title
        textView.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
        textView.setBackgroundResource(R.drawable.bg_round_gray_tab)
        return view
    }

    fun chooseTab(tab: TabLayout.Tab) {
        // The non-null assertion relies on every tab having been created with a view from
        // getTabView.
        val tvTab = tab.customView!!.findViewById<TextView>(R.id.tv_normal_tab)
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvTab.setBackgroundResource(R.drawable.bg_user_noble_tab)
    }

    fun unChooseTab(tab: TabLayout.Tab) {
        val tvTab = tab.customView!!.findViewById<TextView>(R.id.tv_normal_tab)
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
        tvTab.setBackgroundResource(R.drawable.bg_round_gray_tab)
    }

    /**
     * The position comes from a tab index, so it must lie within nobbleList.
     */
    fun chooseNobble(position: Int) {
        val data = nobbleList[position]
        loadUrlPic(ivNobble, data.pic)
        tvNobblePrivilege.text = "${data.name}特权"
        tvNobbleTip.text = data.tips
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, NobleActivity::class.java))
        }

    }

}
