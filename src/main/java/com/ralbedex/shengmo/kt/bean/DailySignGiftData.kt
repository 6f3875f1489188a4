/*
 * Carries the list of gift entries inside the response data.
 */
package com.ralbedex.shengmo.kt.bean

data class DailySignGiftData(
    val list: List<DailyGiftItem>
)
