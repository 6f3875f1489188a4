/*
 * Builds the share-user statistics screen with five pages: chat, three relationship lists and
 * groups. Titles come from string resources, with a suffix marking the SVIP-only tabs.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.ShareRelationGroupFragment
import com.ralbedex.shengmo.kt.ui.fragment.ShareUserChatFragment
import com.ralbedex.shengmo.kt.ui.fragment.ShareUserRelationShipFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 分享用户
 */
class ShareUserActivity : StatisticalDetailActivity() {
    companion object {
        const val TYPE_SHARE_LIVE = 11
    }

    /**
     * Five fragments are listed, matching the five titles. The relationship fragment is created
     * with 0, 1 and 2 for follow, fans and friends, by position.
     */
    override fun getFragmentList(): MutableList<Fragment> =
            arrayListOf(ShareUserChatFragment(),
                    ShareUserRelationShipFragment.newInstance(0),
                    ShareUserRelationShipFragment.newInstance(1),
                    ShareUserRelationShipFragment.newInstance(2),
                    ShareRelationGroupFragment())


    /**
     * Each of the first three resource titles gets "(SVIP)" appended. For example, R.string.chat
     * is shown followed by "(SVIP)".
     */
    override fun getTitleList(): MutableList<String> = arrayListOf(getResourceString(R.string.chat) + "(SVIP)", getResourceString(R.string.follow) + "(SVIP)",
            getResourceString(R.string.fans) + "(SVIP)", getResourceString(R.string.friends), getResourceString(R.string.group_str))


    override fun getPageTitle(): String = getResourceString(R.string.share)

}
