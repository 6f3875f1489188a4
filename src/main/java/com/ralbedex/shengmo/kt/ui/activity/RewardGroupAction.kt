/*
 * Function object that, when invoked, shows the reward popup for the activity's gid. It also
 * registers a listener that reloads the group info after a reward.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.view.RewardGroupPop

class RewardGroupAction(private val activity:GroupDetailActivity):()->Unit {
    override operator fun invoke() {
        showRewardGroupPop()
    }

    private fun showRewardGroupPop() {
        val pop = RewardGroupPop(activity, activity.gid)
        pop.showPopupWindow()
        pop.setOnRewardGroupListener(RewardGroupListener(activity))
    }

}
