/*
 * Configures a page change listener DSL so that each selected page goes to a PageSelectedHandler,
 * which updates the pop's top tabs.
 */
package com.ralbedex.shengmo.kt.ui.view

import com.ralbedex.shengmo.kt.util.dsl.OnPageChangeListenerDslImpl
import kotlin.jvm.internal.Lambda

class TopTabPageListener(val pop: GiftPanelPop3) : Lambda<Unit>(1),
    Function1<OnPageChangeListenerDslImpl, Unit> {
    override fun invoke(p1: OnPageChangeListenerDslImpl) {
        p1.run {
            onPageSelected(PageSelectedHandler(this@TopTabPageListener))
        }
    }
}
