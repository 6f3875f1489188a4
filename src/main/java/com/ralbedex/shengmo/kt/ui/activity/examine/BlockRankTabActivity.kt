/*
 * Shows the block-rank screen, whose tabs come from the server rather than being fixed. The
 * fragment and title lists start empty. After initViewPagerComplete, getRankTab fetches the tab
 * data and builds one BlockRankFragment per entry, then passes the titles and fragments to
 * initViewPager. The same hook also sets the title, the back action and the light status bar.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.kt.bean.InviteRankTabData
import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class BlockRankTabActivity : NormalTabActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BlockRankTabActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun isCustomTab() = true
    /**
     * Empty, so the pager has no pages until getRankTab fills it.
     */
    override fun getFragmentList(): List<Fragment> {
        return ArrayList<Fragment>()
    }

    override fun getTitleList(): List<String> {
        return ArrayList<String>()
    }


    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        getRankTab()
        setPageTitle("被拉黑排行")
        setBackEvent()
        showLightBarFit()
    }

    fun getRankTab() {
        HttpHelper.getInstance().getBlockRankTab(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                GsonUtil.GsonToBean(response, InviteRankTabData::class.java).run {
                    // Titles and fragments are mapped from the same list in the same order, so
                    // title i labels fragment i.
                    val titles = data.list.map { it.title }
                    val fragments = data.list.map {
                        BlockRankFragment.newInstance(it.type.toInt())
                    }
                    initViewPager(titles, fragments)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Only shows the message, so the pager stays empty.
                msg.showToast()
            }
        })
    }
}
