/*
 * Singleton function object that can be passed wherever a () -> HomePageDynamicFragment is
 * expected; each call returns a new fragment.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageDynamicFragment

internal object HomePageDynamicFragmentFactory : () -> HomePageDynamicFragment {

    override fun invoke(): HomePageDynamicFragment = HomePageDynamicFragment()

}
