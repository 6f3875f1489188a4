/*
 * Shows the details of one received gift. On creation it inflates the layout, sets up the status
 * bar and title, then asks the server for the gift list keyed by the "id" intent extra. The
 * success callback parses the response and fills the header, the list and the state badge.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.GroupGiftDataBean
import com.ralbedex.shengmo.kt.adapter.GroupGiftApplyAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.gyf.immersionbar.ImmersionBar

class ReceiveGiftDetailActivity : BaseActivity() {

    /**
     * Views are looked up lazily on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_apply_info) }
    private val ivIcon by lazy { findViewById<ImageView>(R.id.civ_icon) }
    private val ivState by lazy { findViewById<ImageView>(R.id.iv_state) }
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_receive_gift_detail)
        StatusBarUtil.showLightStatusBar(this)
        ImmersionBar.with(this).init()
        tvTitle.text = "礼物详情"
        ivBack.setOnClickListener {
            finish()
        }
        // Called last so the request starts only after the layout exists and the lazy views can
        // resolve.
        getReceiveList()
    }

    private fun getReceiveList() {
        // A missing "id" extra is sent as an empty string rather than null.
        HttpHelper.getInstance().getReceiveGiftList(intent.getStringExtra("id") ?: "", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Parses the raw JSON body into GroupGiftDataBean and works on its nested data
                // object.
                val datas = GsonUtil.GsonToBean(data, GroupGiftDataBean::class.java).data
                tvName.text = datas.nickname + "的礼物"
                tvInfo.text = datas.text
                ImageLoader.loadImage(this@ReceiveGiftDetailActivity, ivIcon, datas.headPic)
                rvList.adapter = GroupGiftApplyAdapter(this@ReceiveGiftDetailActivity, datas.datas)
                rvList.layoutManager = LinearLayoutManager(this@ReceiveGiftDetailActivity)
                // Only status "1" and "2" change the badge, to ic_over_num and ic_over_date
                // respectively; any other value leaves the image defined by the layout.
                when(datas.status){
                    "1" -> ivState.setImageResource(R.drawable.ic_over_num)
                    "2" -> ivState.setImageResource(R.drawable.ic_over_date)
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

}
