/*
 * Shows a paged list of users fetched through HttpHelper.getMkUserList, filtered by a category
 * code that is kept in shared preferences under "contact_screen". onCreate binds the views, wires
 * the refresh, load-more and title-bar actions, then loadData reads the saved category and
 * requests page 0. Each successful response either rebuilds the adapter (page 0) or appends to the
 * shared contactList (later pages). A popup menu offers five category codes; picking one saves it,
 * recolors the menu entries and triggers a refresh that starts again from page 0.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.ContactUserBean
import com.ralbedex.shengmo.kt.ui.adapter.ContactUserAdapter
import com.ralbedex.shengmo.kt.util.alphaBackground
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * desc   : 门槛页
 */
class ContactUserListActivity : BaseActivity() {
    lateinit var tvNormalTitleTitle: TextView
    lateinit var ivNormalTitleBack: ImageView
    lateinit var ivNormalTitleMore: ImageView
    lateinit var tvNormalTitleMore: TextView
    lateinit var flRootView: FrameLayout
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var rvList: RecyclerView
    lateinit var loadingHolder: Gloading.Holder

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ContactUserListActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Zero-based page index sent with each request; when it is 0 the next response replaces the
     * list instead of appending to it.
     */
    var page: Int = 0
    /**
     * Backing list handed to the adapter; the item click handler looks up uid by position here, so
     * its contents must match what the adapter shows.
     */
    val contactList by lazy { ArrayList<ContactUserBean.DataBean.ListBean>() }
    var contactUserAdapter: ContactUserAdapter? = null

    val pageTitle: String
        get() = "门槛用户列表"
    val ivMore: View by lazy { findViewById<View>(R.id.iv_normal_title_more) }
    val ivRank: View by lazy { findViewById<View>(R.id.iv_normal_title_left) }

    var tvAll: TextView? = null
    var tvBoy: TextView? = null
    var tvGirl: TextView? = null
    var tvCdt: TextView? = null
    var tvSexual: TextView? = null

    /**
     * Category code "0" to "4" sent as the list filter; the same codes map to the five popup
     * entries in showMenu.
     */
    var mCate: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_contract_user)
        StatusBarUtil.showLightStatusBar(this)
        ivNormalTitleBack = findViewById<ImageView>(R.id.iv_normal_title_back)
        tvNormalTitleTitle = findViewById<TextView>(R.id.tv_normal_title_title)
        tvNormalTitleMore = findViewById<TextView>(R.id.tv_normal_title_more)
        ivNormalTitleMore = findViewById<ImageView>(R.id.iv_normal_title_more)
        refreshLayout =
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_activity_normal_list)
        flRootView = findViewById<FrameLayout>(R.id.fl_activity_normal_list)
        rvList = findViewById<RecyclerView>(R.id.rv_activity_normal_list)
        loadingHolder = Gloading.getDefault().wrap(rvList)

        initViewComplete()

        tvNormalTitleTitle.text = pageTitle
        ivNormalTitleBack.setOnClickListener { finish() }

        loadData()
    }

    fun loadData() {
        // Falls back to "0" when nothing is saved, which showMenu highlights as the tv_screen_all
        // entry.
        mCate = getSpValue("contact_screen", "0")
        getUserList()
    }

    fun initViewComplete() {
        ivMore.visibility = View.VISIBLE
        ivMore.setOnClickListener {
            showMenu()
        }
        // Resetting page to 0 before the request makes the success handler clear and rebuild the
        // list rather than append.
        refreshLayout.setOnRefreshListener { page = 0;getUserList() }
        refreshLayout.setOnLoadMoreListener {
            // The index is incremented before the request, so after pages 0 and 1 are loaded the
            // next call asks for page 2.
            ++page
            getUserList()
        }
        ivRank.setOnClickListener {
            ContactUserRankActivity.start(this)
        }
    }

    fun getUserList() {
        HttpHelper.getInstance().getMkUserList(
            page, mCate,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Both indicators are stopped on every response, because the same callback
                    // serves pull-to-refresh and load-more.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    val contactUserBean = GsonUtil.GsonToBean(data, ContactUserBean::class.java)
                    val dataBean = contactUserBean.data
                    // Page 0 builds a new adapter, layout manager and click listener over
                    // contactList each time, replacing whatever was attached before.
                    if (page == 0) {
                        contactList.clear()
                        contactList.addAll(dataBean.list)
                        contactUserAdapter = ContactUserAdapter(this@ContactUserListActivity, contactList)
                        rvList.adapter = contactUserAdapter
                        rvList.layoutManager = LinearLayoutManager(this@ContactUserListActivity)
                        contactUserAdapter?.setOnSimpleItemListener(OnSimpleItemListener { position ->
                            UserInfoActivity.start(this@ContactUserListActivity, contactList[position].uid)
                        })
                    } else {
                        // The old size is taken before appending so only the new rows are
                        // announced; with 20 rows and 10 new ones, positions 20 to 29 are
                        // inserted.
                        val size = contactList.size
                        contactList.addAll(dataBean.list)
                        contactUserAdapter?.notifyItemRangeInserted(size, dataBean.list.size)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // Failure leaves contactList and page as they were and only shows the server
                    // message when one is present.
                    msg?.showToast()
                }

            })
    }

    fun showMenu() {
        // The popup is inflated fresh on each call, and the tv fields are reassigned to its views,
        // so they always refer to the most recently shown menu.
        val pop = LayoutInflater.from(this).inflate(R.layout.app_layout_contact_user_screen, null)
        val popWindow = PopupWindow(pop)
        popWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.isFocusable = true
        // A background drawable is set together with focusable so the PopupWindow can be dismissed
        // by touching outside it.
        popWindow.setBackgroundDrawable(BitmapDrawable())
        // Dimming is applied before showing and undone on dismiss, so every way of closing the
        // popup restores full opacity.
        popWindow.setOnDismissListener { alphaBackground(this, 1f) }
        alphaBackground(this, 0.5f)
        tvAll = pop.findViewById<TextView>(R.id.tv_screen_all)
        tvBoy = pop.findViewById<TextView>(R.id.tv_screen_boy)
        tvGirl = pop.findViewById<TextView>(R.id.tv_screen_girl)
        tvCdt = pop.findViewById<TextView>(R.id.tv_screen_cdt)
        tvSexual = pop.findViewById<TextView>(R.id.tv_screen_sexual)
        popWindow.showAsDropDown(ivMore)
        resetAllMenuView()
        // Highlights the entry matching the current code; a code outside "0" to "4" leaves every
        // entry gray.
        when (mCate) {
            "0" -> chooseMenuView(tvAll)
            "1" -> chooseMenuView(tvBoy)
            "2" -> chooseMenuView(tvGirl)
            "3" -> chooseMenuView(tvCdt)
            "4" -> chooseMenuView(tvSexual)
        }
        tvAll?.setOnClickListener {
            // Each entry dismisses the popup first, which restores the background, then applies
            // its code.
            popWindow.dismiss()
            doMenuChoose(tvAll, "0")
        }
        tvBoy?.setOnClickListener {
            popWindow.dismiss()
            doMenuChoose(tvBoy, "1")
        }
        tvGirl?.setOnClickListener {
            popWindow.dismiss()
            doMenuChoose(tvGirl, "2")
        }
        tvCdt?.setOnClickListener {
            popWindow.dismiss()
            doMenuChoose(tvCdt, "3")
        }
        tvSexual?.setOnClickListener {
            popWindow.dismiss()
            doMenuChoose(tvSexual, "4")
        }
    }

    private fun doMenuChoose(textView: TextView?, type: String) {
        resetAllMenuView()
        chooseMenuView(textView)
        mCate = type
        // Persisting the code lets loadData restore the same filter the next time the screen
        // opens.
        saveSpValue("contact_screen", type)
        // autoRefresh fires the refresh listener above, which sets page to 0 and calls getUserList
        // with the new mCate.
        refreshLayout.autoRefresh()
    }

    /**
     * All five entries are grayed first so that exactly one stays highlighted after
     * chooseMenuView.
     */
    private fun resetAllMenuView() {
        resetMenuView(tvAll)
        resetMenuView(tvBoy)
        resetMenuView(tvGirl)
        resetMenuView(tvCdt)
        resetMenuView(tvSexual)
    }

    private fun resetMenuView(textView: TextView?) {
        textView?.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
    }

    private fun chooseMenuView(textView: TextView?) {
        textView?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.purple_main
            )
        )
    }
}
