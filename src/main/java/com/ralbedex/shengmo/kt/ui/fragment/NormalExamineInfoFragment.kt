package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * A review list of users' profile entries (avatars, nicknames, photos, ...): the pull-to-refresh
 * list of NormalListFragment under a switch (tvOnlyBusiness) that the page turns to show only
 * business members. The page reads its type and state from the arguments it is made with.
 */
abstract class NormalExamineInfoFragment : NormalListFragment() {

    lateinit var tvOnlyBusiness: TextView

    /** The arguments the page was made with (an empty bundle when it was made without). */
    @get:JvmName("getArgumentsBundle")
    @set:JvmName("setArgumentsBundle")
    var arguments: Bundle
        get() = getArguments() ?: Bundle()
        set(value) = setArguments(value)

    override fun getContentViewId(): Int = R.layout.app_fragment_examine_info

    override fun initView(rootView: View) {
        super.initView(rootView)
        tvOnlyBusiness = rootView.findViewById(R.id.tv_only_business)
    }
}
