/*
 * Reads the other user's id from the intent, then waits for the title bar's save menu. A tap trims
 * the typed name and rejects an empty one with a toast. Otherwise it sends fuid and the name to
 * setFollowGroup. Only on success does it post GroupingChangeEvent with fuid and close the screen.
 * On failure it shows the server's message and keeps the screen open, so the name can be changed
 * and saved again.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.widget.EditText
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.GroupingChangeEvent
import com.ralbedex.shengmo.kt.util.initRightMenu
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import org.greenrobot.eventbus.EventBus

/**
 * Puts the chat's other user ("fuid") into a group of the own follow list, named by the user; the
 * conversation lists redraw their grouping (GroupingChangeEvent).
 */
class FriendSetGroupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_friend_set_group)
        setPageTitle(getString(R.string.set_grouping))
        setBackEvent()
        showLightBarFit()
        // A missing extra becomes "", and the save request is still made with it.
        val fuid = intent.getStringExtra("fuid") ?: ""
        val etName = findViewById<EditText>(R.id.et_friend_group_name)
        initRightMenu(this, getString(R.string.group_name_save)) {
            // Trimming first means a name of only spaces counts as empty and is refused.
            val name = etName.text.toString().trim()
            if (name.isEmpty()) {
                showToast(getString(R.string.friend_group_name_empty))
                return@initRightMenu
            }
            HttpHelper.getInstance().setFollowGroup(fuid, name, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    showToast(msg)
                    EventBus.getDefault().post(GroupingChangeEvent(fuid))
                    finish()
                }

                override fun onFail(code: Int, msg: String?) = showToast(msg)
            })
        }
    }
}
