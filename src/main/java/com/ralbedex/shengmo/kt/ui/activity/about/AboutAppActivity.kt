/*
 * Shows the app's About screen with the installed version name and three rows: one opens the
 * official website, one opens the update log, and one checks for an update. The update check is a
 * chain of steps. The server response is parsed and the returned version is saved to shared
 * preferences, then compared with the installed version. If the versions differ and a download URL
 * exists, the URL is kept in apkUrl and a confirm popup is shown. Confirming checks the active
 * network and asks again on mobile data, then requests storage permissions before starting the
 * download and a notification permission request.
 */
package com.ralbedex.shengmo.kt.ui.activity.about

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.AppUpdateBean
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.DownLoadUtil
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.utils.VersionUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.feezu.liuli.timeselector.Utils.TextUtil

/**
 * description: 关于应用页面
 */
class AboutAppActivity : BaseActivity() {

    /**
     * Lazy lookups resolve the view on first access, so none of these may be read before
     * setContentView runs in onCreate.
     */
    private val tvVersion: TextView by lazy {
        findViewById(R.id.tv_version) }

    private val llUpdate: View by lazy {
        findViewById(R.id.ll_update_version) }

    private val llLog: View by lazy {
        findViewById(R.id.ll_update_log) }

    private val llWebsite: View by lazy {
        findViewById(R.id.ll_official_website) }

    /**
     * Empty until getUpdate finds a newer version with a non-empty download URL; startDownLoad
     * passes it to DownLoadUtil, so the update chain must set it first.
     */
    var apkUrl: String = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAppActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_about_app)
        setPageTitle(this, getResourceString(R.string.about_app))
        setBackEvent()
        showLightBarFit(this)
        // Reading the version can throw; on failure the label keeps its layout text, otherwise a
        // version "2.1.0" shows as "V2.1.0".
        try {
            val versionName = VersionUtils.getVersion(applicationContext)
            tvVersion.text = "V$versionName"
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        llWebsite.setOnClickListener(View.OnClickListener {
            var intent: Intent? = Intent()
            intent!!.action = "android.intent.action.VIEW"
            val url = "http://www.app-site.example"
            intent.data = Uri.parse(url)
            startActivity(intent)
        })
        llUpdate.setOnClickListener(View.OnClickListener {
            getUpdate()
            })
        llLog.clickDelay {
            UpdateLogActivity.start(this)
        }
    }
    fun getUpdate() {
        val httpHelper: HttpHelper = HttpHelper.getInstance()
        httpHelper.getAppUpdate(object : HttpListener {
            override fun onSuccess(data: String) {
                val jsonBean: AppUpdateBean? = GsonUtil.GsonToBean(data, AppUpdateBean::class.java)
                // A null bean or null data skips this block and reaches the "no newest version"
                // toast at the end of onSuccess.
                if (jsonBean != null && jsonBean.data != null) {
                    jsonBean.data?.apply {
                        // Saved before the comparison, so the server's version is recorded even
                        // when it equals the installed one.
                        saveSpValue("clickNewVersion", user_version)
                        try {
                            // Versions are compared by string equality, not order: installed
                            // "1.2.0" against server "1.1.0" counts as different and still offers
                            // the update.
                            val currentVersionCode = VersionUtils.getVersion(applicationContext)
                            //弹框告诉当前已是最新版本
                            if (currentVersionCode == user_version) {
                                ToastUtil.show(
                                    this@AboutAppActivity,
                                    resources.getString(R.string.current_is_newest_version)
                                )
                            } else {
                                // An empty download URL means no release is available yet, so the
                                // user gets a toast and apkUrl is left unchanged.
                                if (TextUtil.isEmpty(down_url)) {
                                    ToastUtil.show(this@AboutAppActivity, resources.getString(R.string.not_find_newest_version))
                                    return //下载地址为空，明确表示还未发版
                                }
                                apkUrl = down_url //保存下载链接
                                //弹框提示有新版本, 同意后开始下载
                                showUpdateDialog()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Returning here skips the fallback toast for any non-null data, including
                        // when the try block caught an exception.
                        return
                    }
                }
                ToastUtil.show(this@AboutAppActivity, resources.getString(R.string.not_find_newest_version))
            }

            override fun onFail(msg: String) {
                ToastUtil.show(this@AboutAppActivity, msg)
            }


        })
    }

    /**
     * 弹框提示有新版本
     */
    fun showUpdateDialog() {
        showSimpleTipPopup(getResourceString(R.string.find_new_version_tip)) {
            checkInternetState()
        }
    }

    /**
     * 用户已确认进行版本更新, 需要先判断当前网络
     */
    fun checkInternetState() {
        val conn = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = conn?.activeNetworkInfo
        // With no active network nothing happens and no message is shown.
        if (networkInfo != null) {
            // Mobile data gets an extra confirm popup about data use; any other network type goes
            // straight to the permission request.
            if (networkInfo.getType() === ConnectivityManager.TYPE_MOBILE) {
                //当前使用的是移动数据网络
                showDownLoadTipDialog()
            } else {
                tryToDownload()
            }
        }
    }

    /**
     * 弹框提示用户正在使用流量, 点击继续后, 开始下载apk文件
     */
    fun showDownLoadTipDialog() {
        showSimpleTipPopup(
            getResourceString(R.string.mobile_internet_download_tip)
        ) {
            tryToDownload()
        }
    }

    fun tryToDownload() {
        XXPermissions.with(this)
            .permission(arrayListOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // The download starts only if every requested permission is granted; a partial
                    // grant does nothing and shows no message.
                    if (all) {
                        startDownLoad()
                    }
                }

                // Shown whether the denial is temporary or permanent, since the never flag is not
                // checked.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    getResourceString(R.string.download_apk_permission_tip).showToast()
                }

            })
    }

    fun startDownLoad() {
        // The download starts before the notification permission is requested, so that request
        // never holds back the download.
        DownLoadUtil(this, apkUrl).downLoadThread()
        ToastUtil.show(this, resources.getString(R.string.download_notify_tip))
        requestNotifyPermission()
    }

    fun requestNotifyPermission() {
        XXPermissions.with(this)
            .permission("android.permission.NOTIFICATION_SERVICE")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    ToastUtil.show(resources.getString(R.string.download_notify_fail))
                }

                // No action is needed on grant; the download is already running.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                }

            })
    }
}
