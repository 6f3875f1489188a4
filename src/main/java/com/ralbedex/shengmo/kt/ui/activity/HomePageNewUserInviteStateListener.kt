/*
 * Reacts to the new-user invite check: success does nothing, and only failure code 4001 leads to
 * the activity's invite tips popup.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.net.HttpCodeListener

class HomePageNewUserInviteStateListener(
    private val activity: HomePageActivity
) : HttpCodeListener {

    override fun onSuccess(data: String?) {
    }

    override fun onFail(code: Int, msg: String?) {
        // The popup appears 10000 ms (10 s) after the failure, showing the server's msg, or the
        // bind_mobile_reward_tip string when msg is null; if vpMain is null, nothing is scheduled.
        if (code == 4001) {
            activity.vpMain?.postDelayed({
                activity.showInviteTipsPop(msg ?: getResourceString(R.string.bind_mobile_reward_tip))
            }, 10000L)
        }
    }
}
