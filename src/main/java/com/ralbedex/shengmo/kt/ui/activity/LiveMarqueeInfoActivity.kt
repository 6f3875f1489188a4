/*
 * Edits one live marquee notice. It either takes an existing LiveMarqueeBean.DataBean from the
 * "marquee" intent extra or builds a blank one. The form fields are bound to that object, and
 * every user edit is written straight back into it. After each edit, refreshCommitButton recolours
 * the save button. Saving and deleting both send this same object through HttpHelper and close the
 * screen on success.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.LiveMarqueeBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil

class LiveMarqueeInfoActivity : BaseActivity() {

    /**
     * The object shared by all listeners and network calls. After onCreate it is never null: it
     * holds either the passed-in bean or a freshly built one.
     */
    var marquee: LiveMarqueeBean.DataBean? = null
    /**
     * Lazy lookups resolve on first access, so these views must not be touched before
     * setContentView runs in onCreate.
     */
    val etContent: EditText by lazy { findViewById<EditText>(R.id.et_item_content) }
    val tvTime: TextView by lazy { findViewById<TextView>(R.id.tv_item_time) }
    val tvDelete: TextView by lazy { findViewById<TextView>(R.id.tv_item_delete) }
    val tvSave: TextView by lazy { findViewById<TextView>(R.id.tv_item_save) }
    val cbSwitch: CheckBox by lazy { findViewById<CheckBox>(R.id.cb_item_switch) }
    val rbSingle: RadioButton by lazy { findViewById<RadioButton>(R.id.rb_item_single) }
    val rbMulti: RadioButton by lazy { findViewById<RadioButton>(R.id.rb_item_multi) }

    companion object {
        fun start(context: Context, marqueeBean: LiveMarqueeBean.DataBean? = null) {
            val intent = Intent(context, LiveMarqueeInfoActivity::class.java)
            // The extra is added only when a bean is given, and its absence is what makes onCreate
            // treat the screen as creating a new marquee.
            if (marqueeBean != null) {
                intent.putExtra("marquee", marqueeBean)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_live_marquee_info)
        StatusBarUtil.showLightStatusBar(this)
        findViewById<TextView>(R.id.tv_normal_title_title).text = "公告编辑"
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener {
            finish()
        }

        // Read under the same key that start writes; the cast below throws if the extra holds
        // another type.
        val marqueeBean = intent.getSerializableExtra("marquee")
        if (marqueeBean != null) {
            marquee = marqueeBean as LiveMarqueeBean.DataBean
            marquee?.let {
                etContent.setText(it.content)
                // Time is stored as a bare minute count, so "30" is shown as "30分钟".
                tvTime.text = "${it.time}分钟"
                // A rule other than "1" or "2" leaves both radio buttons as the layout sets them.
                when (it.rule) {
                    "1" -> rbSingle.isChecked = true
                    "2" -> rbMulti.isChecked = true
                }
                // Only status "1" counts as switched on.
                cbSwitch.isChecked = it.status == "1"

                // Delete is offered only when editing a passed-in marquee.
                tvDelete.visibility = View.VISIBLE
            }
        }

        // A new marquee starts with empty id, content and time, rule "1" and status "1".
        if (marqueeBean == null) {
            marquee = LiveMarqueeBean.DataBean()
            marquee?.id = ""
            marquee?.content = ""
            marquee?.time = ""
            marquee?.rule = "1"
            marquee?.status = "1"
        }
        tvTime.setOnClickListener {
            showChooseTimePop()
        }
        etContent.addTextChangedListenerDsl {
            afterTextChanged {
                marquee?.content = it?.toString()
                refreshCommitButton()
            }
        }
        cbSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (cbSwitch.isPressed) {
                marquee?.status = if (isChecked) "1" else "2"
                refreshCommitButton()
            }
        }
        rbSingle.setOnCheckedChangeListener { _, isChecked ->
            if (rbSingle.isPressed && isChecked) {
                marquee?.rule = "1"
                refreshCommitButton()
            }
        }
        rbMulti.setOnCheckedChangeListener { _, isChecked ->
            if (rbMulti.isPressed && isChecked) {
                marquee?.rule = "2"
                refreshCommitButton()
            }
        }
        tvSave.setOnClickListener {
            saveMarquee()
        }
        tvDelete.setOnClickListener {
            showDeleteTip()
        }
    }

    private fun showChooseTimePop() {
        val optionsList = ArrayList<NormalMenuItem>()
        val valueList = ArrayList<Int>()
        // Offers 1 to 90 minutes, and valueList runs parallel to optionsList, so the picked index
        // maps back to its minutes. For example, index 29 stores "30".
        for (index in 1..90) {
            optionsList.add(NormalMenuItem(0, "${index}分钟"))
            valueList.add(index)
        }
        val openVipPopup = NormalMenuPopup(this, optionsList)
        openVipPopup.showPopupWindow()
        openVipPopup.setOnSimpleItemListener(OnSimpleItemListener {
            openVipPopup.dismiss()
            tvTime.text = optionsList[it].content.toString()
            marquee?.time = valueList[it].toString()
            refreshCommitButton()
        })
    }

    private fun refreshCommitButton() {
        val marqueeBean = marquee
        if (marqueeBean != null) {
            // Purple means both content and time are set. A new marquee has an empty time, so the
            // button stays gray until a duration is picked.
            if (marqueeBean.content.orEmpty().isNotEmpty() && marqueeBean.time.orEmpty().isNotEmpty()) {
                tvSave.background = resources.getDrawable(R.drawable.bg_round_purple_home)
            } else {
                tvSave.background = resources.getDrawable(R.drawable.bg_round_normal_gray)
            }
        }
    }

    private fun saveMarquee() {
        val marqueeBean = marquee
        if (marqueeBean != null) {
            // The whole bean is sent, including the empty id of a new marquee. On failure only a
            // toast is shown and the screen stays open.
            HttpHelper.getInstance().saveLiveMarquee(marqueeBean, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    if (msg != null) {
                        msg.showToast()
                    }
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    if (msg != null) {
                        msg.showToast()
                    }
                }
            })
        }
    }

    private fun showDeleteTip() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("是否删除？")
                .setPositiveButton("否") { dialog, _ -> dialog.dismiss() }
                .setNegativeButton("是") { _, _ -> deleteMarquee() }
        builder.create().show()
    }

    private fun deleteMarquee() {
        val marqueeBean = marquee
        if (marqueeBean != null) {
            // Deletes by id alone, and finishes the screen only on success.
            HttpHelper.getInstance().deleteLiveMarquee(marqueeBean.id, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    if (msg != null) {
                        msg.showToast()
                    }
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    if (msg != null) {
                        msg.showToast()
                    }
                }
            })
        }
    }
}
