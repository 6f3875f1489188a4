/*
 * Shows two HighCommunicateFragment pages, created with 1 and 2 and titled 主动 and 被动, and opens on
 * the second page when started with type 1.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.normallist.HighCommunicateFragment
import com.ralbedex.shengmo.utils.LogUtil

/**
 * 高端沟通
 */
class HighCommunicateActivity : StatisticalDetailActivity() {
    override fun getFragmentList(): MutableList<Fragment> {
        return arrayListOf(HighCommunicateFragment.newInstance(1),HighCommunicateFragment.newInstance(2))
    }

    override fun getTitleList(): List<String> {
        return arrayListOf("主动","被动")
    }

    /**
     * The parent's version runs first, then index 1 of vpStatistical is selected only when the
     * "type" extra is 1; a missing extra reads as 0 and keeps the default page.
     */
    override fun initViewPageComplete() {
        super.initViewPageComplete()
        if (intent.getIntExtra("type", 0) == 1){
            LogUtil.d("go go go go")
            vpStatistical.currentItem = 1
        }
    }

    override fun getPageTitle(): String {
        return "高端沟通"
    }

    companion object {
        fun start(context: Context, tid: String, type: Int = 0) {
            val intent = Intent(context, HighCommunicateActivity::class.java)
            // The id is stored under the key "id", and type defaults to 0, so callers that omit it
            // open on the first page.
            intent.putExtra("id",tid)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

}
