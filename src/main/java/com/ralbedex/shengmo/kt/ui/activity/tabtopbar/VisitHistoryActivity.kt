/*
 * Builds a two-tab screen on TabTopBarActivity: it supplies two fragments with matching titles,
 * puts a back button in the tab bar's left slot, and reloads whichever tab is showing when the
 * activity restarts. The fragment fields are assigned only in getFragmentList, so onRestart
 * depends on that call having run first.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.UsVisitFragment
import com.ralbedex.shengmo.kt.ui.fragment.VisitUsFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class VisitHistoryActivity : TabTopBarActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VisitHistoryActivity::class.java))
        }
    }

    lateinit var visitUsFragment : VisitUsFragment
    lateinit var usVisitFragment : UsVisitFragment

    /**
     * Assigns the lateinit fields while building the list, and list order must match getTitleList
     * and the pager indexes tested in onRestart.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        visitUsFragment = VisitUsFragment()
        usVisitFragment = UsVisitFragment()
        return arrayListOf(
                visitUsFragment,
                usVisitFragment
        )
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf(
                getResourceString(R.string.come_to_visit),
                getResourceString(R.string.have_seen)
        )
    }

    override fun initTabLeftView() {
        super.initTabLeftView()
        val iv = ImageView(this)
        // A 50dp square tap area with 17dp padding on each side leaves 16dp for the icon.
        val lp = FrameLayout.LayoutParams(getDp(50), getDp(50))
        lp.gravity = Gravity.CENTER
        iv.setImageResource(R.drawable.normal_back)
        iv.layoutParams = lp
        iv.setPadding(getDp(17), getDp(17), getDp(17), getDp(17))

        flLeft.addView(iv)

        iv.setOnClickListener {
            finish()
        }
    }

    // Reload the data of the currently shown tab when returning to this screen
    override fun onRestart() {
        super.onRestart()
        if (vpTabTopBar.currentItem == 0) {
            visitUsFragment.getCheckVisitData()
        } else if (vpTabTopBar.currentItem == 1) {
            // Resets paging to page 0 so the reload starts from the first page.
            usVisitFragment.page = 0
            usVisitFragment.getVisitState()
            usVisitFragment.getVisitData()
        }
    }

}
