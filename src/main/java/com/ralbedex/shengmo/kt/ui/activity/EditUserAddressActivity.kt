/*
 * Shows a form for adding or editing a user address and submits it with HttpHelper.editAddress.
 * Opening it with a UserAddressItem prefills the fields and keeps that item's id, province and
 * city; without one they start empty. A successful save closes the screen, while a failure leaves
 * the form open.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.UserAddressItem
import com.ralbedex.shengmo.kt.ui.view.ChooseCityPop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showText
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.StatusBarUtil

class EditUserAddressActivity : BaseActivity() {
    private val tvCity by lazy { findViewById<TextView>(R.id.tv_city) }
    private val tvSave by lazy { findViewById<TextView>(R.id.tv_save) }
    private val etName by lazy { findViewById<EditText>(R.id.et_name) }
    private val etPhone by lazy { findViewById<EditText>(R.id.et_phone) }
    private val etAddress by lazy { findViewById<EditText>(R.id.et_address) }
    private val cbDefault by lazy { findViewById<CheckBox>(R.id.cb_default) }

    /**
     * Empty unless an existing address was passed in; it is sent to editAddress as it stands.
     */
    var mId = ""
    /**
     * mProvince and mCity hold names, not ids, and saveAddress sends nothing while either is
     * empty.
     */
    var mProvince = ""
    var mCity = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_edit_user_address)

        StatusBarUtil.showLightStatusBar(this)
        findViewById<TextView>(R.id.tv_normal_title_title).text =
            R.string.address_manage.getResourceString()
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        tvCity.setOnClickListener { showCityPop() }
        tvSave.setOnClickListener { saveAddress() }

        // Only the two-argument start puts this extra, so a plain start skips the prefill; the
        // cast expects the extra to be a UserAddressItem.
        intent.getSerializableExtra("content")?.let {
            val content = it as UserAddressItem
            etName.showText(content.user_name)
            etPhone.setText(content.tel)
            mId = content.id
            mProvince = content.province
            mCity = content.city
            // The popup callback uses the same label rule: province A with city A shows A, and
            // province A with city B shows A B.
            tvCity.text = if (content.province == content.city) content.province else "${content.province} ${content.city}"
            etAddress.setText(content.address)
            // Only the string 1 checks the box and any other value leaves it unchecked, matching
            // the 1/0 value sent on save.
            cbDefault.isChecked = content.is_default == "1"
        }
    }

    private fun showCityPop() {
        val cityPop = ChooseCityPop(this)
        cityPop.showPopupWindow()
        cityPop.setChooseCityLister(object : ChooseCityPop.OnChooseCityListener {
            // Only the names are stored; pid and cid are dropped.
            override fun doChooseCity(pid: String, pname: String, cid: String, cname: String) {
                mProvince = pname
                mCity = cname
                tvCity.text = if (pname == cname) pname else "$pname $cname"
            }
        })
    }

    private fun saveAddress() {
        // The checks run in order and stop at the first empty value with the same tip; text is not
        // trimmed, so spaces alone pass.
        if (mProvince.isEmpty() || mCity.isEmpty()) {
            R.string.address_incomplete_tip.getResourceString().showToast()
            return
        }
        val name = etName.text.toString()
        if (name.isEmpty()) {
            R.string.address_incomplete_tip.getResourceString().showToast()
            return
        }
        val phone = etPhone.text.toString()
        if (phone.isEmpty()) {
            R.string.address_incomplete_tip.getResourceString().showToast()
            return
        }
        val address = etAddress.text.toString()
        if (address.isEmpty()) {
            R.string.address_incomplete_tip.getResourceString().showToast()
            return
        }
        val isDefault = if (cbDefault.isChecked) "1" else "0"
        // On success the server message, if any, is shown and the screen closes; on failure the
        // message is shown and the form stays open for another try.
        HttpHelper.getInstance().editAddress(mId, name, phone, mProvince, mCity, address, isDefault, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EditUserAddressActivity::class.java))
        }

        fun start(context: Context, address: UserAddressItem) {
            context.startActivity(Intent(context, EditUserAddressActivity::class.java).apply {
                putExtra("content", address)
            })
        }
    }
}
