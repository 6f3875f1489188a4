/*
 * Shows GroupSquareFragment inside NormalFragmentActivity and writes the group-square title once
 * the parent's onCreate has run.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.NormalFragmentActivity
import com.ralbedex.shengmo.kt.ui.fragment.group.GroupSquareFragment
import com.ralbedex.shengmo.kt.util.setPageTitle

/** The group square (a home card's jump 3): the hot, near, claim and own groups of GroupSquareFragment. */
class GroupSquareActivity : NormalFragmentActivity() {

    override val fragment: Fragment by lazy { GroupSquareFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written after super.onCreate, so the parent's setup is done before the title is set.
        setPageTitle(this, getString(R.string.group_square_title))
    }

    companion object {
        /**
         * Starts the screen from the given context with no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupSquareActivity::class.java))
        }
    }
}
