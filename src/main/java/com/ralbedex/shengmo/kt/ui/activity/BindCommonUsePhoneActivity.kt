/*
 * Screen for binding a frequently used phone number in three steps: get an image captcha, request
 * an SMS code with it, then submit the code. OkHttpSession fetches the captcha, and helloEventBus
 * receives its session id and picture over EventBus and stores the session in mSession. sendCode
 * reads mSession, so it relies on a captcha having arrived first. A successful send disables the
 * send button and starts CountDownManager, whose listener enables the button again when the
 * countdown reports its end. The country code comes back from CountryCodeActivity through
 * onActivityResult.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.SessionEvent2
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.livedata.CountDataChangeListener
import com.ralbedex.shengmo.kt.util.livedata.CountDownManager
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OkHttpSession
import com.ralbedex.shengmo.utils.StatusBarUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
    绑定常用手机号
 */

class BindCommonUsePhoneActivity : BaseActivity() {

    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    val etPhone by lazy { findViewById<EditText>(R.id.et_verify_phone) }
    val etImage by lazy { findViewById<EditText>(R.id.et_verify_img) }
    val etCode by lazy { findViewById<EditText>(R.id.et_verify_code) }
    private val tvCountryCode by lazy { findViewById<TextView>(R.id.tv_country_code) }
    private val ivCode by lazy { findViewById<ImageView>(R.id.iv_verify_img) }
    val tvCommit by lazy { findViewById<TextView>(R.id.tv_commit) }
    val tvSendCode by lazy { findViewById<TextView>(R.id.tv_send_code) }

    private val okHttpSession by lazy { OkHttpSession() }
    /**
     * Empty until the first captcha event arrives. Each new captcha replaces it, and sendCode
     * sends it along with the typed image text.
     */
    var mSession = ""
    /**
     * Stays empty until a country is picked. After that it is sent unchanged with both the send
     * request and the bind request.
     */
    var countryCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_binding_common_use_phone)
        StatusBarUtil.showLightStatusBar(this)
        tvTitle.text = getResourceString(R.string.bind_common_phone)
        ivBack.setOnClickListener { finish() }
        // Registers before getVerifyImage runs, so the captcha event it triggers has a subscriber.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // The listener is set here, before sendCode can start any countdown.
        initCountDownManager()
        initListener()
        getVerifyImage()
    }

    private fun initListener() {
        // Tapping the picture requests a new captcha, which also replaces mSession.
        ivCode.setOnClickListener {
            getVerifyImage()
        }
        tvSendCode.setOnClickListener {
            sendCode()
        }
        tvCommit.setOnClickListener {
            bindingOftenMobile()
        }
        tvCountryCode.setOnClickListener {
            val intent = Intent(this@BindCommonUsePhoneActivity, CountryCodeActivity::class.java)
            // Request code 10001 is the one onActivityResult checks.
            startActivityForResult(intent, 10001)
        }
    }

    private fun getVerifyImage() {
        okHttpSession.ChangeVercodeImage2(HttpUrl.NetPic() + HttpUrl.GetPicSession)
    }

    /**
     * Uses MAIN thread mode because the handler writes to ivCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun helloEventBus(sessionEvent2: SessionEvent2) {
        mSession = sessionEvent2.sessionId
        val bitmap = BitmapFactory
            .decodeByteArray(sessionEvent2.picByte, 0, sessionEvent2.picByte.size)
        ivCode.setImageBitmap(bitmap)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels any countdown that sendCode started.
        CountDownManager.cancelCount()
    }

    private fun sendCode() {
        HttpHelper.getInstance()
            .sendOftenMobileCode(countryCode, etPhone.text.toString(),
                etImage.text.toString(), mSession, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.let { msg.showToast() }
                    // Blocks repeat sends. The listener from initCountDownManager makes the button
                    // clickable again once the countdown ends.
                    tvSendCode.isClickable = false
                    CountDownManager.startCount(60)
                    tvSendCode.setBackgroundResource(R.drawable.bg_round_normal_gray)
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { msg.showToast() }
                }
            })

    }

    private fun bindingOftenMobile() {
        val phone = etPhone.text.toString()
        val phoneCode = etCode.text.toString()
        HttpHelper.getInstance()
            .bindOftenMobile(countryCode, phone, phoneCode, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.let { msg.showToast() }
                    // The screen closes only after the server reports success. On failure it stays
                    // open and only shows the message.
                    finish()
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { msg.showToast() }
                }
            })
    }

    private fun initCountDownManager() {
        CountDownManager.setListener(object : CountDataChangeListener {
            override fun onChange(msg: String) {
                tvSendCode.text = msg
                // The end of the countdown is detected by its message text. When the text contains
                // the end word, the tick text set just above is replaced with the normal button
                // label and background.
                if (msg.contains("结束")) {
                    tvSendCode.isClickable = true
                    tvSendCode.text = getResourceString(R.string.get_ver_code)
                    tvSendCode.setBackgroundResource(R.drawable.bg_round_normal_button)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 200 for request 10001 is accepted. Any other result keeps the previous
        // country code.
        if (requestCode == 10001 && resultCode == 200) {
            // If the extra is missing, the code falls back to "+86".
            countryCode = data?.getStringExtra("id") ?: "+86"
            tvCountryCode.text = countryCode
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindCommonUsePhoneActivity::class.java))
        }
    }
}
