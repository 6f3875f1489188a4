/*
 * Shows a blocked-account screen whose tip text comes from the "content" extra set by start. The
 * confirm button opens VipMemberCenterActivity with the stored head URL and MyApp.uid. The switch
 * button opens SwitchActivity. Each button finishes this screen, and Back does nothing, so leaving
 * means taking one of the two paths.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.SwitchActivity
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.utils.SharedPreferencesUtils

/**
 * 封禁账号显示界面
 */
class LockAccountActivity : Activity() {

    /**
     * Views are looked up lazily on first access, so they must not be touched before
     * setContentView runs in onCreate.
     */
    val tvConfirm: TextView by lazy { findViewById<TextView>(R.id.tv_confirm) }

    /**
     * 切换账号
     */
    val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tv_switch) }

    /**
     * 提示
     */
    val tvTips: TextView by lazy { findViewById<TextView>(R.id.tv_tips) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_lock_account)

        tvConfirm.setOnClickListener {
            val intent = Intent(this, VipMemberCenterActivity::class.java)
            // Reads the saved head URL, defaulting to an empty string when none is stored.
            val Headpic = SharedPreferencesUtils.getParam(this, "headurl", "") as String
            intent.putExtra("headpic", Headpic)
            intent.putExtra("uid", MyApp.uid)
            startActivity(intent)
            finish()
        }

        tvCancel.setOnClickListener {
            val intent = Intent(this, SwitchActivity::class.java)
            startActivity(intent)
            finish()
        }

        // The tip is replaced only for a non-null, non-empty message; otherwise the layout's own
        // text stays.
        if (!intent.getStringExtra("content").isNullOrEmpty()) {
            tvTips.text = intent.getStringExtra("content")
        }
    }

    // 返回键不可用
    override fun onBackPressed() {
    }

    companion object {

        /**
         * The message becomes the "content" extra that onCreate checks before showing it.
         */
        fun start(context: Context, message: String) {
            val intent = Intent(context, LockAccountActivity::class.java)
            intent.putExtra("content", message)
            context.startActivity(intent)
        }

    }
}
