package com.ralbedex.shengmo.eventbus

/**
 * The follow state towards a user changed ("3": friends).
 */
data class FollowEvent(val followState: String)
