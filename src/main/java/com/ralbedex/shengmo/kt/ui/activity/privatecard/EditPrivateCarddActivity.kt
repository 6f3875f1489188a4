/*
 * Lets the user edit or view a private card made of a title, a list of visible key/value items, a
 * list of hidden items with a membership-level visibility state, an introduction and a list of
 * users allowed to see photos. initViewComplete builds the header and footer views first, then
 * getDetail fetches the card, fills cardList and secretList and only then creates both adapters,
 * so the adapter fields stay null until that request succeeds. Tapping a row stores its index in
 * mCardIndex or mSecretIndex before opening an edit popup, and the popup callbacks use that stored
 * index to update or remove the row. Saving serializes both lists to JSON and sends them with the
 * title, introduction and mState, closing the screen on success.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.bean.PrivateCardDetailBean
import com.ralbedex.shengmo.kt.bean.SecretCardItem
import com.ralbedex.shengmo.kt.ui.activity.PrivacyCardUserActivity
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.CardPhotoUserAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.PrivateCardAdapter
import com.ralbedex.shengmo.kt.ui.adapter.simple.SecretCardAdapter
import com.ralbedex.shengmo.kt.ui.view.EditPrivateCardPop
import com.ralbedex.shengmo.kt.ui.view.EditSecretCardPop
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.gyf.immersionbar.ImmersionBar

/**
 * 编辑私密名片
 */
class EditPrivateCarddActivity : NormalListActivity() {

    companion object {

        /**
         * Opens this screen for the given card id; no "type" extra is added, so initViewComplete
         * falls back to its default of true and the screen opens in edit mode.
         */
        fun start(context: Context, cardId: String = "") {
            val intent = Intent(context, EditPrivateCarddActivity::class.java)
            intent.putExtra("id", cardId)
            context.startActivity(intent)
        }

    }

    var mCardId = ""//名片编号
    var isEdit = true//编辑/查看
    /**
     * Written by the card adapter's item click just before showEditCardPop opens, and read later
     * by that popup's callbacks, so it must still point at the tapped row when they run.
     */
    var mCardIndex: Int = 0//隐私列表中的下标
    var mSecretIndex: Int = 0//隐私卡中的下标
    lateinit var headerView: View
    lateinit var footerView: View
    /**
     * Filled once from the detail response, changed in place by the edit popups, handed to the
     * adapters and serialized as-is by editCard when saving.
     */
    val cardList: ArrayList<SecretCardItem> by lazy { ArrayList<SecretCardItem>() }//隐私列表
    val secretList: ArrayList<SecretCardItem> by lazy { ArrayList<SecretCardItem>() }//暗选列表
    var cardAdapter: PrivateCardAdapter? = null
    var secretAdapter: SecretCardAdapter? = null

    /**
     * Header and footer views are inflated before getDetail is called, because the detail callback
     * writes into etTitle and etIntro and showCardData adds headerView and footerView; reading
     * those lateinit fields earlier would throw.
     */
    override fun initViewComplete() {
        super.initViewComplete()
        showLightBarFit(this)
        // A missing extra becomes an empty id rather than null.
        mCardId = intent.getStringExtra("id") ?: ""
        refreshLayout.setEnableRefresh(false)//禁止刷新
        refreshLayout.setEnableLoadMore(false)//禁止加载
        refreshLayout.setBackgroundResource(R.color.line)
        ivNormalTitleMore.visibility = View.GONE
        tvNormalTitleMore.visibility = View.VISIBLE
        tvNormalTitleMore.text = "保存"
        tvNormalTitleMore.setOnClickListener {
            editCard()
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true)//状态栏字体为深色
                .init()
        initHeaderView()
        initFooterView()
        if (mCardId.isEmpty()) {
            getDetail()
        } else getDetail()
        // When "type" is false the screen is read-only: add buttons are hidden, both text fields
        // are disabled and the save text is cleared, while taps on rows are ignored through the
        // isEdit checks in the item listeners.
        isEdit = intent.getBooleanExtra("type", true)
        if (!isEdit) {
            ivAdd?.visibility = View.GONE
            ivAddSecret?.visibility = View.GONE
            etTitle?.isEnabled = false
            etIntro?.isEnabled = false
            tvNormalTitleMore.text = ""
            tvNormalTitleTitle.postDelayed({ tvNormalTitleTitle.text = "私密名片" }, 500L)
            etTitle?.setBackgroundResource(R.color.transparent)
        }
    }

    //添加和弹出编辑框
    fun showEditCardPop(cardBean: SecretCardItem? = null) {
        // A null cardBean means a new row is being added; a non-null one means the row at
        // mCardIndex is being edited.
        val pop = EditPrivateCardPop(this, cardBean)
        pop.showPopupWindow()
        pop.setOnCardListener(object : EditPrivateCardPop.OnCardListener {
            override fun doCardEdit(card: SecretCardItem) {
                if (cardBean == null) {
                    // The size before add is the index the new row lands on, so with three rows
                    // the insert is reported at position 3.
                    val tag = cardList.size
                    cardList.add(card)
                    cardAdapter?.notifyItemInserted(tag)
                } else {
                    cardList[mCardIndex].key = card.key
                    cardList[mCardIndex].value = card.value
                    cardAdapter?.notifyItemChanged(mCardIndex)
                }
            }

            override fun doCardDelete() {
                // After a removal the following rows shift up, so they are refreshed too; deleting
                // index 1 from four rows leaves three and refreshes positions 1 to 2.
                cardList.removeAt(mCardIndex)
                cardAdapter?.notifyItemRemoved(mCardIndex)
                cardAdapter?.notifyItemRangeChanged(mCardIndex, cardList.size - mCardIndex)
            }
        })
    }

    fun showEditSecretPop(cardBean: SecretCardItem? = null) {
        val pop = EditSecretCardPop(this, cardBean)
        pop.showPopupWindow()
        pop.setOnCardListener(object : EditSecretCardPop.OnCardListener {
            override fun doCardEdit(card: SecretCardItem) {
                if (cardBean == null) {
                    // Same scheme as the card list: the size before add is the new row's index.
                    val tag = secretList.size
                    secretList.add(card)
                    secretAdapter?.notifyItemInserted(tag)
                } else {
                    secretList[mSecretIndex].key = card.key
                    secretList[mSecretIndex].value = card.value
                    secretAdapter?.notifyItemChanged(mSecretIndex)
                }
            }

            override fun doCardDelete() {
                // Removal uses mSecretIndex, which was set by the secret adapter's item click.
                secretList.removeAt(mSecretIndex)
                secretAdapter?.notifyItemRemoved(mSecretIndex)
                secretAdapter?.notifyItemRangeChanged(mSecretIndex, secretList.size - mSecretIndex)
            }

        })
    }

    /**
     * Paging is switched off in initViewComplete; all data arrives through getDetail instead.
     */
    override fun loadData() {

    }

    /**
     * Wraps the card adapter so the title header sits above the rows and the footer with
     * everything else sits below them, all in a single-column grid.
     */
    fun showCardData() {
        cardAdapter = PrivateCardAdapter(this, cardList)
        val adapter = HeaderViewAdapter(cardAdapter)
        adapter.addHeaderView(headerView)
        adapter.addFooterView(footerView)
        rvList.adapter = adapter
        rvList.layoutManager = HeaderViewGridLayoutManager(this, 1, adapter)
        cardAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                if (isEdit) {
                    mCardIndex = position
                    showEditCardPop(cardList[position])
                }
            }
        })
    }

    /**
     * Visibility level of the hidden items as a string from "1" to "5", matching the five labels
     * below; it stays "1" until the detail response replaces it.
     */
    var mState = "1"
    /**
     * The hidden-item list lives inside the footer's RecyclerView; refreshSecretState then shows
     * the label for the loaded mState.
     */
    fun showSecretData() {
        secretAdapter = SecretCardAdapter(this, secretList)
        rvSecret?.adapter = secretAdapter
        rvSecret?.layoutManager = LinearLayoutManager(this)
        secretAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                if (isEdit) {
                    mSecretIndex = position
                    showEditSecretPop(secretList[position])
                }
            }
        })
        refreshSecretState()
    }

    var ivAdd: View? = null
    var ivAddSecret: View? = null
    var etTitle: EditText? = null
    var etIntro: EditText? = null
    var tvTips: TextView? = null
    var rvSecret: RecyclerView? = null
    var llPhotoUser: View? = null
    var tvSecretTitle: TextView? = null
    var tvSecretState: TextView? = null
    var tvMore: TextView? = null
    var tvClear: TextView? = null
    var tvPhotoUserTip: TextView? = null
    var rvUser: RecyclerView? = null
    val VIP_SEE = "VIP可见"
    val SVIP_SEE = "SVIP可见"
    val DVIP_SEE = "彩钻会员可见"
    val SDVIP_SEE = "金钻会员可见"
    val BDVIP_SEE = "黑钻会员可见"

    //刷新状态
    private fun refreshSecretState() {
        // A value outside "1" to "5" leaves the label text unchanged.
        when (mState) {
            "1" -> tvSecretState?.text = VIP_SEE + " >"
            "2" -> tvSecretState?.text = SVIP_SEE + " >"
            "3" -> tvSecretState?.text = DVIP_SEE + " >"
            "4" -> tvSecretState?.text = SDVIP_SEE + " >"
            "5" -> tvSecretState?.text = BDVIP_SEE + " >"
        }
    }

    private fun initHeaderView() {
        headerView = View.inflate(this, R.layout.app_layout_private_card_header, null)
        etTitle = headerView.findViewById(R.id.et_title)
    }

    private fun initFooterView() {
        footerView = View.inflate(this, R.layout.app_layout_private_card_footer, null)
        ivAdd = footerView.findViewById(R.id.iv_add)
        ivAddSecret = footerView.findViewById(R.id.iv_add_private)
        tvTips = footerView.findViewById(R.id.tv_tips)
        rvSecret = footerView.findViewById(R.id.rv_list)
        etIntro = footerView.findViewById(R.id.et_intro)
        tvSecretTitle = footerView.findViewById(R.id.tv_secret_title)
        tvSecretState = footerView.findViewById(R.id.tv_secret_state)
        llPhotoUser = footerView.findViewById(R.id.ll_photo_user)
        tvPhotoUserTip = footerView.findViewById(R.id.tv_photo_user_tip)
        rvUser = footerView.findViewById(R.id.rv_user)
        tvMore = footerView.findViewById(R.id.tv_more)
        tvClear = footerView.findViewById(R.id.tv_clear)
        ivAdd?.setOnClickListener {
            showEditCardPop()
        }
        ivAddSecret?.setOnClickListener {
            showEditSecretPop()
        }
        // The introduction is capped at 256 characters when the stored "svip" value is "1",
        // otherwise at 500.
        if (getSpValue("svip", "") == "1") {
            etIntro?.filters = arrayOf(InputFilter.LengthFilter(256))
        } else {
            etIntro?.filters = arrayOf(InputFilter.LengthFilter(500))
        }
        tvSecretState?.setOnClickListener {
            if (isEdit) chooseSecretStatePop()
        }
        // Clearing is confirmed through a tip popup before clearPhotoUser runs.
        tvClear?.clickDelay {
            showSimpleTipPopup("清空后将对所有人不可见，是否清空？", null) { clearPhotoUser() }
        }
        tvMore?.clickDelay {
            PrivacyCardUserActivity.start(this, mCardId)
        }
        getPhotoUser()
    }

    //清空可见用户
    fun clearPhotoUser() {
        // On success the list is fetched again so the footer reflects the cleared state.
        HttpHelper.getInstance().clearCardPhotoUser(mCardId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                getPhotoUser()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun getPageTitle(): String {
        return "编辑私密名片"
    }

    private fun getDetail() {
        HttpHelper.getInstance().getPrivateCardDetail(mCardId, object : HttpCodeMsgListener {
            // On failure the message is shown, saving is hidden and both adapters stay null.
            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                tvNormalTitleMore.visibility = View.GONE
            }
            override fun onSuccess(data: String?, msg: String?) {
                // Both lists are appended with addAll, so they end up holding exactly the response
                // contents only because getDetail runs a single time, from initViewComplete.
                val detailBean = GsonUtil.GsonToBean(data, PrivateCardDetailBean::class.java).data
                mState = detailBean.state
                cardList.addAll(detailBean.cardform1)
                secretList.addAll(detailBean.cardform2)
                etTitle?.setText(detailBean.title)
                etIntro?.setText(detailBean.introduce)
                showCardData()
                showSecretData()
            }
        })
    }

    //保存修改的数据
    private fun editCard() {
        val title = etTitle?.text.toString()
        // Both lists are sent as JSON strings built from the current in-memory items, including
        // any unsaved popup edits.
        val list = GsonUtil.toJson(cardList)
        val listHideInfo = GsonUtil.toJson(secretList)
        val introduce = etIntro?.text.toString()
        HttpHelper.getInstance().editPrivateCard(mCardId, title, list, listHideInfo, introduce, mState, "1", "", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                // The screen closes only after the server accepts the save; on failure it stays
                // open with the edits intact.
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }

        })
    }

    //选择暗选状态
    fun chooseSecretStatePop() {
        // Menu order matches the state numbers, so a position maps to a state by adding one.
        val list = arrayListOf<NormalMenuItem>()
        list.add(NormalMenuItem(0, VIP_SEE))
        list.add(NormalMenuItem(0, SVIP_SEE))
        list.add(NormalMenuItem(0, DVIP_SEE))
        list.add(NormalMenuItem(0, SDVIP_SEE))
        list.add(NormalMenuItem(0, BDVIP_SEE))
        val menuPop = NormalMenuPopup(this, list)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // Picking the third entry gives position 2, which becomes state "3" and shows the
                // DVIP_SEE label.
                mState = (position + 1).toString()
                refreshSecretState()
            }
        })
    }

    //获取可见用户列表
    fun getPhotoUser() {
        // Called from initFooterView, after clearing, and whenever a user is hidden; each call
        // builds a fresh adapter from the latest response.
        HttpHelper.getInstance().getPrivateCardPhotoUser(mCardId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, PhotoUserData::class.java).data
                // At most five users are listed; with seven users the first five are shown and the
                // "more" view, which opens PrivacyCardUserActivity for this card, is switched on.
                tvMore?.showWith(bean.list.size > 5)
                tvPhotoUserTip?.showWith(bean.list.isNotEmpty())
                tvClear?.showWith(bean.list.isNotEmpty())
                val adapter = CardPhotoUserAdapter(
                        this@EditPrivateCarddActivity,
                        if (bean.list.size > 5) bean.list.subList(0, 5) else bean.list,
                        mCardId)
                rvUser?.adapter = adapter
                rvUser?.layoutManager = LinearLayoutManager(this@EditPrivateCarddActivity)
                // Hiding a single user reloads the whole list rather than removing one row
                // locally.
                adapter.setOnItemHideListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        getPhotoUser()
                    }
                })
            }

            // Failures are ignored, so the previously shown list remains on screen.
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

}
