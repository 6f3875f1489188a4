/*
 * Shows four tabs: three GroupInviteAttentionsFragment instances for indices 0 to 2, then one
 * GroupInviteLookFragment, matched in order to the four titles. The title bar's extra button
 * collects the chosen ids from all four fragments, drops duplicates and sends them comma-joined
 * with the intent's "groupId". Success closes the screen. Failure keeps it open with the choices
 * intact.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v4.app.Fragment
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity
import com.ralbedex.shengmo.kt.ui.fragment.GroupInviteAttentionsFragment
import com.ralbedex.shengmo.kt.ui.fragment.normallist.GroupInviteLookFragment
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * Invites users into the group "groupId": the ones the user follows, the fans, the friends and the
 * visitors, each a list to choose from; "邀请" sends everybody chosen on any list.
 */
class GroupInviteActivity : StatisticalDetailActivity() {

    /**
     * These are lazy, so getFragmentList and invite share the same instances. Indices 0, 1 and 2
     * line up with the first three titles.
     */
    private val fragments by lazy { (0..2).map { GroupInviteAttentionsFragment.newInstance(it) } }
    private val lookFragment by lazy { GroupInviteLookFragment() }

    override fun getTitleList(): List<String> = listOf(getResourceString(R.string.follow),
            getResourceString(R.string.fans), getResourceString(R.string.friends), getResourceString(R.string.have_seen))

    override fun getFragmentList(): List<Fragment> = fragments + lookFragment

    override fun getPageTitle(): String = getResourceString(R.string.group_invite_title)

    override fun initViewComplete() {
        tvNormalTitleMore.visibility = View.VISIBLE
        tvNormalTitleMore.setText(R.string.group_invite)
        tvNormalTitleMore.setOnClickListener { invite() }
    }

    private fun invite() {
        // A user chosen on two lists is sent once. For example, [a, b] + [b] + [] + [c] becomes
        // "a,b,c".
        val chosen = (fragments.flatMap { it.getChooseId() } + lookFragment.getChooseId()).distinct()
        if (chosen.isEmpty()) {
            showToast(getString(R.string.group_invite_none))
            return
        }
        HttpHelper.getInstance().inviteGroupMember(intent.getStringExtra("groupId") ?: "", chosen.joinToString(","),
                object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        showToast(msg)
                        finish()
                    }

                    override fun onFail(code: Int, msg: String?) = showToast(msg)
                })
    }
}
