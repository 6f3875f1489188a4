/*
 * Lets the user search schools by typed keyword and returns the chosen school's id and name to the
 * caller with result code 200. Opening the screen, the search key, each text change,
 * pull-to-refresh and load-more all set the shared page counter and then call getSchoolData. It
 * asks the server for that page of results for the trimmed search text. A response for page 0
 * replaces the list and builds a new adapter, while a later page is appended to the list the
 * adapter already holds; a failed load-more steps the page back.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.SchoolDataBean
import com.ralbedex.shengmo.kt.adapter.ChooseSchoolAdapter
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ChooseSchoolActivity : BaseActivity() {
    lateinit var imm: InputMethodManager
    var loadHolder: Gloading.Holder? = null
    /**
     * Page index sent with each request; 0 means start a fresh list rather than append.
     */
    var page = 0
    var schoolAdapter: ChooseSchoolAdapter? = null
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val etSearch: EditText by lazy { findViewById<EditText>(R.id.et_search_code) }
    private val rvSearch: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_search_code) }
    private val refreshLayout: SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout) }
    /**
     * The same list instance is handed to every adapter, so items appended here show up after
     * notifyItemRangeInserted without a new adapter.
     */
    val schoolList: ArrayList<SchoolDataBean.DataBean.SchoolListBean> by lazy {
        ArrayList<SchoolDataBean.DataBean.SchoolListBean>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_choose_school)
        StatusBarUtil.showLightStatusBar(this)

        // Runs before loadHolder is assigned at the end of onCreate, so any loadHolder call made
        // while it is still null is skipped by the safe calls.
        getSchoolData()
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        tvTitle.text = "选择学校"
        ivBack.setOnClickListener { finish() }
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                }
                // A search always restarts from the first page and shows the loading placeholder
                // until the reply arrives.
                page = 0
                loadHolder?.showLoading()
                getSchoolData()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Every text edit starts a new first-page query, so typing sends one request per change.
        etSearch.addTextChangedListenerDsl {
            afterTextChanged {
                page = 0
                getSchoolData()
            }
        }

        refreshLayout.setOnRefreshListener {
            page = 0
            getSchoolData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Raised before the request; onFail lowers it again if the page does not load.
            page++
            getSchoolData()
        }
        loadHolder = Gloading.getDefault().wrap(rvSearch)
    }

    private fun getSchoolData() {
        HttpHelper.getInstance().getSchoolData(etSearch.text.toString().trim(),
            page,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // The list and screen change only when the bean parses and both data and
                    // school_list are non-null.
                    val baseBean = GsonUtil.GsonToBean(data, SchoolDataBean::class.java)
                    if (baseBean != null) {
                        baseBean.data?.let {
                            it.school_list?.let { schoolListBean ->
                                refreshLayout.finishRefresh()
                                refreshLayout.finishLoadMore()
                                // For example, with 20 rows shown and a page of 10 arriving, size
                                // is 20, so rows 20 to 29 are reported as inserted.
                                if (page != 0) {
                                    val size = schoolList.size
                                    schoolList.addAll(schoolListBean)
                                    schoolAdapter?.notifyItemRangeInserted(size,
                                        schoolListBean.size)
                                } else {
                                    // An empty first page switches to the empty-state view.
                                    if (schoolListBean.isEmpty()) {
                                        loadHolder?.showEmpty()
                                    } else {
                                        loadHolder?.showLoadSuccess()
                                        schoolList.clear()
                                        schoolList.addAll(schoolListBean)
                                        // Each first-page result gets a new adapter and layout
                                        // manager bound to the shared list.
                                        schoolAdapter = ChooseSchoolAdapter(this@ChooseSchoolActivity,
                                            schoolList)
                                        rvSearch.adapter = schoolAdapter
                                        rvSearch.layoutManager = LinearLayoutManager(this@ChooseSchoolActivity)
                                        schoolAdapter?.setOnSimpleItemListener { position ->
                                            val intent = Intent()
                                            // The position indexes schoolList directly, which
                                            // holds the same items the adapter shows.
                                            intent.putExtra("id", schoolList[position].id)
                                            intent.putExtra("name", schoolList[position].name)
                                            // The caller must check for result code 200 to read
                                            // the id and name extras.
                                            setResult(200, intent)
                                            finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // For example, if load-more raised page from 2 to 3 and fails, page returns to
                    // 2, so the next load-more asks for page 3 again; on a first-page failure the
                    // loading placeholder is replaced by the content view.
                    if (page > 0) {
                        page--
                    } else {
                        loadHolder?.showLoadSuccess()
                    }
                    Toast.makeText(this@ChooseSchoolActivity, msg ?: "加载失败",
                        Toast.LENGTH_SHORT).show()
                }

            })
    }
}
