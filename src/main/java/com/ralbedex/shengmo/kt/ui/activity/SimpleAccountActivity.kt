/*
 * Shows the account details for one user. start() puts the uid into an Intent extra. onCreate sets
 * the layout, status bar style, back button and title, then calls getUserData. getUserData asks
 * HttpHelper for that user's details and parses the JSON reply into AccountDeviceData. Its data
 * fills both the RecyclerView adapter and the tip text.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.AccountDeviceData
import com.ralbedex.shengmo.kt.adapter.SimpleAccountAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil

/**
 * 设备账号
 */
class SimpleAccountActivity : BaseActivity() {
    /**
     * Resolved lazily on first access, so it is only safe to read after setContentView in onCreate
     * has inflated the layout.
     */
    val rvAccount: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_account)
    }
    val tvTip: TextView by lazy {
        findViewById<TextView>(R.id.tv_account_tip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_simple_account)

        StatusBarUtil.showLightStatusBar(this)


        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_normal_title_title).text = "账号信息"

        getUserData()
    }

    private fun getUserData(){
        // A missing "uid" extra becomes an empty string, so the request is still sent.
        HttpHelper.getInstance().getUserDetail(intent.getStringExtra("uid")?:"", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // This local shadows the callback's data parameter: the raw JSON string goes in
                // and the parsed payload comes out under the same name.
                var data = GsonUtil.GsonToBean(data, AccountDeviceData::class.java).data
                rvAccount.adapter = SimpleAccountAdapter(this@SimpleAccountActivity,data)
                rvAccount.layoutManager = LinearLayoutManager(this@SimpleAccountActivity)
                // account_desc comes from the same payload the adapter uses, so list and tip
                // always show the same response.
                tvTip.text = data.account_desc
            }

            override fun onFail(code: Int, msg: String?) {

            }

        })
    }
    companion object {
        /**
         * Launching through this method guarantees the "uid" extra that getUserData reads.
         */
        fun start(context: Context, uid:String) {
            var intent = Intent(context, SimpleAccountActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }
}
