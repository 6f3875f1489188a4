package com.ralbedex.shengmo.kt.ui.fragment

/** The group square's groups open to a claim (list type 2). */
class GroupClaimFragment : NormalGroupFragment() {
    init {
        arguments = newInstance(2).arguments
    }
}
