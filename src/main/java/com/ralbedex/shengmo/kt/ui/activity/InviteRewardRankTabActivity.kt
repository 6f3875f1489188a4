/*
 * Shows a tabbed invite reward ranking screen whose tabs come from the server rather than from
 * fixed lists. The base class is told the tabs are custom and gets empty fragment and title lists.
 * Once its view pager setup completes, the activity requests the tab list and builds one title and
 * one InviteRewardRankFragment per entry. It passes both to initViewPager, and sets the page
 * title, back handling and status bar styling in the same hook.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.InviteRankTabData
import com.ralbedex.shengmo.kt.ui.fragment.InviteRewardRankFragment
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class InviteRewardRankTabActivity : NormalTabActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteRewardRankTabActivity::class.java))
        }
    }

    override fun isCustomTab() = true

    /**
     * Left empty so the pager starts with no pages; the real fragments arrive later from
     * getRankTab.
     */
    override fun getFragmentList(): MutableList<Fragment> = mutableListOf()

    override fun getTitleList(): MutableList<String> = mutableListOf()

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // The request is asynchronous, so the title, back event and bar styling below are applied
        // while the tabs are still loading.
        getRankTab()
        // 设置标题
        setPageTitle(getResourceString(R.string.invite_reward_rank))
        // 设置返回事件
        setBackEvent()
        this.showLightBarFit()
    }

    fun getRankTab() {
        HttpHelper.getInstance().getInviteRankTab(object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val inviteRankTabBean = GsonUtil.GsonToBean(response, InviteRankTabData::class.java).data
                // Titles and fragments are mapped from the same list in the same order, so tab i's
                // title always matches fragment i.
                val tabList = inviteRankTabBean.list.map {
                    it.title
                }
                val fragmentList = inviteRankTabBean.list.map {
                    // Each entry's type is a string parsed here; a non-numeric value makes toInt
                    // throw inside the success callback.
                    InviteRewardRankFragment.newInstance(it.type.toInt())
                }
                initViewPager(tabList, fragmentList)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // On failure only the toast appears and the pager keeps its empty initial state.
                msg.showToast()
            }
        })
    }
}
