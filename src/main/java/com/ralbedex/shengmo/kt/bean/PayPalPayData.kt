/*
 * Holds a single href string with a default, so PayPalPayData() compiles.
 */
package com.ralbedex.shengmo.kt.bean

data class PayPalPayData(
        val href: String = ""
)
