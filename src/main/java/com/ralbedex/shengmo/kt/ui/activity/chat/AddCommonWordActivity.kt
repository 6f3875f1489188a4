/*
 * Screen for adding, editing or deleting one personal common phrase. start passes an id and
 * content as extras. An empty id means add mode, while a non-empty one switches the title,
 * prefills the editor and shows a delete button. The text on the right of the title bar acts as
 * the submit button: it rejects empty input, then calls addCommonWord or editCommonWord by mode.
 * Each request that succeeds posts CommonWordRefreshEvent, shows the server message and closes the
 * screen; a failure only shows the message and leaves the input in place.
 */
package com.ralbedex.shengmo.kt.ui.activity.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.CommonWordRefreshEvent
import com.ralbedex.shengmo.kt.ui.view.LimitEditLayout
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import org.greenrobot.eventbus.EventBus

/**
 * detail: 添加或编辑个人常用语
 */
class AddCommonWordActivity : BaseActivity() {

    companion object {
        /**
         * Both parameters default to empty strings, so calling start with only a context opens the
         * screen in add mode.
         */
        fun start(
            context: Context,
            id: String = "",
            content: String = "",
        ) {
            context.startActivity(
                Intent(context, AddCommonWordActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("content", content)
                }
            )
        }
    }

    /**
     * Both views are looked up lazily on first use, which happens in initView after
     * setContentView; reading them earlier would run the lookup before the layout exists.
     */
    val tvDelete by lazy { findViewById<TextView>(R.id.tv_delete) }
    val limitEditNormal by lazy { findViewById<LimitEditLayout>(R.id.limit_edit_normal) }
    //id
    val id: String by lazy { intent.getStringExtra("id") ?: "" }
    //内容
    val content: String by lazy { intent.getStringExtra("content") ?: "" }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_add_common_word)
        initView(savedInstanceState)
    }

    fun initView(savedInstanceState: Bundle?) {
        // The add title is set first and replaced with the edit title below when an id is present.
        setPageTitle(this, getResourceString(R.string.add_common_phrases))
        setBackEvent(this)
        showLightBarFit(this)

        // The delete button is visible only in edit mode, and its click handler is only attached
        // in that same branch.
        tvDelete.showWith(id.isNotEmpty())
        if (id.isNotEmpty()) {
            setPageTitle(this, getResourceString(R.string.edit_common_phrases))
            limitEditNormal.setContent(content)

            // Deletion is not called directly; it runs only from the callback given to the
            // confirmation popup.
            clickDelay(tvDelete) {
                showSimpleTipPopup(getResourceString(R.string.del_common_phrases_tip)) {
                    deleteCommonWord()
                }
            }
        }

        // The title bar's icon is hidden and its text slot is relabelled as the completion button.
        val ivRight = findViewById<View>(R.id.iv_normal_title_more)
        ivRight.showWith(false)
        val tvRight = findViewById<TextView>(R.id.tv_normal_title_more)
        tvRight.text = getResourceString(R.string.complete)
        tvRight.showWith(true)

        clickDelay(tvRight) {
            // Example: an empty editor gives length 0, so a tip toast is shown and no request is
            // made.
            val length = limitEditNormal.getContent().length
            if (length == 0) {
                getResourceString(R.string.empty_common_phrases_tip).showToast()
                return@clickDelay
            }

            // The mode is chosen from id alone, not from whether the content changed.
            if (id.isEmpty()) {
                addCommonWord()
            } else {
                editCommonWord()
            }

        }
    }

    fun addCommonWord() {
        HttpHelper.getInstance().addCommonWord(limitEditNormal.getContent(), object :
            HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                // The refresh event is posted before finish so other screens can reload the list
                // while this one closes.
                EventBus.getDefault().post(CommonWordRefreshEvent())
                finish()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    fun editCommonWord() {
        HttpHelper.getInstance().editCommonWord(id, limitEditNormal.getContent(), object :
            HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                EventBus.getDefault().post(CommonWordRefreshEvent())
                msg.showToast()
                finish()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    /**
     * Sends only the id; it is reachable only in edit mode, where id is non-empty.
     */
    fun deleteCommonWord() {

        HttpHelper.getInstance().delCommonWord(id, object :
            HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                EventBus.getDefault().post(CommonWordRefreshEvent())
                msg.showToast()
                finish()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }
}
