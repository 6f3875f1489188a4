/*
 * A popup that shows the live-stream level benefits for either the anchor level or the user level.
 * The init block makes the back icon dismiss the popup, then runs one of two setup paths chosen by
 * type. Each path sets the title and badge icons and makes the bottom area open
 * MyLiveLevelActivity with the same type. It then requests level data; on success the response is
 * parsed into LiveLevelBenefitsBean and written to the tips, the current and next level, the list
 * and the progress bar. Both paths work on the layout from onCreateContentView and the shared
 * rvList.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveLevelBenefitsBean
import com.ralbedex.shengmo.kt.ui.activity.MyLiveLevelActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.LevelBenefitsAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.LevelBenefitsAdapter2
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil

import razerdp.basepopup.BasePopupWindow

/**
 * 直播等级权益
 *
 * @property type "1" 主播等级，"2" 用户等级
 */
@SuppressLint("SetTextI18n")
class LiveLevelBenefitsPop(context: Context, val type: String = "1") : BasePopupWindow(context) {

    /**
     * Lazy, so the lookup runs on first access inside a success callback, after the content view
     * has been created.
     */
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    init {
        findViewById<View>(R.id.iv_normal_title_back).setOnClickListener { dismiss() }

        // A type other than "1" or "2" matches neither branch, so no title, icons, click handler
        // or request is set up.
        when (type) {
            "1" -> {
                initAnchorData()
            }
            "2" -> {
                initAudienceData()
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_level_benefits)
    }

    fun initAudienceData() {
        findViewById<TextView>(R.id.tv_normal_title_title).apply {
            text = "用户等级权益"
            setTextColor(resources.getColor(R.color.white))
        }

        // These local lazy delegates resolve their views only when first read, which for most of
        // them happens inside the success callback.
        val tvCurrent by lazy { findViewById<TextView>(R.id.tv_current) }
        val tvNext by lazy { findViewById<TextView>(R.id.tv_next) }
        val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }
        val pbProgress by lazy { findViewById<ProgressBar>(R.id.pb_progress) }
        val llBottom by lazy { findViewById<View>(R.id.ll_bottom) }

        findViewById<ImageView>(R.id.iv_sign_1).setImageResource(R.drawable.ic_live_audience_level)
        findViewById<ImageView>(R.id.iv_sign_2).setImageResource(R.drawable.ic_live_audience_level)

        // The "2" passed here matches this path's user-level mode, so the activity opens on the
        // same kind of level.
        llBottom.setOnClickListener {
            MyLiveLevelActivity.start(context,"2")
        }

        // The views are filled only when the request succeeds; doFailCallback does nothing, so on
        // failure they keep whatever the layout defines.
        HttpHelper.getInstance().getUserLevelPrivilege(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response,LiveLevelBenefitsBean::class.java).data
                tvTips.text = "当前等级:${data.level},${data.diff_tips}"
                tvCurrent.text = data.level.toString()
                // The next level is the current level plus one; for example, a level of 4 shows 5
                // here.
                tvNext.text = (data.level.toInt() + 1).toString()

                rvList.apply {
                    // The user-level path uses LevelBenefitsAdapter, while the anchor path uses
                    // LevelBenefitsAdapter2 for the same list data.
                    adapter = LevelBenefitsAdapter(this@LiveLevelBenefitsPop.context,data.list)
                    layoutManager = LinearLayoutManager(this@LiveLevelBenefitsPop.context)
                }
                // The value is passed as is, and ProgressBar clamps it to its own range of zero to
                // max.
                pbProgress.progress = data.progress
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })

    }

    fun initAnchorData() {
        findViewById<TextView>(R.id.tv_normal_title_title).apply {
            text = "主播等级权益"
            setTextColor(resources.getColor(R.color.white))
        }

        val tvCurrent by lazy { findViewById<TextView>(R.id.tv_current) }
        val tvNext by lazy { findViewById<TextView>(R.id.tv_next) }
        val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }
        val pbProgress by lazy { findViewById<ProgressBar>(R.id.pb_progress) }
        val llBottom by lazy { findViewById<View>(R.id.ll_bottom) }

        findViewById<ImageView>(R.id.iv_sign_1).setImageResource(R.drawable.ic_item_live_anchor_level)
        findViewById<ImageView>(R.id.iv_sign_2).setImageResource(R.drawable.ic_item_live_anchor_level)

        llBottom.setOnClickListener {
            // The "1" passed here keeps the activity on the anchor level, matching this path.
            MyLiveLevelActivity.start(context,"1")
        }

        // The anchor request goes through the static HttpHelper2 call rather than the HttpHelper
        // instance, but it parses into the same bean shape.
        HttpHelper2.getAnchorLevelPrivilege(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response,LiveLevelBenefitsBean::class.java).data
                tvTips.text = "当前等级:${data.level},${data.diff_tips}"
                tvCurrent.text = data.level.toString()
                tvNext.text = (data.level.toInt() + 1).toString()

                rvList.apply {
                    adapter = LevelBenefitsAdapter2(this@LiveLevelBenefitsPop.context,data.list)
                    layoutManager = LinearLayoutManager(this@LiveLevelBenefitsPop.context)
                }
                pbProgress.progress = data.progress
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })

    }
}
