/*
 * Displays a single update log entry whose title and body arrive as intent extras from start; a
 * missing extra becomes an empty string, so the screen still opens with a blank title or body.
 */
package com.ralbedex.shengmo.kt.ui.activity.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit

class UpdateLogInfoActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys "title" and "content" must match the ones read back in onCreate.
         */
        fun start(context: Context, title: String, content: String) {
            context.startActivity(
                Intent(context, UpdateLogInfoActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("content", content)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the tv_content lookup below, or that view cannot be found.
        setContentView(R.layout.app_activity_update_log_info)

        setBackEvent(this)
        showLightBarFit(this)

        //标题
        val title = intent.getStringExtra("title") ?: ""
        //内容
        var content = intent.getStringExtra("content") ?: ""

        //标题
        setPageTitle(this, title)

        // The body is set as plain text with no further formatting.
        findViewById<TextView>(R.id.tv_content).text = content
    }

}
