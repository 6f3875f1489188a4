/*
 * Shows a conversation list fragment under a title bar titled "高端聊天", with a visible more icon
 * that opens a popup menu. The popup dims the window, and its first row leads to a 7/15/30-day
 * menu. The picked entry is turned into a type string and sent to the server by
 * deleteHighConversation, which toasts the reply message. The dismiss listener restores opacity.
 */
package com.ralbedex.shengmo.tim.newtim

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.alphaBackground
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil

class HighConversationActivity : BaseActivity() {
    /**
     * Resolved lazily, so these views are valid only after setContentView has run.
     */
    private val ivBack by lazy {
        findViewById<ImageView>(R.id.iv_normal_title_back)
    }
    private val ivMore by lazy {
        findViewById<ImageView>(R.id.iv_normal_title_more)
    }
    private val tvNormalTitleMore by lazy {
        findViewById<TextView>(R.id.tv_normal_title_more)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_normal_title_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: the lazy views and the fragment container lookup depend on this layout.
        setContentView(R.layout.app_activity_high_conversation)
        StatusBarUtil.showLightStatusBar(this)
        val fragment = HighConversationFragment()
        // Any fragment already in fl_content, for example one restored on recreation, is swapped
        // out for this new instance.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
        tvTitle.text ="高端聊天"
        ivBack.setOnClickListener {
            finish()
        }
        // The entry point to the deletion menu flow is this icon tap.
        ivMore.visibility = View.VISIBLE
        ivMore.setOnClickListener {
            showMenu()
        }

    }

    fun showMenu() {
        // No parent is given, so the menu's root layout params are dropped and the window's width
        // and height below decide its size.
        val contentView = LayoutInflater.from(this).inflate(R.layout.app_menu_high_conversation, null)
        val popupWindow = PopupWindow(contentView)
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focus together with a background drawable makes touches outside and the back key close
        // the popup.
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.setOnDismissListener {
            alphaBackground(this, 1f)
        }
        val llMenuOne = contentView.findViewById<View>(R.id.ll_menu_one)
        llMenuOne.setOnClickListener {
            showDayMenu()
        }
        // Dims the window to half opacity, then anchors the popup below the back icon.
        alphaBackground(this, 0.5f)
        popupWindow.showAsDropDown(ivBack)
    }

    fun showDayMenu() {
        val menuList: MutableList<NormalMenuItem> = mutableListOf()
        menuList.add(NormalMenuItem(0, "7天"))
        menuList.add(NormalMenuItem(0, "15天"))
        // Item positions 0, 1 and 2 follow this add order, and that order decides which type is
        // sent.
        menuList.add(NormalMenuItem(0, "30天"))

        val normalMenuPopup = NormalMenuPopup(this, menuList)
        normalMenuPopup.showPopupWindow()
        normalMenuPopup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // menu position 0..2 is sent as type "1".."3"
                deleteHighConversation((position + 1).toString())
                normalMenuPopup.dismiss()
            }

        })
    }

    /**
     * Passes type straight to deleteMsgRecord. On success or failure the server's msg is toasted
     * if present, the code is ignored, and nothing else on screen changes.
     */
    fun deleteHighConversation(type: String) {
        HttpHelper.getInstance().deleteMsgRecord(type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }

            }
        })
    }

    companion object {
        /**
         * No extras are put on the intent, so every launch opens the same screen.
         */
        fun start(context: Context) {
            val intent = Intent(context, HighConversationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
