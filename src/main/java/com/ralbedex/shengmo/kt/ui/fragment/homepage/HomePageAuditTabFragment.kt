/*
 * Builds its tab pages at runtime from an audit-type list fetched from the server, not from a
 * fixed list. getFragmentList and getTitleList return empty lists, and getAuditType, started from
 * initView, parses the response into one HomePageAuditUserFragment per entry and hands titles and
 * pages to initViewPager. Each page's scroll listener calls hideTab or showTab, which animate the
 * top bar (flTop) out and in. After the pager is filled, the stored default home index may select
 * the page of a matching audit type.
 */
package com.ralbedex.shengmo.kt.ui.fragment.homepage

import android.support.v4.app.Fragment
import android.view.View
import com.ralbedex.shengmo.kt.bean.AuditTypeData
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.ui.fragment.NormalTabFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.AnimationUtil
import com.ralbedex.shengmo.utils.GsonUtil

class HomePageAuditTabFragment : NormalTabFragment() {
    /**
     * Empty because the pages are only known once getAuditType's response arrives.
     */
    override fun getFragmentList(): MutableList<Fragment> = mutableListOf()

    override fun getTitleList(): MutableList<String> = mutableListOf()

    override fun isVaryingTab(): Boolean = true

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Runs after super.initView, so the base setup is done before the response fills the
        // pager.
        getAuditType()
    }

    fun getAuditType() {
        HttpHelper.getInstance().getAuditType(object : HttpCallback {
            override fun doSucCallback(msgId: Int, msg: String, response: String) {
                val auditTypeData = GsonUtil.GsonToBean(response, AuditTypeData::class.java)
                val data = auditTypeData.data

                // Titles and pages come from the same data.list in the same order, so title i
                // labels page i; a list of three entries gives three titles and three pages.
                val titleList = data.list.map { it.audit_name }
                val fragmentList = ArrayList<Fragment>()

                for (item in data.list) {
                    // Scrolling up inside a page shows the top bar, and scrolling down hides it.
                    fragmentList.add(HomePageAuditUserFragment.newInstance(item.audit_type).apply {
                        setOnRecyclerScrollListener(object : OnRecyclerScrollListener {
                            override fun onScrollUp() {
                                showTab()
                            }

                            override fun onScrollDown() {
                                hideTab()
                            }
                        })
                    })

                }

                // This comes before the preselection below, because the indexes found there point
                // into the pages set up here.
                initViewPager(titleList, fragmentList)

                // Preselect the page whose audit type matches the configured default home index
                when (SpKey.defaultHomeIndex) {
                    14 -> {
                        // indexOf gives the first entry with this audit_type, or -1 if the server
                        // list lacks it, and then the current page is left unchanged.
                        val index = data.list.map { it.audit_type }.indexOf("-60")
                        if (index != -1) {
                            vpNormal.currentItem = index
                        }
                    }
                    15 -> {
                        val index = data.list.map { it.audit_type }.indexOf("-10")
                        if (index != -1) {
                            vpNormal.currentItem = index
                        }
                    }
                    16 -> {
                        val index = data.list.map { it.audit_type }.indexOf("-20")
                        if (index != -1) {
                            vpNormal.currentItem = index
                        }
                    }
                    else -> {
                        if (auditTypeData.data.list.isNotEmpty()) {
                        }
                    }
                }
            }

            // On failure no pager pages are set up; only the server message is shown.
            override fun doFailCallback(msgId: Int, msg: String, response: String) {
                showToast(msg)
            }

        })
    }

    /**
     * The visibility check makes repeated scroll-down events start the hide animation only once;
     * the bar is set GONE at once while the animation runs.
     */
    fun hideTab() {
        if (flTop.visibility == View.VISIBLE) {
            flTop.animation = AnimationUtil.hideTabAnimation(flTop)
            flTop.visibility = View.GONE
        }
    }

    /**
     * Acts only when the bar is GONE, so repeated scroll-up events do not restart the show
     * animation.
     */
    fun showTab() {
        if (flTop.visibility == View.GONE) {
            flTop.animation = AnimationUtil.showTabAnimation(flTop)
            flTop.visibility = View.VISIBLE
        }
    }


}
