/*
 * Gives NormalTabFragment two tab pages, a dynamic list and a playback list, paired by position
 * with the titles "动态" and "回放".
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.normallist.CollectDynamicFragment

/**
 * 收藏界面 Fragment
 */
class NormalCollectFragment : NormalTabFragment() {

    override fun getFragmentList(): MutableList<Fragment> {
        return arrayListOf(CollectDynamicFragment(),CollectPlaybackFragment2())
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf("动态","回放")
    }
}
