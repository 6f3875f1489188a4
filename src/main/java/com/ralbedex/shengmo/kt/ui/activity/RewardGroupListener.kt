/*
 * Callback from the reward popup that refreshes the group detail screen by calling getGroupInfo on
 * the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.view.RewardGroupPop

class RewardGroupListener(private val activity:GroupDetailActivity):RewardGroupPop.OnRewardGroupListener {
    override fun onRewardGroup() {
        activity.getGroupInfo()
    }

}
