/*
 * Handles the group reward-rank reply by building a GroupRewardRankLayout in the activity's
 * right-center container. Its click opens the reward popup, and the title tip shows the member
 * count as member/max.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.bean.GroupRewardRankBean
import com.ralbedex.shengmo.kt.bean.GroupRewardRankItem
import com.ralbedex.shengmo.kt.ui.view.GroupRewardRankLayout
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

/**
 *回调处理 打赏用户信息
 */
class GroupRewardRankCallback(private val activity : TIMGroupChatActivity):HttpCallback{
    override fun doSucCallback(code: Int, msg: String, response: String) {
        // Skips all view work if the activity was destroyed before the reply arrived.
        if (activity.isDestroyed){
            return
        }
        val bean = GsonUtil.GsonToBean(response, GroupRewardRankBean::class.java)
        // A null bean or null data leaves the existing views unchanged.
        bean?.data?.let {
            val list = arrayListOf<GroupRewardRankItem>()
            list.addAll(it.list)
            val layout = GroupRewardRankLayout(activity)
            // The container is cleared first, so repeated replies leave only one rank layout in
            // it.
            activity.llRightCenterView.removeAllViews()
            activity.llRightCenterView.addView(layout)
            // An empty string is passed as the id when mChatInfo is null.
            layout.initRankData(activity.mChatInfo?.id ?: "", list)
            layout.setOnGroupRewardListener(object : GroupRewardRankLayout.OnGroupRewardListener {
                override fun onGroupRewardClick() {
                    activity.showRewardGroupPop()
                }

            })
            activity.chatFragment.chatView.titleBar.mTvTip.run {
                showWith(true)
                // For example, member 12 and max_member 500 give "(12/500)".
                text = "(${it.member}/${it.max_member})"
            }
        }
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {

    }

}
