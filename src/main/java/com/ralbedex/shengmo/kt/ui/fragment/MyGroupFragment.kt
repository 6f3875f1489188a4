package com.ralbedex.shengmo.kt.ui.fragment

/** The group square's groups the user is in (list type 3). */
class MyGroupFragment : NormalGroupFragment() {
    init {
        arguments = newInstance(3).arguments
    }
}
