/*
 * Wraps a private-card button state payload with its message text and return code.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

data class PrivateCardBtnStateBean(
    val data: PrivateCardBtnStateData,
    val msg: String,
    val retcode: Int
)
