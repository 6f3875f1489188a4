/*
 * Carries the card list payload; tips and rule have defaults when omitted, while counts are
 * strings.
 */
package com.ralbedex.shengmo.bean

data class PrivateCardListData(
    val is_add:String,
    val tips:String="",
    val rule:String="",
    val allnum_today:String,
    val allnum_total:String,
    val list:List<PrivateCardListItem>
)
