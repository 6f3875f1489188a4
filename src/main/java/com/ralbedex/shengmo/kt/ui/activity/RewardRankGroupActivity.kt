/*
 * Hosts a RewardGroupFragment as the page content under the "排行" title, and asks it to load data
 * when initViewComplete runs.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.RewardGroupFragment
import com.ralbedex.shengmo.kt.util.setPageTitle

class RewardRankGroupActivity : NormalFragmentActivity() {

    /**
     * Lazy, so the fragment getter and initViewComplete share one fragment instance.
     */
    val rankFragment: RewardGroupFragment by lazy { RewardGroupFragment() }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RewardRankGroupActivity::class.java))
        }
    }

    override val fragment: Fragment
        get() = rankFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle(this, "排行")
    }

    override fun initViewComplete() {
        super.initViewComplete()
        // Runs after the base setup in super, so loading starts once the views are ready.
        rankFragment.loadData()
    }
}
