package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.support.v4.app.Fragment
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineNumInfoBean
import com.ralbedex.shengmo.kt.ui.fragment.ExamineUserFragment
import com.ralbedex.shengmo.kt.ui.fragment.homepage.HomePageAuditTabFragment
import com.ralbedex.shengmo.kt.ui.fragment.homepage.HomePageNewRecommendFragment
import com.ralbedex.shengmo.kt.ui.fragment.homepage.HomePagePrivacyCardUserFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * The first tab, the people around: recommended, near and new users (HomePageNewRecommendFragment),
 * the verified users by kind (HomePageAuditTabFragment) and the privacy cards; for the team also
 * the users to review (ExamineUserFragment), whose number shows in its title.
 */
class HomePageAroundFragment : TabTopBarFragment() {

    override fun getFragmentList(): List<Fragment> {
        val pages = arrayListOf<Fragment>(
            HomePageNewRecommendFragment(),
            HomePageAuditTabFragment(),
            HomePagePrivacyCardUserFragment()
        )
        if (SpKey.isAdmin()) pages.add(ExamineUserFragment.newInstance(9))
        return pages
    }

    override fun getTitleList(): List<String> {
        val titles = arrayListOf(R.string.recommend, R.string.start_tab_auth, R.string.start_tab_card)
        if (SpKey.isAdmin()) titles.add(R.string.start_tab_examine)
        return titles.map { getResourceString(it) }
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // the settings' home page among the verified users
        when (SpKey.getDefaultHomeIndex()) {
            14, 15, 16 -> vpTabTopBar.currentItem = 1
        }
    }

    /** The number of users waiting for review, in the title of the review page. */
    fun getExamineNum() {
        HttpHelper.getInstance().getExamineNumInfo(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val num = GsonUtil.GsonToBean(data, ExamineNumInfoBean::class.java)?.data?.user_num ?: return
                val title = getResourceString(R.string.start_tab_examine) + if (num.isNotEmptyNum()) "($num)" else ""
                tabLayout?.getTabAt(EXAMINE_PAGE)?.customView?.findViewById<TextView>(R.id.tv_item_tab)?.text = title
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    companion object {
        private const val EXAMINE_PAGE = 3
    }
}
