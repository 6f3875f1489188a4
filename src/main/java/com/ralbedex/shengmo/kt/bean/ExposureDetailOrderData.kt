/*
 * Holds four non-null strings with no defaults, so each must be supplied when constructed.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureDetailOrderData(
    val order_no: String,
    val pay_time_str: String,
    val pay_type_str: String,
    val price_str: String
)
