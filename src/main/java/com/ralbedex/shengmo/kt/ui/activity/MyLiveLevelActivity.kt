/*
 * Opened with a level type, this screen asks the server for the user's level in that role. It
 * fills the head, name, level, progress bar and tips from the reply. Nothing is shown until the
 * reply arrives, and a failure leaves the views at their layout defaults with only a toast.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LiveLevelProcessBean

/**
 * The user's own live level: "type" "1" the anchor level, "2" the audience level, with the
 * progress to the next level and what is still missing.
 */
class MyLiveLevelActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: String) {
            // The type is passed through as given, whether "1" or "2".
            context.startActivity(Intent(context, MyLiveLevelActivity::class.java).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_my_live_level)
        // Without an extra, the screen shows the audience level.
        val type = intent.getStringExtra("type") ?: "2"
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        // Only "1" gets the anchor title; any other value, "3" for example, gets the audience
        // title but is still sent to the server as-is.
        findViewById<TextView>(R.id.tv_normal_title_title).setText(
            if (type == "1") R.string.live_level_anchor_title else R.string.live_level_user_title
        )
        HttpHelper.getInstance().getMyLiveLevel(type, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // A reply that can't be parsed, or has no data, returns here and leaves every view
                // unchanged.
                val bean = GsonUtil.GsonToBean(data, LiveLevelProcessBean::class.java)?.data ?: return
                findViewById<ImageView>(R.id.iv_my_live_level_head).loadUrlPic(bean.head_pic)
                findViewById<TextView>(R.id.tv_my_live_level_name).text = bean.nickname
                // The level number is formatted into the string resource, so the text depends on
                // that resource's format.
                findViewById<TextView>(R.id.tv_my_live_level).text = getString(R.string.live_level_value, bean.level)
                // ProgressBar clamps the value to its range, so a progress above the bar's max
                // shows as full.
                findViewById<ProgressBar>(R.id.pb_my_live_level).progress = bean.progress
                findViewById<TextView>(R.id.tv_my_live_level_tips).text = bean.diff_tips
            }

            override fun onFail(code: Int, msg: String?) {
                showToast(msg)
            }
        })
    }
}
