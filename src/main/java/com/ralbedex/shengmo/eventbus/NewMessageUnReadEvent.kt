package com.ralbedex.shengmo.eventbus

/**
 * Unread messages of a kind (type) and how many (num); posted sticky.
 */
data class NewMessageUnReadEvent(val type: Int, val num: Int)
