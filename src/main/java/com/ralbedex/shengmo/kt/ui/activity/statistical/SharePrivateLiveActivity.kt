/*
 * Builds the statistics screen for invitations to watch a live stream. It has a chat page plus
 * three relationship pages, with the tab titles drawn from string resources.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.SharePrivateLiveChatFragment
import com.ralbedex.shengmo.kt.ui.fragment.SharePrivateLiveRelationShipFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 邀请观看直播统计
 */
class SharePrivateLiveActivity : StatisticalDetailActivity() {
    companion object {
        const val TYPE_SHARE_LIVE = 11
    }

    /**
     * The relationship pages are one fragment class created with 0, 1 and 2. Their position
     * decides which title each one shows, so adding or moving a page means editing getTitleList to
     * match.
     */
    override fun getFragmentList(): MutableList<Fragment> = arrayListOf(SharePrivateLiveChatFragment(),
            SharePrivateLiveRelationShipFragment.newInstance(0),
            SharePrivateLiveRelationShipFragment.newInstance(1),
            SharePrivateLiveRelationShipFragment.newInstance(2))

    /**
     * Four resource titles, in the same order and count as getFragmentList.
     */
    override fun getTitleList(): MutableList<String> = arrayListOf(getResourceString(R.string.chat), getResourceString(R.string.follow),
            getResourceString(R.string.fans), getResourceString(R.string.friends))

    /**
     * The page title is a literal meaning "invite to watch live", while the tab titles come from
     * resources.
     */
    override fun getPageTitle(): String = "邀请观看直播"
}
