/*
 * Shows a two-tab screen through TabTopBarActivity. The first tab is DynamicPushTopMeFragment
 * under has_push_top_us, and the second is DynamicMePushTopFragment under has_me_push_top_. A back
 * icon added to flLeft finishes the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.DynamicMePushTopFragment
import com.ralbedex.shengmo.kt.ui.fragment.DynamicPushTopMeFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class DynamicHasPushTopActivity : TabTopBarActivity() {

    companion object {
        /**
         * Starts the screen with a plain Intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DynamicHasPushTopActivity::class.java))
        }
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.has_push_top_us), getResourceString(R.string.has_me_push_top_))
    }

    /**
     * Keep this order matched with getTitleList, since the titles are listed in the same order
     * here.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            DynamicPushTopMeFragment(),
            DynamicMePushTopFragment()
        )
    }

    override fun initTabLeftView() {
        super.initTabLeftView()
        val imageView = ImageView(this)
        val layoutParams = FrameLayout.LayoutParams(getDp(50), getDp(50))
        layoutParams.gravity = Gravity.CENTER
        imageView.setImageResource(R.drawable.normal_back)
        imageView.layoutParams = layoutParams
        // A 50 box with 17 padding per side draws the icon in the middle 16.
        imageView.setPadding(getDp(17), getDp(17), getDp(17), getDp(17))
        flLeft.addView(imageView)
        imageView.setOnClickListener { finish() }
    }
}
