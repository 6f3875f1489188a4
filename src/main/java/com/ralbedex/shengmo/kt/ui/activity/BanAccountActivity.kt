/*
 * Shows a blocking screen for a banned account, with tips text passed in by start. Confirm opens
 * AccountStatusActivity and closes this screen. The other button posts a TokenFailureEvent when
 * the passed code equals HttpHelper.CODE_ACCOUNT_BANNED, and otherwise opens SwitchActivity, then
 * closes. Back is ignored, so only these two buttons leave the screen.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.SwitchActivity
import com.ralbedex.shengmo.eventbus.TokenFailureEvent
import com.ralbedex.shengmo.net.HttpHelper
import org.greenrobot.eventbus.EventBus

/**
 * 账号封禁界面
 */
class BanAccountActivity :Activity(){

    val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_switch) }
    val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_lock_account)
        // A missing extra shows empty tips instead of null.
        var content=intent.getStringExtra("content")?:""

        tvTitle.text="账号已封禁"
        tvTips.text=content
        tvConfirm.text="解封"

        tvConfirm.setOnClickListener {
            AccountStatusActivity.start(this)
            finish()
        }
        tvCancel.setOnClickListener {
            // A missing "id" extra reads as 0, so the branch chosen then depends on how 0 compares
            // with CODE_ACCOUNT_BANNED.
            if (intent.getIntExtra("id",0)==HttpHelper.CODE_ACCOUNT_BANNED){
                EventBus.getDefault().post(TokenFailureEvent())
            }else{
                val intent = Intent(this@BanAccountActivity, SwitchActivity::class.java)
                startActivity(intent)
            }
            finish()
        }
    }

    override fun onBackPressed() {
        //屏蔽返回键
    }

    companion object{
        /**
         * onCreate reads both values back under the keys "content" and "id".
         */
        fun start(context:Context,message:String,code:Int){
            val intent=Intent(context,BanAccountActivity::class.java)
            intent.putExtra("content",message)
            intent.putExtra("id",code)
            context.startActivity(intent)
        }
    }
}
