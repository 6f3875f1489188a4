/*
 * Shows the account's login phone and common-use phone, fetching both from the server when created
 * and again on every restart. getInfo fills the loginMobile and loginPwMobile fields and the text
 * views. The login-phone row's click handler reads those fields to choose between the binding
 * screen and the change-binding screen, so it does nothing until a response has set them. The
 * response's check status is also saved to shared preferences under "phone_state".
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.binding.BindingMobileActivity
import com.ralbedex.shengmo.activity.binding.ChangeBindingMobileActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BindPhoneInfoBean
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil

class UseMobileActivity : BaseActivity() {

    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvLoginMobile by lazy { findViewById<TextView>(R.id.tv_login_mobile) }
    private val tvOftenMobile by lazy { findViewById<TextView>(R.id.tv_often_mobile) }
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val llLoginPhone by lazy { findViewById<LinearLayout>(R.id.ll_login_mobile) }
    private val llOftenPhone by lazy { findViewById<LinearLayout>(R.id.ll_common_mobile) }

    /**
     * Empty until getInfo succeeds, then holds either the server's mobile or the not_bind text,
     * which the click handler compares against.
     */
    var loginMobile:String=""
    /**
     * Holds pw_mobile or the not_bind text; it is shown in the login row and passed as the
     * "mobile" extra.
     */
    var loginPwMobile:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_use_mobile)
        tvTitle.text=R.string.account_and_safe.getResourceString()
        StatusBarUtil.showLightStatusBar(this)
        ivBack.setOnClickListener { finish() }
        llOftenPhone.setOnClickListener {
            BindCommonUsePhoneActivity.start(this)
        }

        llLoginPhone.setOnClickListener {
            // An empty value means no successful response has arrived yet, so the tap is ignored.
            if (loginMobile!=""){
                // Matching the not_bind text means no phone is bound. For example, a server mobile
                // of "" makes loginMobile the not_bind text, which opens the binding screen with
                // "neworchange" set to "new".
                if (loginMobile== R.string.not_bind.getResourceString()){
                    val intent = Intent(this, BindingMobileActivity::class.java)
                    intent.putExtra("neworchange","new")
                    startActivity(intent)
                }else{
                    val intent = Intent(this, ChangeBindingMobileActivity::class.java)
                    intent.putExtra("mobile",loginPwMobile)
                    intent.putExtra("realmobile",loginMobile)
                    startActivity(intent)
                }
            }
        }
        getInfo()
    }

    /**
     * Re-fetches when returning from a binding screen, so the rows show any change made there.
     */
    override fun onRestart() {
        super.onRestart()
        getInfo()
    }

    private fun getInfo(){
        HttpHelper.getInstance().getBindingPhoneInfo(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, BindPhoneInfoBean::class.java)
                bean?.let {
                    if (bean.data!=null){
                        it.data?.apply {
                            loginMobile= if (mobile.isEmpty())  R.string.not_bind.getResourceString() else mobile
                            loginPwMobile= if (pw_mobile.isEmpty())  R.string.not_bind.getResourceString() else pw_mobile
                            // Shows pw_mobile, not mobile, after the prefix.
                            tvLoginMobile.text="$mobile_prefix $loginPwMobile"
                            tvOftenMobile.text= if (often_mobile.isEmpty()) R.string.not_bind.getResourceString() else "$often_mobile_prefix $often_mobile"
                            tvTip.text=text
                            "phone_state".saveSpValue("$check_status")
                        }
                    }}

            }

            // A failure leaves the fields and the displayed text unchanged.
            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    companion object {
        /**
         * 启动该Activity的简化方式
         * @param context 上下文
         */
        fun start(context: Context) {
            val intent = Intent(context, UseMobileActivity::class.java)
            context.startActivity(intent)
        }
    }
}
