/*
 * Sets up the analytics SDK and the phone-number verification SDK through static companion
 * functions that keep no state between calls. preInit and init pass the same app key and channel
 * to UMConfigure. init also turns on SDK logging, registers a phone device with a push secret, and
 * switches page tracking to automatic. initAuth gets the verification helper with a listener that
 * only logs, enables its logger when the chosen SDK app id equals the test one, and hands it the
 * auth info.
 */
package com.ralbedex.shengmo.utils.um

import android.content.Context
import android.util.Log

import com.ralbedex.shengmo.application.MyApp
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener

class UMHelper {

    companion object{

        fun preInit(context: Context){
            UMConfigure.preInit(context,"YOUR_UMENG_APPKEY","Umeng")
        }

        fun init(context: Context){
            UMConfigure.setLogEnabled(true)
            UMConfigure.init(context,"YOUR_UMENG_APPKEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_PUSH_SECRET")
            // 使用自动方式采集页面
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

        fun initAuth(context: Context){
            // Both callbacks only write to the error log, so the token returned on success is not
            // passed back to any caller of initAuth.
            val mTokenListener = object :UMTokenResultListener{
                override fun onTokenSuccess(ret: String) {
                    Log.e("init", "onTokenSuccess")
                }

                override fun onTokenFailed(ret: String) {
                    Log.e("init", "onTokenFailed: "+ret )
                }

            }
            //获取插件对象，其中参数mTokenListener为上一步创建
            val mAlicomAuthHelper = UMVerifyHelper.getInstance(context,mTokenListener)
            //为日志组件设置开关
            mAlicomAuthHelper.setLoggerEnable(MyApp.USE_SDK_APP_ID == MyApp.TEST_SDK_APP_ID)
            //SDK初始化，参数为授权信息
            mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        }
    }
}
