/*
 * For a non-null selected tab, this marks the tab chosen in the activity and then fetches notice
 * unread messages for its position, while null tabs are ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.design.widget.TabLayout

internal class TabSelectedHandler(private val configurator: TabListenerConfigurator) : Function1<TabLayout.Tab?, Unit> {
    override fun invoke(tab: TabLayout.Tab?) {
        tab?.let {
            configurator.activity.chooseTab(it)
            configurator.activity.getNoticeUnreadMessage(it.position)
        }
    }
}
