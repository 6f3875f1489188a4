/*
 * Singleton function object that can be passed wherever a () -> HomePageTabLiveFragment is
 * expected; each call returns a new fragment.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageTabLiveFragment

internal object HomePageLiveFragmentFactory : () -> HomePageTabLiveFragment {

    override fun invoke(): HomePageTabLiveFragment = HomePageTabLiveFragment()

}
