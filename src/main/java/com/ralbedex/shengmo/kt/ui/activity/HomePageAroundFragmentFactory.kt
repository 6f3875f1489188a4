/*
 * Singleton function object that can be passed wherever a () -> HomePageAroundFragment is
 * expected; each call returns a new fragment.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageAroundFragment

internal object HomePageAroundFragmentFactory : () -> HomePageAroundFragment {

    override fun invoke(): HomePageAroundFragment = HomePageAroundFragment()

}
