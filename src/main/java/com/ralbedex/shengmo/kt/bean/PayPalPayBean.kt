/*
 * Pairs a PayPalPayData payload with retcode and msg, in that declared order.
 */
package com.ralbedex.shengmo.kt.bean

data class PayPalPayBean(
        val retcode: Int,
        val msg: String,
        val data: PayPalPayData
)
