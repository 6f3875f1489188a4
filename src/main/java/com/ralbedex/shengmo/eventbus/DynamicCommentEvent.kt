package com.ralbedex.shengmo.eventbus

/**
 * The comment count of the dynamic at position changed.
 */
data class DynamicCommentEvent(val position: Int, val commentcount: Int)
