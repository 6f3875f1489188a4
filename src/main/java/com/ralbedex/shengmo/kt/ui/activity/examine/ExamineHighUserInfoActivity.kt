/*
 * Opens the high-end profile review screen as a tabbed page built on StatisticalDetailActivity. It
 * supplies two ExamineHighUserInformationFragment pages, created with "0" and "1", paired by
 * position with the unreviewed and reviewed tab titles. The companion declares string type keys
 * and a start helper.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity

class ExamineHighUserInfoActivity : StatisticalDetailActivity() {

    companion object {
        const val TYPE_HEADER = "head_pic"
        const val TYPE_NICKNAME = "nickname"
        const val TYPE_INTRODUCE = "introduce"
        const val TYPE_PHOTO = "photo"
        const val TYPE_MEDIA = "media"
        /**
         * The auth keys differ from their constant names: photo auth is "identity", video auth is
         * "video" and ID card is "identity_real".
         */
        const val TYPE_AUTH_PHOTO = "identity"
        const val TYPE_AUTH_VIDEO = "video"
        const val TYPE_AUTH_ID_CARD = "identity_real"
        const val TYPE_LIVE_TITLE = "live_title"
        const val TYPE_LIVE_POSTER = "live_poster"

        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineHighUserInfoActivity::class.java))
        }
    }

    override fun getPageTitle() = "审核高端资料"

    /**
     * Fragment order must match getTitleList, because each tab title is paired with the page at
     * the same position.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
                ExamineHighUserInformationFragment.newInstance("0"),
                ExamineHighUserInformationFragment.newInstance("1")
        )
    }

    override fun getTitleList(): List<String> = arrayListOf("未审核", "已审核")
}
