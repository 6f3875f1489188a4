/*
 * Shows an info page for a paid dynamic-exposure feature and links out to related screens.
 * onCreate inflates the layout, sets the title bar and registers with EventBus. It then starts two
 * independent requests: one fills three text blocks from server config, and one fills a list with
 * the user's exposure dynamics. Click listeners open help and rule web pages, the post-dynamic
 * screen and the record screen. A SendDynamicResultData event whose is_show_tip is "1" closes the
 * page, and onDestroy unregisters from the bus.
 */
package com.ralbedex.shengmo.kt.ui.activity.superexposure

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.SendDynamicActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.bean.ExposureConfigBean
import com.ralbedex.shengmo.kt.bean.SendDynamicResultData
import com.ralbedex.shengmo.kt.ui.activity.statistical.ExposureRecordActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExposureIngDynamicAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperExposureActivity : BaseActivity() {
    /**
     * Each lazy view is looked up on first access and then cached, so no view property may be read
     * before setContentView runs in onCreate.
     */
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val tvPageTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val tvMenu by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvProduct by lazy { findViewById<TextView>(R.id.tv_product_intro) }
    private val tvWay by lazy { findViewById<TextView>(R.id.tv_use_way) }
    private val tvSendDynamic by lazy { findViewById<TextView>(R.id.tv_send_dynamic) }
    private val llHelp by lazy { findViewById<View>(R.id.ll_help) }
    private val llRule by lazy { findViewById<View>(R.id.ll_rule) }
    private val llDynamic by lazy { findViewById<View>(R.id.ll_exposure_dynamic) }
    private val rvDynamic by lazy { findViewById<RecyclerView>(R.id.rv_exposure_dynamic) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_super_exposure)
        showLightBarFit(this)
        tvPageTitle.text = R.string.super_exposure.getResourceString()
        // The title bar's icon menu is hidden and its text menu is shown instead, labelled with
        // the detail string.
        findViewById<View>(R.id.iv_normal_title_more).visibility = View.GONE
        tvMenu.visibility = View.VISIBLE
        tvMenu.text = R.string.detail.getResourceString()
        // Registering here is paired with unregistering in onDestroy; without the pair the bus
        // would keep delivering to, and holding, a finished activity.
        EventBus.getDefault().register(this)
        getExposureConfig()
        getExposureDynamic()
        initListener()
        // When SpKey.isOutSide() is true, the headline text is set to 17dp; otherwise it keeps its
        // layout size.
        if (SpKey.isOutSide()) {
            tvTitle.setTextSizeWithDp(17f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun getExposureConfig() {
        HttpHelper.getInstance().getExposureConfig(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The response is parsed into ExposureConfigBean, and its tips1, tips2 and tips3
                // fill the headline, product intro and usage text, in that order.
                val data = GsonUtil.GsonToBean(data, ExposureConfigBean::class.java).data
                tvTitle.text = data.tips1
                tvProduct.text = data.tips2
                tvWay.text = data.tips3
            }

            override fun onFail(code: Int, msg: String?) {
                // A failure shows the server message as a toast, or nothing if the message is
                // null.
                msg?.let { showToast(it) }
            }

        })
    }

    private fun getExposureDynamic() {
        HttpHelper.getInstance().getMySuperExposureDynamic(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Inside run, this is the parsed dynamic list, which is also the list the adapter
                // receives.
                GsonUtil.GsonToBean(data, DynamicListData::class.java).data.run {
                    // On an empty list the section's visibility is left as the layout set it and
                    // no adapter is attached.
                    if (isNotEmpty()) {
                        llDynamic.visibility = View.VISIBLE
                        val adapter = ExposureIngDynamicAdapter(this@SuperExposureActivity, this)
                        val layoutManager = LinearLayoutManager(this@SuperExposureActivity)
                        layoutManager.apply {
                            isSmoothScrollbarEnabled = true
                            isAutoMeasureEnabled = true
                        }
                        rvDynamic.apply {
                            // Fixed size and disabled nested scrolling keep the list from running
                            // its own nested scrolling inside the surrounding page.
                            setHasFixedSize(true)
                            isNestedScrollingEnabled = false
                            this.adapter = adapter
                            this.layoutManager = layoutManager
                        }
                    }
                }
            }

            // A failed request is ignored, so the dynamic section stays in its layout state with
            // no message shown.
            override fun onFail(code: Int, msg: String?) {
            }

        })
    }

    fun initListener() {
        ivBack.setOnClickListener { finish() }
        //常见问题
        llHelp.setOnClickListener {
            // The help and rule pages differ only in the relative path and the title string passed
            // to BannerWebActivity.
            BannerWebActivity.start(
                this@SuperExposureActivity,
                "/Home/Info/agreementinfo/id/24",
                R.string.common_question.getResourceString()
            )
        }
        //收费服务规则
        llRule.setOnClickListener {
            BannerWebActivity.start(
                this@SuperExposureActivity,
                "/Home/Info/agreementinfo/id/9",
                R.string.fee_service_rule.getResourceString()
            )
        }
        tvSendDynamic.setOnClickListener {
            val intent = Intent(this@SuperExposureActivity, SendDynamicActivity::class.java)
            startActivity(intent)
        }
        // The text menu in the title bar opens the exposure record screen.
        tvMenu.setOnClickListener {
            ExposureRecordActivity.start(this@SuperExposureActivity)
        }
    }


    /**
     * Delivered on the main thread, so finish() here runs on the UI thread. Only an is_show_tip of
     * "1" closes this page; any other value, null included, keeps it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDynamicExposureTip(event: SendDynamicResultData) {
        if ("1" == event.is_show_tip) {
            finish()
        }
    }

    companion object {
        /**
         * Starts this screen from any Context with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SuperExposureActivity::class.java)
            context.startActivity(intent)
        }
    }
}
