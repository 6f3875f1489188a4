/*
 * Keeps the top tabs in step with the pager. For each selected page, it highlights one tab and
 * clears the other three through the pop of the TopTabPageListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import kotlin.jvm.internal.Lambda

class PageSelectedHandler(private val outer: TopTabPageListener) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(page: Int) {
        // Pages map to tabs in the order wealth, free, blind box, fans, which is not the order the
        // tab fields are listed in. Any other page changes nothing.
        when (page) {
            0 -> {
                outer.pop.chooseTopTab(outer.pop.tvWealth)
                outer.pop.unChooseTopTab(outer.pop.tvFans)
                outer.pop.unChooseTopTab(outer.pop.tvFree)
                outer.pop.unChooseTopTab(outer.pop.tvBlindBox)
            }
            1 -> {
                outer.pop.unChooseTopTab(outer.pop.tvWealth)
                outer.pop.unChooseTopTab(outer.pop.tvFans)
                outer.pop.chooseTopTab(outer.pop.tvFree)
                outer.pop.unChooseTopTab(outer.pop.tvBlindBox)
            }
            2 -> {
                outer.pop.unChooseTopTab(outer.pop.tvWealth)
                outer.pop.unChooseTopTab(outer.pop.tvFans)
                outer.pop.unChooseTopTab(outer.pop.tvFree)
                outer.pop.chooseTopTab(outer.pop.tvBlindBox)
            }
            3 -> {
                outer.pop.unChooseTopTab(outer.pop.tvWealth)
                outer.pop.chooseTopTab(outer.pop.tvFans)
                outer.pop.unChooseTopTab(outer.pop.tvFree)
                outer.pop.unChooseTopTab(outer.pop.tvBlindBox)
            }
        }
    }
}
