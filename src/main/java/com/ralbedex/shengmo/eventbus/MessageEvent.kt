package com.ralbedex.shengmo.eventbus

/**
 * The number of unread IM messages.
 */
data class MessageEvent(val num: Int)
