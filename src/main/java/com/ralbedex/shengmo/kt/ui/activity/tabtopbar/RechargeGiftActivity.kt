package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.fragment.mypursefragment.FragmentRecharge

/**
 * Where the gift panels, reward pops and the beans-short pop send the user to buy beans: the
 * purse's recharge page under the tab bar.
 */
class RechargeGiftActivity : TabTopBarActivity() {

    override fun getTitleList(): List<String> = listOf(getString(R.string.money_recharge))

    override fun getFragmentList(): List<Fragment> = listOf(FragmentRecharge())

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, RechargeGiftActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
