/*
 * Shows four tabs of receive-beans records for one user. The base class gets empty fragment and
 * title lists, so the pager stays empty until getNumInfo runs from initViewPagerComplete and
 * fetches the bean count for each category. Its success callback builds titles that include each
 * count and four UserReceiveBeansFragment instances, then passes both to initViewPager.
 */
package com.ralbedex.shengmo.kt.ui.activity.record

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.kt.bean.RewardNumData
import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/*
* 用户获赏记录
* */
class UserReceiveBeansRecordActivity : NormalTabActivity() {
    companion object {
        fun start(context: Context, uid: String) {
            val intent = Intent(context, UserReceiveBeansRecordActivity::class.java)
            // mUid reads this extra back.
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    val mUid by lazy {
        // Empty string when the extra is missing.
        intent.getStringExtra("uid") ?: ""
    }

    /**
     * Empty here; the real fragments are supplied later through initViewPager.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        return arrayListOf()
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf()
    }

    override fun isCustomTab(): Boolean {
        return true
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()

        setPageTitle(this, "获赏记录")
        setBackEvent(this)

        getNumInfo()
    }

    /*
    * 获取4个页面的数量信息
    * */
    fun getNumInfo() {
        HttpHelper.getInstance().getReceiveRecordNum(mUid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val numData = GsonUtil.GsonToBean(response, RewardNumData::class.java)

                val data = numData.data

                // Each title pairs a label with its count; a gift_beans value of 12 gives "礼物 12".
                val titleList = arrayListOf(
                    "礼物 ${data.gift_beans}",
                    "评论 ${data.comment_reward_beans}",
                    "红包 ${data.red_beans}",
                    "邀请 ${data.invite_beans}"
                )

                // Types 1 to 4 follow the title order, so the fragment in tab i gets type i+1.
                val fragmentList = arrayListOf<Fragment>(
                    UserReceiveBeansFragment.newInstance(mUid, 1),
                    UserReceiveBeansFragment.newInstance(mUid, 2),
                    UserReceiveBeansFragment.newInstance(mUid, 3),
                    UserReceiveBeansFragment.newInstance(mUid, 4)
                )

                initViewPager(titleList, fragmentList)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // On failure only a toast is shown, and no tabs are created.
                showToast(msg)
            }
        })
    }
}
