/*
 * Shows a blocking "function restricted" screen with the message passed to start. The confirm
 * button opens AccountStatusActivity and closes this screen, and the other button only closes it.
 * The back key is ignored, so these two buttons are the only way out.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ralbedex.shengmo.R

class LimitAccountActivity : Activity() {

    val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_confirm) }
    /**
     * Bound to R.id.tv_switch, but it acts as the cancel button.
     */
    val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_switch) }
    val tvTips: TextView by lazy { findViewById<TextView>(R.id.tv_tips) }
    val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }

    companion object {
        fun start(context: Context, message: String) {
            val intent = Intent(context, LimitAccountActivity::class.java)
            intent.putExtra("content", message)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_limit_account)
        val content = intent.getStringExtra("content") ?: ""
        tvTitle.text = "功能受限制"
        tvTips.text = content
        tvConfirm.text = "解封"
        tvConfirm.setOnClickListener {
            AccountStatusActivity.start(this)
            // Finishing here means leaving the account status screen does not return to this
            // restriction screen.
            finish()
        }
        tvCancel.setOnClickListener {
            finish()
        }
    }

    override fun onBackPressed() {
        //禁止返回
    }
}
