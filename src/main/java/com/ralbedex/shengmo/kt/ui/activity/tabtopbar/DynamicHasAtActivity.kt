/*
 * Shows a two-tab screen through TabTopBarActivity whose tabs hold DynamicAtMeFragment and
 * DynamicMeAtFragment. The tabs are titled by two string resources in the same order, and a back
 * icon in the bar's left slot finishes the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.DynamicAtMeFragment
import com.ralbedex.shengmo.kt.ui.fragment.DynamicMeAtFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class DynamicHasAtActivity : TabTopBarActivity() {

    companion object {
        /**
         * Starts the screen with an Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DynamicHasAtActivity::class.java))
        }
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.has_at_us), getResourceString(R.string.has_me_at))
    }

    /**
     * Each call returns new fragment objects rather than reusing earlier ones.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            DynamicAtMeFragment(),
            DynamicMeAtFragment()
        )
    }

    override fun initTabLeftView() {
        // The base setup runs first, and addView appends the icon after it, so anything the base
        // puts in flLeft stays ahead of the icon.
        super.initTabLeftView()
        val imageView = ImageView(this)
        val layoutParams = FrameLayout.LayoutParams(getDp(50), getDp(50))
        layoutParams.gravity = Gravity.CENTER
        imageView.setImageResource(R.drawable.normal_back)
        imageView.layoutParams = layoutParams
        imageView.setPadding(getDp(17), getDp(17), getDp(17), getDp(17))
        flLeft.addView(imageView)
        imageView.setOnClickListener { finish() }
    }
}
