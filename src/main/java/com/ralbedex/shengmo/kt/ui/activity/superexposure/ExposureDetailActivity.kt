/*
 * Shows the detail of one super-promotion record whose id arrives as the "id" intent extra.
 * onCreate sets up the screen and fires a single server request; the success callback parses the
 * response and fills the progress, interaction, dynamic and order sections. That callback also
 * keeps the dynamic data in dynamicBean, which the "promote again" button needs before it can open
 * UseExposureActivity. The admin-only section is revealed when MyApp.isAdmin is "1" or the saved
 * isStealthLogin flag is "1".
 */
package com.ralbedex.shengmo.kt.ui.activity.superexposure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.ExposureDetailBean
import com.ralbedex.shengmo.kt.bean.ExposureDetailDynamicData
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * 超级推广记录详情
 */
class ExposureDetailActivity : BaseActivity() {

    /**
     * All views are resolved lazily on first access, so none may be touched before setContentView
     * runs in onCreate.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_normal_title_title) }
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_normal_title_back) }
    //暴光进度
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progress_exposure) }
    private val tvProgressInfo: TextView by lazy { findViewById(R.id.tv_progress_info) }
    //暴光信息
    private val tvExposureTotal: TextView by lazy { findViewById(R.id.tv_exposure_total) }
    private val tvExposureHour: TextView by lazy { findViewById(R.id.tv_exposure_hour) }
    private val tvLookNum: TextView by lazy { findViewById(R.id.tv_look_num) }
    private val tvThumbNum: TextView by lazy { findViewById(R.id.tv_thumb_num) }
    private val tvAttentionNum: TextView by lazy { findViewById(R.id.tv_attention_num) }
    private val tvVisitNum: TextView by lazy { findViewById(R.id.tv_visit_num) }
    private val tvCommentNum: TextView by lazy { findViewById(R.id.tv_comment_num) }
    //订单信息
    private val tvOrderMoney: TextView by lazy { findViewById(R.id.tv_order_money) }
    private val tvOrderWay: TextView by lazy { findViewById(R.id.tv_order_way) }
    private val tvOrderTime: TextView by lazy { findViewById(R.id.tv_order_time) }
    private val tvOrderNo: TextView by lazy { findViewById(R.id.tv_order_number) }
    //动态信息
    private val ivDynamicIcon: ImageView by lazy { findViewById(R.id.civ_icon) }
    private val ivDynamicPic: ImageView by lazy { findViewById(R.id.iv_dynamic_pic) }
    private val tvDynamicContent: TextView by lazy { findViewById(R.id.tv_dynamic_content) }
    //暴光状态
    private val tvState: TextView by lazy { findViewById(R.id.tv_state) }
    //再次推广
    private val tvAddExposure: TextView by lazy { findViewById(R.id.tv_add_exposure) }
    //管理员可见
    private val llExposurePeople: LinearLayout by lazy { findViewById(R.id.ll_exposure_people) }


    /**
     * With no "id" extra this is an empty string, and the request and the later
     * UseExposureActivity launch both still use it.
     */
    val mId: String by lazy {
        intent.getStringExtra("id") ?: ""
    }
    /**
     * Null until the detail request succeeds. gotoExposurePage reads it to fill the next screen's
     * extras.
     */
    var dynamicBean: ExposureDetailDynamicData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_exposure_detail)
        showLightBarFit(this)
        tvTitle.text = "推广详情"

        ivBack.setOnClickListener { finish() }
        getExposureDetail()

        tvAddExposure.clickDelay {
            gotoExposurePage()
        }

        // getSpValue returns "0" when the flag was never stored. If neither check passes, the
        // section keeps whatever visibility the layout gives it.
        if (MyApp.isAdmin == "1" || getSpValue("isStealthLogin", "0") == "1") {
            llExposurePeople.visibility = View.VISIBLE
        }
    }

    private fun getExposureDetail() {
        HttpHelper.getInstance().getExposureDetail(mId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Takes the inner data object of the parsed wrapper. Its nested sections are used
                // below without null checks.
                val bean = GsonUtil.GsonToBean(data, ExposureDetailBean::class.java).data
                // times and over_times are text turned into ints for the bar. For example, times
                // "10" and over_times "3" give a bar filled 3 of 10 and the label "3/10".
                progressBar.max = bean.super_data.times.toInt()
                progressBar.progress = bean.super_data.over_times.toInt()
                tvProgressInfo.text = "${bean.super_data.over_times}/${bean.super_data.times}"
                tvExposureTotal.text = bean.super_data.times_str
                tvExposureHour.text = bean.super_data.hours

                tvLookNum.text = bean.interactive_data.watch_num
                tvThumbNum.text = bean.interactive_data.laudnum
                tvAttentionNum.text = bean.interactive_data.fans_num
                tvCommentNum.text = bean.interactive_data.comnum
                tvVisitNum.text = bean.interactive_data.visitNum

                tvState.text = bean.super_data.exposure_status_str

                // Stored so the "promote again" click can pass this dynamic's fields on.
                dynamicBean = bean.dynamic_data
                // An empty content falls back to the author's name. For example, nickname "Lin"
                // shows "Lin的动态".
                if(bean.dynamic_data.content.isNotEmpty()) {
                    tvDynamicContent.text = bean.dynamic_data.content
                } else {
                    tvDynamicContent.text = "${bean.dynamic_data.nickname}的动态"
                }
                ImageLoader.loadImage(this@ExposureDetailActivity, bean.dynamic_data.head_pic, ivDynamicIcon)
                // With no picture URL the picture view is left as the layout set it.
                if(bean.dynamic_data.pic.isNotEmpty()) {
                    ImageLoader.loadImage(this@ExposureDetailActivity, bean.dynamic_data.pic, ivDynamicPic)
                }

                val orderBean= bean.order_data
                tvOrderMoney.text = orderBean.price_str
                tvOrderWay.text = orderBean.pay_type_str
                tvOrderTime.text = orderBean.pay_time_str
                tvOrderNo.text = orderBean.order_no

            }

            // On failure the user is told the detail could not be loaded and the screen closes,
            // so layout defaults are never shown as real data.
            override fun onFail(code: Int, msg: String?) {
                // Uses the server message when there is one, otherwise a generic load-failed text.
                Toast.makeText(this@ExposureDetailActivity, if (msg.isNullOrEmpty()) "加载失败" else msg, Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    /**
     * Does nothing until the detail has loaded. It then forwards the record id together with the
     * dynamic's nickname, avatar, content and picture as the title, url, content and extraData
     * extras.
     */
    private fun gotoExposurePage() {
        if(dynamicBean != null) {
            val intent = Intent(this, UseExposureActivity::class.java)
            intent.putExtra("id", mId)
            intent.putExtra("title", dynamicBean!!.nickname)
            intent.putExtra("url", dynamicBean!!.head_pic)
            intent.putExtra("content", dynamicBean!!.content)
            intent.putExtra("extraData", dynamicBean!!.pic)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Entry point for opening this screen. The id put here is the value mId reads back.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, ExposureDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
