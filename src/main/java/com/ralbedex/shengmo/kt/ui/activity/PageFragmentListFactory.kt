/*
 * A function object that returns a fresh, empty, mutable list of fragments each time it is called.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v4.app.Fragment

internal object PageFragmentListFactory : () -> ArrayList<Fragment> {
    override fun invoke(): ArrayList<Fragment> {
        return ArrayList<Fragment>()
    }
}
