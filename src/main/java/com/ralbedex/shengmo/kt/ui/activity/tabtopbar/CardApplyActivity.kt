/*
 * Shows a two-tab screen through TabTopBarActivity, with the same tab order and back-icon layout
 * as the other tab-bar screens here. Unlike them, it is launched with an id string.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.CardApplyMeFragment
import com.ralbedex.shengmo.kt.ui.fragment.CardMeApplyFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

class CardApplyActivity : TabTopBarActivity() {

    companion object {

        /**
         * Stores the given id in the launch Intent under the key "id" before starting the screen.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, CardApplyActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(getResourceString(R.string.apply_me), getResourceString(R.string.me_apply))
    }

    /**
     * Both fragments are created without arguments, in the same order as the titles from
     * getTitleList.
     */
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            CardApplyMeFragment(),
            CardMeApplyFragment()
        )
    }

    override fun initTabLeftView() {
        // Runs the base setup before adding the back icon to flLeft.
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
