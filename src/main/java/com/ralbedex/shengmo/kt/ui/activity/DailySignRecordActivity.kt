/*
 * Supplies a fixed page title to the list screen provided by NormalListActivity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity

class DailySignRecordActivity : NormalListActivity() {

    override fun getPageTitle(): String {
        return "签到记录"
    }

    override fun loadData() {

    }

    fun getSignRecord() {

    }

}
