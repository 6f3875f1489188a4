package com.ralbedex.shengmo.kt.ui.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import razerdp.basepopup.BasePopupWindow

/**
 * Shares a page (a live room, a post...): the link with its text is copied, and WeChat or QQ is
 * opened to paste it (those rows show when showApps); copy only copies.
 */
class NormalSharePop(context: Context, private val bean: NormalShareBean, showApps: Boolean) :
    BasePopupWindow(context) {

    init {
        popupGravity = Gravity.BOTTOM
        findViewById<View>(R.id.ll_pop_share_wechat).apply {
            showWith(showApps)
            setOnClickListener { shareTo("com.tencent.mm") }
        }
        findViewById<View>(R.id.ll_pop_share_qq).apply {
            showWith(showApps)
            setOnClickListener { shareTo("com.tencent.mobileqq") }
        }
        findViewById<View>(R.id.ll_pop_share_copy_link).setOnClickListener {
            copy()
            dismiss()
        }
        findViewById<View>(R.id.tv_pop_share_pic_cancel).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_normal_share)

    private fun copy() {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("share", "${bean.title} ${bean.content} ${bean.linkUrl}"))
        getResourceText(R.string.core_share_copied).showToast()
    }

    /** Copies the link and opens the app at its home screen (when it is installed). */
    private fun shareTo(packageName: String) {
        copy()
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch == null) {
            getResourceText(R.string.core_share_no_app).showToast()
        } else {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launch)
        }
        dismiss()
    }

    private fun getResourceText(id: Int) = context.getString(id)
}
