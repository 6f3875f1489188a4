/*
 * Edits one text value supplied by the caller and hands the result back. start() launches the
 * screen for a result with title and content extras. onCreate reads those extras through lazy
 * properties, picks a length limit from keywords in the title and preloads the editor. The Save
 * menu action returns the editor's current text under the content key, then closes the screen.
 */
package com.ralbedex.shengmo.kt.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.initRightMenu
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit

/**
 *
 * describe：编辑文本信息界面 签名，昵称
 */
class EditTextInfoActivity : BaseActivity() {

    val title by lazy {
        // A missing extra becomes an empty string, which matches neither title branch below.
        intent.getStringExtra("title") ?: ""
    }
    val content by lazy {
        intent.getStringExtra("content") ?: ""
    }
    /**
     * These lazy view lookups work only after setContentView in onCreate has run.
     */
    val limitEdit by lazy {
        findViewById<LimitEditLayout>(R.id.limit_edit_normal)
    }
    val tvRule by lazy {
        findViewById<TextView>(R.id.tv_content_rule)
    }

    val tvTips by lazy {
        findViewById<TextView>(R.id.tv_tips)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_edit_text_info)
        setPageTitle(this, title)
        setBackEvent(this)
        showLightBarFit(this)
        initRightMenu(this, getResourceString(R.string.save)) {
            val resultIntent = Intent()
            resultIntent.putExtra("content", limitEdit.content)
            // The result code is 200, not Activity.RESULT_OK, so callers must compare against 200.
            setResult(200, resultIntent)
            finish()
        }
        // A title containing 签名 gets 500 characters for SVIP users and 256 for everyone else, and
        // the SVIP tip is shown in both cases. A title with 昵称 gets 10. Any other title keeps the
        // editor's default limit.
        if (title.contains("签名")) {
            limitEdit.limitLength = if (SpKey.isSVIP()) 500 else 256
            tvTips.text = "SVIP可以升级到500字"
        } else if (title.contains("昵称")) {
            limitEdit.limitLength = 10
        }
        limitEdit.content = content
        tvRule.setOnClickListener {
            BannerWebActivity.start(this, HttpUrl.PicTextHtml, getResourceString(R.string.content_rule))
        }
    }


    companion object {
        // Started for a result: saving returns the edited text to the caller's onActivityResult
        // under requestCode.
        fun start(context: Activity,title: String,content: String,requestCode: Int){
            val intent = Intent(context,EditTextInfoActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            context.startActivityForResult(intent, requestCode)
        }
    }

}
