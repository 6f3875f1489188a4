/*
 * Shows an account-recovery screen with a server-supplied tip, a resume button and a quit button.
 * Resuming calls the server and, on success, clears stored preferences, logs out of TUI and opens
 * LoginActivity; quitting runs the same steps without the server call. The back arrow and a double
 * press of the back key end the whole process. onBackPressedTime keeps the time of the previous
 * back press between calls to onKeyDown.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.LoginActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.AccountTipBean
import com.ralbedex.shengmo.eventbus.StopLiveEvent
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.tencent.liteav.custom.Constents
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback

import org.greenrobot.eventbus.EventBus

class ResumeAccountActivity : BaseActivity() {

    companion object{
        /**
         * Needs no extras; the screen fetches everything it shows by itself.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, ResumeAccountActivity::class.java))
        }
    }

    /**
     * Starts at 0, so the first back press always yields a gap far above 2000 ms and only shows
     * the toast.
     */
    var onBackPressedTime = 0L
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvResume by lazy { findViewById<TextView>(R.id.tv_resume_account) }
    private val tvResumeTip by lazy { findViewById<TextView>(R.id.tv_resume_account_tip) }
    private val tvQuit by lazy { findViewById<TextView>(R.id.tv_quit_account) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_resume_account)
        StatusBarUtil.showLightStatusBar(this)
        tvTitle.text = "账号恢复"
        ivBack.setOnClickListener {
            exitApp()
        }
        tvResume.setOnClickListener {
            resumeAccount()
        }
        tvQuit.setOnClickListener {
            finish()
            MyApp.clearSharedPreference()
            TUILogin.logout(object : TUICallback() {
                override fun onError(errorCode: Int, errorMessage: String?) {}

                override fun onSuccess() {}
            })
            startActivity(Intent(MyApp.getInstance(), LoginActivity::class.java))
            finish()
        }
        getAccountText()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Gap since the previous press, measured before the field is overwritten; e.g. presses
            // at 10000 and 11500 ms give 1500, which leads to exit.
            var time = System.currentTimeMillis() - onBackPressedTime
            onBackPressedTime = System.currentTimeMillis()
            LogUtil.d("time = $time")
            if (time > 2000) {
                "再按一次退出程序".showToast()
            } else {
                // If the audience floating window is showing, a StopLiveEvent is posted first and
                // the exit waits 1000 ms on the tvResume view's handler.
                if(Constents.isShowAudienceFloatWindow) {
                    EventBus.getDefault().post(StopLiveEvent())
                    tvResume?.postDelayed({ exitApp() }, 1000)
                }else {
                    exitApp()
                }
            }
        }
        // Returns false for every key, back included, so no key event is reported as consumed
        // here.
        return false
    }

    private fun exitApp(){
        // Logout is started asynchronously and its callbacks are empty; System.exit then ends the
        // process without waiting for it.
        TUILogin.logout(object : TUICallback() {
            override fun onError(errorCode: Int, errorMessage: String?) {}

            override fun onSuccess() {}
        })
        System.exit(0)
        Process.killProcess(Process.myPid())
        finish()
    }

    private fun getAccountText(){
        HttpHelper.getInstance().getCancelAccountTip(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean: AccountTipBean = GsonUtil.GsonToBean(data, AccountTipBean::class.java)
                // A response without data leaves the tip text as the layout defines it.
                bean.data?.also {
                    tvResumeTip.text = it.recover_text
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    private fun resumeAccount(){
        HttpHelper.getInstance().resumeAccount(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The server's message, if any, is shown before the screen is left.
                msg?.also {
                    it.showToast()
                }
                // Same sequence as the quit button: clear preferences, log out of TUI, open
                // LoginActivity and close this screen.
                MyApp.clearSharedPreference()
                TUILogin.logout(object : TUICallback() {
                    override fun onError(errorCode: Int, errorMessage: String?) {}

                    override fun onSuccess() {}
                })
                startActivity(Intent(MyApp.getInstance(), LoginActivity::class.java))
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                // On failure the user stays on this screen and only the message is shown.
                msg?.also {
                    it.showToast()
                }
            }
        })
    }
}
