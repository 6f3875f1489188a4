/*
 * Collections screen built on NormalTabActivity: it supplies two tab titles and two list
 * fragments, paired by position. It sets the page title once the pager is ready, and start
 * launches it with a "type" extra.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.CollectPlaybackFragment2
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.fragment.normallist.CollectDynamicFragment
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.setPageTitle

/**
 * 收藏
 */
class NormalCollectActivity : NormalTabActivity() {

    /**
     * Title i labels fragment i of getFragmentList, so both lists must keep the same order and
     * length.
     */
    override fun getTitleList(): List<String> = listOf(
                "动态",
                "回放"
        )

    override fun getFragmentList(): List<Fragment> = arrayListOf<NormalListFragment>(
                CollectDynamicFragment(),
                CollectPlaybackFragment2()
        )

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        setPageTitle(this, getResourceString(R.string.collect))
    }

    companion object {

        /**
         * type defaults to 1 when callers omit it.
         */
        fun start(context: Context, type: Int = 1) {
            val intent = Intent(context, NormalCollectActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
