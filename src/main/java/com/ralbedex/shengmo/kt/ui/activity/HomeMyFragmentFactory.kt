/*
 * Singleton function object whose every invoke builds a new HomeMyFragment instance.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.fragment.HomeMyFragment

internal object HomeMyFragmentFactory : () -> HomeMyFragment {

    override fun invoke(): HomeMyFragment = HomeMyFragment()

}
