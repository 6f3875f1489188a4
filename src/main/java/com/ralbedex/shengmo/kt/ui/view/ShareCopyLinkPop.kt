/*
 * Shows a bottom-anchored popup that puts invite text on the clipboard, then opens WeChat, QQ or
 * Weibo so the user can paste it. The constructor shows and copies `content`. tvChange calls
 * refreshCopyContent, which swaps in a random entry from contentList and updates both the label
 * and the clipboard. The WeChat and QQ rows check that the app is installed and then open its
 * launcher screen. The Weibo row passes `content` inside a URI. Every share path shows a toast,
 * and the WeChat and QQ paths also close the popup after a delay.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.AppIsInstallUtils
import java.net.URLEncoder
import java.util.Random
import razerdp.basepopup.BasePopupWindow

/**
 * contentList must hold at least one entry before refreshCopyContent runs, because
 * Random.nextInt(0) throws IllegalArgumentException.
 */
class ShareCopyLinkPop(context: Context, val content: String, val contentList: List<String>) : BasePopupWindow(context) {
    /**
     * Each view is looked up on first access from the popup's content view, and init touches every
     * one of them while wiring listeners.
     */
    private val llShareWeChat by lazy { findViewById<View>(R.id.ll_pop_share_wechat) }
    private val llShareCircle by lazy { findViewById<View>(R.id.ll_pop_share_wechat_circle) }
    private val llShareQQ by lazy { findViewById<View>(R.id.ll_pop_share_qq) }
    private val llShareQZone by lazy { findViewById<View>(R.id.ll_pop_share_qq_zone) }
    private val llShareWeiBo by lazy { findViewById<View>(R.id.ll_pop_share_download) }
    private val tvCancel by lazy { findViewById<View>(R.id.tv_pop_share_pic_cancel) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvChange by lazy { findViewById<TextView>(R.id.tv_change) }

    init {
        popupGravity = Gravity.BOTTOM
        // The initial text is shown and copied here. refreshCopyContent replaces both later.
        tvContent.text = content
        // When content is empty the label is blank and any earlier clipboard entry stays in place.
        if (content.isNotEmpty()) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("Label", content))
        }

        llShareWeChat.setOnClickListener {
            if (AppIsInstallUtils.isWeChatAvailable(context)) {
                shareWechat(0)
            } else {
                "没有检测到微信".showToast()
            }
        }

        llShareCircle.setOnClickListener {
            if (AppIsInstallUtils.isWeChatAvailable(context)) {
                shareWechat(1)
            } else {
                "没有检测到微信".showToast()
            }
        }

        llShareQQ.setOnClickListener {
            if (AppIsInstallUtils.isQQClientAvailable(context)) {
                shareQQ(0)
            } else {
                "没有检测到QQ".showToast()
            }
        }

        llShareQZone.setOnClickListener {
            if (AppIsInstallUtils.isQQClientAvailable(context)) {
                shareQQ(1)
            } else {
                "没有检测到QQ".showToast()
            }
        }

        llShareWeiBo.setOnClickListener {
            if (AppIsInstallUtils.isWeiBoAvailable(context)) {
                shareWeibo()
            } else {
                "没有检测到微博".showToast()
            }
        }

        tvCancel.setOnClickListener {
            dismiss()
        }
        // Tapping view_top, the area above the panel, dismisses the popup the same way Cancel
        // does.
        findViewById<View>(R.id.view_top).setOnClickListener { dismiss() }
        // Swallow clicks on the content so they don't reach the dismissing background
        findViewById<View>(R.id.ll_content).setOnClickListener { }
        tvChange.setOnClickListener { refreshCopyContent() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_share_copy_link);
    }

    private fun shareWechat(type: Int) {
        if (content.isNotEmpty()) {
            // Only the component of the package's launch intent is reused. It goes into a fresh
            // MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK, which lets startActivity run from
            // a non-Activity context.
            val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            val intent2 = Intent(Intent.ACTION_MAIN)
            intent2.addCategory(Intent.CATEGORY_LAUNCHER)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent2.component = intent!!.component
            context.startActivity(intent2)
            "邀请文案已复制,请粘贴给好友".showToast()
            // 延时消失1s
            tvCancel.postDelayed({ dismiss() }, 1000)
        }
    }

    /**
     * This mirrors shareWechat but targets the QQ package. Both QQ rows reach the same launcher
     * screen.
     */
    private fun shareQQ(type: Int) {
        if (content.isNotEmpty()) {
            val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
            val intent2 = Intent(Intent.ACTION_MAIN)
            intent2.addCategory(Intent.CATEGORY_LAUNCHER)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent2.component = intent!!.component
            context.startActivity(intent2)
            "邀请文案已复制,请粘贴给好友".showToast()
            // 延时消失1s
            tvCancel.postDelayed({ dismiss() }, 1000)
        }
    }


    private fun shareWeibo() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // URLEncoder.encode form-encodes the text, so a space becomes '+' and non-ASCII characters
        // become %XX UTF-8 bytes. For example, "a b" is sent as content=a+b.
        intent.setData(Uri.parse("sinaweibo://sendweibo?content=" + URLEncoder.encode(content)))
        "邀请文案已复制".showToast()
        // Unlike the WeChat and QQ paths, this one leaves the popup open after launching.
        context.startActivity(intent)
    }

    fun refreshCopyContent() {
        val random = Random()
        // nextInt(size) returns an index from 0 to size-1. With three entries it picks 0, 1 or 2,
        // and the same entry can come up twice in a row.
        var subject = contentList[random.nextInt(contentList.size)]
        tvContent.text = subject
        // An empty entry clears the label but leaves the previous clipboard text unchanged.
        if (subject.isNotEmpty()) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("Label", subject))
        }
    }
}
