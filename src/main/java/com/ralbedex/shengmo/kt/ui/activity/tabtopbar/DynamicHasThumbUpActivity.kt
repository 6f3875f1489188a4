/*
 * Shows a two-tab screen through TabTopBarActivity. The tabs are DynamicHasThumbUpMeFragment under
 * thumb_up_me and DynamicMeHasThumbUpFragment under me_thumb_up, in that order, and a back icon in
 * flLeft finishes the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.DynamicHasThumbUpMeFragment
import com.ralbedex.shengmo.kt.ui.fragment.DynamicMeHasThumbUpFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class DynamicHasThumbUpActivity : TabTopBarActivity() {

    companion object {
        /**
         * Starts the screen with an Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, DynamicHasThumbUpActivity::class.java))
        }
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.thumb_up_me), getResourceString(R.string.me_thumb_up))
    }

    /**
     * Returns fresh fragments each call, ordered to match getTitleList.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            DynamicHasThumbUpMeFragment(),
            DynamicMeHasThumbUpFragment()
        )
    }

    override fun initTabLeftView() {
        // Calls the base setup before the back icon is added, so the icon is appended after
        // anything the base puts in flLeft.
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
