/*
 * Shows a bottom-anchored live-room popup. The viewer picks a gift-bag item and sends it to the
 * anchor, pages through their own send or get records, and opens the claim list of one record. On
 * construction it wires the click handlers, sets up both record panels and requests the goods
 * list. That response supplies the rule link, the list and the default chosen item. The record
 * panel loads on first open and then pages through SmartRefreshLayout, with mRecordType,
 * mRecordPage and recordLst shared across the callbacks.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LiveRedEnvelopesReceiveBean
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftBean
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftRecordBean
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftRecordItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveGiftRedBagRecordAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveRedBagGiftAdapter
import com.ralbedex.shengmo.kt.util.setContentColor
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.timlive.adapter.RedEnvelopesReceiveAdapter
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import razerdp.basepopup.BasePopupWindow

/**
 * anchorUid is sent both with the goods request and with the send request.
 */
class LiveGiftRedBagPop(context: Context, val anchorUid: String) : BasePopupWindow(context) {
    val tvRule by lazy { findViewById<View>(R.id.tv_rule) }

    val tvRecord by lazy { findViewById<View>(R.id.tv_record) }

    val rvGoods by lazy { findViewById<RecyclerView>(R.id.rv_goods) }

    val tvSend by lazy { findViewById<View>(R.id.tv_send) }

    val llRecord by lazy { findViewById<View>(R.id.ll_record) }

    val tvSendRecord by lazy { findViewById<TextView>(R.id.tv_send_record) }

    val tvGetRecord by lazy { findViewById<TextView>(R.id.tv_get_record) }

    val smartRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh_record) }

    val rvRecord by lazy { findViewById<RecyclerView>(R.id.rv_record) }

    val llReceive by lazy { findViewById<View>(R.id.ll_receive) }

    val tvReceiveTitle by lazy { findViewById<TextView>(R.id.tv_receive_title) }

    val tvReceiveInfo by lazy { findViewById<TextView>(R.id.tv_receive_info) }

    val refreshReceive by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh_receive) }

    val rvReceive by lazy { findViewById<RecyclerView>(R.id.rv_receive) }

    /**
     * Stays empty until getGoodsData succeeds, so the rule page opens with whatever value is held
     * at click time.
     */
    var mRuleUrl = ""


    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_gift_red_bag)

    /**
     * Kotlin runs initializers in declaration order, so the fields declared below this block get
     * their values only after it finishes; the steps here must not depend on those fields before
     * init returns.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        tvRule.setOnClickListener {
            NormalWebPop(context, mRuleUrl, "福袋红包规则").showPopupWindow()
        }
        tvSend.setOnClickListener {
            context.showSimpleTipPopup("是否在直播间发送礼物?") {
                sendGiftRedBag()
            }
        }
        tvRecord.setOnClickListener {
            llRecord.visibility = View.VISIBLE
            // Only the first opening fetches; later openings show the list already held, and
            // reloading goes through pull-to-refresh.
            if (!mRecordDataInit) {
                getRecordData()
            }
        }
        initRecordView()
        initRecordDetailView()
        getGoodsData()
    }

    //流水
    var mRecordType = 1

    /**
     * Zero-based page index: 0 replaces the list and rebuilds the adapter, and any higher page
     * appends.
     */
    var mRecordPage = 0

    var recordAdapter: LiveGiftRedBagRecordAdapter? = null

    /**
     * Set only by a successful record response, so a failed first load makes the next opening try
     * again.
     */
    var mRecordDataInit = false

    val recordLst by lazy { arrayListOf<LiveRedBagGiftRecordItem>() }

    /**
     * Sent as-is by sendGiftRedBag, so it keeps its last value if the goods list never arrives or
     * comes back empty.
     */
    var currentGoodsId = ""

    fun getGoodsData() {
        HttpHelper2.getLiveGiftRedBagGiftGoods(anchorUid, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val dataBean = GsonUtil.GsonToBean(response, LiveRedBagGiftBean::class.java)
                val data = dataBean.data
                mRuleUrl = data.rule_url
                val adapter  = LiveRedBagGiftAdapter(context, data.list)
                rvGoods.adapter = adapter
                rvGoods.layoutManager = LinearLayoutManager(context)
                // The listener receives a position in data.list, which is mapped to that item's
                // id.
                adapter.setOnGoodsChooseListener {
                    currentGoodsId = data.list[it].id
                }
                // Defaults the choice to the first item so sending works without a tap.
                if (data.list.isNotEmpty()) {
                    currentGoodsId = data.list[0].id
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }

    fun initRecordView() {
        llRecord.findViewById<View>(R.id.iv_back).setOnClickListener {
            llRecord.visibility = View.GONE
        }
        // Resetting to page 0 makes the success path clear recordLst and rebuild the adapter.
        smartRefresh.setOnRefreshListener {
            mRecordPage = 0
            getRecordData()
        }
        smartRefresh.setOnLoadMoreListener {
            // The page is advanced before the request; doFailCallback steps it back if the request
            // fails.
            mRecordPage++
            getRecordData()
        }
        tvSendRecord.setOnClickListener {
            // The type is 1 for the send tab and 2 for the get tab. autoRefresh fires the refresh
            // listener, which reloads page 0 with the new type.
            if (mRecordType != 1) {
                mRecordType = 1
                smartRefresh.autoRefresh()
                tvSendRecord.setContentColor(R.color.white)
                tvGetRecord.setContentColor(R.color.moreLightGray)
                tvSendRecord.typeface = Typeface.DEFAULT_BOLD
                tvGetRecord.typeface = Typeface.DEFAULT

            }
        }
        tvGetRecord.setOnClickListener {
            if (mRecordType != 2) {
                mRecordType = 2
                smartRefresh.autoRefresh()
                tvSendRecord.setContentColor(R.color.moreLightGray)
                tvGetRecord.setContentColor(R.color.white)
                tvSendRecord.typeface = Typeface.DEFAULT
                tvGetRecord.typeface = Typeface.DEFAULT_BOLD

            }
        }
    }

    fun initRecordDetailView() {
        llReceive.findViewById<View>(R.id.iv_back1).setOnClickListener {
            llReceive.visibility = View.GONE
        }
    }

    /**
     * One callback serves both refresh and load-more, so both finish calls run on success and on
     * failure.
     */
    fun getRecordData() {
        HttpHelper2.getLiveGiftRedBagRecord(mRecordType, mRecordPage, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                mRecordDataInit = true
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                val dataBean = GsonUtil.GsonToBean(response, LiveRedBagGiftRecordBean::class.java)
                val data = dataBean.data
                // For example, with 20 rows held and page 1 returning 10, positionStart is 20 and
                // rows 20 to 29 are announced as inserted.
                if (mRecordPage != 0) {
                    val positionStart = recordLst.size
                    recordLst.addAll(data.list)
                    recordAdapter?.notifyItemRangeInserted(positionStart, data.list.size)
                } else {
                    // A new adapter is built over the same recordLst; the item listener's index
                    // reads the order id from that list.
                    recordLst.clear()
                    recordLst.addAll(data.list)
                    recordAdapter = LiveGiftRedBagRecordAdapter(context, recordLst)
                    rvRecord.adapter = recordAdapter
                    rvRecord.layoutManager = LinearLayoutManager(context)
                    recordAdapter?.setSimpleItemListener {
                        llReceive.showWith(true)
                        getReceiveData(recordLst[it].orderid)
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                // If page 2 fails, the index drops back to 1, so the next load-more asks for page
                // 2 again; page 0 is never decremented.
                if (mRecordPage > 0) {
                    mRecordPage--
                }
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
            }

        })

    }

    /**
     * Each call builds a new adapter over the returned list, replacing the previous record's
     * claims.
     */
    fun getReceiveData(id: String) {
        HttpHelper2.getRedBagReceiveList(id, object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val dataBean = GsonUtil.GsonToBean(response, LiveRedEnvelopesReceiveBean::class.java)
                val data = dataBean.data
                tvReceiveInfo.text = data.text
                val adapter  = RedEnvelopesReceiveAdapter(context, data.list)
                rvReceive.adapter = adapter
                rvReceive.layoutManager = LinearLayoutManager(context)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })

    }

    /**
     * The popup is dismissed only on success; on failure it stays open with the same choice so the
     * user can retry.
     */
    fun sendGiftRedBag() {
        HttpHelper2.sendLiveGiftRedBag(currentGoodsId, anchorUid, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                dismiss()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }
}
