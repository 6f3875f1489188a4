/*
 * Shows a two-tab screen through TabTopBarActivity. This subclass supplies the two tab titles and
 * two fragments in the same order, plus a back icon for the bar's left slot that closes the
 * screen.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.AlbumApplyMeFragment
import com.ralbedex.shengmo.kt.ui.fragment.AlbumMeApplyFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class AlbumApplyActivity : TabTopBarActivity() {

    companion object {
        /**
         * Launches the screen from any Context with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AlbumApplyActivity::class.java))
        }
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.apply_me), getResourceString(R.string.me_apply))
    }

    /**
     * Builds new fragment instances on every call, listed in the same order as the titles.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            AlbumApplyMeFragment(),
            AlbumMeApplyFragment()
        )
    }

    override fun initTabLeftView() {
        super.initTabLeftView()
        val imageView = ImageView(this)
        val layoutParams = FrameLayout.LayoutParams(getDp(50), getDp(50))
        layoutParams.gravity = Gravity.CENTER
        imageView.setImageResource(R.drawable.normal_back)
        imageView.layoutParams = layoutParams
        // Padding of 17 on each side of the 50 box leaves 16 for the icon itself.
        imageView.setPadding(getDp(17), getDp(17), getDp(17), getDp(17))
        flLeft.addView(imageView)
        imageView.setOnClickListener { finish() }
    }
}
