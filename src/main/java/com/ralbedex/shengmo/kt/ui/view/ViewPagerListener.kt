/*
 * Supplies the page-selected callback for the gift panel's pager through the listener DSL, keeping
 * the three top tabs in step with the visible page.
 */
package com.ralbedex.shengmo.kt.ui.view

import com.ralbedex.shengmo.kt.util.dsl.OnPageChangeListenerDslImpl

class ViewPagerListener(private val pop: GiftPanelPop2) :
    (OnPageChangeListenerDslImpl) -> Unit {
    override fun invoke(p1: OnPageChangeListenerDslImpl) {
        p1.onPageSelected {
            // Exactly one tab is chosen for each page: 0 is wealth, 1 is free and 2 is blind box.
            // Any other index leaves the tabs unchanged.
            when (it) {
                0 -> {
                    pop.chooseTopTab(pop.tvWealth)
                    pop.unChooseTopTab(pop.tvFree)
                    pop.unChooseTopTab(pop.tvBlindBox)
                }
                1 -> {
                    pop.unChooseTopTab(pop.tvWealth)
                    pop.chooseTopTab(pop.tvFree)
                    pop.unChooseTopTab(pop.tvBlindBox)
                }
                2 -> {
                    pop.unChooseTopTab(pop.tvWealth)
                    pop.unChooseTopTab(pop.tvFree)
                    pop.chooseTopTab(pop.tvBlindBox)
                }
            }
        }
    }
}
