/*
 * Singleton function object that can be passed wherever a () -> HomePageMessageFragment is
 * expected; each call returns a new fragment.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.fragment.tabtopbar.HomePageMessageFragment

internal object HomePageMessageFragmentFactory : () -> HomePageMessageFragment {

    override fun invoke(): HomePageMessageFragment = HomePageMessageFragment()

}
