/*
 * Shows a searchable list of mobile prefixes fetched from the server and returns the chosen prefix
 * to the caller. onCreate loads the list once with whatever the search field holds at creation,
 * then reloads it whenever the keyboard search action fires with non-empty text. Each successful
 * response is parsed into CountryCodeBean and replaces the RecyclerView adapter. Tapping a row
 * puts that row's mobile_prefix under the extra "id" and finishes with result code 200.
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
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.CountryCodeBean
import com.ralbedex.shengmo.kt.adapter.CountryCodeAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.StatusBarUtil

class CountryCodeActivity : BaseActivity() {
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val etSearch: EditText by lazy { findViewById<EditText>(R.id.et_search_code) }
    private val rvSearch: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_search_code) }

    /**
     * Assigned in onCreate and read by the editor listener, so it must be set before any search
     * action can fire.
     */
    lateinit var imm: InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_country_code)
        StatusBarUtil.showLightStatusBar(this)
        getCountryCodeData()
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        tvTitle.text = getResourceString(R.string.country_code)
        ivBack.setOnClickListener { finish() }
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v!!.applicationWindowToken, 0)
                }
                // An empty field sends no request, so the list from the last successful load stays
                // on screen.
                if (etSearch.text.isNotEmpty()) {
                    getCountryCodeData()
                }
                return@setOnEditorActionListener true
            }
            // Returning false leaves every action other than search to the default handling.
            false
        }
    }

    private fun getCountryCodeData() {
        val httpHelper = HttpHelper.getInstance()
        httpHelper.getMobilePrefix(etSearch.text.toString(), object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val countryCodeBean = GsonUtil.GsonToBean(data, CountryCodeBean::class.java)
                // If parsing yields null or the data field is null, nothing changes and the
                // previous adapter stays.
                countryCodeBean?.data?.let {
                    val countryCodeAdapter = CountryCodeAdapter(this@CountryCodeActivity, it)
                    rvSearch.adapter = countryCodeAdapter
                    rvSearch.layoutManager = LinearLayoutManager(this@CountryCodeActivity)
                    countryCodeAdapter.onSimpleItemListener = object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            val intent = Intent()
                            // The list is the one captured from this response, so the position
                            // matches the rows this adapter shows.
                            intent.putExtra("id", it[position].mobile_prefix)
                            setResult(200, intent)
                            finish()
                        }

                    }
                }
            }

            // Failures are ignored, and the list already shown stays unchanged.
            override fun onFail(code: Int, msg: String?) {

            }

        })
    }
}
