/*
 * Opens an admin form to act on one anchor's live. onCreate reads the uid and type extras, titles
 * the page from the type, and shows the days field only for type 2. Commit checks the reason,
 * parses the days, sends both with the type and uid, and closes the screen once the server
 * accepts.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * An admin's punishment of the anchor "uid" with its reason: "type" 1 (or none) warns, 2 bans the
 * anchor from going live for the days given, 4 stops the live, 8 takes this live's income.
 */
class LiveAdminOperateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_live_admin_operate)
        setBackEvent(this)
        // A missing uid is sent as "", and a missing type falls back to 1, the warning.
        val uid = intent.getStringExtra("uid") ?: ""
        val type = intent.getIntExtra("type", 1)
        // Any type other than 2, 4 or 8 gets the warning title, but the number itself is still
        // sent; type 3, for example, shows "warn" and posts 3.
        setPageTitle(this, getString(when (type) {
            2 -> R.string.live_admin_ban
            4 -> R.string.live_admin_stop
            8 -> R.string.live_admin_confiscate
            else -> R.string.live_admin_warn
        }))
        val etReason = findViewById<EditText>(R.id.et_live_admin_reason)
        val etDays = findViewById<EditText>(R.id.et_live_admin_days)
        // For other types the field stays hidden, so it is normally empty and 0 days is sent.
        etDays.visibility = if (type == 2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_live_admin_commit).setOnClickListener {
            val reason = etReason.text.toString().trim()
            if (reason.isEmpty()) {
                showToast(getString(R.string.live_admin_reason_empty))
                return@setOnClickListener
            }
            // Blank or non-numeric input becomes 0: "3" sends 3, while "" or "abc" sends 0.
            val days = etDays.text.toString().toIntOrNull() ?: 0
            HttpHelper.getInstance().adminOperateLive(type, uid, reason, days, object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    showToast(getString(R.string.live_admin_done))
                    finish()
                }

                // On failure the screen stays open with the reason kept, so the admin can send
                // again.
                override fun onFail(code: Int, msg: String?) {
                    showToast(msg)
                }
            })
        }
    }
}
