/*
 * Menu screen whose two rows both open AllEffectListActivity. It sets up a transparent status bar,
 * the page title and the back action through shared helpers. When SpKey.isAdmin() is true at
 * creation, tapping the title view also shows a LotteryBagPop.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.view.LotteryBagPop
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showTransparentBar

class EffectCarActivity : BaseActivity() {
    val llEffect by lazy { findViewById<LinearLayout>(R.id.ll_effect) }
    val llCar by lazy { findViewById<LinearLayout>(R.id.ll_car) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_effect_car)
        showTransparentBar(this)
        setPageTitle(this, "座驾特效")
        setBackEvent(this)
        // Both rows launch the same activity with no extras, so the list screen cannot tell which
        // row was tapped.
        llCar.setOnClickListener { startActivity(Intent(this, AllEffectListActivity::class.java)) }
        llEffect.setOnClickListener { startActivity(Intent(this, AllEffectListActivity::class.java)) }

        // Admin status is checked only once, in onCreate. A later change neither adds nor removes
        // the title listener until the activity is recreated.
        if (SpKey.isAdmin()) {
            findViewById<TextView>(R.id.tv_title).setOnClickListener {
                LotteryBagPop(this).showPopupWindow()
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EffectCarActivity::class.java))
        }
    }
}
