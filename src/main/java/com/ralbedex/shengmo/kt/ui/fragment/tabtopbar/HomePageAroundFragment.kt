package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.support.v4.app.Fragment
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineNumInfoBean
import com.ralbedex.shengmo.kt.ui.fragment.ExamineUserFragment
import com.ralbedex.shengmo.kt.ui.fragment.homepage.HomePageAuditTabFragment
import com.ralbedex.shengmo.kt.ui.fragment.homepage.HomePagePrivacyCardUserFragment
import com.ralbedex.shengmo.kt.ui.fragment.homepage.HomePageNewRecommendFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * The first tab, the people around: recommended, near, online and new users
 * (HomePageNewRecommendFragment); for the team also the verified users by kind
 * (HomePageAuditTabFragment), the users with privacy cards (HomePagePrivacyCardUserFragment) and
 * the users to review (ExamineUserFragment), whose number shows in its title.
 */
class HomePageAroundFragment : TabTopBarFragment() {

    /** The pages with their titles, in the order of the tabs. */
    private val pages: List<Pair<Int, () -> Fragment>> by lazy {
        val list = arrayListOf<Pair<Int, () -> Fragment>>(R.string.recommend to { HomePageNewRecommendFragment() })
        if (SpKey.isAdmin()) {
            list.add(R.string.start_tab_audit to { HomePageAuditTabFragment() })
            list.add(R.string.start_tab_privacy_card to { HomePagePrivacyCardUserFragment() })
            list.add(R.string.start_tab_examine to { ExamineUserFragment.newInstance(9) })
        }
        list
    }

    override fun getFragmentList(): List<Fragment> = pages.map { it.second() }

    override fun getTitleList(): List<String> = pages.map { getResourceString(it.first) }

    /** The number of users waiting for review, in the title of the review page. */
    fun getExamineNum() {
        val examinePage = pages.indexOfFirst { it.first == R.string.start_tab_examine }
        if (examinePage < 0) return
        HttpHelper.getInstance().getExamineNumInfo(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val num = GsonUtil.GsonToBean(data, ExamineNumInfoBean::class.java)?.data?.user_num ?: return
                val title = getResourceString(R.string.start_tab_examine) + if (num.isNotEmptyNum()) "($num)" else ""
                tabLayout?.getTabAt(examinePage)?.customView?.findViewById<TextView>(R.id.tv_item_tab)?.text = title
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }
}
