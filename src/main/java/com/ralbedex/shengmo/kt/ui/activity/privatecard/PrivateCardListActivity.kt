/*
 * Shows the user's private cards in a single-column list with a header (today and total counts)
 * and a footer (rule text and an agreement checkbox), and reloads it on create, on pull-to-refresh
 * and on every restart. getCardList fetches the data, saves whether adding is allowed and the
 * refusal tip, fills the header and footer, and rebuilds the adapters from scratch. A long press
 * saves the card's id in mCardId and opens a menu that either sets that card as the default or,
 * after a confirm dialog, deletes it; both reload the list on success. In choose mode a tap hands
 * the picked card back as the result instead of opening the editor.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.PrivateCardListBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.PrivateCardListAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//秘语卡列表页
class PrivateCardListActivity : BaseActivity() {
    /**
     * Read from the "type" extra in onCreate; when true, tapping an item returns it to the caller
     * instead of editing it.
     */
    var isChooseMode = false
    /**
     * Inflated once by initFooterView and reused by every getCardList call; it must be set before
     * the first response arrives, or the lateinit access throws.
     */
    lateinit var footerView: View
    /**
     * Inflated once by initHeaderView; it is added to the adapter only when the list has cards.
     */
    lateinit var headerView: View
    private val tvMenu by lazy { findViewById<TextView>(R.id.tv_normal_title_more) }
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_card) }
    private val refresh by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_card) }
    private val llEmpty by lazy { findViewById<View>(R.id.ll_empty) }
    private val tvAdd by lazy { findViewById<View>(R.id.tv_add) }
    private val tvList by lazy { findViewById<View>(R.id.tv_normal_list) }
    /**
     * True only when the server sends is_add "1"; it stays false until the first successful load,
     * so an early add tap shows mTips instead.
     */
    var mCanAdd = false//是否可发
    var tvTodayNum: TextView? = null
    var tvAllNum: TextView? = null
    /**
     * The toast checkEditLimit shows when adding is not allowed; it is empty until the first load.
     */
    var mTips = ""
    /**
     * Id of the last long-pressed card; setCardDefault and deleteCard both act on this value.
     */
    var mCardId = ""
    /**
     * Lives in the footer and stays null until initFooterView runs; checkEditLimit needs it
     * checked before it opens the editor.
     */
    var cbRule: CheckBox? = null
    var tvCardRule: TextView? = null

    companion object {
        fun start(context: Context, isChooseMode: Boolean = false) {
            val intent = Intent(context, PrivateCardListActivity::class.java)
            intent.putExtra("type", isChooseMode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_private_card_list)
        showLightBarFit(this)
        // The key must match the one written in start; if it is missing, normal mode is used.
        isChooseMode = intent.getBooleanExtra("type", false)
        findViewById<ImageView>(R.id.iv_normal_title_more).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_normal_title_title).text = getResourceString(R.string.private_card)
        tvMenu.visibility = View.VISIBLE
        tvMenu.text = getResourceString(R.string.add_card)
        tvMenu.setOnClickListener { checkEditLimit() }
        // The whole list comes back in one response, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener { getCardList() }
        tvAdd.setOnClickListener { checkEditLimit() }
        tvList.setOnClickListener { PrivateCardUserActivity.start(this) }
        // Header and footer are inflated before getCardList, because its success callback adds
        // them to the adapter.
        initHeaderView()
        initFooterView()
        getCardList()
    }

    //获取秘语卡列表
    fun getCardList() {
        HttpHelper.getInstance().getPrivateCardList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refresh.finishRefresh()
                val mData = GsonUtil.GsonToBean(data, PrivateCardListBean::class.java).data
                mCanAdd = mData.is_add == "1"
                mTips = mData.tips
                tvCardRule?.text = mData.rule
                tvTodayNum?.text = mData.allnum_today
                tvAllNum?.text = mData.allnum_total
                val list = mData.list
                llEmpty.showWith(list.isEmpty())
                // The checkbox is ticked whenever cards exist, so a user who already has cards can
                // add more without ticking it; an empty list resets it to unticked.
                cbRule?.isChecked = !list.isEmpty()
                // New adapters are built on every load. The footer is always attached, and the
                // header only when there are cards, so an empty list shows just llEmpty and the
                // rule footer.
                val adapter = PrivateCardListAdapter(this@PrivateCardListActivity, list)
                val headAdapter = HeaderViewAdapter(adapter)
                if (!list.isEmpty()) {
                    headAdapter.addHeaderView(headerView)
                }
                headAdapter.addFooterView(footerView)
                rvList.adapter = headAdapter
                // A span count of 1 gives a plain vertical list.
                rvList.layoutManager = HeaderViewGridLayoutManager(this@PrivateCardListActivity, 1, headAdapter)
                adapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        if (isChooseMode) {
                            // The activity's own launching intent is reused as the result data,
                            // carrying the card id and its title with a "已选择：" prefix.
                            intent.putExtra("id", list[position].id)
                            intent.putExtra("title", "已选择：${list[position].title}")
                            setResult(200, intent)
                            finish()
                        } else {
                            EditSecretCardActivity.start(this@PrivateCardListActivity, list[position].id)
                        }
                    }
                })
                adapter.setOnSimpleItemLongListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        // The listener holds on to the list from this response, so the position
                        // maps to the card as it was when this list was loaded.
                        mCardId = list[position].id
                        showCardMenu()
                    }
                })
            }

            override fun onFail(code: Int, msg: String?) {
                refresh.finishRefresh()
                msg?.let { showToast(it) }
            }

        })
    }

    private fun initFooterView() {
        footerView = View.inflate(this, R.layout.app_layout_private_card_list_footer, null)
        cbRule = footerView.findViewById(R.id.cb_rule)
        tvCardRule = footerView.findViewById(R.id.tv_card_rule)
    }

    private fun initHeaderView() {
        headerView = View.inflate(this, R.layout.app_layout_private_card_list_header, null)
        tvTodayNum = headerView.findViewById(R.id.tv_time_today)
        tvAllNum = headerView.findViewById(R.id.tv_time_all)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads when the user comes back, for example from EditSecretCardActivity, so edits show
        // without a manual refresh.
        getCardList()
    }

    fun showCardMenu() {
        val list = ArrayList<NormalMenuItem>()
        // Menu order must match the when in the listener: position 0 sets the default card,
        // position 1 deletes.
        list.add(NormalMenuItem(0, getResourceString(R.string.set_often_card)))
        list.add(NormalMenuItem(0, getResourceString(R.string.del_private_card)))
        val menuPop = NormalMenuPopup(this, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                when (position) {
                    0 -> setCardDefault()
                    1 -> showDeleteTip()
                }
            }
        })
    }

    fun setCardDefault() {
        HttpHelper.getInstance().setDefaultCard(mCardId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                // Reloads so the new default shows in the list.
                getCardList()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    fun showDeleteTip() {
        // Only the positive button goes on to deleteCard; cancel just closes the dialog.
        AlertDialog.Builder(this)
                .setTitle(getResourceString(R.string.tip))
                .setMessage(getResourceString(R.string.del_card_tip))
                .setPositiveButton(getResourceString(R.string.confirm)) { p0, _ -> p0?.dismiss();deleteCard() }
                .setNegativeButton(getResourceString(R.string.cancel)) { p0, _ -> p0?.dismiss() }
                .show()
    }

    fun deleteCard() {
        HttpHelper.getInstance().deleteCard(mCardId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                // Reloads so the deleted card disappears, and llEmpty appears if it was the last
                // card.
                getCardList()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    fun checkEditLimit() {
        // Two checks: the server must allow adding, then the rule box must be ticked. An empty id
        // opens the editor for a new card.
        if (mCanAdd) {
            if (cbRule?.isChecked == true) EditSecretCardActivity.start(this, "")
            else showToast(getResourceString(R.string.card_agreement_tip))
        } else showToast(mTips)
    }
}
