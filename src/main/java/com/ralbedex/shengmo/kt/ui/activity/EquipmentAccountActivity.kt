/*
 * Shows a list of accounts fetched from the server, opened through the companion start helper.
 * onCreate binds the layout, sets the title and back button, then requests the account list. On
 * success the JSON is parsed into an EquipmentAccountBean, and its list feeds an
 * EquipmentAccountAdapter on a vertical list. Tapping a row opens UserInfoActivity with that row's
 * uid; on failure the server message is toasted.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.EquipmentAccountBean
import com.ralbedex.shengmo.kt.adapter.EquipmentAccountAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil

/**
 *
 * 装备方账号界面，通过 @link[EquipmentAccountActivity.start] 启动
 * */

class EquipmentAccountActivity : BaseActivity() {
    /**
     * Resolved lazily on first use, which only happens in the success callback, after onCreate has
     * set the layout.
     */
    val rvAccount: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_account) }
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EquipmentAccountActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_equipment_account)
        StatusBarUtil.showLightStatusBar(this)
        findViewById<TextView>(R.id.tv_normal_title_title).text = getResourceString(R.string.equipment_account)
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        // Requested last so the title, back button and layout are already in place when the
        // response arrives.
        getAccountData()


    }

    private fun getAccountData() {
        HttpHelper.getInstance().getAccountList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean: EquipmentAccountBean = GsonUtil.GsonToBean(data, EquipmentAccountBean::class.java)
                // If data or list is null, the callback stops here, so no adapter is set and the
                // list stays empty without any message.
                val list = bean.data?.list?:return
                val adapter = EquipmentAccountAdapter(this@EquipmentAccountActivity, list)
                val manager = LinearLayoutManager(this@EquipmentAccountActivity)
                rvAccount.adapter = adapter
                rvAccount.layoutManager = manager
                adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        // Position indexes the same list given to the adapter, so tapping the
                        // third row opens the profile for list[2].uid.
                        UserInfoActivity.start(this@EquipmentAccountActivity, list[position].uid)
                    }

                })
            }

            override fun onFail(code: Int, msg: String?) {
                // A null message shows nothing, so that failure is silent.
                if (msg != null) {
                    showToast(msg)
                }
            }

        })
    }
}
