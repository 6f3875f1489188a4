package com.ralbedex.shengmo.kt.ui.activity.normaldeal

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

/**
 * 管理员处罚用户: the review screens open it with the user ("uid"), the punishment ("method": 0 mute,
 * 1 no broadcasting, 2 no dynamics), its length ("days", 0 for ever), the report type ("type") and a
 * title such as "封禁动态_三天". The admin writes the reason and sends it; the screen closes with
 * RESULT_OK once the server has taken it.
 */
class ManagerBanActivity : BaseActivity() {

    private val tvBanTitle by lazy { findViewById<TextView>(R.id.tv_ban_title) }
    private val etReason by lazy { findViewById<EditText>(R.id.et_ban_reason) }
    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_ban_confirm) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_manager_ban)
        showLightBarFit()
        setBackEvent()
        setPageTitle("处罚用户")
        tvBanTitle.text = (intent.getStringExtra("title") ?: "").replace('_', ' ')
        tvConfirm.setOnClickListener { sendBan() }
    }

    private fun sendBan() {
        val reason = etReason.text.toString().trim()
        if (reason.isEmpty()) {
            "请输入处罚理由".showToast()
            return
        }
        tvConfirm.isEnabled = false
        HttpHelper.getInstance().managerBan(
            intent.getStringExtra("uid") ?: "",
            intent.getStringExtra("method") ?: "",
            intent.getStringExtra("days") ?: "",
            intent.getStringExtra("type") ?: "",
            reason,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg.showToast()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    tvConfirm.isEnabled = true
                    msg.showToast()
                }
            })
    }
}
