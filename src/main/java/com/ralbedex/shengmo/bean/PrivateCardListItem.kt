/*
 * Describes one card entry, with its status, default flag and send counts all held as strings.
 */
package com.ralbedex.shengmo.bean

data class PrivateCardListItem(
    val id: String,
    val status: String,
    val title: String,
    val is_default: String,
    val send_nums_today:String,
    val send_nums_total:String
)
