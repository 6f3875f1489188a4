/*
 * Lets the user set, for WeChat and QQ separately, whether a contact entry is shown, a remark, and
 * an account with a gift. onCreate starts two independent requests. One fills the rule text and
 * the list of gifts to choose from. The other copies each channel's current state into the views
 * and into the m-prefixed fields. Those fields hold the last values the server confirmed: popups
 * open with them, and failed remark saves restore the views from them. Channel 1 is always WeChat
 * and 2 is QQ, and the number is sent to the server as a string.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.ContactConfigBean
import com.ralbedex.shengmo.bean.SetUserMkStateBean
import com.ralbedex.shengmo.bean.UserContactStateBean
import com.ralbedex.shengmo.kt.ui.activity.statistical.UserMkRecordDetailActivity
import com.ralbedex.shengmo.kt.ui.view.ContactConditionsPop
import com.ralbedex.shengmo.kt.ui.view.ContactGiftPop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.view.NormalEditPop

class ContactConditionsActivity : BaseActivity() {

    /**
     * Each view is looked up on first access, so none of them may be touched before setContentView
     * in onCreate has run.
     */
    val tvRule: TextView by lazy { findViewById<TextView>(R.id.tv_rule) }
    val tvWeChat: TextView by lazy { findViewById<TextView>(R.id.tv_we_chat_gift) }
    val tvQQ: TextView by lazy { findViewById<TextView>(R.id.tv_qq_gift) }
    val cbWeChat: CheckBox by lazy { findViewById<CheckBox>(R.id.cb_item_switch_wx) }
    val tvQQSave: TextView by lazy { findViewById<TextView>(R.id.tv_user_qq_save) }
    val tvWeChatSave: TextView by lazy { findViewById<TextView>(R.id.tv_user_we_chat_save) }
    val cbQQ: CheckBox by lazy { findViewById<CheckBox>(R.id.cb_item_switch_qq) }
    /**
     * Despite its name, this is the text button tv_normal_title_more, the same view that onCreate
     * configures directly.
     */
    val ivMore: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    val tvWeChatMark: TextView by lazy { findViewById<TextView>(R.id.tv_we_chat_mark) }
    val tvQQMark: TextView by lazy { findViewById<TextView>(R.id.tv_qq_mark) }

    /**
     * Stays null until getContactConfig succeeds, and showGiftPop does nothing while it is null.
     */
    var mGiftList: List<ContactConfigBean.DataBean.MkGiftBean>? = null

    // 从接口返回的信息，现在需不需要呢
    var mQQAccount = ""
    /**
     * Account, gift and gift id stay empty for a channel until the server reports a gift_name for
     * it.
     */
    var mQQGift = ""
    var mWXAccount = ""
    var mWXGift = ""
    var mWXGiftId = ""
    var mQQGiftId = ""
    /**
     * The remark last confirmed by the server, used to restore the remark view when a save fails.
     */
    var mWeChatMark = ""
    var mQQMark = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_contact_conditions)
        StatusBarUtil.showLightStatusBar(this)
        findViewById<TextView>(R.id.tv_normal_title_title).text =
            getResourceString(R.string.contact_threshold)
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        // The icon-style more button is hidden so the text button below takes its place.
        findViewById<ImageView>(R.id.iv_normal_title_more).visibility = View.GONE

        findViewById<TextView>(R.id.tv_normal_title_more).run {
            visibility = View.VISIBLE
            text = getResourceString(R.string.detail)
            setOnClickListener {
                UserMkRecordDetailActivity.start(this@ContactConditionsActivity)
            }
        }
        // Both callbacks can arrive in either order, and initListener runs at once, so a tap
        // before the state arrives opens popups with empty values.
        getContactConfig()
        getContactState()
        initListener()
    }

    /**
     * 获取联系条件设置规则和详情相关
     */
    private fun getContactConfig() {
        HttpHelper.getInstance().getContactConfig(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, ContactConfigBean::class.java)
                val data = bean.data
                tvRule.text = data.mk_rule
                mGiftList = data.mk_gift
            }

            // On failure the rule text stays empty and mGiftList stays null.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * 获取当前设置信息
     */
    private fun getContactState() {
        HttpHelper.getInstance().getContactState(MyApp.uid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, UserContactStateBean::class.java)
                val data = bean.data
                // Entries with a null type are skipped by the continue, and types other than "1"
                // and "2" match no branch.
                for (bean in data.list) {
                    when (bean.type ?: continue) {
                        "1" -> {
                            // 微信
                            cbWeChat.isChecked = bean.is_hidden_mk == "0"
                            tvWeChatMark.text = bean.remark
                            mWeChatMark = bean.remark
                            if (bean.gift_name != null) {  // gift_name为空就表示还未设置过
                                mWXAccount = bean.account_no
                                mWXGift = bean.gift_name
                                mWXGiftId = bean.gift_id
                                // Shown as account and gift joined by a slash, for example
                                // "abc/gift".
                                tvWeChat.text = "$mWXAccount/$mWXGift"
                            }
                        }
                        "2" -> {
                            // QQ
                            tvQQMark.text = bean.remark
                            mQQMark = bean.remark
                            cbQQ.isChecked = bean.is_hidden_mk == "0"
                            if (bean.gift_name != null) {
                                mQQAccount = bean.account_no
                                mQQGift = bean.gift_name
                                mQQGiftId = bean.gift_id
                                tvQQ.text = "$mQQAccount/$mQQGift"
                            }
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * 事件
     */
    private fun initListener() {
        tvWeChat.setOnClickListener {
            showGiftConditionPop(1)
        }
        tvQQ.setOnClickListener {
            showGiftConditionPop(2)
        }
        tvWeChatSave.setOnClickListener {
            saveWeChatState()
        }
        tvQQSave.setOnClickListener {
            saveQQState()
        }
        // isPressed separates user taps from programmatic isChecked changes, such as loading
        // state, applying the server reply or a rollback, so those never send a request.
        cbWeChat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (cbWeChat.isPressed) {
                // Only the channel is sent, not the new checked state; the server's reply then
                // decides the final switch position.
                setMkStatus(1)
            }
        }
        cbQQ.setOnCheckedChangeListener { buttonView, isChecked ->
            if (cbQQ.isPressed) {
                setMkStatus(2)
            }
        }
        tvWeChatMark.setOnClickListener {
            showEditPop(1, mWeChatMark)
        }
        tvQQMark.setOnClickListener {
            showEditPop(2, mQQMark)
        }
    }

    /**
     * The popup is prefilled with the last confirmed remark for the chosen channel.
     */
    private fun showEditPop(type: Int, mark: String) {
        val editPop = NormalEditPop.Builder(this)
            .setTitle(if (type == 1) getResourceString(R.string.wechat_mark) else getResourceString(R.string.qq_mark))
            .setInfo(mark)
            .setHint(getResourceString(R.string.threshold_explan))
            .build()
        editPop.showPopupWindow()
        editPop.setOnPopClickListener(object : NormalEditPop.OnPopClickListener {
            override fun cancelClick() {
                editPop.dismiss()
            }

            override fun confirmClick(edit: String?) {
                editPop.dismiss()
                // A null result sends nothing and leaves the view alone, but an empty string is
                // still sent.
                edit?.run {
                    setMkStatus(type, edit.toString())
                    when (type) {
                        // The view is updated before the server answers; if the save fails,
                        // setMkStatus(type, mark) puts the stored remark back.
                        1 -> tvWeChatMark.text = edit.toString()
                        2 -> tvQQMark.text = edit.toString()
                    }
                }
            }
        })
    }

    private fun saveWeChatState() {

    }

    private fun saveQQState() {

    }

    /**
     * 联系条件设置弹窗
     * @param type 1微信 2QQ
     */
    private fun showGiftConditionPop(type: Int) {
        // Any type other than 1 or 2 opens the popup with all three values empty.
        var account = ""
        var gift = ""
        var giftId = ""
        when (type) {
            1 -> {
                account = mWXAccount
                gift = mWXGift
                giftId = mWXGiftId
            }
            2 -> {
                account = mQQAccount
                gift = mQQGift
                giftId = mQQGiftId
            }
        }
        val conditionPop = ContactConditionsPop(
            this@ContactConditionsActivity,
            type,
            account,
            gift,
            giftId
        )
        conditionPop.showPopupWindow()
        conditionPop.setOnConditionListener(object : ContactConditionsPop.OnConditionListener {
            // The account and gift passed here are ignored; reloading the full state refreshes
            // both channels' views and fields from the server.
            override fun doConditionSave(account: String, gift: String) {
                // 调用获取信息的接口 更新数据
                getContactState()
            }

        })
    }

    /**
     * 选择礼物弹窗
     */
    private fun showGiftPop(type: Int) {
        // Does nothing until the gift list has loaded.
        mGiftList?.run {
            val contactGiftPop = ContactGiftPop(this@ContactConditionsActivity, this)
            contactGiftPop.showPopupWindow()
            contactGiftPop.setOnGiftChooseListener(object : ContactGiftPop.OnGiftChooseListener {
                override fun doChooseGift(giftBean: ContactConfigBean.DataBean.MkGiftBean) {
                    when (type) {
                        1 -> {
                            // Only the gift name is shown and only the gift id is updated; the
                            // stored account and gift name are left unchanged.
                            tvWeChat.text = giftBean.gift_name
                            mWXGiftId = giftBean.gift_id
                        }
                        2 -> {
                            tvQQ.text = giftBean.gift_name
                            mQQGiftId = giftBean.gift_id
                        }
                    }
                }
            })
        }
    }

    /**
     * 设置是否隐藏
     */
    private fun setMkStatus(type: Int) {
        HttpHelper.getInstance().setMkStatus(type.toString(), object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The server message is shown as a toast on success and on failure.
                msg?.run { showToast(msg) }
                val bean = GsonUtil.GsonToBean(data, SetUserMkStateBean::class.java)
                bean?.run {
                    this.data?.run {
                        when (type) {
                            // The server's is_hidden_mk overrides whatever state the tap left the
                            // switch in.
                            1 -> cbWeChat.isChecked = is_hidden_mk == "0"
                            2 -> cbQQ.isChecked = is_hidden_mk == "0"
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.run { showToast(msg) }
                when (type) {
                    // The user's press has already flipped the switch, so inverting it again
                    // restores the state from before the tap.
                    1 -> cbWeChat.isChecked = !cbWeChat.isChecked
                    2 -> cbQQ.isChecked = !cbQQ.isChecked
                }
            }
        })
    }

    /**
     * 保存备注信息
     */
    private fun setMkStatus(type: Int, mark: String) {
        // Same endpoint as the toggle, with the remark added; the stored remark changes only on
        // success, so it remains the value to roll back to.
        HttpHelper.getInstance().setMkStatus(type.toString(), mark, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.run { showToast(msg) }
                when (type) {
                    1 -> mWeChatMark = mark
                    2 -> mQQMark = mark
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.run { showToast(msg) }
                // Restores the view that confirmClick already changed to the unsaved text.
                when (type) {
                    1 -> tvWeChatMark.text = mWeChatMark
                    2 -> tvQQMark.text = mQQMark
                }
            }
        })
    }

    companion object {
        /**
         * No extras are passed, because the screen loads everything itself. The intent has no
         * FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, ContactConditionsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
