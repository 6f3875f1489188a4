/*
 * Holds private-card state fields; every field defaults to an empty string, and all but is_default
 * are mutable.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

data class PrivateCardBtnStateData(
    val is_default: String = "",
    var card_id: String = "",
    var card_status: String = "",
    var card_status_tips: String = ""
)
