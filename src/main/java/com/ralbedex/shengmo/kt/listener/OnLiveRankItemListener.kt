/*
 * Callback pair: one takes a user id string, the other a position index.
 */
package com.ralbedex.shengmo.kt.listener

interface OnLiveRankItemListener {
    fun donFavourItemClick(uid: String)

    fun doUserItemClick(index: Int)
}
