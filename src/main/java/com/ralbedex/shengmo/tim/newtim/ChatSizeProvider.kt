/*
 * Supplies the chat size from getSpValue under the key chatSize, passing 15 as the default.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.getSpValue

object ChatSizeProvider : () -> Int {
    override fun invoke(): Int {
        return "chatSize".getSpValue(15)
    }
}
