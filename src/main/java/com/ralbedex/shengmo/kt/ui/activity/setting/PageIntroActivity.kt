/*
 * Lists page introductions fetched from the server in a single request, using the shared list
 * screen. initViewComplete turns off load-more and sets a grey background. loadData parses the
 * response into PageIntroduceBean and installs a new adapter.
 */
package com.ralbedex.shengmo.kt.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.PageIntroduceBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.PageIntroAdapter
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil

/**
 *
 * describe：页面介绍列表
 */
class PageIntroActivity : NormalListActivity() {

    override fun getPageTitle(): String {
        return "页面介绍"
    }

    override fun initViewComplete() {
        super.initViewComplete()
        // The whole list arrives in one call with no paging, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false)
        flRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.line_gray))
    }

    override fun loadData() {
        HttpHelper2.getTypeIntroList(object: HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val list = GsonUtil.GsonToBean(response,PageIntroduceBean::class.java).data.list
                // Each successful load replaces both the adapter and the layout manager with new
                // instances.
                val adapter = PageIntroAdapter(this@PageIntroActivity, list)
                rvList.adapter = adapter
                rvList.layoutManager = LinearLayoutManager(this@PageIntroActivity)
            }

            // Failures are ignored: the current list stays as it was and nothing is shown.
            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    companion object{
        fun start(context: Context){
            val intent = Intent(context,PageIntroActivity::class.java)
            context.startActivity(intent)
        }
    }
}
