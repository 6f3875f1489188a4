/*
 * Lists the account's current blocks fetched from the server and lets the user pay to lift one
 * early. onCreate binds the views, wraps the list in a loading holder and calls loadData, which
 * inflates the header before requesting data, so the header view and rule text exist when the
 * response arrives. Tapping a block stores its id, shows a price tip, and on confirm opens a
 * payment sheet whose choice sends that id in a JSON body. A PaySucEvent on the main thread
 * triggers a refresh, which reloads the whole list through the refresh listener.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.PaySucEvent
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.adapter.AccountBanStatusAdapter
import com.ralbedex.shengmo.kt.bean.AccountBlockData
import com.ralbedex.shengmo.kt.bean.AccountStatusBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.EarlyUnblockingActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.AliPayMentTaskManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.WxPayMentTaskManager
import com.ralbedex.shengmo.view.NormalTipsPop
import com.ralbedex.shengmo.view.gloading.Gloading
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen logic lives in plain methods driven from onCreate rather than in overrides of
 * BaseActivity hooks.
 */
class AccountStatusActivity : BaseActivity() {

    lateinit var ivNormalTitleBack: ImageView
    lateinit var tvNormalTitleTitle: TextView
    lateinit var tvNormalTitleMore: TextView
    lateinit var ivNormalTitleMore: ImageView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var flRootView: FrameLayout
    lateinit var rvList: RecyclerView

    /**
     * Replaced by a new adapter on each non-empty load, so the item listener is attached again
     * every time.
     */
    var statusAdapter: AccountBanStatusAdapter? = null
    var tvRule: TextView? = null
    /**
     * Inflated once per loadData and reused on every refresh: it becomes the list header when
     * there are blocks, or is added straight into the root frame when there are none.
     */
    var headView: View? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountStatusActivity::class.java))
        }
    }

    lateinit var loadingHolder: Gloading.Holder

    var page: Int = 0

    fun initViewComplete() {
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.visibility = View.VISIBLE
        tvNormalTitleMore.text = getResourceString(R.string.detail)

        // The block request takes no page argument, so only pull-to-refresh is allowed and it
        // reloads the full list.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            getAccountBlockData()
        }

        tvNormalTitleMore.setOnClickListener {
            AccountStatusHistoryActivity.start(this)
        }
    }

    fun getPageTitle(): String = getResourceString(R.string.advance_unblocking)

    fun loadData() {
        loadingHolder.showLoading()
        initHeaderView()
        getAccountBlockData()
    }

    fun getAccountBlockData() {
        HttpHelper.getInstance().getAccountBlockData(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // If parsing yields no bean or no data, the whole block is skipped and neither the
                // refresh indicator nor the loading state is updated.
                GsonUtil.GsonToBean(data, AccountStatusBean::class.java)?.data?.let {

                    refreshLayout.finishRefresh()
                    tvRule?.text = it.block_text

                    // With no blocks, the adapter is detached and the header is placed in the root
                    // frame so the rule text still shows, and refresh is disabled; the return
                    // leaves onSuccess itself because let is inline.
                    if (it.block_data.isEmpty()) {
                        loadingHolder.showEmpty()
                        rvList.adapter = null
                        flRootView.addView(headView)
                        refreshLayout.setEnableRefresh(false)
                        return
                    }
                    loadingHolder.showLoadSuccess()

                    statusAdapter = AccountBanStatusAdapter(this@AccountStatusActivity, it.block_data)

                    val headerViewAdapter = HeaderViewAdapter(statusAdapter)
                    headerViewAdapter.addHeaderView(headView)

                    rvList.adapter = headerViewAdapter
                    // A grid with span count 1 lays items out as a single column, and the header
                    // adapter is passed to the layout manager along with the data.
                    rvList.layoutManager = HeaderViewGridLayoutManager(this@AccountStatusActivity, 1, headerViewAdapter)

                    statusAdapter?.onSimpleItemListener = object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            // The id is stored before the dialog opens because payByAli and
                            // payByWeChat read mBlockId later, not the tapped item; the captured
                            // list is the same one handed to the adapter.
                            mBlockId = it.block_data[position].block_id
                            showPayTipDialog(it.block_data[position])
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
                refreshLayout.finishRefresh()
                loadingHolder.showLoadFailed()
            }
        })
    }

    fun initHeaderView() {
        headView = View.inflate(this, R.layout.app_header_account_status, null)
        tvRule = headView?.findViewById(R.id.tv_tip)
    }

    fun showPayTipDialog(blockBean: AccountBlockData) {
        // The message joins four parts with spaces, e.g. block_str "7 days" and price "30" give
        // "<unseal> 7 days <need_recharge> 30".
        NormalTipsPop.Builder(this).setTitle(getResourceString(R.string.tip))
            .setInfo(getResourceString(R.string.unseal) + " " + blockBean.block_str + " " + getResourceString(R.string.need_recharge) + " " + blockBean.block_price).build().let {
                it.showPopupWindow()

                it.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
                    override fun cancelClick() {
                        it.dismiss()
                    }

                    override fun confirmClick() {
                        it.dismiss()
                        showPayMenu()
                    }
                })
            }

    }

    /**
     * Stays empty until a block is tapped, and keeps the last tapped id across refreshes.
     */
    var mBlockId: String = ""

    fun showPayMenu() {
        val alertView = AlertView(
            null, null, "取消", null,
            arrayOf("支付宝", "微信"), this, AlertView.Style.ActionSheet,
            null)
        alertView.setOnItemClickListener(OnItemClickListener { o, position, data ->
            FloatWindowLayout.getInstance().clearAnchorFloat()
            // Chooses by comparing the clicked label text, so the option strings above and this
            // check must be changed together.
            if ("支付宝" == data) {
                payByAli()
            } else {
                payByWeChat()
            }
        })
        alertView.show()
    }

    /**支付宝
     */
    fun payByAli() {
        // A failing put is caught and printed, in which case no payment manager is created.
        try {
            val json = JSONObject()
            json.put("uid", MyApp.uid)
            // Both payment bodies send the same uid, subject and block_id fields.
            json.put("subject", "0")
            json.put("block_id", mBlockId)
            AliPayMentTaskManager(this, HttpUrl.ALIPAYCzcharge, json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun payByWeChat() {
        try {
            val json = JSONObject()
            json.put("uid", MyApp.uid)
            json.put("subject", "0")
            // The WeChat body differs from the Alipay one only by this extra appName field.
            json.put("appName", "shengmo")
            json.put("block_id", mBlockId)
            WxPayMentTaskManager(this, HttpUrl.WXCzcharge, json.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_account_status)
        StatusBarUtil.showLightStatusBarFit(this)
        // Registration here is paired with unregister in onDestroy so events do not reach a
        // destroyed activity.
        EventBus.getDefault().register(this)

        ivNormalTitleBack = findViewById(R.id.iv_normal_title_back)
        tvNormalTitleTitle = findViewById(R.id.tv_normal_title_title)
        tvNormalTitleMore = findViewById(R.id.tv_normal_title_more)
        ivNormalTitleMore = findViewById(R.id.iv_normal_title_more)
        refreshLayout = findViewById(R.id.smart_refresh_activity_normal_list)
        flRootView = findViewById(R.id.fl_activity_normal_list)
        rvList = findViewById(R.id.rv_activity_normal_list)

        // Must run before loadData, which calls showLoading on this holder.
        loadingHolder = Gloading.getDefault().wrap(rvList)

        // Runs only after every lateinit view is assigned; touching them earlier throws
        // UninitializedPropertyAccessException.
        initViewComplete()

        tvNormalTitleTitle.text = getPageTitle()

        ivNormalTitleBack.setOnClickListener {
            finish()
        }
        loadData()

        // This view opens the early unblocking list, separate from the history screen reached from
        // the title button.
        findViewById<View>(R.id.tv_normal_list).setOnClickListener {
            EarlyUnblockingActivity.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: PaySucEvent?) {
        // autoRefresh fires the listener set in initViewComplete, which calls getAccountBlockData
        // to show the updated blocks.
        refreshLayout.autoRefresh()
    }

}
