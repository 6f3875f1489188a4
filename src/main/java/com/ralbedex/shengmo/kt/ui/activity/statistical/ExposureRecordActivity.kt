/*
 * Fills the inherited statistical detail screen with an exposure-record page and a
 * be-exposure-record page, titled from string resources, and offers start() to launch it from any
 * Context.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.normallist.BeExposureRecordFragment
import com.ralbedex.shengmo.kt.ui.fragment.normallist.ExposureRecordFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 曝光记录
 */
class ExposureRecordActivity : StatisticalDetailActivity() {
    /**
     * TabLayout对应的Fragment列表
     */
    override fun getFragmentList(): MutableList<Fragment> {
        // A fresh list of new fragment instances is built on each call.
        return arrayListOf(
            ExposureRecordFragment(), BeExposureRecordFragment()
        )
    }

    override fun getTitleList(): List<String> {
        // Titles are read through getResourceString and listed in the same order as the fragments
        // from getFragmentList.
        return arrayListOf(
            getResourceString(R.string.promotione_record),
            getResourceString(R.string.promotede_record)
        )
    }

    /**
     * 页面标题
     */
    override fun getPageTitle(): String = getResourceString(R.string.exposure_record)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ExposureRecordActivity::class.java)
            context.startActivity(intent)
        }
    }

}
