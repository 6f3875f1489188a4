/*
 * Shows the detail of one received gift red bag, in the same layout as the plain red bag screen.
 * It uses a different request, HttpCallback and adapter mode. onCreate sets up the title bar and
 * then requests the bag by the intent's "id" extra. On success, the parsed GroupGiftDataBean fills
 * the name, content, info text, avatar, entry list and state badge. On failure, the server's
 * message is shown as a toast.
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
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.gyf.immersionbar.ImmersionBar

class ReceiveGiftBagDetailActivity : BaseActivity() {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }

    private val tvName by lazy { findViewById<TextView>(R.id.tv_name) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvInfo by lazy { findViewById<TextView>(R.id.tv_apply_info) }
    private val ivIcon by lazy { findViewById<ImageView>(R.id.civ_icon) }
    private val ivState by lazy { findViewById<ImageView>(R.id.iv_state) }
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout is shared with the red bag detail screen, so the view ids above match that
        // screen's.
        setContentView(R.layout.app_activity_receive_bag_detail)
        ImmersionBar.with(this).init()
        tvTitle.text = getResourceString(R.string.red_bag_detail)
        ivBack.setOnClickListener { finish() }
        // The request starts last, so the callback only writes into views that already exist.
        getReceiveList()
    }

    private fun getReceiveList() {
        // The id is read from the string extra "id" and passed to the gift detail request as read.
        val id = intent.getStringExtra("id")
        HttpHelper.getInstance().getGiftRedBagDetail(id, object: HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The response string is parsed into the bean, and only its data part is used.
                val data = GsonUtil.GsonToBean(response, GroupGiftDataBean::class.java).data
                // The name line is the nickname followed by the gift bag suffix string, not the
                // plain red bag one.
                tvName.text = data.nickname + getResourceString(R.string.de_gift_red_bag)
                tvContent.text = data.content
                tvInfo.text = data.text
                ImageLoader.loadImage(this@ReceiveGiftBagDetailActivity, ivIcon, data.headPic)
                // Mode 3 is passed to the adapter here, where the plain red bag screen passes 2.
                rvList.adapter = GroupGiftApplyAdapter(this@ReceiveGiftBagDetailActivity, data.datas, 3)
                rvList.layoutManager = LinearLayoutManager(this@ReceiveGiftBagDetailActivity)

                // Only status "1" and "2" set a badge, and any other value keeps the layout's
                // image.
                when (data.status) {
                    "1" -> ivState.setImageResource(R.drawable.ic_over_num)
                    "2" -> ivState.setImageResource(R.drawable.ic_over_date)
                }


            }

            // The message from the failed call is shown to the user, and the views keep their
            // layout defaults.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }

        })

    }

}
