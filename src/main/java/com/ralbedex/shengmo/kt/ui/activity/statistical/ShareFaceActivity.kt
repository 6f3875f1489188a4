/*
 * Builds a five-tab statistics screen for shared expressions: chat, three relationship lists and
 * groups. There is no start helper, so callers must build the Intent themselves.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.ShareFaceChatFragment
import com.ralbedex.shengmo.kt.ui.fragment.ShareFaceGroupFragment
import com.ralbedex.shengmo.kt.ui.fragment.ShareFaceRelationShipFragment

class ShareFaceActivity : StatisticalDetailActivity() {

    /**
     * The three relationship fragments differ only by the argument 0, 1 and 2. By position, these
     * pair with the follow, fans and friends titles in getTitleList.
     */
    override fun getFragmentList(): MutableList<Fragment> =
            arrayListOf(ShareFaceChatFragment(),
                    ShareFaceRelationShipFragment.newInstance(0),
                    ShareFaceRelationShipFragment.newInstance(1),
                    ShareFaceRelationShipFragment.newInstance(2),
                    ShareFaceGroupFragment())


    /**
     * The "(SVIP)" suffix marks the first three tabs only; friends and groups carry no suffix.
     */
    override fun getTitleList(): MutableList<String> = arrayListOf("聊天(SVIP)", "关注(SVIP)", "粉丝(SVIP)", "好友", "群组")


    override fun getPageTitle(): String {
        return "分享表情"
    }

}
