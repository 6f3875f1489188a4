/*
 * Shows a popup where the user sets a contact threshold, made of an account (WeChat or QQ, chosen
 * by `type`) plus a required gift, and saves that pair to the server. Construction starts an
 * asynchronous fetch of the gift list, fills the fields from the arguments and wires the three
 * buttons. Tapping the gift text opens `ContactGiftPop` with the fetched list, and the chosen gift
 * replaces the shown name and `mGiftId`. Confirm posts `mType`, the typed account and `mGiftId`,
 * and only on success notifies `onConditionListener` and closes.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ContactConfigBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil

import razerdp.basepopup.BasePopupWindow

class ContactConditionsPop(mContext: Context, type: Int, account: String, gift: String, id: String) : BasePopupWindow(mContext) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tv_pop_title) as TextView }
    private val etInfo: EditText by lazy { findViewById(R.id.et_pop_info) as EditText }
    private val tvGift: TextView by lazy { findViewById(R.id.tv_pop_gift) as TextView }
    private val tvCancel: TextView by lazy { findViewById(R.id.tv_pop_cancel) as TextView }
    private val tvConfirm: TextView by lazy { findViewById(R.id.tv_pop_confirm) as TextView }

    /**
     * Stays null until `getContactConfig` succeeds, and a failed fetch leaves it null, so tapping
     * the gift does nothing in those cases.
     */
    var mGiftList: List<ContactConfigBean.DataBean.MkGiftBean>? = null
    /**
     * Starts as the `id` argument, so confirming without picking a new gift sends the original
     * gift id again.
     */
    var mGiftId = ""
    var mType = 0

    @JvmField var onConditionListener: OnConditionListener? = null
    fun setOnConditionListener(onConditionListener: OnConditionListener?) {
        this.onConditionListener = onConditionListener
    }

    init {
        setAdjustInputMethod(false)
        // The request is asynchronous, so the view setup below does not wait for it.
        getContactConfig()
        mType = type
        mGiftId = id
        // 1 selects the WeChat labels and 2 the QQ labels; any other value keeps the title and
        // hint from the layout.
        when (type) {
            1 -> {
                tvTitle.text = "微信门槛"
                etInfo.hint = "请输入微信"
            }
            2 -> {
                tvTitle.text = "QQ门槛"
                etInfo.hint = "请输入QQ"
            }
        }
        etInfo.setText(account)
        tvGift.text = gift
        tvGift.setOnClickListener {
            showGiftPop()
        }
        tvCancel.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener { saveContact() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_contact_condition)

    private fun getContactConfig() {
        HttpHelper.getInstance().getContactConfig(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val configBean: ContactConfigBean = GsonUtil.GsonToBean(data, ContactConfigBean::class.java)
                mGiftList = configBean.data.mk_gift
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    private fun showGiftPop() {
        if (mGiftList != null) {
            var giftPop = ContactGiftPop(context, mGiftList!!)
            giftPop.showPopupWindow()
            giftPop.onGiftChooseListener = object : ContactGiftPop.OnGiftChooseListener {
                override fun doChooseGift(giftBean: ContactConfigBean.DataBean.MkGiftBean) {
                    tvGift.text = giftBean.gift_name
                    // Name and id are updated together so the id sent on save matches the gift
                    // shown.
                    mGiftId = giftBean.gift_id
                }
            }
        }
    }

    private fun saveContact() {
        // The account text and gift id are read when confirm is tapped, not when the popup was
        // built.
        HttpHelper.getInstance().setContactState(mType.toString(), etInfo.text.toString(), mGiftId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                ToastUtil.show(msg)
                // The listener gets the displayed gift name, not `mGiftId`.
                onConditionListener?.doConditionSave(etInfo.text.toString(), tvGift.text.toString())
                dismiss()
            }

            override fun onFail(code: Int, msg: String?) {
                // The popup stays open on failure, so the user can edit and confirm again.
                ToastUtil.show(msg)
            }
        })
    }

    interface OnConditionListener {
        fun doConditionSave(account: String, gift: String)
    }
}
