/*
 * Shows a two-tab screen through TabTopBarActivity, pairing DynamicRewardMeFragment with
 * has_reward_us and DynamicMeRewardFragment with has_me_reward by position. The bar's left slot
 * gets a back icon that finishes the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.DynamicMeRewardFragment
import com.ralbedex.shengmo.kt.ui.fragment.DynamicRewardMeFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class DynamicHasRewardActivity : TabTopBarActivity() {

    companion object {
        /**
         * Starts the screen from any Context with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DynamicHasRewardActivity::class.java))
        }
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.has_reward_us), getResourceString(R.string.has_me_reward))
    }

    /**
     * New fragment instances are built on each call, in the same order as the titles.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            DynamicRewardMeFragment(),
            DynamicMeRewardFragment()
        )
    }

    override fun initTabLeftView() {
        super.initTabLeftView()
        val imageView = ImageView(this)
        // The icon's 50 by 50 box is centred inside flLeft.
        val layoutParams = FrameLayout.LayoutParams(getDp(50), getDp(50))
        layoutParams.gravity = Gravity.CENTER
        imageView.setImageResource(R.drawable.normal_back)
        imageView.layoutParams = layoutParams
        imageView.setPadding(getDp(17), getDp(17), getDp(17), getDp(17))
        flLeft.addView(imageView)
        imageView.setOnClickListener { finish() }
    }
}
