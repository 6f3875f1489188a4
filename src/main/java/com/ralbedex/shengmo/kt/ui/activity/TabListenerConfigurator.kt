/*
 * Fills a tab-listener DSL with an unselect handler and a select handler. Each handler holds this
 * configurator so it can reach the HomePageActivity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.dsl.OnTabSelectedListenerImpl

internal class TabListenerConfigurator(val activity: HomePageActivity) : Function1<OnTabSelectedListenerImpl, Unit> {
    override fun invoke(p1: OnTabSelectedListenerImpl) {
        p1.onTabUnselected(UnselectedTabHandler(this@TabListenerConfigurator))
        p1.onTabSelected(TabSelectedHandler(this@TabListenerConfigurator))
    }
}
