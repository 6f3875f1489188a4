/*
 * Tells the activity, through the configurator, to unmark a tab once it is unselected, and skips
 * null tabs.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.design.widget.TabLayout

internal class UnselectedTabHandler(private val configurator: TabListenerConfigurator) : Function1<TabLayout.Tab?, Unit> {
    override fun invoke(tab: TabLayout.Tab?) {
        tab?.let { configurator.activity.unChooseTab(it) }
    }
}
