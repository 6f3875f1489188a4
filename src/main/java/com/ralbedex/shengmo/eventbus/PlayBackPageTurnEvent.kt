package com.ralbedex.shengmo.eventbus

/**
 * Turns the live tab's pager to position (posted sticky).
 */
data class PlayBackPageTurnEvent(val position: Int)
